/*
 * Static UTF-8 helpers built around one decoder held in a, which is chosen once at class load. c
 * hands a ByteBuffer range to that decoder by the buffer's kind. a and b read the last one to
 * three bytes of a range from an array or a buffer and pass them to e or f, which pack them into
 * one int or return -1 when a byte fails its signed bound. d counts how many UTF-8 bytes a String
 * needs and rejects unpaired surrogates.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.nio.ByteBuffer;
import utf8.Utf8Decoder;

public abstract class z1_2 {
    public static final Utf8Decoder a;

    static {
        // Runs once at class load: argument 1 is used only when x1_2.e and x1_2.d are both true
        // and c_2.a() is false, and every other combination gives 0.
        if (!x1_2.e || !x1_2.d || c_2.a()) {
            a = new y1_2(0);
        } else {
            a = new y1_2(1);
        }
    }

    /**
     * Takes the byte just before index, plus the limit - index bytes after it (0 to 2), and packs
     * them through e or f; a longer tail is an AssertionError. For example, with index == limit
     * and that byte equal to -20, the result is -20, while any byte above -12 gives -1.
     */
    public static int a(int index, int limit, byte[] array) {
        byte b1 = array[index - 1];
        switch (limit - index) {
            case 0:
                return ((b1 > -12) ? -1 : b1);
            case 1:
                return e(b1, array[index]);
            case 2:
                return f(b1, array[index], array[index + 1]);
            default:
                throw new AssertionError();
        }
    }

    /**
     * Same packing as a, but the first byte arrives as state and the rest come from absolute
     * buffer.get calls, which leave the buffer's position unchanged.
     */
    public static int b(int state, int index, int remaining, ByteBuffer buffer) {
        switch (remaining) {
            case 0:
                return state > -12 ? -1 : state;
            case 1:
                return e(state, buffer.get(index));
            case 2:
                return f(state, buffer.get(index), buffer.get(index + 1));
            default:
                throw new AssertionError();

        }
    }

    /**
     * Returns -1 if the first byte is above -12 or the second is above -65; otherwise it XORs the
     * second byte, shifted 8 bits, into the first, so the sign bits cancel: e(-30, -126) gives
     * 0x7DE2.
     */
    public static int e(int byte1, int byte2) {
        return byte1 > -12 || byte2 > -65 ? -1 : byte1 ^ (byte2 << 8);
    }

    /**
     * Adds a third byte at shift 16 under the same -65 bound, and any failing byte gives -1.
     */
    public static int f(int byte1, int byte2, int byte3) {
        return (byte1 > -12 || byte2 > -65 || byte3 > -65) ? -1 : byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }

    /**
     * Heap buffers are decoded from their backing array, with arrayOffset added so that startIndex
     * stays relative to the buffer; direct buffers and any other buffer each take their own path.
     */
    public static String c(final ByteBuffer buffer,final int startIndex,final int length)throws InvalidProtocolBufferException{
        Utf8Decoder decoder = a;
        if (buffer.hasArray()) {
            return decoder.decode(buffer.arrayOffset() + startIndex, length, buffer.array());
        }
        if (buffer.isDirect()) {
            return decoder.decodeDirect(buffer, startIndex, length);
        }
        return Utf8Decoder.decodeGeneric(buffer, startIndex, length);
    }

    public static int d(final String sequence){
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i=0;

        while(i<utf16Length&&sequence.charAt(i)<0x80){
            i++;
        }

        while(i<utf16Length){
            final char c=sequence.charAt(i);
            if (c < 0x800) {
                // (0x7f - c) >>> 31 is 1 exactly when c is above 0x7f: for c = 0xE9, 0x7f - 0xE9 =
                // -106, whose sign bit gives 1, so the char takes two bytes.
                utf8Length += ((0x7f - c) >>> 31);
                i++;
                continue;
            }
            final int sequenceLength=sequence.length();
            int utf16Offset = i;
            int utf8Offset = utf8Length;
            // Once a char at or above 0x800 appears, this loop counts the rest of the string, and
            // the break then ends the outer loop; such chars add 2, for three bytes each.
            for (;utf16Offset < sequenceLength; utf16Offset++) {
                final char currentCharacter=sequence.charAt(utf16Offset);
                if (currentCharacter < 0x800) {
                    utf8Offset += ((0x7f - currentCharacter) >>> 31);
                } else {
                    utf8Offset += 2;
                    if (0xD800 <= currentCharacter && currentCharacter <= 0xDFFF) {
                        // Check that we have a well-formed surrogate pair.
                        final int cp = Character.codePointAt(sequence, utf16Offset);
                        // codePointAt returns a lone surrogate char when it has no partner, so a
                        // value below the supplementary range marks an unpaired surrogate.
                        if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                            throw new Utf8$UnpairedSurrogateException(utf16Offset, sequenceLength);
                        }
                        // Skips the low surrogate that codePointAt already consumed, so a pair
                        // adds 2 to its two chars, giving four bytes.
                        utf16Offset++;
                    }
                }
            }
            utf8Length=utf8Offset;
            break;
        }
        // Required to check for an 'int' overflow.
        if (utf8Length < utf16Length) {
            // The sum can fall below the char count only by wrapping past the int range; adding
            // 2^32 in long arithmetic reports the count before it wrapped.
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }
}
