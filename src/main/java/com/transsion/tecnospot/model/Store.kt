/*
 * Models a store decoded from JSON that may use either of two sets of key names:
 * shopCode/locationName/latNum/longNum or shopId/shopAddress/shopLatitude/shopLongitude. The
 * constructor parameters keep the raw values from both sets. Defaults and body initializers then
 * merge them into a single id, address, coordinate pair, availability flags and contact list. The
 * secondary constructor and withImages build instances in code, and equals, hashCode and toString
 * use only the constructor properties.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

/**
 * Defaults are evaluated left to right, so id and address can read the alternative fields declared
 * before them. When the input has no "id" key, at least one of shopId or shopCode must be present,
 * or the !! throws during construction. When no address key is present, address falls back to an
 * empty string.
 */
@Serializable
class Store (
    /** 门店编号*/
    @SerialName("shopCode")
    val idV1: String?,
    /** 门店编号*/
    @SerialName("shopId")
    val idV2: String?,
    @SerialName("id")
    val id: String = idV2 ?: idV1!!,
    /** 门店名称*/
    @SerialName("shopName")
    val name: String,
    /** 门店地址*/
    @SerialName("locationName")
    val addressV1: String?,
    @SerialName("shopAddress")
    val addressV2: String?,
    @SerialName("address")
    val address: String = (addressV2 ?: addressV1 ?: ""),
    /** 纬度*/
    @SerialName("latNum")
    val latitudeV1Raw: String?,
    /** 经度*/
    @SerialName("longNum")
    val longitudeV1Raw: String?,
    @SerialName("shopLatitude")
    val latitudeV2Raw: String?,
    @SerialName("shopLongitude")
    val longitudeV2Raw: String?,
    /** 联系电话*/
    @SerialName("contactNo")
    val telephone: String,
    /** 营业时间*/
    @SerialName("businessHours")
    val openingHours: String? = "",
    /** 图片列表*/
    @SerialName("imageList")
    val images: List<String> = emptyList(),
    @SerialName("pickUp")
    val pickupAvailableRaw: Int = 1,
    @SerialName("delivery")
    val deliveryAvailableRaw: Int = 0,
    @SerialName("contactList")
    val contactsRaw: JsonElement? = null
) {
    /** 门店位置*/
    @SerialName("location")
    val location: Pair<Double, Double>? = run {
        // The two sets are never mixed. For example, latNum "1.5" with no longNum, plus
        // shopLatitude "2" and shopLongitude "3", skips the first set and yields (2.0, 3.0).
        try {
            val sl = when {
                latitudeV1Raw != null && longitudeV1Raw != null -> {
                    Pair(latitudeV1Raw, longitudeV1Raw)
                }
                latitudeV2Raw != null && longitudeV2Raw != null -> {
                    Pair(latitudeV2Raw, longitudeV2Raw)
                }
                else -> {
                    // If neither set has both coordinates, the location is null and nothing is
                    // logged.
                    return@run null
                }
            }
            // A coordinate string that is not a number throws here, and the catch turns that into
            // a null location.
            Pair(sl.first.toDouble(), sl.second.toDouble())
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only a raw value of exactly 1 counts as available, so 2 or -1 gives false. Pickup defaults
     * to available and delivery to unavailable.
     */
    @SerialName("pickupAvailable")
    val pickupAvailable: Boolean = pickupAvailableRaw == 1

    @SerialName("deliveryAvailable")
    val deliveryAvailable: Boolean = deliveryAvailableRaw == 1

    /**
     * This is computed during construction. If decoding contactList throws, the exception is not
     * caught, so creating the Store fails.
     */
    @SerialName("contacts")
    val contacts: List<Pair<String?, String?>> = mapContacts()

    /**
     * This constructor fills only the first key set, with the same address used for both addressV1
     * and address. It requires a non-null idV1, because id is taken from it with !!.
     */
    constructor(
        idV1: String?,
        name: String,
        address: String?,
        latitudeRaw: String,
        longitudeRaw: String,
        telephone: String,
        openingHours: String,
        images: List<String>
    ) : this(
        idV1,
        null,
        idV1!!,
        name,
        address,
        null,
        address ?: "",
        latitudeRaw,
        longitudeRaw,
        null,
        null,
        telephone,
        openingHours,
        images,
        1,
        0,
        null
    )

    /** 将 contactsRaw 解析为 (姓名, 号码) 列表*/
    fun mapContacts(): List<Pair<String?, String?>> {
        // This class is local to the method and is used only to decode contact entries. Its
        // members are compared by the name and "no" values.
        @Serializable
        class Contact(
            @SerialName("name")
            val name: String?,
            @SerialName("no")
            val number: String?
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Contact) return false

                if (name != other.name) return false
                if (number != other.number) return false

                return true
            }

            override fun hashCode(): Int {
                var result = name?.hashCode() ?: 0
                result = 31 * result + (number?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Contact(name=$name, no=$number)"
            }
        }

        // A missing or null contactList gives an empty list. Otherwise each entry becomes a (name,
        // number) pair in the order of the array.
        return contactsRaw?.let {
            SpecialUtil.json.decodeFromJsonElement(
                ListSerializer(Contact.serializer()),
                it
            )
        }?.map { c -> Pair(c.name, c.number) } ?: emptyList()
    }

    companion object {
        /**
         * This builds a copy that differs only in its images. The id and address are passed
         * through unchanged rather than recomputed, while location, the flags and contacts are
         * derived again from the copied raw values.
         */
        fun Store.withImages(images: List<String>) =
            Store(
                idV1,
                idV2,
                id,
                name,
                addressV1,
                addressV2,
                address,
                latitudeV1Raw,
                longitudeV1Raw,
                latitudeV2Raw,
                longitudeV2Raw,
                telephone,
                openingHours,
                images,
                pickupAvailableRaw,
                deliveryAvailableRaw,
                contactsRaw
            )
    }

    /**
     * Derived body properties are not compared, because they are computed from the raw fields that
     * are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Store) return false

        if (idV1 != other.idV1) return false
        if (idV2 != other.idV2) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (addressV1 != other.addressV1) return false
        if (addressV2 != other.addressV2) return false
        if (address != other.address) return false
        if (latitudeV1Raw != other.latitudeV1Raw) return false
        if (longitudeV1Raw != other.longitudeV1Raw) return false
        if (latitudeV2Raw != other.latitudeV2Raw) return false
        if (longitudeV2Raw != other.longitudeV2Raw) return false
        if (telephone != other.telephone) return false
        if (openingHours != other.openingHours) return false
        if (images != other.images) return false
        if (pickupAvailableRaw != other.pickupAvailableRaw) return false
        if (deliveryAvailableRaw != other.deliveryAvailableRaw) return false
        if (contactsRaw != other.contactsRaw) return false

        return true
    }

    /**
     * This uses the same fields as equals, folding each one in with a multiplier of 31 and
     * counting null as 0. The two Int flags are added directly.
     */
    override fun hashCode(): Int {
        var result = idV1?.hashCode() ?: 0
        result = 31 * result + (idV2?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (addressV1?.hashCode() ?: 0)
        result = 31 * result + (addressV2?.hashCode() ?: 0)
        result = 31 * result + address.hashCode()
        result = 31 * result + (latitudeV1Raw?.hashCode() ?: 0)
        result = 31 * result + (longitudeV1Raw?.hashCode() ?: 0)
        result = 31 * result + (latitudeV2Raw?.hashCode() ?: 0)
        result = 31 * result + (longitudeV2Raw?.hashCode() ?: 0)
        result = 31 * result + telephone.hashCode()
        result = 31 * result + (openingHours?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        result = 31 * result + pickupAvailableRaw
        result = 31 * result + deliveryAvailableRaw
        result = 31 * result + (contactsRaw?.hashCode() ?: 0)
        return result
    }

    /**
     * Only the constructor properties are printed, and the derived location and contacts are left
     * out.
     */
    override fun toString(): String {
        return "Store(idV1=$idV1, idV2=$idV2, id=$id, name=$name, addressV1=$addressV1, addressV2=$addressV2, " +
                "address=$address, latitudeV1Raw=$latitudeV1Raw, longitudeV1Raw=$longitudeV1Raw, " +
                "latitudeV2Raw=$latitudeV2Raw, longitudeV2Raw=$longitudeV2Raw, telephone=$telephone, " +
                "openingHours=$openingHours, images=$images, pickupAvailableRaw=$pickupAvailableRaw, " +
                "deliveryAvailableRaw=$deliveryAvailableRaw, contactsRaw=$contactsRaw)"
    }
}
