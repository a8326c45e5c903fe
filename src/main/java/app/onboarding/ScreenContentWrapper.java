/*
 * A composable body that calls LinkUtils.screenContent again with the stored visible flag, click
 * handler, three content lambdas and flags. The composer comes from the first invoke argument; the
 * second argument is ignored.
 */
package app.onboarding;

import app.ui.LinkUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWrapper implements Function2 {

    public ScreenContentWrapper(boolean visible, u6.c_2 onClick, Function0 header, Function0 body, Function0 footer, int flags) {
        this.visible = visible;
        this.onClick = onClick;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        R.o_2 composer = (R.o_2) obj;
        // The stored flags with bit 1 OR-ed in go through R.e_2.c0, and the result becomes
        // screenContent's last argument.
        int endRestartGroup = R.e_2.c0(this.flags | 1);
        LinkUtils.screenContent(this.visible, this.onClick, this.header, this.body, this.footer, composer, endRestartGroup);
        return Unit.INSTANCE;
    }

    public final boolean visible;

    public final u6.c_2 onClick;

    public final Function0 header;

    public final Function0 body;

    public final Function0 footer;

    public final int flags;
}
