/*
 * Hosts a consent screen for a pending PalmAuthRequest. onCreate finds the request by id and sends
 * users who are not logged in to the login activity. Otherwise it shows the account, the
 * requesting app and the scopes parsed from the "scopes" extra. postAuthorizeConfirm checks
 * connectivity, then POSTs the approved scopes with bearer and app headers through apiClient's
 * HTTP client, and exchangeCode hands an authorization code to AuthManager.exchangeAuthCode.
 * authRequest and scopeRequest are shared by every step, and failures end in onError, which
 * reports the code to the request and finishes the activity.
 */
package com.transsion.xuanniao.account.auth.view

import android.app.ActionBar
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.auth.PalmAuthManager
import com.transsion.palmsdk.data.PalmAuthRequest
import com.transsion.sdk.oneid.PalmAuthCallback
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity
import com.transsion.xuanniao.account.comm.widget.RoundImageView

import account.AccountApi
import app.account.ui2.ModeListAdapter
import app.auth2.AuthCallback
import app.auth2.AuthManager
import auth2.PalmAuth2Callback
import app.util2.buildAccountUrl
import app.util4.TicketCallback
import click.AgreeClickListener
import click.RejectClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import analytics.AnalyticsTracker
import app.gateway.CrossProcessLock
import gslb.GslbHelper
import scope.ScopeItem
import app.share.AvatarCache
import stats.AuthStats

import okhttp3.FormBody
import okhttp3.Request

import org.json.JSONObject

class PalmAuthActivity2 : BaseActivity(), AuthCallback {
    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Requires activity.authRequest to be set, since it is read with !!. Each failed
         * connectivity check leaves the labelled run block and falls through to the 40103 error,
         * while the success path returns from the function. So onError(40103) runs only when no
         * usable network was found, including when the service is null.
         */
        @JvmStatic
        fun exchangeCode(activity: PalmAuthActivity2, code: String) {
            val mgr = activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            run networkCheck@{
                if (mgr != null) {
                    try {
                        val network = mgr.activeNetwork ?: return@networkCheck
                        val actNw = mgr.getNetworkCapabilities(network) ?: return@networkCheck
                        // A network counts as usable only with one of these four transports; any
                        // other transport is handled like no network.
                        if (!(actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) return@networkCheck
                    } catch (e: Exception) {
                        // A throwing capability lookup is handled the same as having no network.
                        e.printStackTrace()
                        return@networkCheck
                    }

                    // The request's own auth parameters form the base, with the code and the
                    // authorization_code grant type added; existing keys with these names are
                    // overwritten.
                    val params = activity.authRequest!!.authParam.toMap()
                    params["code"] = code
                    params["grant_type"] = "authorization_code"
                    try {
                        AuthManager.exchangeAuthCode(activity, params, PalmAuth2Callback(activity, activity, code))
                    } catch (e: Exception) {
                        // When starting the exchange throws, the error is reported first, which
                        // finishes the activity. A failure event with the same code is then
                        // logged.
                        activity.onError(40104, e.message)
                        val bundle = Bundle()
                        AuthStats.putAuthParams(activity.authRequest!!, bundle)
                        bundle.putString("ti_s_result", "failure")
                        bundle.putInt("errcode", 40104)
                        AnalyticsTracker.getInstance(activity).logEvent(bundle, "sdk_auth_result")
                    }
                    return
                }
            }
            activity.onError(40103, "network unavailable")
        }
    }

    /**
     * Set in onCreate; when the lookup returns null the activity finishes at once, so later !!
     * reads rely on onCreate having found it.
     */
    @JvmField var authRequest: PalmAuthRequest? = null
    /**
     * Built from the scopes extra. primary is read as the authorization request id and secondary
     * as the ScopeItem list, by postAuthorizeConfirm and bindScopeList.
     */
    @JvmField var scopeRequest: CrossProcessLock? = null
    /**
     * Its b_3 is set to this activity in onCreate and cleared in onDestroy; its client sends the
     * confirm POST.
     */
    @JvmField var apiClient: AuthManager? = null
    @JvmField var handled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the launching intent, so a recreated activity reuses the request
        // id stored by onSaveInstanceState.
        val requestId = savedInstanceState?.getString("auth_request")
                ?: intent.getStringExtra("auth_request")
        authRequest = PalmAuthManager.getInstance(this).getAuthRequest(requestId)
        if (authRequest == null) {
            finish()
            return
        }
        apiClient = AuthManager()
        apiClient!!.b_3 = this
        // Login state comes only from the is_logged_in flag in AccountPrefs. When it is false the
        // user goes to the login activity with the request id and the caller's package, and this
        // screen finishes.
        if (!applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
            val intent = Intent().setClassName(this, PalmAuthActivity.LOGIN_ACTIVITY)
            intent.putExtra("isFinish", true)
            intent.putExtra("source", authRequest!!.authParam.pkgName)
            intent.putExtra("auth_request", authRequest!!.authRequestId)
            startActivity(intent)
            finish()
        } else {
            setContentView(R.layout.xn_activity_palm_auth2)
            with(this.actionBar!!) {
                // The mask covers custom, title and home, and only DISPLAY_SHOW_CUSTOM is set, so
                // the custom view is the only one shown.
                setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_HOME)
                setDisplayHomeAsUpEnabled(true)
                setCustomView(R.layout.xn_action_bar)
                customView.findViewById<TextView>(R.id.title)!!.setText(R.string.sdk_text_actionbar)
                customView.findViewById<View>(R.id.questionImage)!!.visibility = View.GONE
            }
            // Skipped when no account is returned, leaving the portrait and name as laid out.
            AccountApi.instance.getAccount(this)?.run account@{
                val portrait = findViewById<RoundImageView>(R.id.portrait)!!
                // The cached avatar is tried first. On a miss it is downloaded and decoded from
                // the saved file, and Glide loads the URL directly when decoding yields nothing or
                // filesDir is null.
                if (filesDir != null) {
                    val imageData = AvatarCache.loadCachedAvatar(this@PalmAuthActivity2, this.avatarUrl)
                    if (imageData == null) {
                        AvatarCache.downloadAvatar(this@PalmAuthActivity2, this.avatarUrl, TicketCallback { path ->
                            // The saved avatar's path, or null when none could be saved.
                            val data = if (path != null) BitmapFactory.decodeFile(path) else null
                            if (data != null) {
                                portrait.setImageBitmap(data)
                            } else {
                                Glide.with(applicationContext).load(this.avatarUrl).apply(RequestOptions()
                                        .placeholder(2131231822)
                                        .error(2131231822)
                                        .fallback(2131231822))
                                        .into(portrait)
                            }
                        })
                    } else {
                        portrait.setImageBitmap(imageData)
                    }
                } else {
                    Glide.with(applicationContext).load(this.avatarUrl).apply(RequestOptions()
                            .placeholder(2131231822)
                            .error(2131231822)
                            .fallback(2131231822))
                            .into(portrait)
                }
                findViewById<TextView>(R.id.nickName)!!.run {
                    // Falls back to the username when the nickname is null or empty.
                    text = if (TextUtils.isEmpty(this@account.nickname)) this@account.username else this@account.nickname
                }
            }
            var appName: CharSequence? = null
            val pkgName = authRequest!!.authParam.pkgName
            // Any failure here, such as the calling package not being installed, is only logged;
            // the tips text, icon and declaration keep their layout defaults.
            try {
                val appInfo = packageManager.getApplicationInfo(pkgName,
                        PackageManager.GET_META_DATA)
                appName = packageManager.getApplicationLabel(appInfo)
                findViewById<TextView>(R.id.tvAppName)!!.text = getString(R.string.sdk_text_auth_tips, appName)
                findViewById<ImageView>(R.id.ivAppIcon)!!.setImageDrawable(packageManager.getApplicationIcon(appInfo))
                findViewById<TextView>(R.id.tvDeclare)!!.text = Html.fromHtml(getString(R.string.sdk_text_declare, appName), Html.FROM_HTML_MODE_LEGACY)
            } catch (e: Exception) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e))
            }
            // Unlike the request id, the scopes are read from the intent even after recreation. A
            // missing or empty extra finishes the screen without calling onError or onCancel.
            val scopes = intent.getStringExtra("scopes")
            if (!TextUtils.isEmpty(scopes)) {
                try {
                    // Expected shape, for example
                    // {"authorization_request_id":"r1","scopes":[{"title":"Profile","scope":"profile","required":true}]},
                    // which yields one checked, required ScopeItem.
                    val jsonObject = JSONObject(scopes)
                    val scopeArray = jsonObject.getJSONArray("scopes")
                    val scopeList = ArrayList<ScopeItem>()
                    for (i in 0 until scopeArray.length()) {
                        val scopeJsonObject = scopeArray.getJSONObject(i)
                        val scope = ScopeItem()
                        // Every scope starts checked. When a key is missing, the fields read
                        // before it are kept and the item is still added.
                        scope.checked = true
                        try {
                            scope.title = scopeJsonObject.getString("title")
                            scope.scopeName = scopeJsonObject.getString("scope")
                            scope.required = scopeJsonObject.getBoolean("required")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        scopeList.add(scope)
                    }
                    scopeRequest = CrossProcessLock(jsonObject.getString("authorization_request_id"), scopeList)
                    bindScopeList()
                } catch (e: Exception) {
                    // Malformed JSON leaves scopeRequest null and the list unbound, while the
                    // screen stays open.
                    e.printStackTrace()
                }
            } else {
                finish()
            }
        }
        // Logged on every path past the null-request check, including the redirect to login and
        // the finish on missing scopes.
        val data = Bundle()
        data.putString("appid", authRequest!!.authParam.appid)
        data.putString("version", "2.0.1.32")
        AnalyticsTracker.getInstance(this).logEvent(data, "sdk_auth_show")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow reports a cancel before finishing, as back does.
            android.R.id.home -> {
                authRequest?.onCancel()
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Same redirect as onCreate's not-logged-in path, taken when the callback reports an invalid
     * token.
     */
    override fun onTokenInvalid() {
        val intent = Intent().setClassName(this, PalmAuthActivity.LOGIN_ACTIVITY)
        intent.putExtra("isFinish", true)
        intent.putExtra("source", authRequest!!.authParam.pkgName)
        intent.putExtra("auth_request", authRequest!!.authRequestId)
        startActivity(intent)
        finish()
    }

    override fun onRefreshed() {
        // Retries the confirm with the scopes collectEnabled returns, without the loading dialog.
        postAuthorizeConfirm(scopeRequest!!.collectEnabled() as HashMap<String, Any?>, false)
    }

    override fun onError(code: Int, msg: String?) {
        // A null request skips the report and just finishes.
        authRequest?.setException(code, msg)
        finish()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The cancel is reported after the superclass has handled back.
        authRequest?.onCancel()
    }


    override fun onStop() {
        super.onStop()
        dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        apiClient?.b_3 = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        authRequest?.run {
            // Only the id is saved; onCreate looks the request up again by it.
            outState.putString("auth_request", this.authRequestId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Needs scopeRequest to be set, since its secondary list backs the adapter; the agree and
     * reject listeners receive this activity.
     */
    fun bindScopeList() {
        findViewById<ListView>(R.id.listView)!!.run {
            this.adapter = ModeListAdapter(this@PalmAuthActivity2, scopeRequest!!.secondary as ArrayList<ScopeItem>)
        }
        findViewById<View>(R.id.btn_agree)!!.setOnClickListener(AgreeClickListener(this))
        findViewById<View>(R.id.btn_reject)!!.setOnClickListener(RejectClickListener(this))
    }

    /**
     * Uses the same labelled network check as exchangeCode: any failed check ends in
     * onError(40103), and the success path returns after enqueuing. An empty params map means
     * nothing was approved and is handled as a cancel.
     */
    fun postAuthorizeConfirm(params: HashMap<String, Any?>, showProgressBar: Boolean) {
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        run networkCheck@{
            if (cm != null) {
                try {
                    val network = cm.getActiveNetwork() ?: return@networkCheck
                    val actNw = cm.getNetworkCapabilities(network) ?: return@networkCheck
                    if (!(actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) return@networkCheck
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@networkCheck
                }
                if (params.isEmpty()) {
                    authRequest!!.onCancel()
                    finish()
                    return
                }
                val headers = HashMap<String?, String?>()
                // The stored config is loaded before its token is read. With no config or token
                // the header is still "Bearer " with an empty token, because the filter below
                // drops only empty keys or values.
                val accessToken = AccountApi.instance.run {
                    this.loadConfig(this@PalmAuthActivity2);
                    this.getConfig()?.token ?: ""
                }
                headers["Authorization"] = StringBuilder("Bearer ")
                        .append(accessToken)
                        .toString()
                headers["Language"] = resources?.getString(R.string.xn_language) ?: ""
                val authParam: PalmAuthParam = authRequest!!.authParam
                headers["AppSign"] = authParam.appSign
                headers["AppPackage"] = authParam.pkgName
                // Copied, so the approval flag and request id are added without changing the
                // caller's map.
                val params = HashMap(params)
                params["user_oauth_approval"] = true
                params["authorization_request_id"] = scopeRequest!!.primary as String
                if (showProgressBar) {
                    this.showLoadingDialog(PalmAuthActivity2@ this.getString(R.string.xn_loading_login))
                }

                val presenter = apiClient!!
                val callback = PalmAuthCallback(this@PalmAuthActivity2, 14, authParam, false)
                val url = GslbHelper.resolveUrl(buildAccountUrl("/oauth/authorize_confirm"), true)
                Log.d("com.palm.id.log", "url = $url")
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                if (headers.size > 0) {
                    for ((key, value) in headers) {
                        // Entries with an empty value, such as a missing language string or app
                        // sign, are left out rather than sent blank.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            requestBuilder.header(key!!, value!!)
                        }
                    }
                }
                // Form-encode every parameter name and value for the POST body
                val form = FormBody.Builder()
                if (params.size > 0) {
                    for ((key, value) in params) {
                        val text = value!!.toString()
                        // Each name and value is percent-encoded as a form's are.
                        form.add(key, text)
                    }
                }
                requestBuilder.method("POST", form.build())
                // The call runs asynchronously, and the outcome is delivered to the
                // PalmAuthCallback built above.
                presenter.client.newCall(requestBuilder.build()).enqueue(callback)
                return
            }
        }
        onError(40103, "network unavailable")
    }
}
