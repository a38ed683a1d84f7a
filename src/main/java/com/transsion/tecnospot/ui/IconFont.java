package com.transsion.tecnospot.ui;

import androidx.compose.ui.text.font.FontFamily;

import com.transsion.tecnospot.model.product_mall.ProductMallProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class IconFont {

    // 延迟创建的字体
    public static final Lazy iconFontLazy = LazyKt.lazy(new ProductMallProvider(15));

    /** The icon font, under the name that the Compose callers read. */
    public static final FontFamily fontFamily = (FontFamily) iconFontLazy.getValue();

}
