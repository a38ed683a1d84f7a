/*
 * Helpers that manage the soft keyboard: a touch hit test that callers can use to decide whether
 * to hide it, hiding it by window token, and showing it for an EditText after a delay. Every
 * method gets the InputMethodManager from a Context, and the class holds no state.
 */
package com.transsion.tecnospot.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tools for keyboards judgment；
 */
public class KeyboardUtil {

    /**
     * Treats the view's vertical band across the whole window width as the hit area, so only the
     * vertical position decides. For example, top 300 and height 100 give false for y 350, and
     * true for y 500 or exactly 300, because the bounds are strict. A null view gives false.
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null) {
            int[] leftTop = {0, 0};
            //获得输入框当前位置
            v.getLocationInWindow(leftTop);
            int left = 0;
            int top = leftTop[1] ;
            int bottom = top + v.getHeight();
            int right = left + PhoneDeviceInfo.getWinWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    public static void hideKeyboard(Context context, IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public static void displaySoftInput(Activity ac) {
        InputMethodManager imm = (InputMethodManager) ac.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(ac.getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    public static void showSoftInput(final EditText et ){
        final Timer timer = new Timer();
        // Runs once after 500 ms on the Timer's own thread; cancelling inside run ends that thread
        // after this single run.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();

                InputMethodManager inputManager =
                        (InputMethodManager)et.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.showSoftInput(et, 0);

            }

        }, 500);
    }


}
