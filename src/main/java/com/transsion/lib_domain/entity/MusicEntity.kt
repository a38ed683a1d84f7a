/*
 * Holds a music download item; statusText maps its integer status to display text.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

//0 = 待下载，1 = 暂停下载，2 = 下载中
data class MusicEntity(
    val musicUrl: String = "",
    var status: Int,
    val name: String,
    var percent: String,
    var convertFileSize: String = "20Mb"
) : BaseBean() {

    fun statusText(): String {
       return when(status){
            0 ->  "To be downloaded"
            1 ->  "Click to continue download"
            // With percent "40%" and the default size this gives "40%/20Mb"; unknown codes give
            // empty text.
            2 ->  "$percent/${convertFileSize}"
            else -> ""
        }
    }
}
