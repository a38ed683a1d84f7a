/*
 * Gives subclasses typed access to services held by the AppContext passed to the constructor: each
 * accessor casts the inherited b_3 field to AppContext, reads one field, passes it through an
 * AppContext check and returns it.
 */
package app.dispatch2;

import androidx.compose.foundation.lazy.layout.MergedIntoS0_2;

public abstract class NodeWrapper extends MergedIntoS0_2 {
    @Override
    public final void V() {
        // V forwards to the context's measurable after AppContext.checkCreated has inspected it.
        Measurable measurable = ((AppContext) this.b_3).measurable;
        AppContext.checkCreated(measurable);
        measurable.V();
    }

    public final ConsentHandler getConsentHandler() {
        ConsentHandler consentHandler = ((AppContext) this.b_3).consentHandler;
        AppContext.checkNotNull(consentHandler);
        return consentHandler;
    }

    public final Drawer getDrawer() {
        Drawer drawer = ((AppContext) this.b_3).drawer;
        AppContext.checkNotNull(drawer);
        return drawer;
    }

    public final MeasurementHost getMeasurementHost() {
        MeasurementHost measurementHost = ((AppContext) this.b_3).measurementHost;
        AppContext.checkNotNull(measurementHost);
        return measurementHost;
    }

    public NodeWrapper(AppContext appContext) {
        super(appContext);
    }
}
