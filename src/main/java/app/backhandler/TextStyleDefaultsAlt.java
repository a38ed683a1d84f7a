/*
 * Same shape as TextStyleDefaults, but builds its shared value once at class load from
 * ServiceFactory 27.
 */
package app.backhandler;

import androidx.compose.runtime.u_2;

import com.transsion.tecnospot.ui.widget.ServiceFactory;

public abstract class TextStyleDefaultsAlt {
    public static final u_2 defaults;

    static {
        ServiceFactory factory = new ServiceFactory(27);
        defaults = new u_2(factory);
    }
}
