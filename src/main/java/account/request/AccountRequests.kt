/*
 * Sends the account service's profile requests: an avatar upload address, reading and updating the
 * profile, and binding a phone or email. Every method checks connectivity. When online, it posts
 * asynchronously through NetworkProxy to a path joined by buildAccountUrl, and the callback
 * receives the reply. When offline, it dismisses the activity's dialog, shows the no-network
 * dialog, and passes the callback a BaseData failure with code 1. The three "-crypt" methods first
 * take fresh request params from AccountApi, store them on the callback and wrap their payload
 * with CommReq.generateReq, all before the connectivity check.
 */
package account.request

import account.AccountApi
import app.core.CoreUtils
import app.network.BaseApiCallback
import app.network.NetworkProxy
import app.util2.buildAccountUrl
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import com.transsion.xuanniao.account.model.data.BindReq
import com.transsion.xuanniao.account.model.data.CommReq
import gslb.GslbHelper
import java.util.HashMap

/**
 * The account SDK's profile and binding requests (avatar upload address, profile read and update,
 * binding a phone or email), each through the "-crypt" envelope but the avatar one. The members an
 * optimiser merged into this class moved, unchanged, to its merged rest, left out of the build.
 */
class AccountRequests(@JvmField val flagId: Int) {

        companion object {
            @JvmField
            var instance: AccountRequests? = null

            /**
             * Posts a plain map with no request params, so the callback's call field keeps
             * whatever it held before.
             */
            @JvmStatic
            fun generateAvatarUrl(
                baseActivity: BaseActivity,
                byteCount: Long?,
                baseApiCallback: BaseApiCallback
            ) {
                val map: HashMap<String, Any?> = HashMap()
                map["extension"] = "jpg"
                // A null byteCount is stored as a null map value rather than leaving the key out.
                map["byteCount"] = byteCount
                if (CoreUtils.isNetworkAvailable(baseActivity)) {
                    NetworkProxy.postAsync(
                        baseActivity,
                        buildAccountUrl("/sdk/account/generate-avatar-url"),
                        map,
                        baseApiCallback
                    )
                } else {
                    // The dialog is dismissed and the no-network dialog shown before postFailure,
                    // so the callback runs after both UI steps.
                    baseActivity.dismissDialog()
                    GslbHelper.handler.showNoNetworkDialog(baseActivity)
                    val baseData = BaseData()
                    // Code 1 marks the offline failure, and it is the same in all four methods.
                    baseData.code = 1
                    baseData.message = baseActivity.getString(R.string.xn_net_unavailable)
                    baseApiCallback.postFailure(baseData)
                }
            }

            // 更新个人资料
            @JvmStatic
            @Throws(Exception::class)
            fun updateProfile(
                baseActivity: BaseActivity,
                hashMap: HashMap<String, Any?>?,
                baseApiCallback: BaseApiCallback
            ) {
                // The params are stored on the callback before the body is built, so the callback
                // holds the same params that generateReq used. Because this runs before the
                // network check, @Throws lets Java callers catch exceptions from it even when
                // offline.
                val call = AccountApi.instance.newRequestParams()
                baseApiCallback.call = call
                val reqBody = CommReq.generateReq(baseActivity, call, hashMap)
                if (CoreUtils.isNetworkAvailable(baseActivity)) {
                    NetworkProxy.postAsync(
                        baseActivity,
                        buildAccountUrl("/sdk/account/update-profile-crypt"),
                        reqBody,
                        baseApiCallback
                    )
                } else {
                    baseActivity.dismissDialog()
                    GslbHelper.handler.showNoNetworkDialog(baseActivity)
                    val baseData = BaseData()
                    baseData.code = 1
                    baseData.message = baseActivity.getString(R.string.xn_net_unavailable)
                    baseApiCallback.postFailure(baseData)
                }
            }

            // 个人信息查询
            @JvmStatic
            @Throws(Exception::class)
            fun getProfile(baseActivity: BaseActivity, baseApiCallback: BaseApiCallback) {
                val call = AccountApi.instance.newRequestParams()
                baseApiCallback.call = call
                // The profile read sends fixed values: sign set to the literal "sign" and
                // enableBase64Img set to "1".
                val hashMap = HashMap<String, Any?>()
                hashMap["sign"] = "sign"
                hashMap["enableBase64Img"] = "1"
                val reqBody = CommReq.generateReq(baseActivity, call, hashMap)
                if (CoreUtils.isNetworkAvailable(baseActivity)) {
                    NetworkProxy.postAsync(
                        baseActivity,
                        buildAccountUrl("/sdk/account/get-profile-crypt"),
                        reqBody,
                        baseApiCallback
                    )
                } else {
                    baseActivity.dismissDialog()
                    GslbHelper.handler.showNoNetworkDialog(baseActivity)
                    val baseData = BaseData()
                    baseData.code = 1
                    baseData.message = baseActivity.getString(R.string.xn_net_unavailable)
                    baseApiCallback.postFailure(baseData)
                }
            }

            /**
             * Same flow as updateProfile, but the payload is a BindReq object rather than a map,
             * and it is passed straight to generateReq.
             */
            @JvmStatic
            @Throws(Exception::class)
            fun bindPhoneOrEmail(
                baseActivity: BaseActivity,
                bindReq: BindReq,
                baseApiCallback: BaseApiCallback
            ) {
                val call = AccountApi.instance.newRequestParams()
                baseApiCallback.call = call
                // The request body is built before the connectivity check, so this step also runs
                // when offline.
                val reqBody = CommReq.generateReq(baseActivity, call, bindReq)
                if (CoreUtils.isNetworkAvailable(baseActivity)) {
                    NetworkProxy.postAsync(
                        baseActivity,
                        buildAccountUrl("/sdk/account/bind-phone-email-crypt"),
                        reqBody,
                        baseApiCallback
                    )
                } else {
                    baseActivity.dismissDialog()
                    GslbHelper.handler.showNoNetworkDialog(baseActivity)
                    val baseData = BaseData()
                    baseData.code = 1
                    baseData.message = baseActivity.getString(R.string.xn_net_unavailable)
                    baseApiCallback.postFailure(baseData)
                }
            }
        }
}
