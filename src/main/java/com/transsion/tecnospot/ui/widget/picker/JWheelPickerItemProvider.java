/*
 * Maps a boxed index to the element of items at that position. Kind 0 casts the element to
 * JWheelPickerItemInfo, which throws ClassCastException for any other type. Other kinds return the
 * element without a cast. An index outside the list throws from List.get.
 */
package com.transsion.tecnospot.ui.widget.picker;

import com.transsion.tecnospot.ui.widget.picker.bean.JWheelPickerItemInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class JWheelPickerItemProvider implements Function1 {
    public final int kind;
    public final List items;

    public JWheelPickerItemProvider(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object indexObject) {
        int currentKind = kind;
        // A null index fails here during unboxing, before the switch runs.
        int index = (Integer) indexObject;
        switch (currentKind) {
            case 0 -> {
                return (JWheelPickerItemInfo) this.items.get(index);
            }
            default -> {
                return this.items.get(index);
            }
        }
    }
}
