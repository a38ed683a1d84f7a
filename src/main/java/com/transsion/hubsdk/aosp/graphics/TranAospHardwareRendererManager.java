/*
 * Renders a RenderNode into a hardware-backed Bitmap by using the TranDoorMan reflection helpers
 * to find and call HardwareRenderer.createHardwareBitmap.
 */
package com.transsion.hubsdk.aosp.graphics;

import android.graphics.Bitmap;
import android.graphics.RenderNode;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.graphics.ITranHardwareRendererManagerAdapter;

import java.lang.reflect.Method;

public class TranAospHardwareRendererManager implements ITranHardwareRendererManagerAdapter {
    private static final String TAG = "TranAospHardwareRendererManager";

    @Override
    public Bitmap createHardwareBitmap(RenderNode node, int width, int height) {
        Class hardwareRendererClass = TranDoorMan.getClass("android.graphics.HardwareRenderer");
        Method createHardwareBitmapMethod = TranDoorMan.getMethod(hardwareRendererClass,
                "createHardwareBitmap", new Class[]{RenderNode.class, int.class, int.class});
        // The receiver is null, so the method found here must be static; width and height are
        // passed through unchanged.
        Object object = TranDoorMan.invokeMethod(createHardwareBitmapMethod, null, node, width, height);
        // A null result or any other non-Bitmap result makes the method return null instead of
        // throwing a ClassCastException.
        if (object instanceof Bitmap) {
            return (Bitmap) object;
        }
        return null;
    }

}
