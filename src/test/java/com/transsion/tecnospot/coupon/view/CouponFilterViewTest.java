/*
 * Puts the coupon filter bar alone into a bare activity and records each report of its click
 * listener as sort|source. The first test opens the sort tab's popup, picks its second option, and
 * checks the report, the tab label and the closed state. The second does the same for the source
 * tab, whose popup shows only the source group.
 */
package com.transsion.tecnospot.coupon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.transsion.tecnospot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon list's filter bar: each tab opens its popup, and a choice reports the sort or the
 * source to the list, then closes the popup.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponFilterViewTest {

    private CouponFilterView filterView;
    /**
     * Each report as sort and source joined by |, so a side not chosen leaves its half empty, as
     * in 2| or |2.
     */
    private final List<String> changes = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        filterView = new CouponFilterView(activity);
        activity.setContentView(filterView);
        shadowOf(Looper.getMainLooper()).idle();
        // Java would print null for a null side, so a report of 2| means the source came through
        // as an empty string.
        filterView.setItemClickListener((sort, source) -> changes.add(sort + "|" + source));
    }

    @Test
    public void newestTabReportsTheChosenSortAndCloses() {
        filterView.ll_newest.performClick();
        CustomPartShadowPopupView popup = filterView.newestShadowPopup;
        assertTrue(popup.isShow());

        popup.secondOption.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Option two of the sort popup reports sort 2 and no source.
        assertEquals(List.of("2|"), changes);
        // The sort tab's label takes the chosen option's text.
        assertEquals(popup.secondOption.getText().toString(), filterView.tv_01.getText().toString());
        assertFalse(popup.isShow());
        // Closing resets the open flag through the expand listener.
        assertFalse(filterView.isOpen);
    }

    @Test
    public void sourceTabShowsOnlyItsGroupAndReportsTheSource() {
        filterView.ll_source.performClick();
        CustomPartShadowPopupView popup = filterView.sourceShadowPopup;

        // The source tab uses the same popup class, with the sort group hidden.
        assertEquals(android.view.View.GONE, popup.newestShadowLayout.getVisibility());
        assertEquals(android.view.View.VISIBLE, popup.sourceLayout.getVisibility());

        popup.fifthOption.performClick();

        // No idle is needed here: the report is made during the click itself.
        assertEquals(List.of("|2"), changes);
        assertEquals(filterView.getContext().getString(R.string.coupon_source_2), filterView.tv_02.getText().toString());
    }
}
