/*
 * Immutable pair of a Class and its Resolver; SvgNodeList.findConverter matches on the type with
 * isAssignableFrom.
 */
package app.drawing;

import ia.Resolver;

public final class TypeConverterPair {
    public final Class type;
    public final Resolver converter;

    public TypeConverterPair(Class type, Resolver converter) {
        this.type = type;
        this.converter = converter;
    }
}
