/*
 * Shows an activity tied to an ad id and closes it when told the ad is done. launch records the id
 * in a static pending map and starts the activity. onCreate keeps the activity open only while
 * that id is pending, listening for a local broadcast named after the id, and sendFinishBroadcast
 * sends that broadcast and clears the id. The map is read and written on the main thread, which
 * the two static entry points enforce by throwing otherwise.
 */
package com.transsion.gamead;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LongSparseArray;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.transsion.tecnospot.R;

public class AdProcessActivity extends AppCompatActivity {


    private static final LongSparseArray<Boolean> pendingResults = new LongSparseArray<>(4);
    private long adId;
    private BroadcastReceiver finishReceiver;

    static void sendFinishBroadcast(long id) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new UnsupportedOperationException();
        }
        int index = pendingResults.indexOfKey(id);
        if (index < 0) {
            return;
        }
        // The action "actionOf" plus the id matches the filter registered in onCreate, so only the
        // activity for this id closes.
        Intent finishIntent = new Intent("actionOf" + id);
        LocalBroadcastManager.getInstance(GameAdContext.getInstance().context).sendBroadcast(finishIntent);
        pendingResults.removeAt(index);
    }


    public static void launch(Activity activity, long adId) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new UnsupportedOperationException();
        }
        pendingResults.put(adId, true);
        Intent intent = new Intent(activity, AdProcessActivity.class);
        intent.putExtra("KEY.DATA", adId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the id makes a later sendFinishBroadcast for it return early.
        if (adId > 0) {
            pendingResults.remove(adId);
        }
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_process);

        Intent intent = getIntent();
        // A missing extra reads as -1 and closes the screen at once.
        adId = intent.getLongExtra("KEY.DATA", -1);
        if (adId < 0) {
            finish();
            return;
        }
        Boolean exist = pendingResults.get(adId);
        // An id that is no longer pending, for example one already finished or one unknown to this
        // process, leaves nothing to wait for, so the activity closes.
        if (exist == null || !exist) {
            finish();
        } else {
            finishReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    finish();
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("actionOf" + adId));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }

    /**
     * Skipping super makes Back do nothing, so the screen closes only through finish.
     */
    @Override
    public void onBackPressed() {
        // Do not back
    }

}
