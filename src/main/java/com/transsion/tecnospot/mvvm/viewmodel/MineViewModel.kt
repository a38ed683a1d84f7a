/*
 * Loads data for a profile screen: on creation it starts requests for an activity list and two
 * configuration lists, and later fetches user info or uploads a background image on demand. Each
 * request runs in viewModelScope, collects a flow from MineDataRepositoryImpl and writes non-null
 * results into a private MutableLiveData. The UI observes that value through a read-only LiveData
 * getter. A null result leaves the previous value in place.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import com.transsion.lib_domain.UserModel
import com.transsion.lib_domain.entity.HomeConfigureBean
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.bean.home.MineFragmentActivityBean
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.mvvm.ui.mine.MineDataRepositoryImpl
import com.transsion.tecnospot.utils.UserUtils
import kotlinx.coroutines.launch
import java.io.File

class MineViewModel : BaseViewModel() {
    var user : UserInfo? = null
    var isLoad = false
    var storeUrl : String = ""
    var electronic : String = ""
    /**
     * Created on first use, which is the init block's call to initData.
     */
    private val repository by lazy { MineDataRepositoryImpl() }

    private val userInfoLiveData = MutableLiveData<UserInfo?>()
    val userInfo : LiveData<UserInfo?>
        get() = userInfoLiveData

    private val activityLiveData = MutableLiveData<ArrayList<MineFragmentActivityBean>>()
    val activity : LiveData<ArrayList<MineFragmentActivityBean>>
        get() = activityLiveData

    private val backgroundImageLiveData = MutableLiveData<String?>()
    val backgroundImage : LiveData<String?>
        get() = backgroundImageLiveData

    private val bottomTaskLiveData = MutableLiveData<ArrayList<HomeConfigureBean>>()
    val bottomTask : LiveData<ArrayList<HomeConfigureBean>>
        get() = bottomTaskLiveData

    private val topTaskLiveData = MutableLiveData<ArrayList<HomeConfigureBean>>()
    val topTask : LiveData<ArrayList<HomeConfigureBean>>
        get() = topTaskLiveData

    /**
     * Because initData runs here, the first three requests start as soon as the view model is
     * built; initData can be called again to refresh.
     */
    init {
        initData()
    }

    private fun queryActivity(){
        viewModelScope.launch {
            repository.queryActivity().collect { bean ->
                bean.data?.records?.let {
                    // An empty list is not posted, so activities already on screen are kept rather
                    // than cleared.
                    if (it.size >= 1){
                        activityLiveData.value = it
                    }
                }
            }
        }
    }
    private fun queryConfig(moduleLocation: String){
        viewModelScope.launch {
            val map = HashMap<String, Any?>()
            map[MODULE_LOCATION] = moduleLocation
            repository.queryConfig(map).collect { bean ->
                val records =  bean.data
                // Both config calls share this handler, so the requested location picks the
                // target: "4" fills topTask, "5" fills bottomTask, and any other value is
                // collected but dropped.
                if (moduleLocation == TOP_TASK_TYPE){
                    records?.let { topTaskLiveData.value = records }
                }else if (moduleLocation == BOTTOM_TASK_TYPE){
                    records?.let { bottomTaskLiveData.value = records }
                }
            }
        }
    }

    fun initData(){
        queryActivity()
        queryConfig(TOP_TASK_TYPE)
        queryConfig(BOTTOM_TASK_TYPE)
    }

    fun isLogin(context: Context): Boolean {
        return UserUtils.checkLogin(context,true)
    }

    fun queryUserInfo(){
        // The fetch is skipped only when both the in-memory access token and the stored token are
        // empty; either one alone is enough to proceed.
        if(TextUtils.isEmpty(UserModel.getInstance().accessToken)
            && TextUtils.isEmpty( UserUtils.getToken(MyApp.instance)))
            return
        viewModelScope.launch {
            repository.queryUserInfo().collect { bean ->
                bean.data?.let {
                    userInfoLiveData.value = bean.data
                    // The user field mirrors the latest posted value for callers that read it
                    // directly.
                    user = bean.data
                }
            }
        }
    }

    fun upLoadImage(path: String){
        viewModelScope.launch {
            val file = File(path)
            repository.upLoadImage(file).collect { bean ->
                bean.data?.let {
                    // Whatever the upload returns is converted with toString and posted as the new
                    // background image.
                    backgroundImageLiveData.value = it.toString()
                }
            }
        }
    }

    companion object{
        const val MODULE_LOCATION = "moduleLocation"
        /**
         * Sent under the moduleLocation key to choose which configuration list the repository
         * request returns.
         */
        const val TOP_TASK_TYPE = "4"
        const val BOTTOM_TASK_TYPE = "5"
    }

}
