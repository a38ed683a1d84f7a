/*
 * Resolves the agreement and privacy URLs from string resources, returning an empty string instead
 * for certain app names.
 */
package com.transsion.xuanniao.account.model.data;

import android.content.Context;
import android.text.TextUtils;

import com.transsion.tecnospot.R;

import account.AccountApi;

public class PrivacyAgreementMap {
    /**
     * Returns an empty string when AccountApi reports one of the four listed app names, and
     * otherwise the string for resId; TextUtils.equals returns false for a null appName, so null
     * falls through to the resource.
     */
    private static String getConfigInCommon(final int resId, Context context) {
        String appName = AccountApi.instance.appName(context);
        if (TextUtils.equals(appName, "TECNO ID")
                || TextUtils.equals(appName, "itel ID")
                || TextUtils.equals(appName, "VIMOQ ID")
                || TextUtils.equals(appName, "Infinix ID"))
            return "";
        return context.getString(resId);
    }

    public static String getAgreementUrl(Context context) {
        return getConfigInCommon(R.string.sdk_config_agreement_url, context);
    }

    public static String getPrivacyUrl(Context context) {
        return getConfigInCommon(R.string.sdk_config_privacy_url, context);
    }
}
