/*
 * Empty abstract base that makes its subclasses KeyMaterial implementations without adding
 * behaviour.
 */
package crypto.params;

import crypto.KeyMaterial;

public abstract class AbstractKeyHolder implements KeyMaterial {}
