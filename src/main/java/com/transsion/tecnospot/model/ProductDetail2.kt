/*
 * Describes a product decoded from JSON with kotlinx.serialization, where each SerialName maps a
 * wire key to a Kotlin property, and derives display values from it. When the object is built, the
 * body properties initialize in declaration order: first hasEditions from laptopOrCellPhone, then
 * the lowest and highest prices over every color's editions, then the price range text built from
 * those two.
 */
package com.transsion.tecnospot.model

import java.text.NumberFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

 @Serializable
  data class ProductDetail2(
         @SerialName("productCode")
    val code: String,
         @SerialName("productName")
    val name: String,
         @SerialName("goodsCategoryName")
    val categoryName: String = "",
         @SerialName("productImage")
    val image: String?, //product main image
    @SerialName("outlineImageList")
    val outlineImages: List<String>?, //product outline images
    @SerialName("introductionImageList")
    val introductionImages: List<String>?, //product details Introduction images
    @SerialName("posterImageList")
    val posterImages: List<String>?, //poster images
         @SerialName("displayDesc")
    val describes: String?,
     @SerialName("laptopOrCellPhone")
     val laptopOrCellPhone: String,
         @SerialName("goodsList")
    val colors: List<ProductEditionAndColor>,
         @SerialName("brand")
    val brand: String?, //Brand
         @SerialName("model")
    val model: String?, //Model
         @SerialName("series")
    val series: String?,
         @SerialName("runningMemory")
    val runningMemory: String?, //RAM
         @SerialName("builtMemory")
    val builtMemory: String?,
         @SerialName("screen")
    val diagonalScreen: String?,
         @SerialName("capacity")
    val batteryCapacity: String?,
         //processor
         @SerialName("processor")
    val processor: String?,
         //processor number
         @SerialName("processorNum")
    val processorCoresNumber: String?,
         //material
         @SerialName("material")
    val mainMaterial: String?,
         //Wireless interface
         @SerialName("interface")
    val wirelessInterface: String?,
         //camera
         @SerialName("camera")
    val cameraPixels: String?
) {
    // The product has editions when laptopOrCellPhone is "YES"
    @SerialName("hasEditions")
    val hasEditions: Boolean = laptopOrCellPhone == "YES"

    // Lowest price over all editions of all colors, null when none is known
    @SerialName("lowestPrice")
    val lowestPrice: Float? = runCatching {
        // Takes each color's cheapest priced edition, then the cheapest of those. A color with no
        // priced edition yields null and is dropped. For example, colors priced [10, 20] and [15]
        // give 10. Any exception inside becomes null through runCatching.
        colors.mapNotNull { color ->
            color.editions
                .mapNotNull { it.effectivePrice }
                .minOrNull()
        }.minOrNull()
    }.getOrNull()

    // Highest price over all editions of all colors, null when none is known
    @SerialName("highestPrice")
    val highestPrice: Float? = runCatching {
        // Same scan using max, so [10, 20] and [15] give 20.
        colors.mapNotNull { color ->
            color.editions
                .mapNotNull { it.effectivePrice }
                .maxOrNull()
        }.maxOrNull()
    }.getOrNull()

    // Must stay declared after lowestPrice and highestPrice, since it reads both during
    // initialization and would see them unset if moved above.
    @SerialName("priceRangeDescribe")
    val priceRangeDescribe: String? = if (lowestPrice == null || highestPrice == null) {
        // There is no range text when a bound is missing, such as when no edition has a price.
        null
    } else {
        // Uses the default locale, so grouping and decimal marks depend on the device; 1234.5 may
        // print as 1,234.5.
        val format = NumberFormat.getNumberInstance()
        // A single price prints alone rather than as 10 ~ 10.
        if (lowestPrice == highestPrice) {
            format.format(lowestPrice)
        } else {
            "${format.format(lowestPrice)} ~ ${format.format(highestPrice)}"
        }
    }
}
