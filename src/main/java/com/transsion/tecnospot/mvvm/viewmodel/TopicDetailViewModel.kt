/*
 * Loads a topic's detail, its hot or latest post pages, the user's permissions and the favourite
 * state through the repository, and publishes each result to LiveData for the screen. Each request
 * launches in viewModelScope and collects a repository flow, writing its emissions into private
 * MutableLiveData that is exposed read-only. queryTopicDetail fills topicBean, which toggleFav
 * reads and updateFav changes, so toggling does nothing until a detail has loaded. Hot and latest
 * lists share one page counter: refresh resets it to 1, and loadMore raises it before querying.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import com.transsion.lib_domain.entity.TopicBean
import com.transsion.tecnospot.mvvm.ui.topic.TopicDetailRepositoryImpl
import resource.Resource
import kotlinx.coroutines.launch

class TopicDetailViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
	companion object
	/**
	 * Created on first use.
	 */
	private val repository by lazy {
		TopicDetailRepositoryImpl()
	}

	private val _topicDetailLiveData = MutableLiveData<Resource<TopicBean>>()
	val topicDetailLiveData: LiveData<Resource<TopicBean>> get() = _topicDetailLiveData
	/**
	 * Each page of posts is paired with true when it came from refresh and false when it came from
	 * loadMore, so the observer can replace or append.
	 */
	private val _permissionStateLiveData = MutableLiveData<Pair<ArrayList<TopicBean>,Boolean>>()
	val permissionStateLiveData: LiveData<Pair<ArrayList<TopicBean>,Boolean>> get() = _permissionStateLiveData
	private val _favStateLiveData = MutableLiveData<Boolean>()
	val favStateLiveData: LiveData<Boolean> get() = _favStateLiveData
	private val _topicListLiveData = MutableLiveData<Boolean>()
	val topicListLiveData: LiveData<Boolean> get() = _topicListLiveData
	var topicBean:TopicBean? = null

	var favTimes = 0
	var topicList = arrayListOf<TopicBean>()
	private var page = 1
	/**
	 * Falls back to 0 when no position was saved.
	 */
	fun getPosition():Int? = if (savedStateHandle.contains("position")) savedStateHandle["position"] else 0
	fun getTopicId():String = if (savedStateHandle.contains("topicId")) savedStateHandle.get<Any>("topicId").toString() else ""

	fun updateFav(fav:Boolean,topicId:String) {
		viewModelScope.launch {
			val map = hashMapOf<String,String>().apply {
				// true is sent as "1" and false as "0".
				put("favour",when(fav) {true -> "1" else -> "0"})
				put("topicId",topicId)
			}
			repository.toFav(map).collect { resource ->
				resource.data?.let {topicBean->
					_favStateLiveData.value= topicBean?.isFav == true
					when(topicBean?.isFav == true) {
						true -> {
							this@TopicDetailViewModel.topicBean?.isFav = 1
						}
						false -> {
							this@TopicDetailViewModel.topicBean?.isFav = 0
						}
					}
				}

			}
		}

	}

	fun toggleFav() {
		// Only isFav values 0 and 1 send a request, and only when a topicBean exists. For example,
		// isFav 1 sends favour "0".
		when(topicBean?.isFav) {
			0 -> {
				topicBean?.let {
					updateFav(true,getTopicId())
				}
			}
			1 -> {
				topicBean?.let {
					updateFav(false,getTopicId())
				}
			}
		}
	}

	fun checkPermissions() {
		var have = false
		viewModelScope.launch {
			repository.getPermissions().collect { resource ->
				resource.data?.let { permissions->
					if (permissions.size > 0) {
						permissions.forEach { permission->
							if (permission.permissionName == "createTopic") {
								_topicListLiveData.value = true
								return@collect
							}
							have = false
						}
					} else {
						have = false
					}
				}
				_topicListLiveData.value = false
			}
		}
	}

	fun queryHot(isRefresh:Boolean,topicId:String) {
		val map = hashMapOf<String,String>().apply {
			put("topicId",topicId)
			// The page is read when this map is built, so loadMore must increment it before
			// calling here.
			put("page",page.toString())
		}
		viewModelScope.launch {
			repository.queryHotTopicPost(map).collect { resource->
				resource.data?.let {
					_permissionStateLiveData.value = Pair(it,isRefresh)
					// Replaced by the newest page, not appended.
					this@TopicDetailViewModel.topicList = it
				}
			}
		}
	}

	fun queryLatest(isRefresh:Boolean,topicId:String) {
		val map = hashMapOf<String,String>().apply {
			put("topicId",topicId)
			put("page",page.toString())
		}
		viewModelScope.launch {
			repository.queryLatestTopicPost(map).collect { resource ->
				resource.data?.let {
					_permissionStateLiveData.value = Pair(it,isRefresh)
					this@TopicDetailViewModel.topicList = it
				}
			}
		}
	}

	fun queryTopicDetail() {
		viewModelScope.launch {
			val map = hashMapOf<String,String>().apply {
				put("topicId",getTopicId())
			}
			repository.queryTopicDetail(map).collect { resource->
				_topicDetailLiveData.value = resource
				resource.data?.let {
					this@TopicDetailViewModel.topicBean = it
					this@TopicDetailViewModel.favTimes = it.favTimes.toInt()
				}
			}
		}
	}

	/**
	 * Type "1" loads hot posts and "2" loads latest posts. Any other type still raises page but
	 * sends no query. After a refresh, the first loadMore requests page 2.
	 */
	fun loadMore(type:String,topicId:String) {
		page+=1
		if (type == "1") {
			queryHot(false,topicId)
		}else if (type == "2") {
			queryLatest(false,topicId)
		}
	}

	fun refresh(type:String,topicId:String) {
		page = 1
		if (type == "1") {
			queryHot(true,topicId)
		}else if (type == "2") {
			queryLatest(true,topicId)
		}
	}
}
