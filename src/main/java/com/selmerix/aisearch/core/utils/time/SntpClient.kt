/*
 * Performs one SNTP exchange over UDP: requestTime sends a 48-byte request and reads the reply
 * into the same buffer. It then decodes the originate, receive and transmit timestamps through
 * readNtpTimestamp, logs them, and keeps the server's transmit time as Unix milliseconds in
 * transmitTime. A thrown exception, including a receive timeout, is logged and reported as false,
 * and transmitTime keeps its earlier value.
 */
package com.selmerix.aisearch.core.utils.time

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class SntpClient() {
    companion object {
        private const val TAG = "SntpClient"

        @RequiresApi(Build.VERSION_CODES.O)
        private fun logResponseBytes(buffer: ByteArray) {
            val hex = buffer.joinToString(" ") {
                it.toInt().and(0xff).toString(16)
            }
            Log.d(TAG, "Response bytes: $hex")
        }

        private fun logTimestamp(milliseconds: Long, label: String) {
            try {
                val instant = Instant.ofEpochMilli(milliseconds)
                val formatter = DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.systemDefault())
                Log.d(TAG, "$label: $milliseconds (${formatter.format(instant)})")
            } catch (e: Exception) {
                Log.e(TAG, "Error formatting time for $label: $milliseconds", e)
            }
        }

        /**
         * Reads a big-endian 8-byte NTP timestamp at offset: 4 bytes of whole seconds, then 4
         * bytes of binary fraction. Each part is built as an unsigned value in a Long, so a set
         * high bit never makes it negative.
         */
        private fun readNtpTimestamp(offset: Int, buffer: ByteArray): Long {
            val seconds = ByteArray(4)
            val fraction = ByteArray(4)

            System.arraycopy(buffer, offset, seconds, 0, 4)
            System.arraycopy(buffer, offset + 4, fraction, 0, 4)

            Log.d(TAG, "Reading timestamp at offset $offset")
            Log.d(TAG, "Seconds bytes: ${seconds.joinToString(" ") { it.toInt().and(0xff).toString(16) }}")
            Log.d(TAG, "Fraction bytes: ${fraction.joinToString(" ") { it.toInt().and(0xff).toString(16) }}")

            var secondsValue: Long = 0
            var fractionValue: Long = 0
            for (i in 0..3) {
                secondsValue = (secondsValue shl 8) or (buffer[offset + i].toLong() and 0xFF)
            }
            for (i in 4..7) {
                fractionValue = (fractionValue shl 8) or (buffer[offset + i].toLong() and 0xFF)
            }

            Log.d(TAG, "Raw seconds: $secondsValue")
            Log.d(TAG, "Raw fraction: $fractionValue")

            // Scales the 32-bit fraction to ms; for example, fraction 0x80000000 gives 2147483648
            // × 1000 >> 32 = 500. The product stays below 2^42, so it fits in a Long.
            val milliseconds = (fractionValue * 1000L) shr 32

            // NTP epoch (1900) to Unix epoch (1970)
            val unixSeconds = secondsValue - 2208988800L
            // Converts whole Unix seconds to ms and adds the fractional part, which the shift
            // truncates rather than rounds.
            val unixTime = unixSeconds * 1000L + milliseconds

            Log.d(TAG, "Unix seconds: $unixSeconds")
            Log.d(TAG, "Milliseconds: $milliseconds")

            return unixTime
        }
    }

    /**
     * Unix ms from the last successful reply, or 0 before any success.
     */
    var transmitTime: Long = 0
        private set

    /**
     * Required because requestTime calls logResponseBytes, which carries the same API level
     * annotation.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun requestTime(timeout: Int, host: String): Boolean {
        var socket: DatagramSocket? = null
        return try {
            socket = DatagramSocket().apply {
                // Timeout in ms for receive; when it expires, receive throws and the method
                // returns false.
                soTimeout = timeout
            }

            val address = InetAddress.getByName(host)
            val buffer = ByteArray(48) { if (it == 0) 0x1B else 0x00 }

            val request = DatagramPacket(buffer, buffer.size, address, 123)

            // T1
            val requestTime = System.currentTimeMillis()

            socket.send(request)

            // The reply overwrites the request bytes in place, so the offsets read below come from
            // the server's packet.
            socket.receive(DatagramPacket(buffer, buffer.size))

            // T4
            val responseTime = System.currentTimeMillis()
            logResponseBytes(buffer)


            val originateTime = readNtpTimestamp(24, buffer) // T1
            val receiveTime = readNtpTimestamp(32, buffer)   // T2
            val transmitTime = readNtpTimestamp(40, buffer)  // T3

            logTimestamp(originateTime, "Originate Time")
            logTimestamp(receiveTime, "Receive Time")
            logTimestamp(transmitTime, "Transmit Time")
            logTimestamp(responseTime, "Response Time")

            this.transmitTime = transmitTime
            logTimestamp(transmitTime, "Final NTP Time")

            true
        } catch (e: Exception) {
            Log.e(TAG, "Error getting time from NTP server", e)
            false
        } finally {
            // The socket stays null if DatagramSocket() threw, so the null-checked call skips
            // close in that case.
            socket?.close()
        }
    }
}
