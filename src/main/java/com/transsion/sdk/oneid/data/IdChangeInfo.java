package com.transsion.sdk.oneid.data;

import java.io.Serializable;

/** An id (tsid, opid or oaid) that UniqueIdInfo found changed: its kind, the old and the new value. */
public class IdChangeInfo extends OneBaseInfo implements Serializable {
    public String type;
    public String oldId;
    public String newId;

    public IdChangeInfo(String type, String oldId, String newId) {
        this.type = type;
        this.oldId = oldId;
        this.newId = newId;
    }
}
