package com.transsion.tecnospot.ui;

import androidx.compose.ui.text.font.FontFamily;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class IconFont {

    // 延迟创建的字体
    // The app's icon font (its glyphs sit in the private-use range) is not in the first commit:
    // the default family stands in, so the icons show as placeholder boxes.
    public static final Lazy<FontFamily> iconFontLazy = LazyKt.lazy(() -> FontFamily.Companion.getDefault());

    /** The icon font, under the name that the Compose callers read. */
    public static final FontFamily fontFamily = iconFontLazy.getValue();

}
