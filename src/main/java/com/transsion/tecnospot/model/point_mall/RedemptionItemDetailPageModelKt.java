package com.transsion.tecnospot.model.point_mall;

import androidx.compose.material3.p4_2;
import androidx.compose.runtime.p2_2;

public abstract class RedemptionItemDetailPageModelKt {

    /**
     * Created once when the class loads and shared by every reader.
     */
    public static final p2_2 itemDetailPageState = new p2_2(new p4_2(29));
}
