/*
 * Holds the state for a home feed tab. It loads banners, module configurations and paged posts
 * through the repository inside viewModelScope, and publishes each result to LiveData, plus one
 * Compose state, for the UI to observe. refresh resets page to 1 and starts the banner, module and
 * first-page post loads together, while nextPage advances page before requesting, and a failed
 * later-page load rolls it back. The shop entry chains two requests: the diversion config supplies
 * a URL template, and the token request fills it in before it is emitted once through a
 * SingleLiveEvent.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.bean.home.HomeBannerBean
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.bean.home.ShopEntranceBean
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.mvvm.ui.foryou.ForYouRepositoryImpl
import com.transsion.tecnospot.utils.EventTracker
import com.transsion.tecnospot.utils.UserUtils
import kotlinx.coroutines.launch
import lib.common.mvvm.livedata.SingleLiveEvent
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import java.text.MessageFormat

class ForYouViewModel : BaseViewModel() {

    var timestamp = 0L
    /**
     * Page number of the latest post request; refresh, nextPage and the rollback in
     * queryForYouPost all read and write it.
     */
    var page = 1
    private var moduleList = arrayListOf<HomeConfigureBean>()
    /**
     * Replaced, not appended, by each successful post load, so it holds only the most recently
     * received page.
     */
    var postList = arrayListOf<NormalCommonBean>()
    var autoType: String = "auto"
    var direction: String = "down"

    companion object

    private val repository: ForYouRepositoryImpl by lazy { ForYouRepositoryImpl() }

    /**
     * The autoType and direction parameters shadow the properties of the same names, so the map
     * sends the arguments passed in, not the stored fields.
     */
    fun reportEvent(
        action: String,
        event: String,
        threadType: String,
        postId: String,
        postInfo:String,
        dur:String,
        autoType:String,
        direction:String
    ) {
        // tab_name, page and status are fixed, event_ts is taken at call time, and the map allows
        // null values so a missing uid can still be sent.
        val params = mapOf<String, String?>(
            "action" to action,
            "tab_name" to "forYou",
            "page" to "home",
            "event_ts" to System.currentTimeMillis().toString(),
            "uid" to UserUtils.getUid(com.transsion.tecnospot.MyApp.instance),
            "post_type" to threadType,
            "post_id" to postId,
            "post_info" to postInfo,
            "dur" to dur,
            "status" to "1",
            "auto_type" to autoType,
            "direction" to direction
        )

        EventTracker.track(event,params)
    }
    private val _bannerLiveData = MutableLiveData<ArrayList<HomeBannerBean>>()
    val bannerLiveData: LiveData<ArrayList<HomeBannerBean>> get() = _bannerLiveData
    fun getHomeBanner() {
        viewModelScope.launch {
            // Every emission with non-null data replaces the banner list; an emission with null
            // data leaves the previous value in place.
            repository.queryHomeBanner().collect {
                val any = it.data
                if (any != null) {
                    _bannerLiveData.value = any
                }
            }
        }
    }

    // Pair of the loaded posts and whether the load was a refresh
    private val _postLiveData = MutableLiveData<Pair<ArrayList<NormalCommonBean>, Boolean>>()
    val postLiveData: LiveData<Pair<ArrayList<NormalCommonBean>, Boolean>> get() = _postLiveData
    private val _moduleLiveData = MutableLiveData<ArrayList<HomeConfigureBean>>()
    val moduleLiveData: LiveData<ArrayList<HomeConfigureBean>> get() = _moduleLiveData

    var applyInfoState : MutableState<List<HomeConfigureBean>> =
        mutableStateOf(emptyList())
    val pageLiveData = MutableLiveData<Any>()
    private val _bannerVisible = MutableLiveData<Boolean>(false)
    val bannerVisible: LiveData<Boolean> get() = _bannerVisible
    /**
     * The three loads are launched independently, so their results may arrive in any order.
     */
    fun refresh() {
        page = 1
        getHomeBanner()
        queryApplyInfo()
        queryForYouPost(true, page)
    }



    // 上报点位
    fun reportGateClick(gateNm: String, gameIndex: Int) {
        val map = mapOf(
            "action" to "resource_gate_click" as String?,
            "page" to "home" as String?,
            "event_ts" to System.currentTimeMillis().toString() as String?,
            "gate_nm" to gateNm as String?,
            "gate_index" to gameIndex.toString() as String?,
            "uid" to UserUtils.getUid(MyApp.instance)
        )
        //上报点击事件
        EventTracker.track("tspot_common_click", map)
    }

    private val _tokenLiveData = SingleLiveEvent<String?>()
    val tokenLiveData: SingleLiveEvent<String?> get() = _tokenLiveData
    fun queryShopUrl() {
        viewModelScope.launch {
            repository.getDiversionConfig().collect {
                // Every entry whose name matches starts its own token request, so several matches
                // emit several URLs.
                val list = it.data as ArrayList<ShopEntranceBean>?
                list?.forEach { item ->
                    if (item.name.equals("Oline store")) {
                        val url = item.transferUrl
                        getTenCoToken(url)
                    }
                }
            }
        }
    }

    private fun getTenCoToken(transferUrl: String) {
        viewModelScope.launch {
            repository.queryTenCoToKen().collect {
                val token = it.data
                if (token != null) {
                    // MessageFormat substitutes the token for the {0} placeholder, e.g. a template
                    // ending in ?t={0} with token abc yields ?t=abc.
                    _tokenLiveData.value =  MessageFormat.format(transferUrl ,  token)
                }
            }
        }
    }

    fun nextPage() {
        // Pre-increment: with page at 1 this requests page 2 and leaves page at 2.
        queryForYouPost(false, ++page)
    }


    fun queryApplyInfo() {
        viewModelScope.launch {
            // moduleList is cleared and refilled and handed to the LiveData; the Compose state gets
            // a fresh list each time.
            moduleList.clear()
            val dataList = ArrayList<HomeConfigureBean>()
            val data = SpecialModel.instance
            val homeConfigures = data.homeConfigures
            for (bean in homeConfigures) {
                // A module at location 8 only ever sets banner visibility to true; nothing here
                // sets it back to false.
                if(bean.moduleLocation == 8){
                    _bannerVisible.value = true
                }
                // Only location 3 modules reach the module list and the Compose state.
                if (bean.moduleLocation != 3) {
                    continue
                }
                dataList.add(bean)
            }
            moduleList.addAll(dataList)
            _moduleLiveData.value = moduleList
            applyInfoState.value = dataList
        }
    }

    /**
     * The mac value falls back to an empty string when none is available.
     */
    fun queryForYouPost(isRefresh: Boolean, curPage: Int) {
        val generalData = SpecialModel.instance
        val requestMap = mapOf(
            "page" to curPage.toString(),
            "mac" to (generalData.getMac() ?: ""),
        )

        viewModelScope.launch {
            repository.queryPost(requestMap).collect {
                val dataList = it.data
                if (dataList != null) {
                    dataList.forEach{item->
                        item.setStartTime(System.currentTimeMillis())
                        item.isVisible = true
                    }
                    _postLiveData.value = Pair(dataList, isRefresh)
                    postList = dataList
                }
                // Rolls back the counter nextPage advanced: if page 3 fails, page returns to 2 so
                // the next nextPage asks for 3 again. This checks the field page rather than
                // curPage, and refresh failures never change it.
                if (!it.isSuccess && !isRefresh && page > 1) page--
            }
        }
    }

    fun doNotLikeThis(map: HashMap<String, Int>) {
        // The flow is collected only to run the request; its emissions are ignored.
        viewModelScope.launch { repository.doNotLikeThis(map).collect {} }
    }

    fun report(map: HashMap<String, String>) {
        // As with doNotLikeThis, the report result is collected and discarded.
        viewModelScope.launch { repository.doReport(map).collect {} }
    }


}
