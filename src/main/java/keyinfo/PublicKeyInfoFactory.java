/*
 * Builds a KeyInfo from key parameters, choosing the algorithm identifier and the encoding by the
 * runtime type of the parameters. The ElementSet is passed through unchanged. A component key
 * becomes a KeyComponents value with its eight components, under KeyOids.componentKeyAlgorithm
 * with a NullElement parameter. Each of the four raw private key types becomes an OctetElement
 * built from its key data, under its own RawKeyOids identifier, and also supplies bytes derived
 * from its public key. Any other parameter type throws IOException.
 */
package keyinfo;

import algid.AlgorithmId;
import asn1.ElementSet;
import asn1.NullElement;
import asn1.OctetElement;

import cryptoparams.ComponentKey;
import cryptoparams.FirstRawPrivateKey;
import cryptoparams.FourthRawPrivateKey;
import cryptoparams.FullComponentKey;
import cryptoparams.KeyParams;
import cryptoparams.SecondRawPrivateKey;
import cryptoparams.ThirdRawPrivateKey;

import curveoids.CurveOids;

import java.io.IOException;
import java.util.HashSet;

import keystructs.KeyComponents;
import keystructs.KeyInfo;
import keystructs.KeyOids;

import rawkeys.RawKeyOids;

public abstract class PublicKeyInfoFactory {
    static {
        HashSet namedCurves = new HashSet<>(5);
        namedCurves.add(CurveOids.firstCurve);
        namedCurves.add(CurveOids.secondCurve);
        namedCurves.add(CurveOids.thirdCurve);
        namedCurves.add(CurveOids.fourthCurve);
        namedCurves.add(CurveOids.fifthCurve);
    }

    public static KeyInfo createKeyInfo(final KeyParams params, final ElementSet set)
            throws IOException {
        // The checks run in this order, so a value matching more than one branch takes the first
        // match.
        if (params instanceof ComponentKey) {
            final FullComponentKey key = (FullComponentKey) params;
            return new KeyInfo(new AlgorithmId(KeyOids.componentKeyAlgorithm, NullElement.INSTANCE), new KeyComponents(key.firstComponent, key.secondComponent, key.thirdComponent, key.fourthComponent, key.fifthComponent, key.sixthComponent, key.seventhComponent, key.eighthComponent), set, null);
        }
        if (params instanceof SecondRawPrivateKey) {
            final SecondRawPrivateKey key = (SecondRawPrivateKey) params;
            return new KeyInfo(new AlgorithmId(RawKeyOids.secondAlgorithm), new OctetElement(org.bouncycastle.util.c_2.b(key.data)), set, org.bouncycastle.util.c_2.b(key.publicKey().data));
        }
        if (params instanceof FirstRawPrivateKey) {
            final FirstRawPrivateKey key = (FirstRawPrivateKey) params;
            return new KeyInfo(new AlgorithmId(RawKeyOids.firstAlgorithm), new OctetElement(org.bouncycastle.util.c_2.b(key.data)), set, org.bouncycastle.util.c_2.b(key.publicKey().data));
        }
        if (params instanceof FourthRawPrivateKey) {
            final FourthRawPrivateKey key = (FourthRawPrivateKey) params;
            return new KeyInfo(new AlgorithmId(RawKeyOids.fourthAlgorithm), new OctetElement(org.bouncycastle.util.c_2.b(key.data)), set, org.bouncycastle.util.c_2.b(key.publicKey().data));
        }
        if (params instanceof ThirdRawPrivateKey) {
            final ThirdRawPrivateKey key = (ThirdRawPrivateKey) params;
            return new KeyInfo(new AlgorithmId(RawKeyOids.thirdAlgorithm), new OctetElement(org.bouncycastle.util.c_2.b(key.data)), set, org.bouncycastle.util.c_2.b(key.publicKey().data));
        }
        // Unrecognised parameter types end here, and so does null, because every instanceof test
        // fails for it.
        throw new IOException("key parameters not recognized");
    }
}
