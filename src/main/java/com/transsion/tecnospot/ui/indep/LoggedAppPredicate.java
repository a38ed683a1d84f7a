/*
 * Filters objects by a rule chosen by kind. Kind 0 uses the Boolean result of a captured Kotlin
 * Function1. Any other kind treats each object as a LoggedAppRes.LoggedApp and accepts it when its
 * package name matches a captured string or one of three fixed names.
 */
package com.transsion.tecnospot.ui.indep;

import com.transsion.xuanniao.account.logoff.view.LogoffAssetActivity;
import com.transsion.xuanniao.account.model.data.LoggedAppRes;

import java.util.function.Predicate;

public final class LoggedAppPredicate implements Predicate {
    public final int kind;
    public final Object captured;

    public LoggedAppPredicate(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // Here captured must be a Function1 that returns a Boolean; a null result throws
                // when it is unboxed.
                return ((Boolean) ((kotlin.jvm.functions.Function1) this.captured).invoke(obj)).booleanValue();
            default:
                String str = (String) this.captured;
                // reading the field makes sure LogoffAssetActivity is initialized
                int marker = LogoffAssetActivity.initMarker;
                LoggedAppRes.LoggedApp loggedApp = (LoggedAppRes.LoggedApp) obj;
                // matches the given package and a few fixed ones
                if (!loggedApp.packageName.equals("com.obdaza") && !loggedApp.packageName.equals(str) && !loggedApp.packageName.equals("com.transsion.ella")) {
                    return loggedApp.packageName.equals("com.transsion.folax");
                }
                return true;
        }
    }
}
