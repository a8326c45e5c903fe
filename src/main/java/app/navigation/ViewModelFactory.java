/*
 * Method a ignores the requested class and returns a new NavigationViewModel on every call.
 */
package app.navigation;

import androidx.lifecycle.U_2;
import androidx.lifecycle.W_2;

public final class ViewModelFactory implements W_2 {
    @Override
    public final U_2 a(Class modelClass) {
        NavigationViewModel viewModel = new NavigationViewModel();
        return viewModel;
    }
}
