/*
 * Declares two shared ObjectId constants, keyOid and curveOid.
 */
package oids;

import asn1.ObjectId;

public interface ObjectIds {
    ObjectId keyOid = new ObjectId("0.4.0.127.0.15.1.1.13.0");
    ObjectId curveOid = new ObjectId("0.4.0.127.0.15.1.1.14.0");
}
