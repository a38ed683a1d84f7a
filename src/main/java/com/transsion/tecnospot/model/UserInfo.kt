/*
 * Holds a user's profile, decoded by kotlinx.serialization, with JSON keys such as threadNum and
 * threadLikedNum mapped onto local names. The two @Transient fields are left out of serialization
 * and computed from other fields when an instance is built: signature turns an empty raw signature
 * into null, and hasFollowed is true when either _mutual or follow is nonzero.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *   用户（个人）信息
 */
@Serializable
data class UserInfo(
    val uid: Long,
    @SerialName("username")
    val userName: String = "",
    @SerialName("signature")
    val _signature: String?,
    @Transient //个性签名 为空时 过滤掉
    val signature: String? = if (_signature.isNullOrEmpty()) null else _signature,
    @SerialName("regdate")
    val regDate: Long?,
    val avatarImg: String?,
    @SerialName("badgeImg")
    val badgeImage: String?,
    @SerialName("medalImg")
    val medalImages: List<String> = emptyList(),
    @SerialName("levelIcon")
    val curSmallLevelIcon: String?,
    @SerialName("threadNum")
    val postNum: Int = 0,
    @SerialName("threadLikedNum")
    val rateNum: Int = 0,
    val followNum: Int = 0,
    val fansNum: Int = 0,
    @SerialName("mutual")
    val _mutual: Int = 0,
    val follow: Int = 0,
    //是否关注了
    @Transient
    var hasFollowed: Boolean = _mutual != 0 || follow != 0,
    @SerialName("count")
    val searchResultsCount: Long = 0,
){

    /**
     * Builds a new instance by passing every field in constructor order, so any new constructor
     * parameter must be added here too. The given hasFollowed replaces the computed one while
     * _mutual and follow keep their old values. For example, _mutual=1 and follow=0 with
     * hasFollowed=false gives false.
     */
    companion object {
        //复制并替换关注状态
        fun copy (
          info: UserInfo,
          hasFollowed: Boolean
        ) = UserInfo(
          info.uid,
          info.userName,
          info._signature,
          info.signature,
          info.regDate,
          info.avatarImg,
          info.badgeImage,
          info.medalImages,
          info.curSmallLevelIcon,
          info.postNum,
          info.rateNum,
          info.followNum,
          info.fansNum,
          info._mutual,
          info.follow,
          hasFollowed,
          info.searchResultsCount
        )
    }
}
