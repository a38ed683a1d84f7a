/*
 * Returns the serializer stored in SerializerHolder.INSTANCE instead of building one per call.
 */
package app.account.serial;

import qr.a_2;

public final class SerializerCompanion {
    public final a_2 serializer() {
        return SerializerHolder.INSTANCE;
    }
}
