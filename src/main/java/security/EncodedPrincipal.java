/*
 * Wraps certificate data as a Principal whose getEncoded asks the base class for a DER encoding,
 * turning the checked IOException into an unchecked RuntimeException that carries its message.
 */
package security;

import cert.CertificateInfo;

import encoding.BaseEncodable;

import java.io.IOException;
import java.security.Principal;

public final class EncodedPrincipal extends BaseEncodable implements Principal {
   public EncodedPrincipal(CertificateInfo certificateInfo) {
      super(certificateInfo.data);
   }

   @Override
   public final byte[] getEncoded() {
      try {
         return this.encode("DER");
      } catch (IOException e) {
         throw new RuntimeException(e.toString());
      }
   }
}
