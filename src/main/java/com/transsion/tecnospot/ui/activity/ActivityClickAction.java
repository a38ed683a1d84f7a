/*
 * Acts on a click on one activity entry. Every click is first recorded through trackClick with an
 * ActivityBundleWriter built from the activity and the home page model. Then the activity's clock
 * is compared with its start time. Once that time is reached, SpecialUtil.handleLink opens the
 * activity link with Boolean.TRUE. Before it, an ActivityItemView task holding hostState and
 * context is handed to d0.w with the captured scope.
 */
package com.transsion.tecnospot.ui.activity;

import android.content.Context;

import androidx.compose.material3.d3_2;

import com.transsion.tecnospot.model.ActivityHomePageModel;
import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.model.TspotActivity;

import jq.q_2;
import jq.v_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;

public final class ActivityClickAction implements xq.a_2 {
    public final TspotActivity activity;
    public final CoroutineScope scope;
    public final Context context;
    public final ActivityHomePageModel homePageModel;
    public final d3_2 hostState;

    public ActivityClickAction(TspotActivity activity, CoroutineScope scope, Context context, ActivityHomePageModel homePageModel, d3_2 hostState) {
        this.activity = activity;
        this.scope = scope;
        this.context = context;
        this.homePageModel = homePageModel;
        this.hostState = hostState;
    }

    @Override
    public final Object invoke() {
        TspotActivity activity = this.activity;
        // Tracking runs before the time check, so clicks on activities that have not started yet
        // are recorded too.
        DynamiteUtilKt.trackClick("activity", "activity_click", new ActivityBundleWriter(activity, homePageModel, 0));
        xq.a_2 clock = activity.clock;
        // Unsigned comparison of the current time with the activity's start time
        int compare = Long.compare(((q_2) clock.invoke()).a ^ 0x8000000000000000L, activity.startTime ^ 0x8000000000000000L);
        Context context = this.context;
        // Equal times count as started: with the clock at exactly startTime, compare is 0 and the
        // link opens.
        if (compare >= 0) {
            // The result of the end time comparison is not used
            Long.compare(((q_2) clock.invoke()).a ^ 0x8000000000000000L, activity.endTime ^ 0x8000000000000000L);
            SpecialUtil.Companion companion = SpecialUtil.Companion;
            SpecialUtil.Companion.handleLink(context, activity.link, Boolean.TRUE, null);
        } else {
            ActivityHomePageKt$ActivityItemView$1$1$2 notStartedTask = new ActivityHomePageKt$ActivityItemView$1$1$2(hostState, context, null);
            d0.w(scope, null, null, notStartedTask, 3);
        }
        return v_2.a;
    }
}
