/*
 * Holds one shared value, created once at class load from ServiceFactory 26; TextStyleDefaultsAlt
 * passes 27 instead.
 */
package app.backhandler;

import androidx.compose.runtime.u_2;

import com.transsion.tecnospot.ui.widget.ServiceFactory;

public abstract class TextStyleDefaults {
    public static final u_2 defaults;

    static {
        ServiceFactory factory = new ServiceFactory(26);
        defaults = new u_2(factory);
    }
}
