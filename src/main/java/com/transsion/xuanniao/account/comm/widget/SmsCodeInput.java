/*
 * A verification-code input made of an edit field and a get-code text view that, once a code is
 * requested, shows the seconds left in a countdown. The countdown length is read from
 * CloudConfigRes.getCount in seconds and stored in milliseconds; restoreCountDown resumes it from
 * an earlier start time. Taps on the get-code view go to SmsCodeInputClickListener. When the timer
 * ends, counting is cleared and the registered InputCallback runs. setGetCodeEnable picks the
 * label and text style from firstGet, counting and the measured label width.
 */
package com.transsion.xuanniao.account.comm.widget;

import account.Tagged;
import account.InputCallback;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;

import app.click.SmsCodeInputClickListener;

import util.DensityUtil;

import styleable.AccountInputStyleable;

import java.util.Locale;

public class SmsCodeInput extends FrameLayout
{
   public TextView getCodeView;
   public EditText smsEdit;
   public InputCallback smsCodeListener;
   public CountDownTimer countDownTimer;
   public Tagged editFocus;
   /**
    * Default length, replaced by the cloud-configured value in the two-argument constructor and in
    * resetCountDown.
    */
   public long millisInFuture = 100000L;
   public long countDownInterval = 1000L;
   /**
    * True from startCountDown until onFinish; setGetCodeEnable reads it so the countdown text is
    * not overwritten while running.
    */
   public boolean counting = false;
   /**
    * Chooses the first-request label while true and the resend label once any countdown has
    * started.
    */
   public boolean firstGet = true;
   
   /**
    * The timer must be dropped here because startCountDown only builds a new timer when the field
    * is null, so an existing timer would keep its old length.
    */
   public final void resetCountDown()
   {
      if (countDownTimer != null)
      {
         countDownTimer.cancel();
         countDownTimer = null;
      }
      millisInFuture = CloudConfigRes.getCount(getContext()) * 1000;
   }
   
   /**
    * time is the wall-clock millisecond start of an earlier countdown; e.g. with 60000 configured
    * and time = now - 15000, the timer restarts for 45000 ms with the button disabled, while a
    * countdown already over leaves the view untouched.
    */
   public final void restoreCountDown(long time)
   {
      if ((time + millisInFuture) > System.currentTimeMillis())
      {
         // The shortened length stays in millisInFuture until resetCountDown reloads the
         // configured value.
         setMillisInFuture(time + millisInFuture - System.currentTimeMillis());
         setGetCodeEnable(false);
         startCountDown();
      }
   }
   
   /**
    * Needs the views from the two-argument constructor, since the one-argument one inflates
    * nothing and leaves smsEdit and getCodeView null.
    */
   public final void startCountDown()
   {
      firstGet = false;
      counting = true;
      smsEdit.requestFocus();
      if (countDownTimer == null)
         countDownTimer = new CountDownTimer(millisInFuture, countDownInterval)
         {
            @Override
            public void onTick(long millisUntilFinished)
            {
               // Shows whole seconds truncated, so 45999 ms left displays "(45)".
               getCodeView.setText(String.format(Locale.getDefault(), "(%d)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish()
            {
               // Cleared before the callback so that a callback calling setGetCodeEnable takes the
               // not-counting branch and restores the label.
               counting = false;
               InputCallback listener = smsCodeListener;
               if (listener != null) listener.perform();
            }
         };
      countDownTimer.start();
   }
   
   public long getCountDownInterval()
   {
      return countDownInterval;
   }
   
   public EditText getEdit()
   {
      return smsEdit;
   }
   
   public Tagged getEditFocus()
   {
      return editFocus;
   }
   
   public long getMillisInFuture()
   {
      return millisInFuture;
   }
   
   public String getText()
   {
      return this.smsEdit.getText().toString();
   }
   
   /**
    * Used only to measure label width at 12sp; it is never drawn with.
    */
   public final Paint paint = new Paint();
   /**
    * Labels wider than 120dp in pixels get the small text styles.
    */
   public int maxTextWidth;
   
   public SmsCodeInput(Context context)
   {
      super(context);
   }
   
   public SmsCodeInput(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      inflater.inflate(R.layout.xn_view_sms_input, this, true);
      TypedArray a = context.obtainStyledAttributes(attrs, AccountInputStyleable.styleable);
      // Index 1 supplies the hint and index 4 the line visibility, which defaults to shown.
      String hint = a.getString(1);
      boolean smsLineShow = a.getBoolean(4, true);
      findViewById(R.id.smsLine).setVisibility(smsLineShow ? VISIBLE : INVISIBLE);
      if (hint != null && !hint.isEmpty())
         ((EditText) findViewById(R.id.smsEdit)).setHint(hint);
      a.recycle();
      millisInFuture = CloudConfigRes.getCount(context) * 1000;
      maxTextWidth = DensityUtil.dp2px(120.0F);
      // 12sp converted to pixels
      DisplayMetrics metrics = DensityUtil.getDisplayMetrics();
      paint.setTextSize((int) (12.0F * (metrics == null ? -1.0F : metrics.scaledDensity) + 0.5F));
      smsEdit = findViewById(R.id.smsEdit);
      // The underline's selected state follows the field's focus.
      smsEdit.setOnFocusChangeListener((v, hasFocus) -> findViewById(R.id.smsLine).setSelected(hasFocus));
      getCodeView = findViewById(R.id.getCode);
      getCodeView.setOnClickListener(new SmsCodeInputClickListener(this));
   }
   
   public void setAppearance(TextView view, int resId)
   {
      view.setTextAppearance(resId);
   }
   
   public void setCountDownInterval(long countDownInterval)
   {
      this.countDownInterval = countDownInterval;
   }
   
   public void setEditFocus(Tagged editFocus)
   {
      this.editFocus = editFocus;
   }
   
   /**
    * While counting, disabling only swaps in the medium disabled style and leaves the countdown
    * text; otherwise the label is set and its style chosen by width, small when it exceeds
    * maxTextWidth.
    */
   public void setGetCodeEnable(boolean enable)
   {
      getCodeView.setEnabled(enable);
      String text = getContext().getString(firstGet ? R.string.xn_get_code : R.string.xn_resend);
      boolean small = paint.measureText(text) > maxTextWidth;
      if (enable)
      {
         int style = small ? R.style.font_get_code_small : R.style.font_get_code_medium;
         setAppearance(getCodeView, style);
         getCodeView.setText(text);
      }
      else
      {
         if (!counting)
         {
            getCodeView.setText(text);
            int style = small ? R.style.font_get_code_disable_small :
                  R.style.font_get_code_disable_medium;
            setAppearance(getCodeView, style);
         }
         else
         {
            setAppearance(getCodeView, R.style.font_get_code_disable_medium);
         }
      }
   }
   public void setMillisInFuture(long millisInFuture)
   {
      this.millisInFuture = millisInFuture;
   }
   
   public void setSmsCodeListener(InputCallback callback)
   {
      this.smsCodeListener = callback;
   }
   
   public void setText(String text)
   {
      smsEdit.setText(text);
      CharSequence charSequence = smsEdit.getText();
      // Puts the cursor after the last character of the new text.
      smsEdit.setSelection(charSequence.length());
   }
}
