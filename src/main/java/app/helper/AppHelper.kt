package app.helper

import app.core.CoreUtils
import app.network.BaseApiCallback
import app.network.NetworkProxy
import app.util2.buildAccountUrl
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import com.transsion.xuanniao.account.model.data.ConfigReq
import gslb.GslbHelper

/**
 * The account SDK's cloud config request; the other roles an optimiser merged into this class
 * stand in its merged rest (left out of the build).
 */
open class AppHelper(@JvmField val kind: Int) {

    companion object {
        @JvmStatic
        fun requestConfig(baseActivity: BaseActivity, baseApiCallback: BaseApiCallback) {
            val configReq = ConfigReq.generateReq(baseActivity)
            // When offline nothing is sent. Loading is hidden and onError receives code 1 with the
            // localized unavailable message.
            if (CoreUtils.isNetworkAvailable(baseActivity)) {
                NetworkProxy.postAsync(baseActivity, buildAccountUrl("/app/cloud/config"), configReq, baseApiCallback)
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
