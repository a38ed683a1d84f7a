/*
 * Holds a device's warranty card data as read-only values; imei is a list, so one card can hold
 * several.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class ElectronicCard(
    val status: Int,
    val warrantyDuration: String,
    val brand: String,
    val model: String,
    val marketName: String,
    val imei: ArrayList<String>,
    val activeTime: String,
    val extendedWarrantyModel: String
) : BaseBean()
