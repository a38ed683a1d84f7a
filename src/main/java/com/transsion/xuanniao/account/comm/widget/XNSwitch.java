/*
 * A Switch whose toggle() does nothing, so clicks, which call toggle() in CompoundButton, never
 * flip it; its state changes only through setChecked.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class XNSwitch extends Switch
{
   @Override
   public final void toggle()
   {
   }
   
   public XNSwitch(Context context)
   {
      super(context);
   }
   
   public XNSwitch(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }
   
   public XNSwitch(Context context, AttributeSet attrs, int defStyleAttr)
   {
      super(context, attrs, defStyleAttr);
   }
}
