/*
 * Composable scaffold for a user profile. When the U check allows, it works out a title string
 * from the profile's user name and several colors, then passes them with two remembered composable
 * lambdas to WidgetKt.ScaffoldTemplate_4H9BTSI. progressState supplies the fraction behind two of
 * those colors. Profile and scope go into the first lambda, and scrollState, colorValue and
 * profile go into the second.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.UserInfo;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.NestedScrollViewState;

public final class UserProfileScaffoldContent implements functions.BinaryFunction {
    public final UserProfilePageModel profile;
    public final androidx.compose.runtime.o2_2 progressState;
    public final kotlinx.coroutines.b0_2 scope;
    public final NestedScrollViewState scrollState;
    public final long colorValue;

    public UserProfileScaffoldContent(UserProfilePageModel profile, androidx.compose.runtime.o2_2 progressState, kotlinx.coroutines.b0_2 scope, NestedScrollViewState scrollState, long colorValue) {
        this.profile = profile;
        this.progressState = progressState;
        this.scope = scope;
        this.scrollState = scrollState;
        this.colorValue = colorValue;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) a1;
        int intValue = (Integer) a2;
        boolean changed = (intValue & 3) != 2;
        int defaultBits = intValue & 1;
        
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        if (composerImpl.U(defaultBits, changed)) {
            // textSecondary comes from the OsColorScheme provided through
            // ThemeKt.LocalOsColorScheme, so it follows whichever scheme is in scope at this
            // point.
            long textSecondary = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).textSecondary;
            
            boolean isDarkTheme = androidx.compose.foundation.j_2.o(composer);
            long backgroundColor;
            if (!isDarkTheme) {
                backgroundColor = androidx.compose.ui.graphics.v_2.b;
            } else {
                backgroundColor = androidx.compose.ui.graphics.v_2.f;
            }
            
            long colorBaseObj = androidx.compose.ui.graphics.v_2.f;
            OsColorScheme.Companion companion = OsColorScheme.companion;
            long autoDarkModeColor2_G_lzOSY = companion.autoDarkModeColor2_G_lzOSY(colorBaseObj, null, false, false, null, composer, 196614, 15);
            
            // withAlpha is derived from the adjusted color with 0.0f. It and the adjusted color
            // are the two inputs the top bar color is computed from below.
            long withAlpha = androidx.compose.ui.graphics.v_2.b(autoDarkModeColor2_G_lzOSY, 0.0f);
            UserProfilePageModel profile = this.profile;
            
            UserInfo userInfo = (UserInfo) profile.userInfo.getValue();
            // Starts empty, so a null userInfo or a null userName both end as "". A 15-character
            // name becomes N0(12, name) followed by "...", while a name of exactly 12 characters
            // is kept as is.
            String userNameLimit = "";
            // Names longer than 12 characters are shortened with an ellipsis
            if (userInfo != null && (userNameLimit = userInfo.userName) != null) {
                if (userNameLimit.length() > 12) {
                    userNameLimit = kotlin.text.n_2.N0(12, userNameLimit).concat("...");
                }
                if (userNameLimit == null) userNameLimit = "";
            } else {
                userNameLimit = "";
            }

            androidx.compose.runtime.o2_2 state = this.progressState;
            // Both bar colors are recomputed from progressState's current float on every run of
            // this lambda. The same fraction is used for the top bar pair and for the status bar
            // pair.
            long topBarColor = androidx.compose.ui.graphics.e0.D(withAlpha, autoDarkModeColor2_G_lzOSY, ((Number) state.getValue()).floatValue());
            long statBarColor = androidx.compose.ui.graphics.e0.D(textSecondary, backgroundColor, ((Number) state.getValue()).floatValue());
            
            // A fixed long converted through e0.e and then adjusted by autoDarkModeColor2, like
            // the color above, with the same 196614 and 15 arguments.
            long color = 4294112245L;
            long colorObj = androidx.compose.ui.graphics.e0.e(color);
            long fillColor = companion.autoDarkModeColor2_G_lzOSY(colorObj, null, false, false, null, composer, 196614, 15);

            // userNameLimit is the first argument. The two lambdas are remembered under the fixed
            // keys -547674129 and -1110495981, and 384, 6 and 906 are passed through unchanged.
            WidgetKt.ScaffoldTemplate_4H9BTSI(
                userNameLimit,
                null,
                ComposableLambdaKt.rememberComposableLambda(-547674129, true, new ComposableLambdaPage(6, profile, scope), composer, 0),
                null,
                topBarColor,
                statBarColor,
                fillColor,
                false,
                false,
                null,
                ComposableLambdaKt.rememberComposableLambda(-1110495981, true, new UserProfileContentLambda(scrollState, colorValue, profile), composer, 0),
                composer,
                384, 6, 906
            );
        } else {
            composerImpl.X();
        }
        return kotlin.Unit.INSTANCE;
    }
}
