/*
 * Immutable pair of a Class and the Converter bound to it, both set once by the constructor.
 */
package app.drawing;

import ia.Converter;

public final class TypeBinding {
    public final Class type;
    public final Converter converter;

    public TypeBinding(Class type, Converter converter) {
        this.type = type;
        this.converter = converter;
    }
}
