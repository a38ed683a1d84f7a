/*
 * Members an optimiser merged into PalmAuthCallback from unrelated classes (the OneID app-id check,
 * layout dimensions, event entries, measurement and task handlers). The authorize scopes page's
 * confirm callback (kind 14) stays in PalmAuthCallback; these stand on obfuscated and missing names
 * and stay on the staging list.
 */
package com.transsion.sdk.oneid;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.c1_2;

import account.AccountApi;

import palm.auth.AuthHelper;

import bytes.ByteStringOptions;
import bytes.DataBuffer;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.messaging.t_2;
import com.transsion.ga.anateh;
import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.xuanniao.account.auth.view.PalmAuthActivity2;
import com.transsion.xuanniao.account.model.data.AccountRes;

import app.decode.AppUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger2;

import okio.ByteString;

import org.json.JSONObject;

import pair.ValuePair;

import sizing.Dimensions;

import app.callback.ActionDispatcher;

/**
 * Each object's meaning depends on type and on what primary and secondary hold: type 0 holds a
 * HandlerThreadHolder and a context, type 1 holds strings and their byte forms, type 10 a solver
 * row, type 12 a byte buffer and its data stream, type 13 two strings, and other one-int types a
 * config and an event list. Methods cast the two fields to what their own kind needs without
 * checking type, so calling one on an object of another kind throws ClassCastException.
 */
public final class MergedIntoPalmAuthCallback implements Dimensions, a0_2, tasks.ResultHandler {
    /**
     * Built lazily by checkAppIdRecord from the first non-null context; volatile so that the
     * double-checked lock there publishes a fully built object.
     */
    public static volatile MergedIntoPalmAuthCallback instance;
    public final int type;
    public Object primary;
    public Object secondary;

    /**
     * Type 0: secondary is the context as passed, and primary is the process's single
     * HandlerThreadHolder. AppUtils.appContext is filled only while it is null, so later instances
     * leave the first application context in place.
     */
    public MergedIntoPalmAuthCallback(Context appContext) {
        type = 0;
        secondary = appContext;
        primary = HandlerThreadHolder.getInstance(appContext.getApplicationContext());

        Context applicationContext = appContext.getApplicationContext();
        if (null == AppUtils.appContext) {
            AppUtils.appContext = applicationContext.getApplicationContext();
        }
    }

    /**
     * The caller picks type and both fields; ofJsonStrings builds its type-1 result this way, and
     * a type-13 object built here is what hashCode, equals and toString treat as a string pair.
     */
    public MergedIntoPalmAuthCallback(int type, Object whenInt, Object file) {
        this.type = type;
        this.primary = whenInt;
        this.secondary = file;
    }

    /**
     * Posts message 304, with the delay as its obj, to the OneID worker thread, creating the
     * shared instance on first use. A null context with no instance yet returns quietly; once the
     * instance exists, later calls use it even with a null context. Nothing is posted when the
     * worker thread is missing or no longer alive, because a handler on a quit looper would drop
     * the message.
     */
    public static void checkAppIdRecord(Context context, int delay) {
        if (null != context) {
            if (null == instance) {
                synchronized (MergedIntoPalmAuthCallback.class) {
                    if (null == instance) {
                        instance = new MergedIntoPalmAuthCallback(context);
                    }
                }
            }
        }

        if (null == instance || null == instance.secondary) {
            return;
        }
        HandlerThreadHolder val = (HandlerThreadHolder) instance.primary;
        if (null != val) {
            OneIdUtils.logger.log("Check appId record : " + delay);
            if (null == val.thread || !val.thread.isAlive()) {
                return;
            }
            // The delay travels as a boxed Integer in obj for the handler to read; it is not a
            // send delay.
            Message msg = Message.obtain(val.handler, 304);
            msg.obj = delay;

            if (val.networkConnected.get()) {
                val.handler.sendMessage(msg);
            } else {
                val.handler.sendMessageDelayed(msg, 0 * 1000L);
            }
        }
    }

    /**
     * Builds the quoted, escaped byte form of each string. The returned type-1 object holds a copy
     * of the input array as primary and the matching options as secondary, both in the input
     * order. Any IOException from the buffer surfaces as AssertionError.
     */
    public static MergedIntoPalmAuthCallback ofJsonStrings(String... strings) {
        try {
            if (false) {
                throw (IOException) null;
            }
            ByteString[] values = new ByteString[strings.length];
            DataBuffer buffer = new DataBuffer();
            for (int i = 0; i < strings.length; i++) {
                String stringValue = strings[i];
                // Write the string quoted and JSON-escaped, then read it back as bytes.
                String[] stringReplacements = com.airbnb.lottie.parser.moshi.a_2.e;
                buffer.writeByte(34);
                int last = 0;
                int length = stringValue.length();
                // Runs of characters that need no change are written in one piece, and a
                // replacement is written only where one applies: a char below 0x80 whose table
                // entry is not null, or U+2028 and U+2029, which are spelled out as escapes. Other
                // chars at 0x80 and above pass through unchanged. last marks the first char not
                // yet written; for example, if only index 3 needs a replacement, indexes 0 to 2 go
                // out as one substring, then the replacement, and last becomes 4.
                for (int j = 0; j < length; j++) {
                    char c = stringValue.charAt(j);
                    String replacement;
                    if (c < 0x80) {
                        replacement = stringReplacements[c];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (c == '\u2028') {
                        replacement = "\\u2028";
                    } else if (c == '\u2029') {
                        replacement = "\\u2029";
                    } else {
                        continue;
                    }
                    if (last < j) {
                        buffer.writeSubstring(last, j, stringValue);
                    }
                    buffer.writeString(replacement);
                    last = j + 1;
                }
                // Writes the tail after the last replacement, or the whole string when nothing was
                // replaced.
                if (last < length) {
                    buffer.writeSubstring(last, length, stringValue);
                }
                buffer.writeByte(34);
                buffer.readByte();
                values[i] = buffer.readByteString(buffer.size);
            }
            return new MergedIntoPalmAuthCallback(1, strings.clone(), ByteStringOptions.of(values));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int getMinHeight() {
        return ((ExtendedFloatingActionButton) this.secondary).H;
    }

    @Override
    public int getInsetX() {
        return ((ExtendedFloatingActionButton) this.secondary).I;
    }

    /**
     * Fill width for the button in secondary: the parent's width less its horizontal padding and
     * the button's side margins. For example, a 400 px parent with 16+16 padding and 8+8 margins
     * gives 352. It falls back to the collapsed width from the dispatcher in primary when the
     * button has no View parent, or when that parent wraps its content and so has no width to
     * fill.
     */
    @Override
    public int getWidth() {
        ActionDispatcher target = (ActionDispatcher) primary;
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) secondary;
        if (!(fab.getParent() instanceof View)) return target.getCollapsedWidth();

        View parent = (View) fab.getParent();
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        if (lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return target.getCollapsedWidth();
        }
        int childOccupiedWidth = parent.getPaddingLeft() + parent.getPaddingRight();
        int margins = 0;
        if (fab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
            if (marginLayoutParams != null) {
                margins = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            }
        }
        return parent.getWidth() - margins - childOccupiedWidth;
    }

    /**
     * The result depends on the value read from the button's W field. MATCH_PARENT gives the
     * parent's height less vertical padding and margins, with the same fallbacks as getWidth but
     * using the measured height of the dispatcher's button. Any value other than 0 and
     * WRAP_CONTENT is returned as is, and those two give the measured height.
     */
    @Override
    public int getHeight() {
        ActionDispatcher target = (ActionDispatcher) primary;
        View targetView = (ExtendedFloatingActionButton) target.button;
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) secondary;
        int originalHeight = fab.W;
        if (originalHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (!(fab.getParent() instanceof View)) return targetView.getMeasuredHeight();

            View parent = (View) fab.getParent();
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            if (lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return targetView.getMeasuredHeight();
            }
            int childOccupiedHeight = parent.getPaddingTop() + parent.getPaddingBottom();
            int margins = 0;
            if (fab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
                if (marginLayoutParams != null) {
                    margins = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                }
            }
            return parent.getHeight() - margins - childOccupiedHeight;
        }
        if (originalHeight != 0 && originalHeight != ViewGroup.LayoutParams.WRAP_CONTENT) return originalHeight;

        return targetView.getMeasuredHeight();
    }

    /**
     * The width is always MATCH_PARENT; a W value of 0 becomes WRAP_CONTENT for the height, and
     * any other value is passed through unchanged.
     */
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        int height = ((ExtendedFloatingActionButton) this.secondary).W;
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
    }

    /**
     * Only type 13 hashes by content: the two strings' hashes are XORed, with null counting as 0,
     * so a pair and its swapped pair share a hash. Other types keep identity hashing.
     */
    @Override
    public int hashCode() {
        switch (this.type) {
            case 13:
                return (this.primary == null ? 0 : ((String) this.primary).hashCode())
                        ^ (this.secondary == null ? 0 : ((String) this.secondary).hashCode());
            default:
                return super.hashCode();
        }
    }

    /**
     * For type 13, equal only to a ValuePair with the same first and second strings, compared
     * null-safely through Objects.equals; other types compare by identity.
     */
    @Override
    public boolean equals(Object other) {
        switch (this.type) {
            case 13:
                return other instanceof ValuePair
                        && Objects.equals(((ValuePair) other).first, (String) this.primary)
                        && Objects.equals(((ValuePair) other).second, (String) this.secondary);
            default:
                return super.equals(other);
        }
    }

    /**
     * Type 10 lists nine strengths of the solver variable in primary, each followed by a space,
     * then the variable itself; with primary null only "[ ] " and null are printed. Type 13 prints
     * both strings inside Pair{}.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 10:
                String name = "[ ";
                if (this.primary != null) {
                    for (int i = 0; i < 9; i++) {
                        name += ((solver.Variable) this.primary).strengths[i] + " ";
                    }
                }
                return name  + "] " + (solver.Variable) this.primary;
            case 13:
                return "Pair{" + ((String) this.primary) + " " + ((String) this.secondary) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Linear search of the event list in secondary for the first entry with the given id. It
     * returns null when the list fails the preceding check or no entry matches. A
     * CopyOnWriteArrayList iterates over a snapshot, so entries added during the search do not
     * make it throw.
     */
    public report.EventEntry findEntryById(int eventId) {
        CopyOnWriteArrayList<report.EventEntry> localEventList =
                (CopyOnWriteArrayList<report.EventEntry>) this.secondary;
        if (!coil3.network.g_2.t(localEventList)) {
            return null;
        }

        for (report.EventEntry it : localEventList) {
            if (it.eventId == eventId) {
                return it;
            }
        }

        return null;
    }

    /**
     * Wraps the config in primary under "global_config". Any failure is logged with its stack
     * trace and handed to anateh.a with the tag "toJSON", and the method then returns "" instead
     * of throwing.
     */
    public String toJson() {
        try {
            JSONObject toJson = new JSONObject();
            toJson.put("global_config", ((report.GlobalConfig) this.primary).toJson());
            return toJson.toString();
        } catch (Exception e) {
            Logger2.error(Log.getStackTraceString(e));
            anateh.a("toJSON", e);
        }

        return "";
    }

    /**
     * Type 10 keeps the row in secondary only; primary stays null.
     */
    public MergedIntoPalmAuthCallback(solver.GoalRow infoBuffer) {
        type = 10;
        this.secondary = infoBuffer;
    }

    public MergedIntoPalmAuthCallback(int type, boolean whenInt) {
        this.type = type;
    }


    /**
     * Type 12 gets a DataOutputStream over a byte buffer with 512 bytes of starting capacity, so
     * data written through secondary collects in primary. Every other type gets a fresh config and
     * an empty CopyOnWriteArrayList, the shape that findEntryById and toJson cast to.
     */
    public MergedIntoPalmAuthCallback(int type) {
        this.type = type;
        switch (type) {
            case 12:
                ByteArrayOutputStream buff = new ByteArrayOutputStream(512);
                this.primary = buff;
                this.secondary = new DataOutputStream(buff);
                break;
            default:
                this.primary = new report.GlobalConfig();
                this.secondary = new CopyOnWriteArrayList();
                break;
        }
    }

    /**
     * Works on what J() returns rather than on primary itself, and returns it after K is called
     * with the string in secondary and the request.
     */
    @Override
    public t_2 a(com.google.android.gms.internal.measurement.m_2 request) {
        t_2 copy = ((t_2) this.primary).J();
        copy.K((String) this.secondary, request);
        return copy;
    }

    /**
     * Removes the pair in secondary from the collection in the helper's owner field while holding
     * the helper's lock, so the removal cannot interleave with other code that synchronizes on the
     * same helper. The listener is returned as given.
     */
    @Override
    public Object unregister(tasks.TaskResult listener) {
        AuthHelper helper = (AuthHelper) this.primary;
        Pair item = (Pair) secondary;
        synchronized (helper) {
            ((androidx.collection.f_2) helper.owner).remove(item);
            return listener;
        }
    }

}
