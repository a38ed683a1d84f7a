/*
 * Message type holding an int version (field 1) and a ByteString keyValue (field 3), with one
 * shared DEFAULT_INSTANCE behind builder creation, parsing and the parser accessor. The method i
 * answers each GeneratedMessageLite$MethodToInvoke request, creating fresh instances, builders, or
 * the lazily built shared h0_2 parser.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.h0_2;
import com.google.crypto.tink.shaded.protobuf.h1_2;
import com.google.crypto.tink.shaded.protobuf.i0_2;
import com.google.crypto.tink.shaded.protobuf.k1_2;

public final class VersionedKeyValue
  extends i0_2
  implements b1_2
{
  private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
  public static final int KEY_VALUE_FIELD_NUMBER = 3;
  /**
   * Volatile so a thread that reads it outside the lock in GET_PARSER sees a fully published
   * parser.
   */
  private static volatile h1_2 PARSER;
  public static final int VERSION_FIELD_NUMBER = 1;
  private ByteString keyValue_ = ByteString.EMPTY;
  private int version_;
  
  /**
   * Runs once at class load, handing the class and its default instance to i0_2.v before any
   * static method can touch DEFAULT_INSTANCE.
   */
  static
  {
    i0_2.v(VersionedKeyValue.class, DEFAULT_INSTANCE);
  }
  
  public static VersionedKeyValueBuilder createBuilder() {
    // The cast matches the NEW_BUILDER case below, which constructs a VersionedKeyValueBuilder.
    return (VersionedKeyValueBuilder)DEFAULT_INSTANCE.h();
  }
  
  public static VersionedKeyValue parseFrom(ByteString data, a0_2 extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (VersionedKeyValue)i0_2.s(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static h1_2 parser() {
    return DEFAULT_INSTANCE.l();
  }
  
  public static void setKeyValue(VersionedKeyValue message, ByteString value)
  {
    // Throws NullPointerException for a null message before anything changes, and a null value
    // throws too, so keyValue_ keeps its old content on bad input.
    message.getClass();
    if (value == null) {
      throw null;
    }
    message.keyValue_ = value;
  }
  
  public final ByteString getKeyValue()
  {
    return keyValue_;
  }
  
  public final int getVersion()
  {
    return version_;
  }
  
  public final Object i(GeneratedMessageLite$MethodToInvoke invoke)
  {
    switch (invoke)
    {
      case NEW_MUTABLE_INSTANCE: 
        return new VersionedKeyValue();
      case NEW_BUILDER: 
        return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO: 
        // field names are resolved reflectively by the protobuf runtime
        return new k1_2(DEFAULT_INSTANCE, "", new Object[] { "version_", "keyValue_" });
      case GET_DEFAULT_INSTANCE: 
        return DEFAULT_INSTANCE;
      case GET_PARSER: 
        // lazily creates the shared parser with double-checked locking
        h1_2 parser = PARSER;
        if (parser == null)
        {
          synchronized (VersionedKeyValue.class)
          {
            parser = PARSER;
            if (parser == null)
            {
              parser = new h0_2();
              PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED: 
        // Returns 1 no matter what the field values are.
        return Byte.valueOf((byte)1);
      default: 
        // Any request not listed above throws NullPointerException.
        throw null;
    }
  }
}
