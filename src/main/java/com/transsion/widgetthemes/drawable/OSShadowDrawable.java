/*
 * A ShapeDrawable that, when inflated from XML, becomes a rounded rectangle filled with a theme
 * color and drawn with a drop shadow, padded above and below by a dimension resource. The shadow
 * color is one of two color resources, chosen by whether Utils.getOsType() equals the first entry
 * of Utils.mOsType, ignoring case. setDefaultShadow builds the same kind of shape and shadow from
 * fixed pixel values instead of resources.
 */
package com.transsion.widgetthemes.drawable;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import com.transsion.widgetsmotionlibrary.R;
import com.transsion.widgetthemes.util.Utils;

import java.io.IOException;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OSShadowDrawable extends ShapeDrawable {
    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        super.inflate(r, parser, attrs, theme);
        int margin = r.getDimensionPixelOffset(R.dimen.os_popup_menu_bg_margin);
        setPadding(0, margin, 0, margin);
        // Eight values give an x and a y radius for each of the four corners; filling them all
        // alike rounds every corner equally.
        float[] radius = new float[8];
        Arrays.fill(radius, r.getDimensionPixelOffset(R.dimen.os_popup_menu_bg_radius));
        setShape(new RoundRectShape(radius, new RectF(), new float[8]));

        final String osValue = Utils.getOsType();
        final boolean isValueEqual = Utils.mOsType[0].equalsIgnoreCase(osValue);
        getPaint().setColor(r.getColor(R.color.os_altitude_secondary_color, theme));
        final int color = r.getColor(isValueEqual ? R.color.os_shadow_color_level3_hios : R.color.os_shadow_color_level3_xos, theme);
        final int dy = r.getDimensionPixelOffset(R.dimen.os_shadow_dy_level3);
        final int radiusLevel = r.getDimensionPixelOffset(R.dimen.os_shadow_radius_level3);
        // The arguments are blur radius, x offset and y offset, so a zero x offset places the
        // shadow straight below the shape.
        getPaint().setShadowLayer(radiusLevel, 0, dy, color);
    }

    public void setDefaultShadow() {
        // 9 * 3 gives 27 px above and below, in raw pixels not scaled by display density.
        setPadding(0, 9 * 3, 0, 9 * 3);
        float[] radius = new float[8];
        // Every corner gets a 36 px radius.
        Arrays.fill(radius, 12 * 3F);
        setShape(new RoundRectShape(radius, new RectF(), new float[8]));

        getPaint().setColor(Color.parseColor("#FFFFFF"));
        final int color = Color.parseColor("#10000000");
        final int dy = 8 * 3;
        // Shadow blur is 48 px, offset 24 px downward.
        final int radiusLevel = 16 * 3;
        getPaint().setShadowLayer(radiusLevel, 0, dy, color);
    }

}
