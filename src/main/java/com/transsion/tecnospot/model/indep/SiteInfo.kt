/*
 * Describes site-wide settings parsed by kotlinx.serialization: an icon, two social links and four
 * integer flags for the store list, delivery, in-store pickup and VAT. The raw flags stay private
 * and are turned into booleans once, at construction. consumeLink pairs the two social links.
 * equals, hashCode and toString use only the raw fields, leaving out consumeLink and the derived
 * values.
 */
package com.transsion.tecnospot.model.indep

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * siteIcon has two names: kotlinx.serialization reads and writes it as siteIcon, while Gson uses
 * site_icon.
 */
@Serializable
class SiteInfo(
    @SerialName("siteIcon")
    @SerializedName("site_icon")
    val siteIcon: String = "",
    @SerialName("shopping_target_show_storeList")
    private val _showStoreListAtHomePage: Int,
    @SerialName("shopping_target_store_delivery")
    private val _enableDelivery: Int,
    @SerialName("shopping_target_store_instore")
    private val _enableInstorePickup: Int,
    @SerialName("shopping_target_vat")
    private val _vatInclusive: Int,
    @SerialName("facebook_link")
    val facebookLink: String?,
    @SerialName("what_app_link")
    val whatsappLink: String?,

    // Defaults to (whatsapp link, facebook link), with empty links as null
    @SerialName("consumeLink")
    val consumeLink: Pair<String?,String?> = Pair(
        whatsappLink.takeUnless { it.isNullOrEmpty() },
        facebookLink.takeUnless { it.isNullOrEmpty() }
    )
) {

    // Any non-zero value counts as on, so 1, 2 or -1 all give true and only 0 gives false. The
    // next two flags follow the same rule.
    @Transient
    val showStoreListFlag: Boolean = _showStoreListAtHomePage != 0

    @Transient
    val deliveryEnabled: Boolean = _enableDelivery != 0

    @Transient
    val instorePickupEnabled: Boolean = _enableInstorePickup != 0

    // Unlike the other flags, this one has three outcomes: 1 means VAT is included, 2 means it is
    // excluded, and any other value, such as 0 or 3, gives null.
    @Transient
    val vatInclusive: Boolean? = when(_vatInclusive) {
        1 -> {
            true
        }

        2 -> {
            false
        }

        else -> {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SiteInfo) return false

        // consumeLink is not compared, so two instances with the same fields but a different
        // consumeLink are still equal.
        if (siteIcon != other.siteIcon) return false
        if (_showStoreListAtHomePage != other._showStoreListAtHomePage) return false
        if (_enableDelivery != other._enableDelivery) return false
        if (_enableInstorePickup != other._enableInstorePickup) return false
        if (_vatInclusive != other._vatInclusive) return false
        if (facebookLink != other.facebookLink) return false
        if (whatsappLink != other.whatsappLink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = siteIcon.hashCode()
        result = 31 * result + _showStoreListAtHomePage
        result = 31 * result + _enableDelivery
        result = 31 * result + _enableInstorePickup
        result = 31 * result + _vatInclusive
        result = 31 * result + (facebookLink?.hashCode() ?: 0)
        result = 31 * result + (whatsappLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SiteInfo(siteIcon=$siteIcon, _showStoreListAtHomePage=$_showStoreListAtHomePage, _enableDelivery=$_enableDelivery, _enableInstorePickup=$_enableInstorePickup, _vatInclusive=$_vatInclusive, facebookLink=$facebookLink, whatsappLink=$whatsappLink)"
    }


}
