/*
 * Implements u_2 by having o() return the o_2 given to the constructor, the same object each time.
 */
package lifecycle;

import androidx.lifecycle.o_2;
import androidx.lifecycle.u_2;

public final class LifecycleOwnerWrapper implements u_2 {

    public final o_2 lifecycle;

    public LifecycleOwnerWrapper(o_2 lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final o_2 o() {
        return lifecycle;
    }
}
