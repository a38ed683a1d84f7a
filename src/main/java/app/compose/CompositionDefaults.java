/*
 * Creates one shared p2_2 provider, backed by ServiceFactory(14), once at class initialization.
 */
package app.compose;

import androidx.compose.runtime.p2_2;

import com.transsion.tecnospot.ui.widget.ServiceFactory;

public abstract class CompositionDefaults {
    public static final p2_2 defaultProvider;

    static {
        defaultProvider = new p2_2(new ServiceFactory(14));
    }
}
