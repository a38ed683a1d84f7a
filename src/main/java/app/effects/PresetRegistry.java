package app.effects;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;

import java.util.HashMap;

public abstract class PresetRegistry {
    public static final int defaultPreset;
    static {
        // Because it is assigned in a static block, defaultPreset is not a compile-time constant
        // inlined into callers.
        defaultPreset = 0;
        HashMap map = new HashMap();
        CommonUtils.putIntPair(0, map, "preset_brand", 1, "preset_brand_green");
        CommonUtils.putIntPair(2, map, "preset_trendy", 3, "preset_elegant");
        map.put("preset_pova", 4);
    }
}
