/*
 * Feeds a message screen with IM history and chat rooms through LiveData. loadMessages asks the IM
 * SDK for the newest ten messages of the event and the system conversations. Each callback posts
 * its page only when type matches its own list, so a screen gets just its list. loadMore fetches
 * older pages to append. Chat rooms come from a repository flow collected in viewModelScope.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import resource.Resource
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.transsion.tecnospot.mvvm.ui.im.IMRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class MessageViewModel(handle: SavedStateHandle) : BaseViewModel() {
    private val repository by lazy { IMRepositoryImpl() }

    /** The list that EventActivity shows (its extra "0"): "1" event reminders, "2" system reminders. */
    val type: String? = handle["0"]

    /** A loaded page of that list: true to replace what is shown, false to add it. */
    private val _messages = MutableLiveData<Pair<Boolean, MutableList<V2TIMMessage>>>()
    val messages: LiveData<Pair<Boolean, MutableList<V2TIMMessage>>>
        get() = _messages

    private val _chatRoomList = MutableLiveData<ArrayList<Any>>()
    val chatRoomList: LiveData<ArrayList<Any>>
        get() = _chatRoomList

    /** Hands a page of event reminders to the screen that shows them ([replace] as in [messages]). */
    private class EventMessageCallback(val model: MessageViewModel, val replace: Boolean = true) : V2TIMValueCallback<List<V2TIMMessage>> {
        override fun onSuccess(p0: List<V2TIMMessage>?) {
            onMessagesLoaded(p0)
        }

        private fun onMessagesLoaded(messages: List<V2TIMMessage>?) {
            // postValue is used because the SDK callback is not assumed to run on the main thread.
            // A null list becomes an empty one, so observers never get null. With type "2" this
            // page is dropped.
            if (model.type == "1") model._messages.postValue(replace to messages.orEmpty().toMutableList())
        }

        /**
         * A failed load posts nothing, so the list on screen stays as it was.
         */
        override fun onError(code: Int, desc: String?) {
        }
    }

    /**
     * Works like EventMessageCallback for the system conversation, posting only when type is "2".
     */
    private class SystemMessageCallback(val model: MessageViewModel, val replace: Boolean = true) : V2TIMValueCallback<List<V2TIMMessage>> {
        override fun onSuccess(p0: List<V2TIMMessage>?) {
            onMessagesLoaded(p0)
        }

        private fun onMessagesLoaded(messages: List<V2TIMMessage>?) {
            if (model.type == "2") model._messages.postValue(replace to messages.orEmpty().toMutableList())
        }

        /**
         * Errors are dropped here too, leaving the current list unchanged.
         */
        override fun onError(code: Int, desc: String?) {}
    }

    private class ChatRoomCollector(val model: MessageViewModel) :
        FlowCollector<Resource<ArrayList<Any>>> {

        override suspend fun emit(value: Resource<ArrayList<Any>>) {
            handleChatRooms(value)
        }

        private fun handleChatRooms(resource: Resource<ArrayList<Any>>) {
            // A Resource without data leaves the last chat room list in place.
            resource.data?.let {
                model._chatRoomList.value = it
            }
        }
    }

    /**
     * 加载聊天室
     */
    fun getChatRoom() {
        // Collected in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            repository.queryChatRoom()
                .collect(ChatRoomCollector(this@MessageViewModel))
        }
    }

    /**
     * 加载事件消息
     */
    fun loadEventMessages() {
        // A null last message asks for up to 10 messages starting from the newest, and the page
        // replaces what is shown.
        V2TIMManager.getMessageManager()
            .getC2CHistoryMessageList("1_app_nm_event", 10, null, EventMessageCallback(this))
    }

    /**
     * 加载系统消息
     */
    fun loadSystemMessages() {
        // Same request against the system conversation; SystemMessageCallback drops it unless type
        // is "2".
        V2TIMManager.getMessageManager()
            .getC2CHistoryMessageList("1_app_nm_sys", 10, null, SystemMessageCallback(this))
    }

    /**
     * 加载消息
     */
    fun loadMessages() {
        // 请求获取事件消息
        loadEventMessages()
        // 请求获取系统消息
        loadSystemMessages()
    }

    /** The page of this screen's list before [last] (from the newest when null), added below. */
    fun loadMore(last: V2TIMMessage?) {
        // Starts from last and asks for up to 10 older messages, which are appended; a null or
        // other type sends no request.
        when (type) {
            "1" -> V2TIMManager.getMessageManager()
                .getC2CHistoryMessageList("1_app_nm_event", 10, last, EventMessageCallback(this, false))
            "2" -> V2TIMManager.getMessageManager()
                .getC2CHistoryMessageList("1_app_nm_sys", 10, last, SystemMessageCallback(this, false))
        }
    }
}
