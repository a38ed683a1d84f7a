/* Part of the stand-in for the byl date picker's wheel (a library that no registry here serves):
 * told when a wheel starts and stops turning. */
package com.byl.datepicker;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
