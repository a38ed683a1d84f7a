/*
 * Serves two callbacks picked by caseIndex. Branch 0 turns a list held in state into a count of
 * rows of three. Every other index opens a ComposeActivity from a Context, sets a cached flag when
 * the stored version code is newer than the running one, and reports a click.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.model.CallbackUtil;
import com.transsion.tecnospot.model.ComposeActivity;
import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.lib_domain.CacheUtils;
import com.transsion.tecnospot.utils.SystemUtils;

import java.util.List;

public final class MinePageCallback implements xq.a_2 {
    public final int caseIndex;
    public final Object context;

    public MinePageCallback(Object context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;

        Object value = this.context;
        switch (caseIndex) {
            case 0: {
                androidx.compose.runtime.o2_2 state = (androidx.compose.runtime.o2_2) value;
                List checkins = (List) state.getValue();
                float listSize = checkins.size();
                float maxVisibleItems = 3.0F;
                float rows = listSize / maxVisibleItems;
                // Seven items give 7 / 3 = 2.33, which rounds up to 3 rows; three items give 1,
                // and an empty list gives 0.
                float ceiling = (float) Math.ceil(rows);
                return Integer.valueOf((int) ceiling);
            }

            default: {
                Context context = (Context) value;
                CallbackUtil.GlobalCallbackContainer container = ComposeActivity.contentCallbacks;
                // Starts ComposeActivity with the given context and
                // ComposableSingletons$MinePageKt.activityContent before the cache is read.
                ComposeActivity.Companion.start(context, null, ComposableSingletons$MinePageKt.activityContent, 14);
                int currentAppVersion = SystemUtils.getVersionCode();
                CacheUtils.getInstance(context).getClass();

                // A missing "app_version" entry reads as 0, so in that case the flag is set only
                // when the current version code is negative.
                int storedVersion = CacheUtils.getSp().getInt("app_version", 0);
                // The flag is written only when the stored version exceeds the running one;
                // nothing in this branch clears it again.
                if (currentAppVersion < storedVersion) {
                    CacheUtils.getInstance(context).getClass();
                    CacheUtils.getInstance(context).putBoolean("is_show_app_version", true);
                }

                String key = "mine";
                String event = "mine_elemnt_click";
                UiCallbackDispatcher callback = new UiCallbackDispatcher(3);
                // Reports the click under "mine" with a UiCallbackDispatcher of index 3.
                DynamiteUtilKt.trackClick(key, event, callback);
                return jq.v_2.a;
            }
        }
    }
}
