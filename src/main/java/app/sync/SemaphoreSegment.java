/*
 * One Segment, linked to a previous segment, holding segmentSize atomic slots. A cancellation
 * writes the CANCELLED marker into its slot before calling onSlotCleaned.
 */
package app.sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import concurrent.Segment;
import coroutines.ExecutionContext;

public final class SemaphoreSegment extends Segment {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray(SemaphoreConfig.segmentSize);
    }

    @Override
    public final int getSlotCount() {
        // Returns the same constant that sized the slots array, so slot counts and indices agree.
        return SemaphoreConfig.segmentSize;
    }

    @Override
    public final void onCancellation(int index, ExecutionContext context) {
        this.slots.set(index, SemaphoreConfig.cancelled);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
