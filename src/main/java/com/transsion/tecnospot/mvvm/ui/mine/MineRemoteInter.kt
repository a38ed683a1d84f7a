package com.transsion.tecnospot.mvvm.ui.mine

import com.transsion.lib_domain.entity.HomeConfigureBean
import com.transsion.tecnospot.bean.home.MineFragmentActivity
import com.transsion.tecnospot.bean.mine.UserInfo
import resource.Resource
import java.io.File

/** The older mine tab's remote calls: background upload, prize activities, configured entries, member. */
interface MineRemoteInter {
    suspend fun upLoadImage(file: File): Resource<Any>
    suspend fun queryActivity(): Resource<MineFragmentActivity>
    suspend fun getAppConfig(map: HashMap<String, String>): Resource<ArrayList<HomeConfigureBean>>
    suspend fun queryUserInfo(): Resource<UserInfo>
}
