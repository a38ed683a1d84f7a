/*
 * Reuses one record type for several jobs chosen by kind, keeping its meaning in the untyped
 * value, key and extra fields and in timestamp. For the privacy-update dialog, value must already
 * hold the UserCenterActivity before showPrivacyDialog or requestPolicy runs. The first
 * showPrivacyDialog builds the dialog, keeps it in key and fills its texts with clickable links;
 * requestPolicy fetches a policy document and sends both success and offline failure to one
 * callback. For the session kind, restoreToken loads a token and openid from the SharedPreferences
 * named by key into value and timestamp, and clearCache empties both. The companion keeps one
 * shared record that it creates lazily on first request.
 */
package app.palm.http

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import analytics.AnalyticsTracker
import app.core.CoreUtils
import app.log.PalmUtils
import app.network.NetworkProxy
import app.ui.common.LinkHighlightMovementMethod
import app.ui.common.ThrottledClickableSpan
import app.util2.buildAccountUrl
import app.dialog.AlertDialog2
import app.dialog.AlertDialogBuilder
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.center.view.UserCenterActivity
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import com.transsion.xuanniao.account.model.data.CloudConfigRes
import gslb.GslbHelper
import ui.agreement.AgreementClickListener
import ui.agreement.AgreementDialogClickListener
import ui.agreement.PolicyLoadCallback
import ui.agreement.PrivacyCenterClickListener
import ui.agreement.PrivacyPolicyClickListener
import java.util.Locale

/**
 * 多用途记录，kind 决定各字段的含义
 */
public class SessionRecord {
    @JvmField
    var timestamp = 0L
    /**
     * Untyped so each method casts it to what it expects; a value of the wrong type for the method
     * being called throws ClassCastException at the cast.
     */
    @JvmField
    var value: Any? = null
    @JvmField
    var key: Any? = null
    @JvmField
    var extra: Any? = null
    /**
     * kind 3 keeps the account centre's privacy-update dialog: value is the UserCenterActivity, key
     * the dialog once built, extra the screen that a refusal signs out, timestamp the last link click. The other
     * kinds stand in its merged rest (left out of the build).
     */
    val kind: Int

    /**
     * Leaves value, key, extra and timestamp at their defaults, so the caller must store the
     * activity in value before showing the dialog or requesting a policy.
     */
    public constructor(kind: Int) {
        this.kind = kind
    }

    /** kind 0, the SDK client's TUDC session: key is its preferences' name, value the token, timestamp the openid. */
    public constructor(key: String?) {
        this.kind = 0
        this.key = key
    }

    /**
     * The analytics event is sent on every call, but the dialog is built only once: later calls
     * reuse the one kept in key and show it again only if it is not already showing. The !! on the
     * context throws if value was never set.
     */
    public fun showPrivacyDialog() {
        val context = this.value as UserCenterActivity?
        CommonUtils.sendBundleString(
            AnalyticsTracker.getTracker(context), "version", CloudConfigRes.privacyVersion(context),
            "agreement_up_show"
        )
        if (this.key as AlertDialog2? == null) {
            val builder = AlertDialogBuilder(context, R.style.dialog_soft_input)
            builder.setView(R.layout.xn_privacy_update_dialog)
            builder.params.title = context!!.getString(R.string.xn_privacy_update_title)
            // Both buttons get the same listener type with this record and a flag, 1 for accept
            // and 0 for refuse, so the listener can tell them apart and reach the record's fields.
            builder.setPositiveButton(context.getString(R.string.xn_accept),
                AgreementDialogClickListener(this, 1)
            )
            builder.setNegativeButton(context.getString(R.string.xn_refuse),
                AgreementDialogClickListener(this, 0)
            )
            // Both flags are set on the builder's params before show() so they apply to the dialog
            // that show() creates.
            builder.params.cancelable = false
            builder.params.autoDismiss = false
            // The shown dialog is kept in key; the view lookups below and every later call work on
            // this same instance.
            this.key = builder.show()
            // 设置隐私更新内容
            val updateDetail: TextView? =
                (this.key as AlertDialog2?)!!.findViewById<TextView>(R.id.updateDetail)
            val agreementSub: String = context.getString(R.string.xn_user_agreement)
            val policySub: String = context.getString(R.string.xn_privacy_policy)
            // fromHtml(...).toString() drops any markup and leaves plain text, so the indexes
            // found below point into the visible text. For example "Read %1$s and %2$s" becomes
            // "Read User Agreement and Privacy Policy".
            val policyVersion: String =
                Html.fromHtml(context.getString(R.string.xn_privacy_update_detail,
                    agreementSub,
                    policySub), Html.FROM_HTML_MODE_LEGACY).toString()
            val spannableString: SpannableString =
                SpannableString(policyVersion + " ")
            // Matching is case-insensitive by lowercasing both strings in the default locale. In
            // "read user agreement and…" the match starts at 5, so the span covers 5 to 19. The
            // formatted text must contain the link text; otherwise start is -1 and setSpan throws.
            var start: Int = policyVersion.lowercase(Locale.getDefault())
                .indexOf(agreementSub.lowercase(Locale.getDefault()))
            spannableString.setSpan(
                ForegroundColorSpan(context.getColor(R.color.os_platform_basic_color_selector)),
                start,
                start + agreementSub.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The colour span and the click span cover exactly the same range, so only the
            // highlighted words respond to taps, through the throttling wrapper.
            spannableString.setSpan(
                ThrottledClickableSpan(context,
                    AgreementClickListener(this, context)),
                start,
                start + agreementSub.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // start is reused for the second link and only its first match is used.
            start = policyVersion.lowercase(Locale.getDefault())
                .indexOf(policySub.lowercase(Locale.getDefault()))
            spannableString.setSpan(
                ForegroundColorSpan(context.getColor(R.color.os_platform_basic_color_selector)),
                start,
                start + policySub.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ThrottledClickableSpan(context,
                    PrivacyPolicyClickListener(this, context)),
                start,
                start + policySub.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The !! throws if the inflated layout has no updateDetail view.
            updateDetail!!.text = spannableString
            // A TextView hands touches to its ClickableSpans only when it has a movement method;
            // without it the links would be coloured but do nothing.
            updateDetail.setMovementMethod(LinkHighlightMovementMethod.getInstance())

            // 设置如何处理隐私
            val tips: TextView? = (this.key as AlertDialog2?)!!.findViewById<TextView>(R.id.tips)
            val centerSub: String = context.getString(R.string.xn_privacy_help)
            val privacyTitle: String = Html.fromHtml(
                context.getString(R.string.xn_privacy_update_tips,
                    centerSub), Html.FROM_HTML_MODE_LEGACY).toString()
            val tipsSpannableString = SpannableString(privacyTitle + " ")
            val centerStart: Int = privacyTitle.lowercase(Locale.getDefault())
                .indexOf(centerSub.lowercase(Locale.getDefault()))
            tipsSpannableString.setSpan(
                ForegroundColorSpan(context.getColor(R.color.os_platform_basic_color_selector)),
                centerStart,
                centerStart + centerSub.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tipsSpannableString.setSpan(
                ThrottledClickableSpan(context,
                    PrivacyCenterClickListener(context)),
                centerStart,
                centerStart + centerSub.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tips!!.text = tipsSpannableString
            tips.setMovementMethod(LinkHighlightMovementMethod.getInstance())
        } else if (!(this.key as AlertDialog2).isShowing) {
            (this.key as AlertDialog2).show()
        }
    }

    /**
     * Shows a loading dialog, then sends an async GET with type, language and brand to the policy
     * endpoint. Online, the network call reports to callback; offline, the method closes the
     * loading dialog itself and passes callback a failure with code 1, so both outcomes reach the
     * same handler.
     */
    public fun requestPolicy(policyName: String?) {
        val context = this.value as UserCenterActivity?
        context!!.showLoadingDialog(context.getString(R.string.xn_loading))
        val language: String = context.getString(R.string.xn_language)
        // Sends "palmId" only when the running package name equals that one value, and "sdk" for
        // every other host app.
        val packageName: String =
            if (TextUtils.equals(context.packageName, "tech.belraria.id")) "palmId" else "sdk"
        val callback: PolicyLoadCallback =
            PolicyLoadCallback(this, context, policyName, policyName)
        val params: HashMap<String, String> =
            HashMap<String, String>()
        params.put("type", packageName)
        // The regex escapes '+' and replaces every one with '-', so a value such as "zh+CN" is
        // sent as "zh-CN".
        params.put("language", language.replace("\\+".toRegex(), "-"))
        params.put("brand", Build.BRAND)
        if (CoreUtils.isNetworkAvailable(context)) {
            NetworkProxy.getAsync(context, buildAccountUrl("/app/policy/get"), params,
                callback)
        } else {
            // No network call will close the loading dialog on this path, so it is dismissed here
            // before the failure is reported.
            context.dismissDialog()
            GslbHelper.handler.showNoNetworkDialog(context)
            val baseData = BaseData()
            baseData.code = 1
            baseData.message = context.getString(R.string.xn_net_unavailable)
            callback.postFailure(baseData)
        }
    }

    /**
     * If the in-memory token is already empty, for example because restoreToken never ran, it
     * returns at once and leaves any stored token in the preferences untouched.
     */
    public fun clearCache(context: Context) {
        val spName = this.key as String?
        if (TextUtils.isEmpty(this.value as String?)) {
            // 缓存为空，不用处理
            return
        }
        // Memory is reset first, so even the empty-name branch leaves value empty and timestamp 0.
        value = ""
        timestamp = 0
        if (TextUtils.isEmpty(spName)) {
            // 使用tray: the Tray preferences library is not to be had, so there is no tray session to clear
        } else {
            // 使用SharedPreferences
            val sp: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            // Writes an empty token and openid 0 instead of removing the keys; restoreToken reads
            // exactly this pair as no session. apply() saves the change in the background.
            sp.edit()
                .putString("token", "")
                .putLong("openid", 0)
                .apply()
        }
        // The log line is written whenever the cache was non-empty, whichever branch ran.
        PalmUtils.logChainInfo(
            "Token", "已清理TUDC本地会话缓存", ""
        )
    }

    /**
     * Overwrites value and timestamp with what is stored and returns true only when the token is
     * non-empty and openid is positive: token "abc" with openid 0 gives false. With an empty name
     * it always returns false.
     */
    public fun restoreToken(context: Context): Boolean {
        val spName = this.key as String?
        if (TextUtils.isEmpty(spName)) {
            // 使用tray: the Tray preferences library is not to be had, so a tray session reads as none
            value = ""
            timestamp = 0L
        } else {
            // 使用SharedPreferences
            val sp: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            value = sp.getString("token", "")
            timestamp = sp.getLong("openid", 0)
        }
        return ((this.value as String?)!!.length > 0 && timestamp > 0)
    }

    /**
     * Only kind 2 gets a field dump of value, key and extra; every other kind falls back to the
     * default Object text.
     */
    override fun toString(): String {
        when (kind) {
            0 -> {
                return super.toString()
            }

            2 -> {
                return "origin=" + this.value + ",name=" + this.key + ",params=" + this.extra
            }

            else -> return super.toString()
        }
    }



    public companion object {
        /**
         * Public and mutable, so any code may replace or clear the shared record that getInstance
         * hands out.
         */
        var instance: SessionRecord? = null

        @JvmStatic
        public fun getInstance(reqNo: String?): SessionRecord? {
            if (instance == null) {
                synchronized(SessionRecord::class.java) {
                    if (instance == null) {
                        // 如果单例还未初始化，则初始化一个
                        instance = SessionRecord(reqNo)
                    }
                }
            }
            return instance
        }

    }
}
