/*
 * Reads two semaphore tuning ints from system properties once at class load, so later property
 * changes have no effect. It also defines four shared marker values for segment slots.
 */
package app.sync;

import ads.identity.TaggedValue;

import concurrent.SystemProps;

public abstract class SemaphoreConfig {
    public static final int maxSpinCycles = SystemProps.getInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    /**
     * segmentSize fixes the slot-array length of every SemaphoreSegment.
     */
    public static final int segmentSize = SystemProps.getInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    public static final TaggedValue permit = new TaggedValue("PERMIT", 1);
    public static final TaggedValue taken = new TaggedValue("TAKEN", 1);
    public static final TaggedValue broken = new TaggedValue("BROKEN", 1);
    public static final TaggedValue cancelled = new TaggedValue("CANCELLED", 1);
}
