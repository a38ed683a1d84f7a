/*
 * Re-invokes ThemeKt.ThemeV2 with the captured theme settings and content whenever Compose calls
 * it with a Composer and an Integer. The Integer is only unboxed.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeV2Lambda implements Function2 {
    public final boolean darkTheme;
    public final boolean dynamicColor;
    public final Boolean seed;
    public final Boolean useBrand;
    public final boolean useElevation;
    public final String fontName;
    public final Function2 content;
    public final int changed;
    public final int defaultFlags;

    public ThemeV2Lambda(boolean darkTheme, boolean dynamicColor, Boolean seed, Boolean useBrand, boolean useElevation, String fontName, Function2 content, int changed, int defaultFlags) {
        this.darkTheme = darkTheme;
        this.dynamicColor = dynamicColor;
        this.seed = seed;
        this.useBrand = useBrand;
        this.useElevation = useElevation;
        this.fontName = fontName;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed is passed with its lowest bit set (4 becomes 5) through p_2.K, and defaultFlags
        // is passed as captured.
        ThemeKt.ThemeV2(this.darkTheme, this.dynamicColor, this.seed, this.useBrand, this.useElevation, this.fontName, this.content, composer, p_2.K(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
