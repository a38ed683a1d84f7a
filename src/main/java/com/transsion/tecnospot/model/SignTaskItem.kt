/*
 * Describes one sign-in task decoded from JSON, where the keys reward and taskUrl fill points and
 * a private url field, and taskPageUrl chooses the page the task opens.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SignTaskItem(
    val id: Long,
    val name: String = "",
    val localName: String = "",
    val icon: String = "",
    @SerialName("reward") val points: Int,
    val rewardNum: Int,
    val completeTimes: Int,
    @SerialName("taskUrl") private val _taskUrl: String?,
    val isPassive: Boolean
) {
    /**
     * Not serialized; it is computed at construction. A non-empty server url wins; otherwise a
     * listed English task name maps to a fixed in-app link (e.g. "Upload avatar" opens profile
     * settings) and any other name gives null.
     */
    @Transient
    val taskPageUrl: String? = _taskUrl.takeIf { !it.isNullOrEmpty() } ?: when (name) {
        "Like post", "Reply post", "Collect post" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.post.ForumPageKt.ForumPage&args=[true]"
        "Publish post" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.post.PostCommonContentPageKt.PostCommonContentPage&args=[null,null,null,null,null]"
        "Fill in Gender", "Fill in Birthday", "Change Nickname", "Fill in Signature", "Upload avatar" -> "tecno://spot.pages/?id=com.transsion.tecnospot.ui.others.UserProfileSettingsPageKt.UserProfileSettingsPage&args=[]"
        else -> null
    }
}
