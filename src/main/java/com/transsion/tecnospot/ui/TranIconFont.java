package com.transsion.tecnospot.ui;

import com.transsion.tecnospot.model.product_mall.ProductMallProvider;

public abstract class TranIconFont {

    // 延迟创建的字体
    public static final jq.g_2 fontFamilyLazy = kotlin.a_2.b(new ProductMallProvider(16));

    public static abstract class Companion {

        public static androidx.compose.ui.text.font.j_2 getFontFamily() {
            // The held value is cast on every call, so a value of another type throws
            // ClassCastException here.
            return (androidx.compose.ui.text.font.j_2) fontFamilyLazy.getValue();
        }

    }
}
