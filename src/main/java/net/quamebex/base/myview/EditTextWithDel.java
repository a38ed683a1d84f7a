/*
 * An edit field that shows a clear icon at its end while it has focus and holds text, and empties
 * itself when that icon is tapped. The text watcher and focus listener installed by init both call
 * updateDrawables, which picks the icon and its side from the layout direction. onTouchEvent uses
 * the same focus flag and direction to place a fixed 20dp hit box, and a release inside that box
 * clears the text.
 */
package net.quamebex.base.myview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import util.DensityUtils;

import com.transsion.tecnospot.R;

public class EditTextWithDel extends AppCompatEditText {
    public Drawable empty, delete;
    /**
     * Mirrors focus as reported by the listener set in init. It starts false, so a field that is
     * already focused shows no clear icon until its next focus change.
     */
    public boolean isFocused;
    public final Context context;

    public EditTextWithDel(Context context) {
        super(context);
        // The field is assigned before init runs, because init reads it to load both drawables.
        this.context = context;
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        empty = context.getResources().getDrawable(R.drawable.ic_edit_empty);
        delete = context.getResources().getDrawable(R.drawable.ic_edit_delete);

        addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                EditTextWithDel.this.updateDrawables();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // A later setOnFocusChangeListener call replaces this listener, which would leave
        // isFocused stale.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditTextWithDel.this.isFocused = hasFocus;
                EditTextWithDel.this.updateDrawables();
            }
        });

        updateDrawables();
    }

    public final void updateDrawables() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();

        int layoutDirection = configuration.getLayoutDirection();
        // 判断是否是右侧文字适配模式
        boolean isRTL = layoutDirection == View.LAYOUT_DIRECTION_RTL;

        // The delete icon needs both non-empty text and focus. Otherwise the empty drawable takes
        // the same slot, which is the left in RTL and the right in LTR.
        if (length() >= 1 && isFocused) { // 长度 >= 1 并且获取了焦点的时候显示删除的按钮
            if (isRTL) {
                setCompoundDrawablesWithIntrinsicBounds(delete, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, delete, null);
            }
        } else {
            if (isRTL) {
                setCompoundDrawablesWithIntrinsicBounds(empty, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, empty, null);
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (delete != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (isFocused) {
                    Resources resources = getResources();
                    Configuration configuration = resources.getConfiguration();
                    int layoutDirection = configuration.getLayoutDirection();

                    // 判断是否是右侧文字适配模式
                    boolean isRTL = layoutDirection == View.LAYOUT_DIRECTION_RTL;

                    int eventX = (int) event.getX();
                    int eventY = (int) event.getY();

                    Rect rect = new Rect();
                    int centerY = getHeight() / 2;
                    // The hit box is 20dp tall and centred vertically. In LTR its right edge sits
                    // 2dp beyond the right padding edge and it spans 20dp leftwards. For example,
                    // width 300px, paddingRight 30px and 2px per dp give right 274 and left 234.
                    rect.top = centerY - DensityUtils.dp2px(context, 10.0F);
                    rect.bottom = centerY + DensityUtils.dp2px(context, 10.0F);
                    // 分别是左上右下 的坐标和大小
                    rect.right = getWidth() - getPaddingRight() + DensityUtils.dp2px(context, 2.0F);
                    rect.left = rect.right - DensityUtils.dp2px(context, 20.0F);

                    // RTL mirrors the box to the left padding edge, starting 2dp outside it.
                    if (isRTL) {
                        rect.left = getPaddingLeft() - DensityUtils.dp2px(context, 2.0F);
                        rect.right = rect.left + DensityUtils.dp2px(context, 20.0F);
                    }

                    if (rect.contains(eventX, eventY)) {
                        // The event still goes to the superclass afterwards, so the release is
                        // also handled normally by the text field.
                        setText("");
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

}
