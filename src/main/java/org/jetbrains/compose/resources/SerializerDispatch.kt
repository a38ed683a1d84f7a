/*
 * Picks one of many small conversions by the integer field a, so one class can act as many
 * distinct Function1 values, each fixed when the instance is built. invoke switches on a: some
 * branches test or just type-check their input, some look up serializers or register JSON element
 * entries, some format strings or pairs, and the rest rebuild text-style and serialized values
 * from stored lists by index, handing nested values to SerializerRegistry converters. Every branch
 * casts its input first, so an input of the wrong type throws ClassCastException.
 */
package org.jetbrains.compose.resources

import androidx.compose.ui.graphics.e0
import androidx.compose.ui.graphics.v0_2
import androidx.compose.ui.graphics.v_2
import androidx.compose.ui.text.font.x_2
import chars.NameChars
import descriptors.JsonDescriptorBuilder
import directories.ResourceDirectoryUtil
import dom.DomNodeWrapper
import kotlin.jvm.functions.Function1
import androidx.compose.ui.geometry.Offset
import helpers.StringBuilderHelper
import info.XmlElementInfo
import json.JsonElementSerializer
import json.JsonValueHolder
import kotlinx.serialization.json.internal.y_2
import kotlin.Unit
import org.w3c.dom.Node
import serialized.ActionBlockSpec
import serialized.ActionEntry
import serialized.RangeCodec
import serialized.SerializedGroupValue
import serialized.SerializedLink
import serialized.SerializedLongWrapper
import serialized.SerializedRange
import serialized.SerializedSimpleValue
import serialized.SerializedText
import serialized.SerializedValue
import serialized.SerializerRegistry
import serializers.ResourceDirectory
import textstyle.BaselineShift
import textstyle.TextGeometricTransform
import textstyle.TextIndent
import textstyle.TextStyleCode
import textstyle.TextStyleMode
import textstyle.TextStyleOption
import units.PackedUnit
import wrappers.SerializerWrappers
import app.xml.XmlNodeEntry

/**
 * Single-argument function whose behaviour is selected by [a]; each branch
 * inspects or converts its argument.
 */
class o_2(@JvmField val a: Int) : Function1 {
    /**
     * Any a outside 0 to 28, negative values included, reaches the else branch and builds a
     * TextStyleMode from an Int input.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (a) {
        // The cast is kept only as a type check; the branch always returns null.
        0 -> {
            input as s_2
            null
        }
        1 -> {
            val entry = input as XmlNodeEntry
            val nodeName: String = ((entry as DomNodeWrapper).node as Node).nodeName
            // The comparison is exact and case-sensitive, so a node named "Item" gives false.
            nodeName == "item"
        }
        2 -> {
            input as SerializedSimpleValue
            Unit.INSTANCE
        }
        3 -> {
            input as SerializedSimpleValue
            Unit.INSTANCE
        }
        4 -> {
            // A lookup result wins; ResourceDirectory is built only as a fallback for polymorphic
            // types, otherwise the result is null.
            val type = input as XmlElementInfo
            StringBuilderHelper.lookupSerializer(type)
                ?: if (ResourceDirectoryUtil.isPolymorphicType(type)) ResourceDirectory(type) else null
        }
        5 -> {
            val type = input as XmlElementInfo
            val serializer = StringBuilderHelper.lookupSerializer(type)
                ?: if (ResourceDirectoryUtil.isPolymorphicType(type)) ResourceDirectory(type) else null
            // Same lookup as branch 4, but a found serializer is passed through wrapSerializer,
            // and null stays null.
            serializer?.let { SerializerWrappers.wrapSerializer(it) }
        }
        6 -> {
            val builder = input as JsonDescriptorBuilder
            // Registers five entries in this fixed order, each paired with a JsonElementSerializer
            // over an h value from 24 to 28.
            JsonDescriptorBuilder.addElement(builder, "JsonPrimitive", JsonElementSerializer(h(24)))
            JsonDescriptorBuilder.addElement(builder, "JsonNull", JsonElementSerializer(h(25)))
            JsonDescriptorBuilder.addElement(builder, "JsonLiteral", JsonElementSerializer(h(26)))
            JsonDescriptorBuilder.addElement(builder, "JsonObject", JsonElementSerializer(h(27)))
            JsonDescriptorBuilder.addElement(builder, "JsonArray", JsonElementSerializer(h(28)))
            Unit.INSTANCE
        }
        7 -> {
            val entry = input as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value as JsonValueHolder
            val builder = StringBuilder()
            // The key goes through y_2.a into the builder, then a colon and the value's toString
            // follow, giving y_2's output for the key plus ":" and the value text.
            y_2.a(builder, key)
            builder.append(':').append(value).toString()
        }
        // Branches 8 and 11 behave the same, as do 9 and 10.
        8 -> NameChars.asFirstNameChar(input as Char)
        9 -> NameChars.asLastNameChar(input as Char)
        10 -> NameChars.asLastNameChar(input as Char)
        11 -> NameChars.asFirstNameChar(input as Char)
        12 -> {
            val match = input as kotlin.text.j_2
            val groups = (match as kotlin.text.k).c
            // An absent group 2 or group 4 becomes an empty string, so the pair never holds null.
            val first = groups.groupAt(2)?.a ?: ""
            val second = groups.groupAt(4)?.a ?: ""
            Pair(first, second)
        }
        13 -> {
            input as Pair<*, *>
            // Returns true for any pair, whatever it holds.
            true
        }
        14 -> {
            val cookie = input as Pair<Any?, Any?>
            // Both u_2 checks must pass against a double quote on the second element; only then is
            // that element replaced by n_2.A0's result, and the first element is kept by copy.
            if (kotlin.text.u_2.g0(cookie.second as String, "\"", false) &&
                kotlin.text.u_2.Y(cookie.second as String, "\"", false)
            ) {
                cookie.copy(second = kotlin.text.n_2.A0(cookie.second as String))
            } else {
                cookie
            }
        }
        15 -> {
            val pair = input as Pair<*, *>
            val name = pair.first as String
            // Example: ("a", 1) gives "a=1", while ("a", null) gives just "a".
            if (pair.second != null) "$name=${pair.second}" else name
        }
        // True for every ActionEntry except ActionBlockSpec instances.
        16 -> (input as ActionEntry) !is ActionBlockSpec
        17 -> {
            val range = input as SerializedRange
            "[${range.start}, ${range.end})"
        }
        18 -> {
            val list = input as List<Any?>
            val restore = SerializerRegistry.valueConverter.decode
            val first = list[0]
            // In each of the four slots, both false and null mean an absent value and skip
            // decoding. The list must have at least four items, or indexing throws.
            val firstValue = if (first == false || first == null) null else restore.invoke(first) as SerializedValue?
            val second = list[1]
            val secondValue = if (second == false || second == null) null else restore.invoke(second) as SerializedValue?
            val third = list[2]
            val thirdValue = if (third == false || third == null) null else restore.invoke(third) as SerializedValue?
            val fourth = list[3]
            val fourthValue = if (fourth == false || fourth == null) null else restore.invoke(fourth) as SerializedValue?
            SerializedGroupValue(firstValue, secondValue, thirdValue, fourthValue)
        }
        19 -> {
            val list = input as List<Any?>
            val second = list[1]
            val items = if (second == false || second == null) {
                null
            } else {
                SerializerRegistry.listConverter.decode.invoke(second) as List<*>?
            }
            // The text at index 0 is required, and !! throws if it is null, while the items at
            // index 1 may be absent.
            val text = list[0] as String?
            SerializedText(items, text!!)
        }
        20 -> TextStyleCode(input as Int)
        21 -> {
            val list = input as List<Float>
            TextGeometricTransform(list[0], list[1])
        }
        22 -> {
            val list = input as List<Any?>
            val restore = SerializerRegistry.unitConverter.decode
            val first = list[0]
            val firstLine = if (first != null) restore.invoke(first) as PackedUnit? else null
            // Unlike branch 18, only null is treated as absent here, and both indent values are
            // required, so a null slot throws at !!.
            val firstValue = firstLine!!.packedValue
            val second = list[1]
            val restLine = if (second != null) restore.invoke(second) as PackedUnit? else null
            val restValue = restLine!!.packedValue
            TextIndent(firstValue, restValue)
        }
        23 -> x_2(input as Int)
        24 -> BaselineShift(input as Float)
        25 -> {
            val list = input as List<Any?>
            val start = (list[0] as Int?)!!
            val end = (list[1] as Int?)!!
            // Both ints are required and are packed by RangeCodec into one value that
            // SerializedLongWrapper holds.
            SerializedLongWrapper(RangeCodec.pack(start, end))
        }
        26 -> {
            val list = input as List<Any?>
            val first = list[0]
            // A stored false stands for the unspecified color
            val color = if (first != null) {
                if (first == false) v_2(v_2.m) else v_2(e0.c(first as Int))
            } else {
                null
            }
            // The color and offset are required after the null check, so a null in slot 0 or 1
            // throws here or at offset!!.
            val colorValue = color!!.a
            val second = list[1]
            val offset = if (second != null) {
                SerializerRegistry.offsetConverter.decode.invoke(second) as Offset?
            } else {
                null
            }
            val offsetValue = offset!!.packed
            val blurRadius = (list[2] as Float?)!!
            v0_2(colorValue, offsetValue, blurRadius)
        }
        27 -> TextStyleOption(input as Int)
        28 -> {
            val list = input as List<Any?>
            // The url must be present; styles accept false or null as absent, and the third
            // constructor argument is always null.
            val url = (list[0] as String?)!!
            val second = list[1]
            val styles = if (second == false || second == null) {
                null
            } else {
                SerializerRegistry.groupConverter.decode.invoke(second) as SerializedGroupValue?
            }
            SerializedLink(url, styles, null)
        }
        else -> TextStyleMode(input as Int)
    }
}
