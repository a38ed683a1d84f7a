/*
 * Holds one member's profile as decoded by kotlinx.serialization. Raw server values land in
 * private properties, and the transient properties derived from them in constructor defaults
 * expose cleaned values. Edits to those public vars are not encoded, because transient properties
 * are skipped and the raw private fields are written instead.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Fields with no default, such as _email, _birthday, regDate and avatarImg, must appear in the
 * input, even as null, or decoding fails. Each derived default reads a raw parameter declared
 * above it, so that order must be kept. For example, _birthday 0 gives birthday null.
 */
@Serializable
data class MemberInfo(
    val uid: Long,
    @SerialName("username")
    var userName: String = "",
    @SerialName("signature")
    private val _signature: String?,
    @SerialName("email")
    private val _email: String?,
    @SerialName("realName")
    private val _realName: String?,
    @SerialName("mobile")
    private val _mobile: String?,
    @SerialName("mobileCc")
    private val _mobileCc: String?,
    @SerialName("address")
    private val _address: String?,
    @SerialName("livingCity")
    private val _livingCity: String?,
    // Derived values: empty strings from the server are treated as missing
    @Transient
    var signature: String? = emptyToNull(_signature),
    @Transient
    var email: String? = emptyToNull(_email),
    @Transient
    var realName: String? = emptyToNull(_realName),
    @Transient
    var mobile: String? = emptyToNull(_mobile),
    @Transient
    val mobileCc: String? = emptyToNull(_mobileCc),
    @Transient
    val address: String? = emptyToNull(_address),
    @Transient
    var livingCity: String? = emptyToNull(_livingCity),
    var gender: Int = 0,
    @SerialName("birthday")
    private val _birthday: Long?,
    // A birthday of 0 means it was never set
    @Transient
    var birthday: Long? = _birthday.takeIf { it != 0L },
    val regDate: Long?,
    var activateSms: Int = 0,
    var avatarImg: String?,
    @SerialName("badgeImg")
    var badgeImage: String?,
    @SerialName("medalImg")
    val medalImages: List<String?> = emptyList(),
    var tPoints: Int = 0,
    val tCoins: Int = 0,
    val levelPoints: Int = 0,
    @SerialName("couponNum")
    val couponsCount: Int = 0,
    @SerialName("levelGrowthUpperLimit")
    val nextBigLevelMaxPoints: Int?,
    @SerialName("level")
    val curLevel: Int = 1,
    @SerialName("levelIcon")
    val curSmallLevelIcon: String?,
    @SerialName("levelPercent")
    val curSmallLevelProgress: Float?,
    val postNum: Int = 0,
    val rateNum: Int = 0,
    val mentionNum: Int = 0,
    val threadNum: Int = 0,
    val favoriteNum: Int = 0,
    val followNum: Int = 0,
    val fansNum: Int = 0,
) {
    companion object {
        /**
         * Returns null for null or "" and returns s itself otherwise, so " " stays as it is, since
         * blank is not empty.
         */
        fun emptyToNull(s: String?) = s.takeUnless { it.isNullOrEmpty() }
    }
}
