package com.transsion.tecnospot.utils

/** Shows a phone number with its middle digits hidden: "13812345678" reads "138****5678". */
object PhoneMasker {
    @JvmStatic
    fun mask(phone: String?): String {
        if (phone.isNullOrEmpty() || phone.length < 7) return phone.orEmpty()
        return phone.substring(0, 3) + "*".repeat(phone.length - 7) + phone.substring(phone.length - 4)
    }
}
