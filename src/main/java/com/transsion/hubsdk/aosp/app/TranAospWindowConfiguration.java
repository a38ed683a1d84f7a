/*
 * Reads window-configuration data from a Configuration by reflection, where an accessor may sit on
 * the Configuration itself or on the object in its windowConfiguration field. The multi-windowing
 * and Thunderback methods first look up the method on the Configuration's runtime class and, only
 * if that lookup yields null, read the windowConfiguration field and look there instead. getBounds
 * goes straight to the field, and inMultiWindowMode calls a static method on a class resolved once
 * at load. Checked lookups that yield null end in 0, false or null.
 */
package com.transsion.hubsdk.aosp.app;

import android.content.res.Configuration;
import android.graphics.Rect;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.app.ITranWindowConfigurationAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TranAospWindowConfiguration implements ITranWindowConfigurationAdapter {
    private static final String TAG = "TranAospWindowConfiguration";
    /**
     * This is resolved once, when the class is initialized, and is shared by all instances. Only
     * inMultiWindowMode uses it.
     */
    private static Class<?> sClassName = TranDoorMan.getClass("android.app.WindowConfiguration");

    @Override
    public Rect getBounds(Configuration configuration) {
        // The bounds come from the windowConfiguration object's own getBounds, and a null field
        // value ends in a null Rect.
        Field configurationField = TranDoorMan.getField(configuration.getClass(), "windowConfiguration");
        Object windowConfiguration = TranDoorMan.getFieldValue(configurationField, configuration);
        if (windowConfiguration != null) {
            Method sMethod = TranDoorMan.getMethod(windowConfiguration.getClass(), "getBounds");
            return (Rect) TranDoorMan.invokeMethod(sMethod, windowConfiguration);
        }

        return null;
    }

    @Override
    public int getMultiWindowingId(Configuration configuration) {
        // Searching the Configuration first and then its windowConfiguration object lets the same
        // method work with classes that expose the getter in either place.
        Method sMethod = TranDoorMan.getMethod(configuration.getClass(), "getMultiWindowingId");
        if (sMethod == null){
            Field configurationField = TranDoorMan.getField(configuration.getClass(), "windowConfiguration");
            if (configurationField != null){
                Object windowConfiguration = TranDoorMan.getFieldValue(configurationField, configuration);
                if(windowConfiguration != null){
                    sMethod = TranDoorMan.getMethod(windowConfiguration.getClass(), "getMultiWindowingId");
                    if (sMethod != null){
                        return (int) TranDoorMan.invokeMethod(sMethod, windowConfiguration);

                    }
                }
            }

        }else {
            return (int) TranDoorMan.invokeMethod(sMethod, configuration);
        }
        // Reached when neither place yields the getter, or when the field or its value is null, so
        // the id reads as 0.
        return 0;
    }

    @Override
    public int getMultiWindowingMode(Configuration configuration) {
        // This default is returned when neither location provides getMultiWindowingMode, and it is
        // never changed.
        int windowingMode = 0;
        Method sMethod = TranDoorMan.getMethod(configuration.getClass(), "getMultiWindowingMode");
        if (sMethod == null){
            Field configurationField = TranDoorMan.getField(configuration.getClass(), "windowConfiguration");
            if (configurationField != null){
                Object windowConfiguration = TranDoorMan.getFieldValue(configurationField, configuration);
                if (windowConfiguration != null){
                    sMethod = TranDoorMan.getMethod(windowConfiguration.getClass(), "getMultiWindowingMode");
                    if (sMethod != null){
                        return (int) TranDoorMan.invokeMethod(sMethod, windowConfiguration);
                    }
                }
            }
        }else {
            return (int) TranDoorMan.invokeMethod(sMethod,configuration);
        }
        return windowingMode;
    }

    @Override
    public boolean inMultiWindowMode(int windowingMode) {
        // The static method is invoked with a null receiver, and a null or non-Boolean result
        // gives false.
        Method sMethod = TranDoorMan.getMethod(sClassName, "inMultiWindowMode", int.class);
        Object retData = TranDoorMan.invokeMethod(sMethod, null, windowingMode);
        if (retData instanceof Boolean){
            return  (boolean) retData;
        }
        return false;
    }

    @Override
    public boolean isThunderbackWindow(Configuration configuration) {

        // This uses the same two-step search as the multi-windowing getters, but each result is
        // checked with instanceof, so a null or non-Boolean return gives false.
        Method methodName = TranDoorMan.getMethod(configuration.getClass(),
                "isThunderbackWindow");
        if (methodName == null) {
            Field configurationInfo = TranDoorMan.getField(configuration.getClass(),
                    "windowConfiguration");
            if (configurationInfo != null ) {
                Object configObject = TranDoorMan.getFieldValue(configurationInfo,
                        configuration);
                if (configObject != null) {
                    methodName = TranDoorMan.getMethod(configObject.getClass(),
                            "isThunderbackWindow");
                    if (methodName != null) {
                        Object retData= TranDoorMan.invokeMethod(methodName,
                                configObject);
                        if (retData instanceof Boolean) {
                            return (boolean) retData;
                        }
                    }
                }
            }
        } else {
            Object retData = TranDoorMan.invokeMethod(methodName,
                configuration);
            if (retData instanceof Boolean) {
                return (boolean) retData;
            }
        }
        return false;
    }
}
