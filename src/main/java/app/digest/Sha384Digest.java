/*
 * SHA-384 on top of LongDigest. reset() loads eight 64-bit starting values. writeDigest finishes
 * and emits only h1..h6, which is 48 bytes. a() clones through the copy constructor, and g()
 * copies state from another instance.
 */
package app.digest;

public final class Sha384Digest extends LongDigest {
    public Sha384Digest() {
    }

    public Sha384Digest(LongDigest longDigest) {
        super(longDigest);
    }

    @Override
    public org.bouncycastle.util.d_2 a() {
        return new Sha384Digest(this);
    }

    @Override
    public int writeDigest(int outOffset, byte[] out) {
        finish();
        // Each call writes 8 bytes; h7 and h8 are computed but not output, so the result is
        // truncated to 48 bytes.
        org.bouncycastle.util.c_2.r(outOffset, h1, out);
        org.bouncycastle.util.c_2.r(outOffset + 8, h2, out);
        org.bouncycastle.util.c_2.r(outOffset + 16, h3, out);
        org.bouncycastle.util.c_2.r(outOffset + 24, h4, out);
        org.bouncycastle.util.c_2.r(outOffset + 32, h5, out);
        org.bouncycastle.util.c_2.r(outOffset + 40, h6, out);
        // Resets after output so the instance can start a new message.
        reset();
        return 48;
    }

    @Override
    public String getAlgorithmName() {
        return "SHA-384";
    }

    @Override
    public int getDigestSize() {
        return 48;
    }

    @Override
    public void g(org.bouncycastle.util.d_2 object) {
        // object must be a Sha384Digest, or the cast throws.
        copyFrom((Sha384Digest)object);
    }

    @Override
    public void reset() {
        super.reset();
        this.h1 = -3766243637369397544L;
        this.h2 = 7105036623409894663L;
        this.h3 = -7973340178411365097L;
        this.h4 = 1526699215303891257L;
        this.h5 = 7436329637833083697L;
        this.h6 = -8163818279084223215L;
        this.h7 = -2662702644619276377L;
        this.h8 = 5167115440072839076L;
    }
}
