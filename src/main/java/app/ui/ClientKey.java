/*
 * Value key over a ConfigHolder, an options object and a session string: equals compares all three
 * and hashCode returns a hash taken once in the constructor.
 */
package app.ui;

import app.util6.ConfigHolder;

import com.google.android.gms.common.api.b;
import com.google.android.gms.common.internal.u_2;

import java.util.Arrays;

public final class ClientKey {
  public final ConfigHolder apiKey;
  public final b client;
  public final String sessionId;
  /**
   * Computed from the same three fields that equals uses, so equal keys hash alike as long as
   * those objects' own hashes do not change after construction.
   */
  public final int cachedHash;

  public ClientKey(ConfigHolder type, b options, String str) {
    this.apiKey = type;
    this.client = options;
    this.sessionId = str;
    this.cachedHash = Arrays.hashCode(new Object[]{type, options, str});
  }

  @Override
  public final boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (other == this) {
      return true;
    }
    if (!(other instanceof ClientKey)) {
      return false;
    }
    ClientKey that = (ClientKey) other;
    return u_2.l(this.apiKey, that.apiKey) && u_2.l(this.client, that.client)
        && u_2.l(this.sessionId, that.sessionId);
  }

  @Override
  public final int hashCode() {
    return this.cachedHash;
  }
}
