/*
 * Wraps a byte array in a value object that keeps its own copy: the constructor and copyBytes both
 * copy, and equals and hashCode compare contents, so two instances holding the same bytes act as
 * the same map key.
 */
package bytes;

import java.util.Arrays;

import account.AccountApi;

public final class Bytes {
    public final byte[] data;

    /**
     * Copies the first i bytes of array; an i larger than array.length makes System.arraycopy
     * throw IndexOutOfBoundsException, and a negative i throws NegativeArraySizeException on
     * allocation.
     */
    public Bytes(int i, byte[] array) {
        byte[] bArr = new byte[i];
        this.data = bArr;
        System.arraycopy(array, 0, bArr, 0, i);
    }

    public static Bytes of(byte[] array) {
        if (array == null) {
            throw new NullPointerException("data must be non-null");
        }
        int length = array.length;
        int i = length > array.length ? array.length : length;
        return new Bytes(i, array);
    }

    /**
     * Returns a fresh array on each call, so callers cannot alter data through the result.
     */
    public final byte[] copyBytes() {
        byte[] bArr = this.data;
        byte[] bArr2 = new byte[bArr.length];
        System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
        return bArr2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Bytes)) {
            return false;
        }
        return Arrays.equals(((Bytes) obj).data, this.data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + AccountApi.toHex(this.data) + ")";
    }
}
