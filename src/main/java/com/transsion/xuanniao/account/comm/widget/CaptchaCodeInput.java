/*
 * The two-argument constructor inflates the layout, applies the styled hint and line flag the same
 * way as the other inputs in this package, and wires the image's click and the field's focus. The
 * image is aligned to the end side of the row in either layout direction. setImageBitmap and
 * setImageResource replace the picture, and setText leaves the cursor after the new text.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import account.ActionCallback;

import app.click.CaptchaCodeInputClickListener;

import com.transsion.tecnospot.R;

import styleable.AccountInputStyleable;

/**
 * Captcha text field with a tappable image. The image click asks the captcha listener for a new
 * image, and the line under the field shows its focus.
 */
public class CaptchaCodeInput extends FrameLayout {
    public ImageView captchaImage;
    public EditText edit;
    /**
     * This is null until setCaptchaListener is called and is read back through getCaptchaListener.
     */
    public ActionCallback captchaListener;

    public void setCaptchaListener(ActionCallback captchaListener) {
        this.captchaListener = captchaListener;
    }

    public void setImageResource(int imageResource) {
        this.captchaImage.setImageResource(imageResource);
    }

    public void setImageBitmap(Bitmap bm) {
        this.captchaImage.setImageBitmap(bm);
    }

    public ActionCallback getCaptchaListener() {
        return this.captchaListener;
    }

    public EditText getEdit() {
        return this.edit;
    }

    public String getText() {
        return this.edit.getText().toString();
    }

    public void setText(String text) {
        this.edit.setText(text);
        Editable editable = this.edit.getText();
        this.edit.setSelection(editable.length());
    }

    public CaptchaCodeInput(Context context) {
        super(context);
    }

    public CaptchaCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.xn_view_captcha_input, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AccountInputStyleable.ACCOUNT_INPUT);
        String hint = typedArray.getString(1);
        // The line is shown unless the attribute turns it off.
        boolean showLine = typedArray.getBoolean(4, true);
        View lineView = findViewById(R.id.line);
        lineView.setVisibility(showLine ? VISIBLE : INVISIBLE);
        if (hint != null && !hint.isEmpty()) {
            EditText editText = findViewById(R.id.edit);
            editText.setHint(hint);
        }
        typedArray.recycle();
        this.edit = findViewById(R.id.edit);
        this.captchaImage = findViewById(R.id.captcha);
        // The click listener is given this widget, so it can reach the captcha listener and the
        // image.
        this.captchaImage.setOnClickListener(new CaptchaCodeInputClickListener(this));
        this.edit.setOnFocusChangeListener((v, hasFocus) -> findViewById(R.id.line).setSelected(hasFocus));
        int direction = getContext().getResources().getConfiguration().getLayoutDirection();
        // FIT_START aligns to the left and FIT_END to the right, so in both directions the image
        // sits at the end of the row.
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            this.captchaImage.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            this.captchaImage.setScaleType(ImageView.ScaleType.FIT_END);
        }

    }
}
