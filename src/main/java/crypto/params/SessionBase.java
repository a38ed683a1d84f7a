/*
 * Abstract AsymmetricKeyBase subclass whose constructor always passes false to the superclass
 * constructor.
 */
package crypto.params;

import keys.AsymmetricKeyBase;

public abstract class SessionBase extends AsymmetricKeyBase {

  protected SessionBase() {
    super(false);
  }
}
