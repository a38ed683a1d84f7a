/*
 * Resolves two theme flags, publishes them to Compose state and then logs the call. Each flag
 * takes its override when that is non-null and otherwise darkFallback. For example, a null dark
 * override, fallback true and light override false set darkState to true and lightState to false.
 */
package app.theme;

import androidx.compose.material3.q_2;
import androidx.compose.runtime.MutableState;

import com.transsion.tecnospot.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SideEffectLambda implements Function0 {
    public final Boolean darkOverride;
    public final boolean darkFallback;
    public final Boolean lightOverride;
    public final Function1 logger;
    public final MutableState darkState;
    public final MutableState lightState;

    public SideEffectLambda(Boolean darkOverride, boolean darkFallback, Boolean lightOverride, Function1 logger, MutableState darkState, MutableState lightState) {
        this.darkOverride = darkOverride;
        this.darkFallback = darkFallback;
        this.lightOverride = lightOverride;
        this.logger = logger;
        this.darkState = darkState;
        this.lightState = lightState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        q_2 defaults = ThemeKt.materialDefaults;
        Boolean dark = this.darkOverride;
        boolean viewBound = this.darkFallback;
        Boolean resolved = dark != null ? dark.booleanValue() : viewBound;
        this.darkState.setValue(resolved);
        Boolean lightResolved = this.lightOverride;
        // The light value falls back to the same darkFallback flag as the dark value.
        Boolean resolvedLight = lightResolved != null ? lightResolved.booleanValue() : viewBound;
        this.lightState.setValue(resolvedLight);
        // The logger receives the fixed text SideEffect() on every run.
        this.logger.invoke("SideEffect()");
        return Unit.INSTANCE;
    }
}
