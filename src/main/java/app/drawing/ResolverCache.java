/*
 * Holds resolver state with no behaviour of its own: a shared default TypeSpec, a cache map and an
 * atomic slot for a pending value.
 */
package app.drawing;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import la.TypeSpec;
import la.TypeSpecEntry;
import xa.NoOpCallback;

public final class ResolverCache {
    /**
     * Static, so every instance shares it; it wraps one TypeSpecEntry whose types are all
     * Object.class, with an empty list and a NoOpCallback.
     */
    public static final TypeSpec DEFAULT_ENTRY = new TypeSpec(Object.class, Object.class, Object.class, Collections.singletonList(new TypeSpecEntry(Object.class, Object.class, Object.class, Collections.emptyList(), new NoOpCallback(0), null)), null);
    public final androidx.collection.f_2 cache = new androidx.collection.f_2(0);
    public final AtomicReference pending = new AtomicReference();
}
