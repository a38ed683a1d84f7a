/*
 * Builder wrapper over a default instance whose h hands an entire byte array to the inherited i
 * and returns itself for chaining.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.i0_2;

public final class AltBuilderOne
  extends g0_2
  implements b1_2
{
  public AltBuilderOne(i0_2 defaultInstance)
  {
    super(defaultInstance);
  }
  
  public i0_2 a() {
    return a;
  }
  
  public Object clone() {
    return f_3();
  }
  
  public g0_2 h(byte[] data)
    throws InvalidProtocolBufferException
  {
    // Always starts at offset 0 and spans data.length; null data throws NullPointerException.
    i(0, data.length, data);
    return this;
  }
}
