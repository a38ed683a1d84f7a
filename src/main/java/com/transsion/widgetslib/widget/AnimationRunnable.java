/*
 * A Runnable whose kind picks one of five unrelated jobs, with its three fields holding that job's
 * inputs. The jobs are: starting a one-shot marquee scroll on a TextView, delivering or parking an
 * activity result, reporting a failed IntentSender launch as a cancelled result, notifying
 * listener entries, or updating a slot holder. Each branch casts the fields to its own types, so
 * kind and objects must match.
 */
package com.transsion.widgetslib.widget;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentSender;
import android.text.Layout;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.transsion.tecnospot.R;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import androidx.compose.foundation.lazy.staggeredgrid.t_2;

import activityresult.RegistryHolder;

import listeners.Invoker;
import listeners.ListenerEntry;

import app.result.RegisteredCallback;
import app.result.ResultCallback;

import app.ui2.MultiTypeHandler;

import textutil.MetadataParser;

import slots.SlotHolder;

public final class AnimationRunnable implements Runnable {
    public final int kind;

    public final Object first;
    /**
     * Per kind: pixels already visible for 0, request code for 1 and 2, index or -1 for 3, and
     * position otherwise.
     */
    public final int value;
    public final Object second;

    public AnimationRunnable(Object first, int value, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.value = value;
        this.second = second;
    }

    public AnimationRunnable(int value, TextView view, ClickMarqueeState state) {
        this.kind = 0;
        this.first = view;
        this.value = value;
        this.second = state;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TextView tv0 = (TextView) this.first;
                ClickMarqueeState state0 = (ClickMarqueeState) this.second;
                // A detached view, or a tag that now holds another state, makes this post stale,
                // so it stops without animating.
                if (!tv0.isAttachedToWindow() || tv0.getTag(R.id.os_click_marquee_state) != state0) {
                    return;
                }
                Layout layout = tv0.getLayout();
                if (layout == null) {
                    MetadataParser.resetMarquee(tv0);
                    return;
                }
                // Scroll distance is the first line's right edge past value, rounded up: 350.4
                // with value 300 gives 51. Zero means the text fits, and the marquee is reset.
                int textWidth = (int) Math.ceil((double) Math.max(0.0f,
                        layout.getLineRight(0) - this.value));
                if (textWidth <= 0) {
                    MetadataParser.resetMarquee(tv0);
                    return;
                }
                // Scroll speed: 40dp per second.
                float speed = TypedValue.applyDimension(1, 40.0f,
                        tv0.getResources().getDisplayMetrics());
                // Unit 1 is dip, so at density 2.5 the speed is 100 px/s and 51 px takes 510 ms.
                // The duration is at least 1 ms, and 3000 ms stays only if speed is not positive.
                long duration = 3000;
                if (speed > 0.0f) {
                    duration = (long) ((((float) textWidth) / speed) * 1000.0f);
                    if (duration < 1) {
                        duration = 1;
                    }
                }
                ValueAnimator animator0 = ValueAnimator.ofInt(0, textWidth);
                animator0.setDuration(duration);
                animator0.setInterpolator(new LinearInterpolator());
                animator0.addUpdateListener(new TextViewAnimListener(tv0, 1));
                animator0.addListener(new ClickMarqueeAnimatorListener(textWidth, tv0, state0));
                animator0.start();
                state0.setAnimator(animator0);
                return;
            case 1:
                RegistryHolder holder = (RegistryHolder) this.first;
                Object resultValue = ((MultiTypeHandler) this.second).target;
                // An unknown request code has no key, and the result is dropped.
                String key = (String) holder.keys.get(this.value);
                if (key == null) {
                    return;
                }
                RegisteredCallback registered = (RegisteredCallback) holder.registered.get(key);
                ResultCallback callback = registered != null ? registered.callback : null;
                if (callback == null) {
                    // No live callback: keep the result until one is registered.
                    holder.pending.remove(key);
                    holder.results.put(key, resultValue);
                    return;
                }
                // The result is delivered only if the key was among the launched keys, and the key
                // is removed from them before onResult runs.
                if (holder.launchedKeys.remove(key)) {
                    callback.onResult(resultValue);
                }
                return;
            case 2:
                RegistryHolder registryHolder = (RegistryHolder) this.first;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.second;

                // Result code 0 is the cancelled code, and the exception rides in the contract's
                // extra for the same request code.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
                registryHolder.dispatchResult(this.value, 0, intent);
                return;
            case 3:
                CopyOnWriteArraySet<ListenerEntry> set = (CopyOnWriteArraySet<ListenerEntry>) this.first;
                Invoker invoker = (Invoker) this.second;

                // The copy-on-write iterator walks a snapshot, so callbacks that add or remove
                // entries do not disturb this pass.
                Iterator<ListenerEntry> it = set.iterator();
                while (it.hasNext()) {
                    ListenerEntry entry = it.next();
                    if (!entry.removed) {
                        // -1 means there is no index to report, and notified is set before the
                        // invoker runs on the entry's target.
                        if (this.value != -1) {
                            entry.callback.onIndexChanged(this.value);
                        }
                        entry.notified = true;
                        invoker.invoke(entry.target);
                    }
                }
                return;
            case 4:
            default:
                int position = this.value;
                // Any kind other than 0 to 3 lands here, and the holder is updated at value with
                // second.
                SlotHolder holder2 = (SlotHolder) ((t_2) this.first).c_3;
                holder2.update(position, this.second);
                return;
        }
    }
}
