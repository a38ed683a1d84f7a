/*
 * Kinds an optimiser merged into TaskRunnable from unrelated runnables (media3 and ExoPlayer
 * player internals, whose audio-session post is the merged app.primitives.DispatchTask, Firebase
 * messaging, material pickers, a search bar ...). TaskRunnable keeps kind 27, the address editor's
 * address load. These stand on obfuscated and missing names and stay on the staging list.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.ActionMode;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.h1_2;
import androidx.lifecycle.Lifecycle;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.e1_2;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.transsion.widgetslib.widget.OSSegmentedTab;
import com.transsion.widgetslib.widget.SearchBar;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipInputStream;

import analytics.Analytics;
import analytics.ReceiverCallback;
import app.concurrent.ContextHelpers;
import app.effects.AccessibilityConfig;
import app.primitives.CountryCodeConst;
import app.primitives.DispatchTask;
import app.primitives.PlayerLog;
import app.primitives.TaskPoster;
import app.util2.AndroidUtils;
import common.ObjectHolder;
import components.DeferredProvider;
import containers.ContainerLayout;
import containers.ContainerListener;
import logging.Logger2;
import media.TimeFormat;
import providers.ValueProvider;
import rendering.PathRenderer;
import text.StringFormatter;
import widgets.ImageRecycler;

/**
 * A Runnable whose run() branches on taskType and casts target to a different class in each
 * branch, so the taskType and target given at construction must match or run() throws
 * ClassCastException.
 */
public final class MergedIntoTaskRunnable implements Runnable {
    public final Object target;

    public final int taskType;

    /**
     * In this three-argument form the middle argument is not stored, so both constructors leave
     * the same two fields set.
     */
    public MergedIntoTaskRunnable(int taskType, Object ignored, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    public MergedIntoTaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 26 and 28 each have a branch; 27 and any other value fall to default, which
        // treats target as a media3 SphericalGLSurfaceView.
        switch (this.taskType) {
            case 0:
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                int timeBarValue = DefaultTimeBar.D1;
                timeBar.d(false);
                return;
            // Nothing happens unless e() is true and T is set. Then the text view j is rewritten
            // with TimeFormat.format at position 0 unless V is set, the sink's position and
            // buffered position are both reset to 0 when a sink exists, and callback p is removed
            // from the view's queue.
            case 1:
                StyledPlayerControlView view = (StyledPlayerControlView) this.target;
                float[] unused = StyledPlayerControlView.N1;
                PlaybackPositionSink player = view.k;
                if (view.e() && view.T) {
                    TextView textView = view.j;
                    if (textView != null && !view.V) {
                        textView.setText(
                                TimeFormat.format(view.l, view.n, 0L));
                    }
                    if (player != null) {
                        player.setPosition(0L);
                        player.setBufferedPosition(0L);
                    }
                    view.removeCallbacks(view.p);
                }
                return;
            // Registers a fresh ReceiverCallback on Analytics.appContext for four broadcasts:
            // connectivity change, screen on, screen off and location providers changed. The
            // handler taken from c decides which thread receives them.
            case 2:
                androidx.appcompat.app.b0_2 anyLock = (androidx.appcompat.app.b0_2) this.target;
                try {
                    final IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    intentFilter.addAction("android.intent.action.SCREEN_ON");
                    intentFilter.addAction("android.intent.action.SCREEN_OFF");
                    intentFilter.addAction("android.location.PROVIDERS_CHANGED");
                    // From API 33 the registration goes through ContextHelpers.registerReceiver.
                    // Below that the four-argument Context.registerReceiver is called with no
                    // permission.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ContextHelpers.registerReceiver(Analytics.appContext, new ReceiverCallback(0), intentFilter, (Handler) anyLock.c);
                    } else {
                        Analytics.appContext.registerReceiver(new ReceiverCallback(0), intentFilter, null, (Handler) anyLock.c);
                    }
                } catch (Exception exceptionX) {
                    Logger2.log(Log.getStackTraceString(exceptionX));
                }
                return;
            // A null action mode means none is open, and then the task does nothing.
            case 3:
                ActionMode actionMode = ((androidx.compose.foundation.text.contextmenu.internal.i_2) this.target).h;
                if (actionMode != null) {
                    actionMode.finish();
                }
                return;
            case 4:
                RippleHostView.a((RippleHostView) this.target);
                return;
            case 5:
                AbstractComposeView composeView = (AbstractComposeView) this.target;
                int composeViewValue = AbstractComposeView.j;
                composeView.b();
                return;
            // Runs two steps in order, each inside its own Trace section so they show up
            // separately in a system trace. Each finally ends its section even if the step throws.
            // X is cleared only after both steps return, so an exception in either leaves it set.
            case 6:
                androidx.compose.ui.platform.q_2 root = (androidx.compose.ui.platform.q_2) this.target;
                Trace.beginSection("measureAndLayout");
                try {
                    root.d.z(true);

                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    root.n();
                } finally {
                    Trace.endSection();
                }
                root.X = false;
                return;
            // ON_PAUSE goes to f only when b is zero, and that also sets c. ON_STOP goes out only
            // when a is zero and c is set, whether set just now or earlier; d then records it.
            // With b = 0 and a = 0, both events go out in that order.
            case 7:
                androidx.lifecycle.h0_2 registry1 = (androidx.lifecycle.h0_2) this.target;
                androidx.lifecycle.x_2 provider = registry1.f;
                if (registry1.b == 0) {
                    registry1.c = true;
                    provider.e(Lifecycle.Event.ON_PAUSE);
                }
                if (registry1.a == 0 && registry1.c) {
                    provider.e(Lifecycle.Event.ON_STOP);
                    registry1.d = true;
                }
                return;
            // Both the context in payload and the receiver in cache are cast before use, so a
            // holder filled with other types throws here.
            case 8:
                Analytics track = (Analytics) this.target;
                ((Context) track.payload).unregisterReceiver((androidx.media3.exoplayer.a_2) track.cache);
                return;
            case 9:
                // Acts only while the flag c.a is set; otherwise the task does nothing.
                androidx.media3.exoplayer.a_2 receiver = (androidx.media3.exoplayer.a_2) this.target;
                if (receiver.c.a) {
                    receiver.a.a.u0(3, false);
                }
                return;
            // Asks the AudioManager for a new audio session id and stores it in the holder's fifth
            // slot. It then posts a DispatchTask of kind 0, carrying the holder and that id, onto
            // the TaskPoster in second. Because the slot is written before the post, the posted
            // task runs after fifth already holds the new id.
            case 10:
                androidx.media3.exoplayer.e0 exoPlayer = (androidx.media3.exoplayer.e0) this.target;
                ObjectHolder audioSessionIdListener = exoPlayer.N;

                Context service = exoPlayer.f;
                int code = CountryCodeConst.code;
                Object audioSessionId = AndroidUtils.getAudioManager(service).generateAudioSessionId();
                audioSessionIdListener.fifth = audioSessionId;
                ((TaskPoster) audioSessionIdListener.second).post(new DispatchTask(0, audioSessionIdListener, audioSessionId));
                return;
            // The inner finally calls a(true) whether or not the delivery through d throws. An
            // ExoPlaybackException is logged under the ExoPlayerImplInternal tag and rethrown
            // wrapped in a RuntimeException.
            case 11:
                e1_2 playerImpl = (e1_2) this.target;
                try {
                    synchronized (playerImpl) {
                    }
                    try {
                        playerImpl.a.d(playerImpl.c, playerImpl.d);
                    } finally {
                        playerImpl.a(true);
                    }
                    return;
                } catch (ExoPlaybackException exception) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception);
                    throw new RuntimeException(exception);
                }
            // The keyboard is requested only for an edit text that exists and is attached to a
            // window. Focus is taken first so the soft input attaches to this field.
            case 12:
                View editText = ((SearchBar) this.target).getEditText();
                if (editText != null && editText.isAttachedToWindow()) {
                    editText.requestFocus();
                    final InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService("input_method");
                    inputManager.showSoftInput(editText, 0);
                }
                return;
            // Wraps the reporter in a layout.b of kind 12 and hands it to whenAvailable on the
            // provider in e. That provider is cast both to ValueProvider and to DeferredProvider,
            // so it must implement both.
            case 13:
                com.google.firebase.messaging.t_2 reporter = (com.google.firebase.messaging.t_2) this.target;
                ValueProvider regionSource = (ValueProvider) reporter.e;
                androidx.compose.foundation.layout.b callback = new androidx.compose.foundation.layout.b(reporter, 12);
                ((DeferredProvider) regionSource).whenAvailable(callback);
                return;
            // Kinds 14 and 15 differ only in the cast: a plain InputStream here, a ZipInputStream
            // in 15. Both are closed through PathRenderer.closeQuietly.
            case 14:
                PathRenderer.closeQuietly((InputStream) this.target);
                return;
            case 15:
                PathRenderer.closeQuietly((ZipInputStream) this.target);
                return;
            case 16:
                ((com.airbnb.lottie.d0) this.target).c();
                return;
            // With no listener in b_3 the task does nothing. Otherwise the listener receives c
            // (cast to FrameLayout and then ContainerLayout), d, and true.
            case 17:
                io.ktor.client.plugins.api.c_2 containerHolder = (io.ktor.client.plugins.api.c_2) this.target;
                ContainerListener listener = (ContainerListener) containerHolder.b_3;
                if (listener != null) {
                    listener.onContainerChanged((ContainerLayout) (FrameLayout) containerHolder.c, (FrameLayout) containerHolder.d, true);
                }
                return;
            // Clears c before anything else. While the drag helper exists and continueSettling
            // returns true, state b is passed to a(). When it has stopped and the sheet's h equals
            // 2, b goes to sheet.x instead. With no drag helper, only the h check applies.
            case 18:
                h1_2 settle = (h1_2) this.target;
                settle.c = false;
                SideSheetBehavior sheet = (SideSheetBehavior) settle.e;
                ImageRecycler dragHelper = sheet.i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    int state = settle.b;
                    settle.a(state);

                } else if (sheet.h == 2) {
                    int settleState = settle.b;
                    sheet.x(settleState);
                }
                return;
            case 19:
                ((com.google.android.material.textfield.c_2) this.target).s(true);
                return;
            // The popup's showing state is read once and used for both s() and m, so the two
            // always agree.
            case 20:
                com.google.android.material.textfield.h dropdown = (com.google.android.material.textfield.h) this.target;
                boolean showing = dropdown.h.isPopupShowing();
                dropdown.s(showing);
                dropdown.m = showing;
                return;
            case 21:
                ((TextInputLayout) this.target).d.requestLayout();
                return;
            case 22:
                ((com.google.android.material.timepicker.e_2) this.target).p();
                return;
            case 23:
                com.google.firebase.messaging.h.a((Intent) this.target);
                return;
            // Holds the deque's monitor while it walks every entry, appending each one followed by
            // the separator in third. The string is then stored under the key in second with
            // commit(), which writes synchronously. For example, entries a and b with separator
            // "," store "a,b,". An empty deque stores an empty string.
            case 24:
                ObjectHolder idListener = (ObjectHolder) this.target;
                synchronized ((ArrayDeque) idListener.fourth) {
                    SharedPreferences.Editor editor = ((SharedPreferences) idListener.first).edit();
                    String key = (String) idListener.second;
                    StringBuilder builder = new StringBuilder();
                    for (String entry : (ArrayDeque<String>) idListener.fourth) {
                        builder.append(entry);
                        builder.append((String) idListener.third);
                    }
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            // Logs a warning naming the intent's action, then calls c(null) on b.
            case 25:
                com.google.firebase.messaging.e0 client = (com.google.firebase.messaging.e0) this.target;
                String action = client.a.getAction();
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + action + " finishing.");
                client.b.c(null);
                return;
            case 26:
                OSSegmentedTab.a((OSSegmentedTab) this.target);
                return;
            // Releases the SurfaceTexture before the Surface. It then clears both fields, so later
            // reads find null rather than released objects.
            case 28:
                SphericalGLSurfaceView glSurfaceView = (SphericalGLSurfaceView) this.target;
                Surface legacySurface = glSurfaceView.h_2;
                if (legacySurface != null) {
                    Iterator listenerIterator = glSurfaceView.a.iterator();
                    if (listenerIterator.hasNext()) {
                        throw StringFormatter.unexpectedElement(listenerIterator);
                    }
                }

                SurfaceTexture legacyTexture = glSurfaceView.g;
                if (legacyTexture != null) {
                    legacyTexture.release();
                }
                if (legacySurface != null) {
                    legacySurface.release();
                }
                glSurfaceView.g = null;
                glSurfaceView.h_2 = null;
                return;
            // When a surface exists, every listener in the copy-on-write list gets q0(null)
            // through its a before anything is released. The iterator works on a snapshot, so
            // listeners added or removed meanwhile cause no ConcurrentModificationException. The
            // texture and then the surface are released, and both fields are nulled.
            default:
                androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView media3SurfaceView = (androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView) this.target;
                Surface videoSurface = media3SurfaceView.h;
                if (videoSurface != null) {
                    CopyOnWriteArrayList videoListeners = (CopyOnWriteArrayList) media3SurfaceView.a;
                    Iterator playerComponent = videoListeners.iterator();
                    while (playerComponent.hasNext()) {
                        androidx.media3.exoplayer.b0_2 videoListener = (androidx.media3.exoplayer.b0_2) playerComponent.next();
                        videoListener.a.q0(null);
                    }
                }

                SurfaceTexture surfaceTexture = media3SurfaceView.g;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (videoSurface != null) {
                    videoSurface.release();
                }
                media3SurfaceView.g = null;
                media3SurfaceView.h = null;
        }
    }
}
