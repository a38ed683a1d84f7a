/*
 * Holds the state of the tasks screen. Each public request method launches a repository flow in
 * viewModelScope and hands it to a collector. The collector writes the matching private LiveData
 * through the companion accessors, while views observe only the read-only LiveData. All collectors
 * share resultCode, which records the first non-200 code of any request, and they share the lazily
 * built repository. The coroutines end when the ViewModel is cleared.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.transsion.lib_domain.entity.LevelInfo
import com.transsion.lib_domain.entity.Sign
import com.transsion.lib_domain.entity.SignBean
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.mvvm.ui.task.TaskRepositoryImpl
import com.transsion.tecnospot.utils.EventTracker
import com.transsion.tecnospot.utils.UserUtils

import kotlinx.coroutines.launch

import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class TaskViewModel : BaseViewModel() {

    companion object {
        private fun createRepository() = TaskRepositoryImpl()

        /**
         * These give the collector classes, which sit outside this class, write access to the
         * private LiveData, while callers of the public API see only read-only views.
         */
        internal fun taskListType2Of(model: TaskViewModel) = model._taskListType2
        internal fun taskListType1Of(model: TaskViewModel) = model._taskListType1
        internal fun levelInfoOf(model: TaskViewModel) = model._levelInfo
        internal fun userInfoOf(model: TaskViewModel) = model._userInfo
        internal fun signInOf(model: TaskViewModel) = model._signIn
        internal fun signDayOf(model: TaskViewModel) = model._signDay
    }

    var selectedTab = 0
    var dailySignInVO: ArrayList<Sign>? = null
    /**
     * The repository is built on the first request, not when the ViewModel is created.
     */
    private val repository by lazy {
        createRepository()
    }
    private val _taskListType2 = MutableLiveData<ArrayList<*>>()
    val taskListType2: LiveData<ArrayList<*>> get() = _taskListType2
    private val _taskListType1 = MutableLiveData<ArrayList<*>>()
    val taskListType1: LiveData<ArrayList<*>> get() = _taskListType1
    /**
     * It starts at 200, and each collector replaces it only while it is still 200, so codes of
     * 200, 500 and 401 in turn leave 500.
     */
    var resultCode = 200
    private val _levelInfo = MutableLiveData<LevelInfo>()
    val levelInfo: LiveData<LevelInfo> get() = _levelInfo
    private val _userInfo = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> get() = _userInfo
    private val _signIn = MutableLiveData<SignBean>()
    val signIn: LiveData<SignBean> get() = _signIn
    private val _signDay = MutableLiveData<Int>()
    val signDay: LiveData<Int> get() = _signDay
    var time = ""
    /**
     * Each type runs in its own coroutine and posts to its own LiveData, so observers must not
     * rely on which list arrives first.
     */
    fun loadAllTaskLists() {
        queryTaskLists(2)
        queryTaskLists(1)
    }

    fun queryTaskLists(type: Int) {
        val condition = hashMapOf<String, String>()
        condition["type"] = type.toString()

        viewModelScope.launch {
            repository.queryTaskList(condition).collect(TaskListsCollector(this@TaskViewModel, type))
        }
    }

    fun doSign(index: Int) {
        viewModelScope.launch {
            // The collector posts index to signDay after the result arrives.
            repository.doSign().collect(DoSignCollector(this@TaskViewModel, index))
        }
    }
    fun fetchSignIn() {
        viewModelScope.launch {
            repository.getSignIn().collect(SignInCollector(this@TaskViewModel))
        }
    }
    fun trackTaskClick(taskId: String, taskName: String, taskType: String) {
        // task_status is always sent as true, and event_ts is the current epoch time in
        // milliseconds.
        EventTracker.track("tspot_common_click", hashMapOf(
            "action" to "task_list_click",
            "page" to "tasks",
            "event_ts" to System.currentTimeMillis().toString(),
            "uid" to UserUtils.uid(MyApp.getInstance().context),
            "task_id" to taskId,
            "task_name" to taskName,
            "task_status" to "true",
            "task_type" to taskType
        ))
    }
    fun queryLevelInfo() {
        viewModelScope.launch {
            repository.queryLevelInfo().collect(LevelInfoCollector(this@TaskViewModel))
        }
    }

    fun queryUserInfo() {
        viewModelScope.launch {
            repository.queryMemberInfo().collect(UserInfoCollector(this@TaskViewModel))
        }
    }
}
