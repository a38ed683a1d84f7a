/*
 * Immutable record of a key type, a value type and the Loader for them, all fixed at construction.
 */
package app.drawing;

import ia.Loader;

public final class TypeTriple {
    public final Class keyType;
    public final Class valueType;
    public final Loader converter;

    public TypeTriple(Class keyType, Class valueType, Loader converter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.converter = converter;
    }
}
