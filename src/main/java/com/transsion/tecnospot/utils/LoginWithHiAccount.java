/*
 * Decides on and drives account login. It reads the current account into the shared mAccountInfo
 * field and checks whether the required account package is installed on a matching device. It then
 * starts either the account picker or the app's login screen. Both start methods add
 * FLAG_ACTIVITY_NEW_TASK, so any Context can be passed.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.LoginHiAccountActivity;
import com.transsion.tecnospot.model.beans.AccountInfo;

import java.util.List;

/**
 * 登录判断是否需要登录并作出相应操作
 */

public class LoginWithHiAccount {

    public static AccountInfo mAccountInfo;

    /**
     * Whether a Hi account is logged in; caches the account in mAccountInfo.
     * @return
     */
    public static boolean isHiAccountLogin() {
        // Refreshed on every call, so a logged-out state also clears the cached value to null.
        mAccountInfo = UserAccountUtil.getAccount();
        if (mAccountInfo != null) {
            return true;
        }
        return false;
    }

    public static void chooseHiAccount(Context aty) {
        Intent intent = new Intent("com.velsatec.mi.ACCOUNT");
        intent.putExtra("isSpot", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aty.startActivity(intent);
    }

    public static boolean IsAccountExist() {
        boolean isNeedAccount = false;
        PackageManager packageManager = MyApp.getGlobalContext().getPackageManager();
        // Scans every installed package and stops at the first one with the checked name, a
        // version code above 64 and a device brand containing the checked text; the brand match is
        // case-sensitive.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        for (PackageInfo packageInfo : packageInfos) {
            if ("com.velsatec.mi".equals(packageInfo.packageName) && packageInfo.versionCode > 64 && Build.BRAND.contains("TECNO")) {
                isNeedAccount = true;
                break;
            }
        }
        return isNeedAccount;
    }

    public static void toLoginActivity(Context context) {
        Toast.makeText(context, R.string.login_first, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, LoginHiAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
