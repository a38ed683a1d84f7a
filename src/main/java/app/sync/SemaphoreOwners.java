/*
 * Holds one shared TaggedValue labelled NO_OWNER.
 */
package app.sync;

import ads.identity.TaggedValue;

public abstract class SemaphoreOwners {
    public static final TaggedValue noOwner = new TaggedValue("NO_OWNER", 1);
}
