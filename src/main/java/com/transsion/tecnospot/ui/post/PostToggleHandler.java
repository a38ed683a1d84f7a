/*
 * Takes a Boolean as the first argument, writes it into the held state and then calls the
 * callback, returning Unit. Only the first argument is read, and both type branches do the same
 * thing.
 */
package com.transsion.tecnospot.ui.post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PostToggleHandler implements Function2 {

    public final int type;
    public final Function0 callback;
    public final androidx.compose.runtime.z0_2 state;

    public PostToggleHandler(Function0 callback, androidx.compose.runtime.z0_2 state, int type) {
        this.type = type;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // A null or non-Boolean first argument throws here, before the state changes.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The state is set before the callback runs, so a callback that reads this state
                // sees the new value.
                this.state.setValue(Boolean.valueOf(booleanValue));
                this.callback.invoke();
                break;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(booleanValue2));
                this.callback.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
