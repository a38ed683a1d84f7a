/*
 * Exposes defaultPreset, set to 0 in the static block, which is the same value that block's map
 * gives preset_brand.
 */
package app.effects;

import java.util.HashMap;

public abstract class PresetRegistry {
    public static final int defaultPreset;
    static {
        defaultPreset = 0;
        HashMap map = new HashMap();
        map.put("preset_brand", 0);
        map.put("preset_brand_green", 1);
        map.put("preset_trendy", 2);
        map.put("preset_elegant", 3);
        map.put("preset_pova", 4);
    }
}
