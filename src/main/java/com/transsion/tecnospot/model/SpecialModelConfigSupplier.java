/*
 * Reads one setting from SpecialModel's prefs for each variant and returns it. Variant 0 returns a
 * Set decoded from the stored whiteList JSON, falling back to SwitchSupplier's set. Variant 1
 * returns isIndiaSite as a Boolean, false when absent. Variants 2 and 3 return the
 * pushServiceClientId and gid strings, or null when absent. Any other variant returns apiBaseUrl
 * with a fixed default.
 */
package com.transsion.tecnospot.model;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import json.Json;
import serialization.ListSerializer;
import serialization.StringSerializer;

public final class SpecialModelConfigSupplier implements Function0 {
    private final int variant;
    public final SpecialModel model;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SpecialModel specialModel = this.model;
                // Built before the read so that the missing-value path and the catch path can both
                // use it; invoke runs only when the stored set cannot be used.
                SwitchSupplier defaultWhiteList = new SwitchSupplier(specialModel);
                Set set;
                // Stored white list first, the default one when missing or unreadable
                try {
                    String stored = specialModel.prefs.getString("whiteList", null);
                    if (stored != null) {
                        Json json = SpecialUtil.json;
                        // The string is decoded with SpecialUtil's Json and a ListSerializer of
                        // StringSerializer with 2, then cast to Set. A decode error, or a result
                        // that is not a Set, throws and is handled by the catch.
                        set = (Set) json.decode(stored, new ListSerializer(StringSerializer.INSTANCE, 2));
                        if (set != null) {
                            return set;
                        }
                    }
                    set = (Set) defaultWhiteList.invoke();
                } catch (Exception e) {
                    e.printStackTrace();
                    set = (Set) defaultWhiteList.invoke();
                }
                return set;
            case 1:
                SpecialModel specialModel2 = this.model;
                return Boolean.valueOf(specialModel2.prefs.getBoolean("isIndiaSite", false));
            case 2:
                SpecialModel specialModel3 = this.model;
                // With a null default, the caller receives null when the key is absent.
                String string = specialModel3.prefs.getString("pushServiceClientId", null);
                return string;
            case 3:
                SpecialModel specialModel4 = this.model;
                String string2 = specialModel4.prefs.getString("gid", null);
                return string2;
            default:
                SpecialModel specialModel5 = this.model;
                // The default goes to getString and is also used when getString returns null, so
                // this branch never returns null.
                String string3 = specialModel5.prefs.getString("apiBaseUrl", "https://api.forum.example");
                return string3 == null ? "https://api.forum.example" : string3;
        }
    }

    /**
     * Variant 4, or any value outside 0 to 3, selects the apiBaseUrl branch.
     */
    public SpecialModelConfigSupplier(SpecialModel specialModel, int i) {
        this.variant = i;
        this.model = specialModel;
    }
}
