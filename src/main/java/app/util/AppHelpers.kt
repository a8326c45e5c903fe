package app.util

import app.auth.SessionKey
import com.zenvilor.app.GlimpseApplication

object AppHelpers {
    /** Stores a session value in the app's encrypted preferences under the key's name. */
    fun putPref(key: SessionKey, value: String) {
        GlimpseApplication.prefs.edit().putString(key.name, value).apply()
    }
}
