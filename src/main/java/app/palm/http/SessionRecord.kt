package app.palm.http

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import analytics.AnalyticsTracker
import app.dispatch.DiskCacheTrimmer
import app.dispatch.DispatchRunnable
import app.log.PalmUtils
import app.network.NetworkProxy
import app.ui.common.LinkHighlightMovementMethod
import app.ui.common.ThrottledClickableSpan
import app.ui2.Logger2
import app.ui2.MultiTypeHandler
import app.util2.AndroidUtils
import app.dialog.AlertDialog2
import app.dialog.AlertDialogBuilder
import coil3.network.g_2
import com.google.android.gms.measurement.internal.zzbc
import com.google.android.gms.measurement.internal.zzbd
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.center.view.UserCenterActivity
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import com.transsion.xuanniao.account.model.data.CloudConfigRes
import gslb.GslbHelper
import locale.LocaleHelper
import textutil.StringFormatter
import preferences.TrayItemStore
import ui.agreement.AgreementClickListener
import ui.agreement.AgreementDialogClickListener
import ui.agreement.PolicyLoadCallback
import ui.agreement.PrivacyCenterClickListener
import ui.agreement.PrivacyPolicyClickListener
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import net.grandcentrix.tray.core.ItemNotFoundException
import net.grandcentrix.tray.core.WrongTypeException

/**
 * 多用途记录，kind 决定各字段的含义
 */
public class SessionRecord {
    var timestamp = 0L
    var value: Any? = null
    var key: Any? = null
    var extra: Any? = null
    /**
     * kind 0 keeps a session: key is the SharedPreferences name, value the token, timestamp the
     * openid and extra a lazily made TrayItemStore. kind 1 keeps a cache file: timestamp is the
     * expiry, value the DiskCacheTrimmer, extra the File. kind 2 keeps a measurement event: key is
     * the name, value the origin, extra the Bundle.
     */
    val kind: Int

    public constructor(kind: Int) {
        this.kind = kind
    }

    public constructor(key: String?) {
        this.kind = 0
        this.key = key
    }

    public constructor(timestamp: Long, cache: DiskCacheTrimmer, file: File, key: String?) {
        this.kind = 1
        this.timestamp = timestamp
        this.value = cache
        this.extra = file
        this.key = key
    }

    public fun clearCache(context: Context) {
        val spName = this.key as String?
        if (TextUtils.isEmpty(this.value as String?)) {
            // 缓存为空，不用处理
            return
        }
        // The in-memory copies are reset too, so the token is empty and the openid is 0, the same
        // state restoreToken reports as no session.
        value = ""
        timestamp = 0
        if (TextUtils.isEmpty(spName)) {
            // 使用tray
            if (extra == null) {
                // The tray store is created on first use and kept in extra for later calls.
                extra = TrayItemStore(context)
            }
            (extra as TrayItemStore).removeKey("TOKEN")
            (extra as TrayItemStore).removeKey("OPENID")
        } else {
            // 使用SharedPreferences
            val sp: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            // Keys are overwritten with an empty token and openid 0 rather than removed;
            // restoreToken reads both as no session. apply() writes asynchronously.
            sp.edit()
                .putString("token", "")
                .putLong("openid", 0)
                .apply()
        }
        PalmUtils.logChainInfo(
            "Token", "已清理TUDC本地会话缓存", ""
        )
    }

    /**
     * Loads the token into value and the openid into timestamp. It returns true only for a
     * non-empty token with a positive openid.
     */
    public fun restoreToken(context: Context): Boolean {
        val spName = this.key as String?
        if (TextUtils.isEmpty(spName)) {
            // 使用tray
            if (extra == null) {
                extra = TrayItemStore(context)
            }
            var token: String? = ""
            try {
                token = (this.extra as TrayItemStore).getString("TOKEN")
            } catch (ignored: ItemNotFoundException) {
            }
            value = token
            var openId = 0L
            try {
                // In the tray the openid is stored as text. Null or non-numeric text raises
                // WrongTypeException, which is not caught here and reaches the caller. Only a
                // missing item leaves openId at 0.
                val openIdText: String? = (this.extra as TrayItemStore).getString("OPENID")
                if (openIdText == null) {
                    throw WrongTypeException("The value for key <OPENID> is null. You obviously saved this value as String and try to access it with type Long which cannot be null.  Always use getString(key, defaultValue) when accessing data you saved with put(String).")
                }
                try {
                    openId = openIdText.toLong()
                } catch (e: NumberFormatException) {
                    throw WrongTypeException(e)
                }
            } catch (ignored: ItemNotFoundException) {
            }
            timestamp = openId
        } else {
            // 使用SharedPreferences
            val sp: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            value = sp.getString("token", "")
            // Here the openid is stored as a Long, unlike the text form used in the tray.
            timestamp = sp.getLong("openid", 0)
        }
        return ((this.value as String?)!!.length > 0 && timestamp > 0)
    }

    /**
     * value must hold the UserCenterActivity. key caches the dialog, so only the first call builds
     * it. Later calls show it again if it is hidden.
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
            builder.setPositiveButton(context.getString(R.string.xn_accept),
                AgreementDialogClickListener(this, 1)
            )
            builder.setNegativeButton(context.getString(R.string.xn_refuse),
                AgreementDialogClickListener(this, 0)
            )
            // The dialog stays up until one of the two button listeners acts on it.
            builder.params.cancelable = false
            builder.params.autoDismiss = false
            this.key = builder.show()
            // 设置隐私更新内容
            val updateDetail: TextView? =
                (this.key as AlertDialog2?)!!.findViewById<TextView>(R.id.updateDetail)
            val agreementSub: String = context.getString(R.string.xn_user_agreement)
            val policySub: String = context.getString(R.string.xn_privacy_policy)
            val policyVersion: String =
                g_2.c(context.getString(R.string.xn_privacy_update_detail,
                    agreementSub,
                    policySub))
            // A space is appended after the text, so indices found in policyVersion stay valid and
            // no span ends at the last character.
            val spannableString: SpannableString =
                SpannableString(StringFormatter.concat(policyVersion, " "))
            // The search ignores case using the default locale. The detail string must contain the
            // agreement name, or indexOf returns -1 and setSpan throws.
            var start: Int = policyVersion.lowercase(Locale.getDefault())
                .indexOf(agreementSub.lowercase(Locale.getDefault()))
            spannableString.setSpan(
                ForegroundColorSpan(context.getColor(R.color.os_platform_basic_color_selector)),
                start,
                start + agreementSub.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The colour span and the click span cover the same range.
            spannableString.setSpan(
                ThrottledClickableSpan(context,
                    AgreementClickListener(this, context)),
                start,
                start + agreementSub.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // start is reused for the policy name, which must also appear in the text.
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
            updateDetail!!.text = spannableString
            updateDetail.setMovementMethod(LinkHighlightMovementMethod.getInstance())

            // 设置如何处理隐私
            val tips: TextView? = (this.key as AlertDialog2?)!!.findViewById<TextView>(R.id.tips)
            val centerSub: String = context.getString(R.string.xn_privacy_help)
            val privacyTitle: String = g_2.c(
                context.getString(R.string.xn_privacy_update_tips,
                    centerSub))
            val tipsSpannableString = SpannableString(StringFormatter.concat(privacyTitle, " "))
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

    public fun requestPolicy(policyName: String?) {
        val context = this.value as UserCenterActivity?
        context!!.showLoadingDialog(context.getString(R.string.xn_loading))
        val language: String = LocaleHelper.getLanguage(context)
        val packageName: String =
            if (TextUtils.equals(context.packageName, "tech.belraria.id")) "palmId" else "sdk"
        val callback: PolicyLoadCallback =
            PolicyLoadCallback(this, context, policyName, policyName)
        val params: MutableMap<String?, Any?> =
            HashMap<String?, Any?>()
        params.put("type", packageName)
        // Each '+' becomes '-', e.g. "b+sr+Latn" becomes "b-sr-Latn".
        params.put("language", language.replace("\\+".toRegex(), "-"))
        params.put("brand", g_2.i())
        if (MultiTypeHandler.isNetworkConnected(context)) {
            NetworkProxy.getAsync(context, AndroidUtils.buildAccountUrl("/app/policy/get"), params,
                callback)
        } else {
            // The offline path hides the loading dialog and sends a failure with code 1 to the
            // same callback, so both paths end in that callback.
            context.dismissDialog()
            GslbHelper.shared.release(context)
            val baseData = BaseData()
            baseData.code = 1
            baseData.message = context.getString(R.string.xn_net_unavailable)
            callback.postFailure(baseData)
        }
    }

    /**
     * 将文件以key的MD5值为名移入缓存目录，过期的文件直接删除
     */
    public fun cacheByHash() {
        val file = extra as File?
        val expire = timestamp
        val trimmer = value as DiskCacheTrimmer
        // A file older than validSince is deleted and never renamed into the cache.
        if (expire < trimmer.validSince.get()) {
            file!!.delete()
            return
        }

        val key = this.key as String?
        val cacheDir = trimmer.directory
        var fileName: String? = null
        try {
            val digest = MessageDigest.getInstance("MD5")
            val array = key!!.toByteArray(kotlin.text.c_2.a)
            digest.update(array)
            val bytes = digest.digest()
            // 二进制数组转换为16进制字符串
            val hex = java.lang.StringBuilder()
            for (b in bytes) {
                // Each nibble is masked before conversion, so every byte gives exactly two hex
                // digits. For example, byte -1 gives "f" and "f", and 0x0A gives "0" and "a". The
                // result is a 32-character name.
                hex.append((b.toInt() shr 4 and 0xf).toString(16))
                hex.append((b.toInt() and 0xf).toString(16))
            }
            fileName = hex.toString()
        } catch (ignored: NoSuchAlgorithmException) {
        }
        // 以哈希值重命名文件
        if (!file!!.renameTo(File(cacheDir, fileName!!))) {
            // 如果重命名失败，删除该文件
            file.delete()
        }
        // The lock guards taskScheduled, so concurrent calls schedule only one DispatchRunnable.
        trimmer.lock.lock()
        try {
            // 任务只调度一次
            if (!trimmer.taskScheduled) {
                trimmer.taskScheduled = true
                Logger2.getExecutor().execute(DispatchRunnable(trimmer, 2))
            }
        } finally {
            trimmer.lock.unlock()
        }
    }

    public fun toMeasurementEvent(): zzbd {
        // The Bundle is copied, so the event does not share the record's bundle.
        return zzbd(this.key as String?,
            zzbc(Bundle(this.extra as Bundle?)),
            this.value as String?,
            timestamp)
    }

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
        var instance: SessionRecord? = null

        /**
         * reqNo is used only when the first instance is created. Later calls return that instance
         * whatever reqNo they pass.
         */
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

        /**
         * 由埋点事件创建记录
         */
        public fun fromMeasurementEvent(event: zzbd): SessionRecord {
            val name: String? = event.zza
            val origin: String? = event.zzc
            val params: Bundle? = event.zzb.zzb()
            val timestamp: Long = event.zzd
            val record = SessionRecord(2)
            record.key = name
            record.value = origin
            // A missing params bundle becomes an empty one, so extra is never null for kind 2.
            record.extra = params ?: Bundle()
            record.timestamp = timestamp
            return record
        }
    }
}
