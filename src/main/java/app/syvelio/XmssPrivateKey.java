/*
 * Builds an XMSS private key from a builder, checks its parts and exports it as bytes. The
 * constructor requires each of the secret key seed, PRF, public seed and root to be exactly
 * digestSize bytes long, and gives a fresh array of that size to any part not supplied. It takes
 * the BDS traversal state from the builder or builds it from the index and the tree height.
 * serialize and getUsagesRemaining read that state while holding the key's monitor.
 */
package app.syvelio;

import androidx.recyclerview.widget.y0_2;

import gslb.GslbHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import keyparams.NamedKeyParams;

import org.bouncycastle.pqc.crypto.xmss.BDS;
import org.bouncycastle.util.Encodable;

public final class XmssPrivateKey extends NamedKeyParams implements Encodable {
    public final byte[] publicSeed;
    public final byte[] root;
    public final byte[] secretKeyPrf;
    public final byte[] secretKeySeed;

    public final XmssParameters params;
    /**
     * Volatile so a replaced state is visible to other threads; every read in the methods shown
     * happens inside synchronized blocks.
     */
    public volatile BDS bdsState;

    public XmssPrivateKey(y0_2 builder) {
        super(true, ((XmssParameters) builder.c).oid);
        this.params = (XmssParameters) builder.c;
        int n = this.params.digestSize;
        byte[] tmpSecretKeySeed = (byte[]) builder.d;
        if (tmpSecretKeySeed != null) {
            if (tmpSecretKeySeed.length != n) {
                throw new IllegalArgumentException("size of secretKeySeed needs to be equal size of digest");
            }
            this.secretKeySeed = tmpSecretKeySeed;
        } else {
            this.secretKeySeed = new byte[n];
        }
        byte[] tmpSecretKeyPRF = (byte[]) builder.e;
        if (tmpSecretKeyPRF != null) {
            if (tmpSecretKeyPRF.length != n) {
                throw new IllegalArgumentException("size of secretKeyPRF needs to be equal size of digest");
            }
            this.secretKeyPrf = tmpSecretKeyPRF;
        } else {
            this.secretKeyPrf = new byte[n];
        }
        byte[] tmpPublicSeed = (byte[]) builder.f;
        if (tmpPublicSeed != null) {
            if (tmpPublicSeed.length != n) {
                throw new IllegalArgumentException("size of publicSeed needs to be equal size of digest");
            }
            this.publicSeed = tmpPublicSeed;
        } else {
            this.publicSeed = new byte[n];
        }
        byte[] tmpRoot = (byte[]) builder.g;
        if (tmpRoot != null) {
            if (tmpRoot.length != n) {
                throw new IllegalArgumentException("size of root needs to be equal size of digest");
            }
            this.root = tmpRoot;
        } else {
            this.root = new byte[n];
        }
        int i = builder.a;
        BDS bds = (BDS) builder.h;
        if (bds != null) {
            this.bdsState = bds;
        } else {
            // For a tree of height h, maxIndex is 2^h − 1; for example, height 10 gives 1023.
            int maxIndex = (1 << this.params.height) - 1;
            // The tree is built from the seeds only if both were supplied and the index is below
            // maxIndex − 1 (below 1022 for height 10). Otherwise the state is created from
            // maxIndex and the index alone.
            if (i < maxIndex - 1 && tmpPublicSeed != null && tmpSecretKeySeed != null) {
                XmssTreeHasher xmssTreeHasher = new XmssTreeHasher(new XmssHashFunction(1));
                this.bdsState = new BDS(this.params, tmpPublicSeed, tmpSecretKeySeed, xmssTreeHasher, i);
            } else {
                this.bdsState = new BDS(this.params, maxIndex, i);
            }
        }
        int maxIndex2 = builder.b;
        // A negative builder.b skips this check, and any other value must equal the state's max
        // index.
        if (maxIndex2 >= 0 && maxIndex2 != this.bdsState.getMaxIndex()) {
            throw new IllegalArgumentException("maxIndex set but not reflected in state");
        }
    }

    /**
     * The index counts the signatures used so far, so both ends are included. For example,
     * maxIndex 3 and index 0 leave 4 uses, and index 3 leaves 1.
     */
    public long getUsagesRemaining() {
        synchronized (this) {
            return this.bdsState.getMaxIndex() - this.bdsState.getIndex() + 1;
        }
    }

    /**
     * Layout: 4-byte index, secret key seed, secret key PRF, public seed, root,
     * followed by the Java-serialized BDS state.
     */
    public byte[] serialize() {
        byte[] b;
        synchronized (this) {
            // With n = 32 the fixed part is 132 bytes: the index at 0, then the parts at offsets
            // 4, 36, 68 and 100.
            int n = this.params.digestSize;
            int position = 4 + n;
            byte[] out = new byte[(position + n + n + n)];
            org.bouncycastle.util.c_2.n(this.bdsState.getIndex(), 0, out);
            GslbHelper.copyInto(0 + 4, out, this.secretKeySeed);
            GslbHelper.copyInto(position, out, this.secretKeyPrf);
            GslbHelper.copyInto(position + n, out, this.publicSeed);
            GslbHelper.copyInto(position + n + n, out, this.root);
            try {
                BDS tmp = this.bdsState;
                ByteArrayOutputStream baOutStream = new ByteArrayOutputStream();
                ObjectOutputStream objOutStream = new ObjectOutputStream(baOutStream);
                objOutStream.writeObject(tmp);
                objOutStream.flush();
                b = org.bouncycastle.util.c_2.d(out, baOutStream.toByteArray());
            } catch (IOException e) {
                // Stream failures are rethrown unchecked with the message kept, so serialize
                // declares no checked exception.
                throw new RuntimeException("error serializing bds state: " + e.getMessage());
            }
        }
        return b;
    }

    @Override
    public byte[] getEncoded() {
        byte[] serialize;
        synchronized (this) {
            // Locks the same monitor that serialize takes; the lock is reentrant, so there is no
            // deadlock.
            serialize = serialize();
        }
        return serialize;
    }
}
