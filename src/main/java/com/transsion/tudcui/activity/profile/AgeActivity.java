/*
 * Shows a bottom-anchored, full-width birthdate picker made of year, month and day wheels and
 * returns the chosen date to the caller. onCreate takes an optional "birthdate" extra in
 * year-month-day form, formats it into the birthdate field and builds the wheels. Each finished
 * scroll rebuilds the day range for the picked month, pulls the day back into range and rewrites
 * birthdate. A click on the return button hands birthdate back as the "birthdate" result extra
 * with RESULT_OK and closes the screen.
 */
package com.transsion.tudcui.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.byl.datepicker.WheelView;
import com.byl.datepicker.NumericWheelAdapter;
import com.byl.datepicker.OnWheelScrollListener;
import com.transsion.tudcui.LayoutIds;
import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.utils.AppUtils;

import java.util.Calendar;
import java.util.Locale;

public class AgeActivity extends Activity implements View.OnClickListener {
	LinearLayout container;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private View backButton;
    private Intent resultIntent;
    /**
     * Date string returned to the caller, kept as yyyy-MM-dd; set in onCreate and again after
     * every finished scroll.
     */
    private String birthdate;
    private LayoutInflater inflater = null;
    
    /**
     * Starting selection used when no birthdate extra with a dash arrives; month and day are
     * 1-based.
     */
    private int initYear = 1990;
    private int initMonth = 1;
    private int initDay = 1;
    
    
    // month is 1-based
    private int getDaysInMonth(int year, int month){
        // Gregorian leap rule: 2000 is leap (divisible by 400), so February gives 29, while 1900
        // is not (divisible by 100 but not 400), so it gives 28.
        int days;
        boolean isLeap = false;
        if ((year % 400 == 0) || ((year % 100 != 0) && (year % 4 == 0))){
            isLeap = true;
        }
        if(month == 1 ||month == 3 ||month == 5 ||
                month == 7 ||month == 8 ||month == 10 ||month == 12){
            days = 31;
        }
        else if(month == 2){
                days = isLeap?29:28;
            }
        else{
            days = 30;
        }
        return days;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppUtils.initActivity(this);

		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.age_layout);
		
		// Pins the window to the bottom edge at full width and content height.
		Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
		
        backButton = findViewById(ViewIds.age_return);
        backButton.setOnClickListener(this);
        
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        String s = getIntent().getStringExtra("birthdate");
        // Only a string containing a dash is parsed, and it must hold three dash-separated
        // integers (year, month, day), else parseInt or the array index throws.
        if (s != null && s.contains("-")) {
        	String message = "s is " + s;
        	String[] parts = s.split("-");
        	initYear = Integer.parseInt(parts[0]);
        	initMonth = Integer.parseInt(parts[1]);
        	initDay = Integer.parseInt(parts[2]);
        }
		// Zero-pads with US digits, so the defaults give 1990-01-01 even if the user never
		// scrolls.
		birthdate = String.format(Locale.US, "%04d-%02d-%02d", initYear, initMonth, initDay);
		container = findViewById(ViewIds.ll);
		container.addView(createPickerView());
	}
	
	
	 private View createPickerView() {

	        // The year wheel spans 1950 through the current year; item index is year minus 1950,
	        // so 1990 is index 40.
	        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
	        final int originYear = 1950;
	        
	        int initYear = this.initYear;
	        int initMonth = this.initMonth;
	        int initDay = this.initDay;
	        
	        View outerView = inflater.inflate(LayoutIds.time_picker, null);
      
	        //year
	        yearWheel = outerView.findViewById(ViewIds.year);
	        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(originYear, currentYear, "%04d");    
	        yearWheel.setAdapter(numericWheelAdapter1);
	        yearWheel.addScrollingListener(wheelListener);

	        //month
	        monthWheel = outerView.findViewById(ViewIds.month);
	        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12, "%02d");    
	        monthWheel.setAdapter(numericWheelAdapter2);
	        monthWheel.addScrollingListener(wheelListener);

	        //day
	        dayWheel = outerView.findViewById(ViewIds.day);
	        // The day range depends on the starting year and month, so it is built from them
	        // rather than fixed at 31.
	        updateDayAdapter(initYear, initMonth);
	        dayWheel.addScrollingListener(wheelListener);

	        //initial selection
	        yearWheel.setCurrentItem(initYear - originYear);
	        monthWheel.setCurrentItem(initMonth - 1);
	        dayWheel.setCurrentItem(initDay - 1);
	        return outerView;
	    }
	 
	 /**
	  * Replaces the day wheel's adapter with 1 through the month's length; the month must be
	  * 1-based.
	  */
	 private void updateDayAdapter(int initYear, int initMonth) {
		 int days = getDaysInMonth(initYear, initMonth);
		 NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(1, days, "%02d");    
	     dayWheel.setAdapter(numericWheelAdapter3);
	 }
	 
	 OnWheelScrollListener wheelListener = new OnWheelScrollListener() {
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Recovers the date from item indexes with the same 1950 and +1 offsets used to
				// build the wheels.
				int year = (yearWheel.getCurrentItem() + 1950);
				int month = (monthWheel.getCurrentItem() + 1);
				updateDayAdapter(year, month);
				Boolean isLeap = (year % 400 == 0)|| ((year % 100 != 0) && (year % 4 == 0));
				// clamp the selected day to the length of the selected month
				if (dayWheel.getCurrentItem() == 30) {
					if (!isLeap && monthWheel.getCurrentItem() == 1) {
						dayWheel.setCurrentItem(27);
					}else if (isLeap && monthWheel.getCurrentItem() == 1) {
						dayWheel.setCurrentItem(28);
					}else if(monthWheel.getCurrentItem() == 3||monthWheel.getCurrentItem() == 5||
							 monthWheel.getCurrentItem() == 8||monthWheel.getCurrentItem() == 10){
						dayWheel.setCurrentItem(29);
					} 
				}else if (dayWheel.getCurrentItem() == 29) {
					if (!isLeap && monthWheel.getCurrentItem() == 1) {
						dayWheel.setCurrentItem(27);
					}else if (isLeap && monthWheel.getCurrentItem() == 1) {
						dayWheel.setCurrentItem(28);
					} 
				}else if (dayWheel.getCurrentItem() == 28) {
					if (!isLeap && monthWheel.getCurrentItem() == 1) {
						dayWheel.setCurrentItem(27);
					}
				}
		        // birthdate is updated here, after a scroll finishes, as year-MM-dd with
		        // zero padding (for example 1990-03-07).
		        birthdate = ((yearWheel.getCurrentItem() + 1950) + "-" +
						  ((monthWheel.getCurrentItem() + 1) < 10?("0" + (
								           monthWheel.getCurrentItem() + 1)):(
								           monthWheel.getCurrentItem() + 1)
							)+ "-" +
						  ((dayWheel.getCurrentItem() + 1) < 10?("0" + (
								           dayWheel.getCurrentItem() + 1)):(
								           dayWheel.getCurrentItem() + 1)
							)).toString();
			}
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
		};

	@Override
	public void onClick(View v) {
		// onCreate registers this handler only on the return button; it sends the current
		// birthdate back with RESULT_OK.
		resultIntent = new Intent();
        resultIntent.putExtra("birthdate", birthdate);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
	}
}
