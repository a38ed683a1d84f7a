/*
 * Builds a new-topic request from form text plus image results and publishes outcomes as LiveData.
 * Uploads must come first: upLoadImage stores the returned string in icon or background by
 * uploadType, and addTopic later reads those fields into its request map, so adding a topic before
 * an upload finishes sends the earlier values.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.tecnospot.mvvm.ui.topic.AddTopicRepositoryImpl
import java.io.File
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class AddTopicViewModel : BaseViewModel() {
    companion object

    private val repository by lazy { AddTopicRepositoryImpl() }

    private val _imageUri = MutableLiveData<Uri>()
    val imageUri: LiveData<Uri> get() = _imageUri
    private val _addTopicResult = MutableLiveData<String>()// 更新结果
    val addTopicResult: LiveData<String> get() = _addTopicResult
    /**
     * Set to 1 or 2 before calling upLoadImage; with the default -1 or any other value, nothing is
     * stored but the uri is still posted.
     */
    var uploadType = -1
    var icon = ""
    var background = ""
    var cover = ""
    var category = ""


    fun addTopic(topicName: String, description: String) {
        viewModelScope.launch {
            val topicMap = hashMapOf(
                "icon" to icon,
                "background" to background,
                "category" to category,
                "name" to topicName,
                "description" to description
            )
            repository.addTopic(topicMap).collect {
                // A response with null data posts nothing, so observers get no signal for it.
                it.data?.let {
                    _addTopicResult.value = it
                }
            }
        }
    }

    fun upLoadImage(file: File, uri: Uri) {
        viewModelScope.launch {
            val map = hashMapOf("uri" to "template/level/")
            repository.uploadImage(file, map).collect {
                it.data?.let {
                    // uploadType 1 sets the icon, 2 sets the background
                    when (uploadType) {
                        1 -> {
                            icon = it
                        }
                        2 -> {
                            background = it
                        }
                    }
                    _imageUri.value = uri
                }
            }
        }
    }

}
