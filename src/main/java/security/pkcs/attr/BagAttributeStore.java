/*
 * Interface for setting and reading Encodable bag attributes keyed by ObjectIdentifier, and for
 * enumerating the attribute keys.
 */
package security.pkcs.attr;

import security.asn1.Encodable;
import security.asn1.ObjectIdentifier;

import java.util.Enumeration;

public interface BagAttributeStore {
    void setBagAttribute(ObjectIdentifier oid, Encodable value);

    Encodable getBagAttribute(ObjectIdentifier oid);

    Enumeration getBagAttributeKeys();
}
