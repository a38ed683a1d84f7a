package com.transsion.tecnospot.ui;

import com.transsion.tecnospot.model.product_mall.ProductMallProvider;

public abstract class IconFont {

    // 延迟创建的字体
    public static final jq.g_2 iconFontLazy = kotlin.a_2.b(new ProductMallProvider(15));

}
