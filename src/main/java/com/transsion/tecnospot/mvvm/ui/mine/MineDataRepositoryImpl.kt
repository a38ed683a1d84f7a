package com.transsion.tecnospot.mvvm.ui.mine

import com.transsion.lib_domain.entity.HomeConfigureBean
import com.transsion.lib_net.BaseRepository
import com.transsion.tecnospot.bean.home.MineFragmentActivity
import com.transsion.tecnospot.bean.mine.UserInfo
import kotlinx.coroutines.flow.Flow
import resource.Resource
import java.io.File

/** The older mine tab's data: each call one result of MineRemoteImpl, off the collector's thread. */
class MineDataRepositoryImpl : BaseRepository() {
    private val remote: MineRemoteInter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MineRemoteImpl() }

    fun queryActivity(): Flow<Resource<MineFragmentActivity>> = dealDataFlow { remote.queryActivity() }

    /** The configured entries of one module location; the values go as their strings. */
    fun queryConfig(map: HashMap<String, Any?>): Flow<Resource<ArrayList<HomeConfigureBean>>> {
        val params = HashMap<String, String>()
        map.forEach { (key, value) -> if (value != null) params[key] = value.toString() }
        return dealDataFlow { remote.getAppConfig(params) }
    }

    fun queryUserInfo(): Flow<Resource<UserInfo>> = dealDataFlow { remote.queryUserInfo() }

    fun upLoadImage(file: File): Flow<Resource<Any>> = dealDataFlow { remote.upLoadImage(file) }
}
