/*
 * Static bit helpers. markFinderBorder sets the cells of nested square rings in a BitMatrix.
 * encodeWords packs bits into fixed-width words and hands them to
 * ConfigHolder.generateErrorCorrection. stuffBits rewrites a buffer so that no output word has
 * uniform leading bits.
 */
package bitstream;

import app.util6.ConfigHolder;
import bitdata.BitBuffer;
import bitdata.BitMatrix;
import galois.GaloisField;
import helpers.StringFormatter;

public abstract class Bits {

    public static final int[] EMPTY = new int[]{};

    // ---- finder border ----

    public static void markFinderBorder(BitMatrix bb, int x, int yRadius) {
        // Rings are drawn around (x, x) at even distances below yRadius, so yRadius 5 sets rings
        // at 0, 2 and 4. The six single cells after the loop add marks at or beside three corners
        // at distance yRadius.
        for(int i = 0 ; i < yRadius ; i += 2) {
            for (int j = x - i; j <= x + i; j++) {
                bb.set(j, x - i);
                bb.set(j, x + i);
                bb.set(x - i, j);
                bb.set(x + i, j);
            }
        }
        bb.set(x - yRadius, x - yRadius);
        bb.set(x - yRadius + 1, x - yRadius);
        bb.set(x - yRadius, x - yRadius + 1);

        bb.set(x + yRadius, x - yRadius);
        bb.set(x + yRadius, x - yRadius + 1);
        bb.set(x + yRadius, x + yRadius - 1);
    }

    // ---- error correction ----

    public static BitBuffer encodeWords(BitBuffer words, int totalSize, int redundantSize) {
        // With totalSize 40 and redundantSize 6 there are 6 words and 40 % 6 = 4 leading zero
        // bits, so the output is 4 + 6 * 6 = 40 bits.
        int wordSize = totalSize / redundantSize;
        GaloisField gf;
        switch (redundantSize) {
            case 4:     gf = GaloisField.GF_16; break;
            case 6:     gf = GaloisField.GF_64; break;
            case 8:     gf = GaloisField.GF_256; break;
            case 10:    gf = GaloisField.GF_1024; break;
            case 12:    gf = GaloisField.GF_4096; break;
            default:    throw new IllegalArgumentException(StringFormatter.format(redundantSize, "Unsupported word size "));
        }
        var rs = new ConfigHolder(gf);
        int wordCount = words.size / redundantSize;
        int[] messes = new int[wordSize];
        for (int i = 0; i < wordCount; i++) {
            int value = 0;
            for(int j = 0 ; j < redundantSize ; j++) {
                value |= words.getBit(i * redundantSize + j) ? 1 << (redundantSize - j - 1) : 0;
            }
            messes[i] = value;
        }
        rs.generateErrorCorrection(wordSize - wordCount, messes);
        int offset = totalSize % redundantSize;
        var res = new BitBuffer();
        res.append(0, offset);
        for (int i = 0; i < wordSize; i++) {
            res.append(messes[i], redundantSize);
        }
        return res;
    }

    public static BitBuffer stuffBits(BitBuffer buf, int serialLength) {
        var result = new BitBuffer();
        var size = buf.size;
        // The mask covers every bit of a word except the lowest one; for serialLength 6 it is 62,
        // which is binary 111110.
        final var mask = (1 << serialLength) - 2;
        for (int i = 0; i < size; i += serialLength) {
            int val = 0;
            for (int j = 0; j < serialLength; j++) {
                // Positions past the end of buf read as 1, so the final word is padded with ones.
                if (i + j >= size || buf.getBit(i + j)) {
                    val |= 1 << (serialLength - 1 - j);
                }
            }
            var check = val & mask;
            // When the top bits are all ones or all zeros, the low bit is forced to the opposite
            // value. i then steps back by one, so the overwritten input bit is read again as the
            // first bit of the next word.
            if (check == mask) {
                result.append(check, serialLength);
                i -= 1;
            } else if (check == 0) {
                result.append(val | 1, serialLength);
                i -= 1;
            } else {
                result.append(val, serialLength);
            }
        }
        return result;
    }

}
