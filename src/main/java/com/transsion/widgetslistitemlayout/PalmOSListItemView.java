/*
 * Builds a list row by inflating a layout into this FrameLayout and caching its left icon, title,
 * subtitle, right icon and bottom divider views, which callers reach through the public fields or
 * the getters. The one- and two-argument constructors chain to the three-argument one. That
 * constructor also installs a transparent GradientDrawable background and applies title text and a
 * left icon from XML attributes when they are present. After construction, setters change the
 * divider's visibility, the row's clickability and the left icon's drawable and size.
 */
package com.transsion.widgetslistitemlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.R;

import resources.ResourceIds;

public class PalmOSListItemView extends FrameLayout {

    public final ImageView leftImageView;
    public final TextView viewTitle;
    public final TextView viewSubtitle;
    public final ImageView rightImageView;
    /**
     * Mirrors the last value passed to setBottomDividerVisible; hiding or showing is done on the
     * divider view itself.
     */
    public boolean bottomDividerVisible;
    public final View bottomDivider;
    /**
     * Fixed at 8dp converted to pixels, for example 24 px at a display density of 3.0.
     */
    public final float radius;
    public final GradientDrawable backgroundDrawable;
    /**
     * Starts at 1; setInteractiveType turns clickability off only for the value 0.
     */
    public int interactiveType = 1;


    public PalmOSListItemView(Context context) {
        this(context, null);
    }


    public ImageView getRightImageView() {
        return rightImageView;
    }

    public void setLeftImageStrokeColor(int color) {
    }

    public TextView getViewSubtitle() {
        return viewSubtitle;
    }

    public TextView getViewTitle() {
        return viewTitle;
    }

    public void setBottomDividerVisible(boolean bottomDividerVisible) {
        this.bottomDividerVisible = bottomDividerVisible;
        Log.d("OSListItemView", "setBottomDividerVisible: " + this.bottomDividerVisible);
        // GONE rather than INVISIBLE, so a hidden divider takes no layout space.
        int visibility = bottomDividerVisible ? View.VISIBLE : View.GONE;
        bottomDivider.setVisibility(visibility);
    }

    public void setInteractiveType(int interactiveType) {
        this.interactiveType = interactiveType;
        Log.d("OSListItemView", "setInteractiveType: " + this.interactiveType);
        // Type 0 means the item does not react to clicks
        setClickable(interactiveType != 0);
    }

    public PalmOSListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PalmOSListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view puts the inflated children under it, so the findViewById calls
        // below must come after this line to find them.
        LayoutInflater.from(context).inflate(R.layout.view_os_list_item, this, true);
        leftImageView = findViewById(R.id.os_list_item_left_icon);
        viewTitle = findViewById(R.id.os_list_item_title);
        viewSubtitle = findViewById(R.id.os_list_item_subtitle);
        rightImageView = findViewById(R.id.os_list_item_right_icon);
        bottomDivider = findViewById(R.id.os_list_item_bottom_divider);
        float defaultRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        radius = defaultRadius;
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(Color.TRANSPARENT);
        setBackground(backgroundDrawable);
        if (attrs != null) {
            // Attributes are read by position in ResourceIds.attrIds, so the indexes 5 and 2 below
            // depend on that array's order.
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.attrIds, 0, 0);
            try {
                // Index 5: title text
                if (a.hasValue(5)) {
                    CharSequence title = a.getText(5);
                    if (title != null) {
                        viewTitle.setText(title);
                    }
                }
                // Index 2: left icon resource
                if (a.hasValue(2)) {
                    int leftIcon = a.getResourceId(2, 0);
                    // The fallback 0 means no usable resource, so the icon keeps the visibility
                    // the layout gave it.
                    if (leftIcon != 0) {
                        leftImageView.setImageResource(leftIcon);
                        leftImageView.setVisibility(View.VISIBLE);
                    }
                }
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                a.recycle();
            }
        }
    }

    /**
     * A null drawable leaves the icon untouched; theme 1 gives a 40dp square icon, and any other
     * value gives 24dp.
     */
    public void setLeftImageViewDrawable(int theme, Drawable drawable) {
        if (drawable != null) {
            leftImageView.setImageDrawable(drawable);
            leftImageView.setVisibility(View.VISIBLE);
            // At density 2.0, theme 1 yields 80 px and other themes 48 px; the cast drops any
            // fractional pixel.
            int themeDefaultWidth = (int) (theme == 1 ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()) : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            leftImageView.getLayoutParams().width = themeDefaultWidth;
            leftImageView.getLayoutParams().height = themeDefaultWidth;
            // Editing the existing layout params in place does not re-measure the view on its own,
            // so a layout pass is requested here.
            leftImageView.requestLayout();
        }
    }
}
