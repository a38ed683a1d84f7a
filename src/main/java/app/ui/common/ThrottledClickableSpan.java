package app.ui.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.effects.AccessibilityConfig;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;

/**
 * A standard throttled clickable text style span preset, user just need to provide its callback.
 */
public final class ThrottledClickableSpan extends ClickableSpan 
{

    public final ClickCallback listener;
	public final int linkColor;
	
	// mechanics to throttle the clicks
    public long lastClickTime = 0L;
	
    public ThrottledClickableSpan(BaseActivity activity, ClickCallback listener) {
    	// The colour is resolved once here and kept in a final field, so a later theme change does
    	// not alter this span.
    	this.linkColor =
                AccessibilityConfig.getThemeColor(activity, R.attr.os_platform_basic_color, R.color.os_platform_basic_color_hios);
        this.listener = listener;
    }

	/**
	 * Ignores clicks that come within one second of the previous one
	 */
	@Override
	public void onClick(View view)
	{
	    // abs keeps the gap positive if the wall clock moves back. lastClickTime updates even on
	    // rejected clicks, so taps kept under a second apart never get through. The first click
	    // always passes.
	    long l = Math.abs(System.currentTimeMillis() - lastClickTime);
	    this.lastClickTime = System.currentTimeMillis();
		
	    if(l >= 1000L && this.listener != null)
	    {
	    	this.listener.onClick(view);
	    }
	}
	
	/**
	 * Modify state of span, set color and remove underline + override super method
	 */
	@Override
	public final void updateDrawState(TextPaint paint) 
	{
        // The super call runs first, so the underline and colour set next override its values.
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(this.linkColor);
	}
	
}
