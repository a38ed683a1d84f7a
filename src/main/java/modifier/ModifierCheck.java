/*
 * checkNotModified throws ClassCastException when the scope, cast to n_2, has a.p set and
 * scope.K(modifierKey) is non-null; otherwise it returns without effect.
 */
package modifier;

import androidx.compose.ui.modifier.c_2;
import androidx.compose.ui.modifier.d_2;
import androidx.compose.ui.n_2;
import com.transsion.tecnospot.ui.widget.ServiceFactory;

public abstract class ModifierCheck {
    public static final d_2 modifierKey = new d_2(new ServiceFactory(15));

    public static final void checkNotModified(c_2 scope) {
        if (((n_2) scope).a.p && scope.K(modifierKey) != null) {
            throw new ClassCastException();
        }
    }
}
