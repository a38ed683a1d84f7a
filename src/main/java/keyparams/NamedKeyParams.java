/*
 * Base for key parameters tied to a curve name; it passes the private/public flag on to KeyParams.
 */
package keyparams;

import cryptoparams.KeyParams;

public abstract class NamedKeyParams extends KeyParams {
    public final String curveName;

    public NamedKeyParams(final boolean isPrivate, final String curveName) {
        super(isPrivate);
        this.curveName = curveName;
    }
}
