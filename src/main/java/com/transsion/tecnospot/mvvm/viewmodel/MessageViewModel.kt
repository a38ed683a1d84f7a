package com.transsion.tecnospot.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import resource.Resource
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.transsion.tecnospot.mvvm.ui.im.IMRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import th.BaseViewModel

class MessageViewModel : BaseViewModel() {
    private val repository by lazy { IMRepositoryImpl() }

    private val _chatRoomList = MutableLiveData<ArrayList<Any>>()
    val chatRoomList: LiveData<ArrayList<Any>>
        get() = _chatRoomList

    /**
     * Nested rather than inner, so the SDK callback keeps no reference to the view model while the
     * request is pending.
     */
    private class EventMessageCallback : V2TIMValueCallback<List<V2TIMMessage>> {
        override fun onSuccess(p0: List<V2TIMMessage>?) {
            onMessagesLoaded(p0)
        }

        private fun onMessagesLoaded(messages: List<V2TIMMessage>?) {
        }

        override fun onError(code: Int, desc: String?) {
        }
    }

    private class SystemMessageCallback : V2TIMValueCallback<List<V2TIMMessage>> {
        override fun onSuccess(p0: List<V2TIMMessage>?) {
            onMessagesLoaded(p0)
        }

        private fun onMessagesLoaded(messages: List<V2TIMMessage>?) {
        }

        override fun onError(code: Int, desc: String?) {}
    }

    private class ChatRoomCollector(val model: MessageViewModel) :
        FlowCollector<Resource<ArrayList<Any>>> {

        override suspend fun emit(value: Resource<ArrayList<Any>>) {
            handleChatRooms(value)
        }

        /**
         * Null data is ignored, so a failed load keeps the previously shown chat rooms.
         */
        private fun handleChatRooms(resource: Resource<ArrayList<Any>>) {
            resource.data?.let {
                model._chatRoomList.value = it
            }
        }
    }

    /**
     * 加载聊天室
     */
    fun getChatRoom() {
        // Collected in viewModelScope, so setValue runs on the main thread and cancels with the
        // view model.
        viewModelScope.launch {
            repository.queryChatRoom()
                .collect(ChatRoomCollector(this@MessageViewModel))
        }
    }

    /**
     * 加载事件消息
     */
    fun loadEventMessages() {
        // Asks for at most 10 one-to-one messages from this account; a null last message starts
        // from the newest.
        V2TIMManager.getMessageManager()
            .getC2CHistoryMessageList("1_app_nm_event", 10, null, EventMessageCallback())
    }

    /**
     * 加载系统消息
     */
    fun loadSystemMessages() {
        // Runs independently of the event request, so the two callbacks may arrive in either
        // order.
        V2TIMManager.getMessageManager()
            .getC2CHistoryMessageList("1_app_nm_sys", 10, null, SystemMessageCallback())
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
}
