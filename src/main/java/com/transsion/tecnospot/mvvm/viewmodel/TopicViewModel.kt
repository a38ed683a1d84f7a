/*
 * Loads topic data for the UI and exposes it as read-only LiveData backed by private
 * MutableLiveData: categories once at construction, the hot, recent and followed lists for a
 * category, and keyword search pages. Each query builds a string parameter map, launches a
 * coroutine in viewModelScope, collects the repository flow and posts only non-null data. The
 * search methods share the keyWords and page state: searchTopic sets both, refresh restarts at
 * page 1, and loadMore advances from whatever page was last requested.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.lib_domain.entity.Topic
import com.transsion.tecnospot.mvvm.ui.topic.TopicRepositoryImpl
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class TopicViewModel : BaseViewModel() {

    companion object

    /**
     * Created on first access, which happens during init through queryCategory.
     */
    private val repository by lazy { TopicRepositoryImpl() }

    /**
     * Request page number for the search methods; searchTopic and refresh reset it to 1.
     */
    private var page = 1  // 无限加载当前页数索引

    var keyWords = ""  // 搜索关键词

    private val _categories = MutableLiveData<ArrayList<CategoryEntity>?>()
    private val _hot = MutableLiveData<ArrayList<TopicEntity>?>()  // 热门
    private val _recently = MutableLiveData<ArrayList<TopicEntity>?>()
    private val _followed = MutableLiveData<ArrayList<TopicEntity>?>()

    private val _searchResults = MutableLiveData<ArrayList<TopicEntity>?>()
    /**
     * The Boolean tells observers whether to replace the list (true, from refresh) or add a page
     * to it (false, from loadMore).
     */
    private val _topicList = MutableLiveData<Pair<ArrayList<TopicEntity>?, Boolean?>>()

    // 获取分类
    val categories: LiveData<ArrayList<CategoryEntity>?> get() = _categories

    // 获取分类列表
    val hot: LiveData<ArrayList<TopicEntity>?> get() = _hot
    val recently: LiveData<ArrayList<TopicEntity>?> get() = _recently
    val followed: LiveData<ArrayList<TopicEntity>?> get() = _followed

    // 搜索
    val searchResults: LiveData<ArrayList<TopicEntity>?> get() = _searchResults

    // 列表数据(第一个是列表数据，第二个表示是否为刷新)，第二个参数当为true时刷新穿透, 否则是无限加载
    val topicList: LiveData<Pair<ArrayList<TopicEntity>?, Boolean?>> get() = _topicList

    /**
     * Categories are fetched once per ViewModel instance, with no public way to reload them.
     */
    init {
        queryCategory()
    }

    private fun queryCategory() {
        viewModelScope.launch {
            repository.queryCategories().collect() {
                // When data is null the previous categories value stays as it was.
                val rows = it.data as ArrayList<CategoryEntity>?
                if (rows != null) {
                    _categories.value = rows
                }
            }
        }
    }

    fun queryTopicList(categoryId: String) {
        val map = hashMapOf("categoryId" to categoryId)
        viewModelScope.launch {
            repository.queryTopicList(map).collect() {
                // One Topic response updates all three lists together; a null response changes
                // none of them.
                val entity = it.data as Topic?
                if (entity != null) {
                    _hot.value = entity.hot
                    _recently.value = entity.recently
                    _followed.value = entity.followed
                }
            }
        }
    }

    /**
     * Uses the stored keyWords and posts to topicList, not searchResults.
     */
    fun refresh() {
        page = 1
        val map = hashMapOf(
            "srchcont" to keyWords,
            "page" to "${page}",
        )
        viewModelScope.launch {
            repository.searchTopic(map).collect {
                val rows = it.data as ArrayList<TopicEntity>?
                if (rows != null) {
                    _topicList.value = Pair(rows, true)
                }
            }
        }
    }

    fun loadMore() {
        // The page is increased before the request is built, so after a reset the first loadMore
        // asks for page 2.
        page ++
        val map = hashMapOf(
            "srchcont" to keyWords,
            "page" to "${page}",
        )
        viewModelScope.launch {
            repository.searchTopic(map).collect {
                val rows = it.data as ArrayList<TopicEntity>?
                rows?.let {
                    // 有数据才更新列表
                    if(it.size > 0) _topicList.value = Pair(it, false)
                }
            }
        }
    }

    /*
        开始搜索
     */
    fun searchTopic(keyWords: String) {
        // refresh and loadMore reuse this keyword. A new search always starts from the first
        // page, and later loadMore calls continue from there.
        this.keyWords = keyWords
        page = 1
        val map = hashMapOf(
            "srchcont" to keyWords,
            "page" to "${page}",
        )
        viewModelScope.launch {
            repository.searchTopic(map).collect {
                val rows = it.data as ArrayList<TopicEntity>?
                if (rows != null) {
                    // The first page of a new search goes to searchResults, so topicList observers
                    // do not see it.
                    _searchResults.value = rows
                }
            }
        }
    }

}
