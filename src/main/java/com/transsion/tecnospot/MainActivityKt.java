package com.transsion.tecnospot;

import androidx.compose.material3.p4_2;
import androidx.compose.runtime.p2_2;

public abstract class MainActivityKt {
    public static final p2_2 mainTheme;

    static {
        // Created once when the class loads; every reader of mainTheme gets this same instance.
        mainTheme = new p2_2(new p4_2(16));
    }
}
