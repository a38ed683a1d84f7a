/*
 * Re-invokes ThemeKt.SysBarsThemeEffect with its captured arguments whenever Compose calls it with
 * a Composer and an Integer. The Integer is only unboxed and plays no further part.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SysBarsThemeEffectLambda implements Function2 {
    public final Boolean statusBarDark;
    public final Boolean navBarDark;
    public final boolean transparent;
    public final String tag;
    public final int changed;
    public final int defaultValue;
    public final int kind;

    public SysBarsThemeEffectLambda(Boolean statusBarDark, Boolean navBarDark, boolean transparent, String tag, int changed, int deflt, int kind) {
        // kind picks the switch branch in invoke. Both branches make the same call.
        this.kind = kind;
        this.statusBarDark = statusBarDark;
        this.navBarDark = navBarDark;
        this.transparent = transparent;
        this.tag = tag;
        this.changed = changed;
        this.defaultValue = deflt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The captured changed flags are passed with their lowest bit set (6 becomes 7)
                // through p_2.K, and defaultValue is passed unchanged.
                ThemeKt.SysBarsThemeEffect(this.statusBarDark, this.navBarDark, this.transparent, this.tag, composer, p_2.K(this.changed | 1), this.defaultValue);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ThemeKt.SysBarsThemeEffect(this.statusBarDark, this.navBarDark, this.transparent, this.tag, composer2, p_2.K(this.changed | 1), this.defaultValue);
                return Unit.INSTANCE;
        }
    }
}
