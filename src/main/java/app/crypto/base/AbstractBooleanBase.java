/*
 * Abstract FlagHolder whose constructor always passes false to the superclass.
 */
package app.crypto.base;

import flags.FlagHolder;

public abstract class AbstractBooleanBase extends FlagHolder {
    protected AbstractBooleanBase() {
        super(false);
    }
}
