/*
 * Registers the curves wapip192v1 and sm2p256v1 in three static tables: name to identifier,
 * identifier to name, and identifier to parameters holder. It also converts hex strings to
 * BigIntegers.
 */
package app.crypto.curves;

import asn1.ObjectIdentifier;
import codec.HexCodec;
import ecparams.CurveParametersHolder;

import java.math.BigInteger;
import java.util.Hashtable;

import org.bouncycastle.util.g_2;

public abstract class CurveTable {
    public static final Hashtable curvesByName;
    public static final Hashtable specsByCurve;
    /**
     * This table is initialized in its declaration, which runs before the static block, so the
     * block can fill it.
     */
    public static final Hashtable namesByCurve = new Hashtable();

    static {
        CurveParametersHolder sm2Params = new CurveParametersHolder(26);
        CurveParametersHolder wapiParams = new CurveParametersHolder(27);
        curvesByName = new Hashtable();
        specsByCurve = new Hashtable();
        ObjectIdentifier curve = CurveOids.wapip192v1;
        // Keys pass through g_2.c, so a lookup must transform its name the same way.
        curvesByName.put(g_2.c("wapip192v1"), curve);
        namesByCurve.put(curve, "wapip192v1");
        specsByCurve.put(curve, wapiParams);
        ObjectIdentifier curve2 = CurveOids.sm2p256v1;
        curvesByName.put(g_2.c("sm2p256v1"), curve2);
        namesByCurve.put(curve2, "sm2p256v1");
        specsByCurve.put(curve2, sm2Params);
    }

    public static BigInteger toBigInteger(String input) {
        // Signum 1 reads the bytes as an unsigned magnitude: a single 0xFF byte yields 255, not
        // -1.
        return new BigInteger(1, HexCodec.decode(input));
    }
}
