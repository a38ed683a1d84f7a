/*
 * Computes AES-CMAC tags with a JCE Mac from the given provider and cuts them to a requested
 * length.
 */
package crypto.cmac;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import crypto.MacPrimitive;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmacPrimitive implements MacPrimitive {

  public final SecretKeySpec keySpec;
  public final Provider provider;

  public static final TinkFipsUtil.AlgorithmFipsCompatibility fipsCompatibility =
     TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;

  public AesCmacPrimitive(byte[] key, Provider provider) throws GeneralSecurityException {
    // The compatibility is fixed to not-FIPS, so construction throws whenever Tink runs in
    // FIPS-only mode.
    if (!fipsCompatibility.isCompatible()) {
      throw new GeneralSecurityException(
          "Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
    }

    // No key length check happens here; a key the provider rejects fails later, when computeMac
    // calls init.
    keySpec = new SecretKeySpec(key, "AES");
    this.provider = provider;
  }

  @Override
  public byte[] computeMac(int outputLength, byte[] data)
      throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
    // A CMAC tag is 16 bytes, and shorter lengths keep its leading bytes: 8 returns the first 8. A
    // negative length makes Arrays.copyOf throw.
    if (outputLength > 16) {
      throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
    }
    // Each call creates a new Mac, so calls share no Mac state.
    Mac cmac = Mac.getInstance("AESCMAC", provider);
    cmac.init(keySpec);
    byte[] mac = cmac.doFinal(data);
    if (outputLength == mac.length) {
      return mac;
    } else {
      return Arrays.copyOf(mac, outputLength);
    }
  }
}
