package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON keys take these defaults, so autoplay stays on unless the payload sets it false.
 */
@Serializable
data class HomePageSectionConfig(
    @SerialName("priceColor") val _priceColor: String? = null,     // 价格文字颜色
    @SerialName("btnColor") val _btnColor: String? = null,         // 按钮背景色
    @SerialName("btnFontColor") val _btnFontColor: String? = null, // 按钮字体色
    @SerialName("btnText") val buttonText: String? = null,         // 按钮文字内容
    @SerialName("color") val _color: String? = null,               // 默认颜色
    @SerialName("activeColor") val _activeColor: String? = null,   // 激活时颜色
    val autoplay: Boolean = true,  // 自动播放
    val width: Int? = null,     // 控件宽
    val height: Int? = null,   // 控件高
    val data: List<HomePageSectionData> = emptyList(),  // 内容列表
)
