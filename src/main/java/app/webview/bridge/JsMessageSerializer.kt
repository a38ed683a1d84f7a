/*
 * Encodes and decodes JsMessage as a three-element structure: an int callbackId, then the two
 * strings methodName and params. serialize writes the elements in index order. deserialize reads
 * them in whatever order the decoder yields, records which were seen in a bitmask, and rejects
 * input that lacks any of them. childSerializers lists the element serializers in the descriptor's
 * index order.
 */
package app.webview.bridge

import kotlinx.serialization.UnknownFieldException

import serialization.KSerializer

import descriptors.SerialDescriptor

import encoding.Decoder
import encoding.Encoder

import serializers.GeneratedSerializer
import serializers.IntSerializer
import serializers.PluginExceptions
import serializers.PluginGeneratedSerialDescriptor
import serializers.StringSerializer

object JsMessageSerializer : GeneratedSerializer<JsMessage> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.multiplatform.webview.jsbridge.JsMessage", this, 3).apply {
            // Every element is marked non-optional, which is why deserialize demands all three.
            addElement("callbackId", false)
            addElement("methodName", false)
            addElement("params", false)
        }

    override fun serialize(encoder: Encoder, value: JsMessage) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.callbackId)
        output.encodeStringElement(descriptor, 1, value.methodName)
        output.encodeStringElement(descriptor, 2, value.params)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): JsMessage {
        val descriptor = this.descriptor
        var tmp0: Int
        var tmp1: String?
        var tmp2: String?
        val input = decoder.beginStructure(descriptor)
        var callbackId = 0
        var methodName: String? = null
        var params: String? = null
        // Bits 1, 2 and 4 mark callbackId, methodName and params. Example: input with only
        // callbackId and params leaves seen at 5, and 5 and 7 is not 7, so a missing-field
        // exception is thrown. A repeated field overwrites the earlier value.
        var seen = 0
        var loop = true
        while (loop) {
            // -1 is the decoder's signal that the structure is done; any index other than 0, 1 and
            // 2 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    tmp0 = input.decodeIntElement(descriptor, 0)
                    callbackId = tmp0
                    seen = seen or 1
                }
                1 -> {
                    tmp1 = input.decodeStringElement(descriptor, 1)
                    methodName = tmp1
                    seen = seen or 2
                }
                2 -> {
                    tmp2 = input.decodeStringElement(descriptor, 2)
                    params = tmp2
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // all three fields are required
        if (7 != (seen and 7)) {
            PluginExceptions.throwMissingFieldException(seen, 7, descriptor)
        }
        // The mask check guarantees that both strings were assigned, so the !! here never sees
        // null.
        return JsMessage(callbackId, methodName!!, params!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(IntSerializer, StringSerializer, StringSerializer)
}
