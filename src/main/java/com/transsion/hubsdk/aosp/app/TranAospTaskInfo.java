/*
 * Reads hidden TaskInfo fields by reflection through TranDoorMan and hands back a fallback value
 * when the field lookup yields null.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.TaskInfo;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.app.ITranTaskInfoAdapter;

import java.lang.reflect.Field;

public class TranAospTaskInfo implements ITranTaskInfoAdapter {

    @Override
    public int getDisplayId(TaskInfo taskInfo) {
        // The field is looked up again on every call, and either a null field or a null value
        // gives display 0.
        Field sField = TranDoorMan.getField(TaskInfo.class, "displayId");
        if (sField != null){
            Integer displayId = (Integer) TranDoorMan.getFieldValue(sField, taskInfo);
            if (displayId != null){
                return displayId;
            }
        }
        return 0;
    }

    @Override
    public boolean getSupportsMultiWindow(TaskInfo taskInfo) {
        // When the field is found, its value is cast straight to Boolean, so only a null field
        // lookup produces the false fallback.
        Field sField = TranDoorMan.getField(TaskInfo.class, "supportsMultiWindow");
        if (sField != null){
            return (Boolean) TranDoorMan.getFieldValue(sField, taskInfo);
        }
        return false;
    }

    @Override
    public int getUserId(TaskInfo taskInfo) {
        Field sField = TranDoorMan.getField(TaskInfo.class, "userId");
        if (sField != null){
            return (Integer) TranDoorMan.getFieldValue(sField, taskInfo);
        }
        return 0;
    }
}
