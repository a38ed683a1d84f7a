/*
 * Roles an optimiser merged into CrossProcessLock from unrelated classes (Firebase installations'
 * file lock, CMAC primitives, Compose layout and menu, action-mode and inset helpers, list view
 * wrappers ...). CrossProcessLock keeps the authorize screen's scope request. These stand on
 * obfuscated and missing names and stay on the staging list.
 */
package app.gateway;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.f0_2;
import androidx.appcompat.app.s_2;
import androidx.collection.a1_2;
import androidx.compose.foundation.lazy.layout.m1_2;
import androidx.compose.ui.layout.j0;
import androidx.compose.ui.layout.o1_2;
import androidx.compose.ui.layout.p1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.appevents.cloudbridge.d_2;
import com.google.android.gms.internal.measurement.f_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m_2;
import com.google.android.gms.internal.measurement.n6;
import com.google.android.gms.internal.measurement.n_2;
import com.google.firebase.messaging.t_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import menus.MenuImpl;
import menus.MenuWrapper;

import modes.ActionModeWrapper;

import viewcompat.ViewAnimator;
import viewcompat.ViewHelper;
import viewcompat.WindowInsetsWrapper;

/**
 * Keeps two untyped slots, primary and secondary, whose types depend on which constructor or
 * factory built the object. Each method casts them to what its own role needs, so calling a method
 * on an instance built for another role throws ClassCastException. For example, an object from
 * create holds a FileChannel and its FileLock, which close2 expects, while new
 * MergedIntoCrossProcessLock(10) holds a HashMap and a lock pool, which release2 expects.
 */
public final class MergedIntoCrossProcessLock implements o1_2, viewcompat.MyOrdersNavigateAction, mac.MacPrimitive, viewwrapper.ViewWrapper {
    /**
     * First slot, set by the builder: a FileChannel from create, a HashMap or TreeMap from the int
     * constructor, a path string for lockFile, a Rect for applyWindowInsets, and so on.
     */
    public Object primary;
    /**
     * Second slot, filled in the same way: a FileLock, a lock pool, a TreeMap, an application
     * Context, the FileChannel that lockFile opens, or a ViewPager.
     */
    public Object secondary;

    /**
     * Process-wide single instance made by getInstance; it stays null until the first call.
     */
    public static MergedIntoCrossProcessLock instance;

    /**
     * Stores both slots as given, with no checks; create passes the channel first and the lock
     * second, which is the order close2 relies on.
     */
    public MergedIntoCrossProcessLock(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    // Opens the lock file and blocks until the lock is held; returns null on failure.
    public static MergedIntoCrossProcessLock create(Context context) {
        // Both are declared outside the try so that the catch can undo whatever was opened before
        // the failure.
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // FileChannel.lock blocks while another process holds the lock. Inside one JVM an
            // overlapping lock throws OverlappingFileLockException instead, and the catch handles
            // that.
            lock = channel.lock();
            return new MergedIntoCrossProcessLock(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // Errors are caught as well, so every failure ends in cleanup and a null result rather
            // than a thrown exception; callers must read null as "no lock held".
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // The lock is released before the channel is closed, and exceptions from either step
            // are swallowed because the lock is being abandoned anyway.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * The method is synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MergedIntoCrossProcessLock getInstance(Context context) {
        if (instance == null) {
            MergedIntoCrossProcessLock helper = new MergedIntoCrossProcessLock();
            // Only the application context is kept, not the caller's, so the singleton does not
            // hold a shorter-lived context such as an Activity.
            helper.secondary = context.getApplicationContext();
            instance = helper;
        }
        return instance;
    }

    // Inputs of up to 64 bytes go to the primary primitive, longer ones to the secondary.
    @Override
    public byte[] transform(int opCode, byte[] data) throws GeneralSecurityException {
        if (data.length <= 64) {
            return ((crypto.cmac.ShortInputMac) primary).computeMac(opCode, data);
        }
        return ((crypto.cmac.AesCmacPrimitive) secondary).computeMac(opCode, data);
    }

    @Override
    public p1_2 apply() {
        // Delegates completely to primary, with secondary as its argument; both slots must hold
        // the objects built for this role.
        return ((j0) primary).f(secondary);
    }

    @Override
    public boolean isEnabled() {
        // Returns true exactly when the secondary toggle reports enabled; isActive below does the
        // same for the active state.
        if (((viewwrapper.StateToggle) secondary).isEnabled()) return true;
        return false;
    }

    @Override
    public boolean isActive() {
        if (((viewwrapper.StateToggle) secondary).isActive()) return true;
        return false;
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean f(m1_2 method) {
        // Accepts every argument unconditionally.
        return true;
    }

    @Override
    public View getView() {
        // The cast checks that primary holds a RecyclerView before it is returned as a View.
        return (RecyclerView) primary;
    }

    /**
     * Takes an exclusive lock on the file whose path is in primary and keeps the open channel in
     * secondary. While secondary is non-null a further call does nothing, so the lock is taken
     * once per object.
     */
    public void lockFile() throws IOException {
        String absPath = (String) primary;
        if ((FileChannel) secondary == null) {
            try {
                File fileObj = new File(absPath);
                // Missing parent folders are created first so that opening a new path can succeed;
                // the result of mkdirs is not checked, so a failure there surfaces as the
                // exception from opening the stream.
                File parentDir = fileObj.getParentFile();
                if (parentDir != null) {
                    parentDir.mkdirs();
                }
                secondary = new FileOutputStream(fileObj).getChannel();
                FileChannel ch = (FileChannel) secondary;
                if (ch != null) {
                    // Blocks until the lock is granted.
                    ch.lock();
                }
            } catch (Throwable th) {
                // On any failure the channel is closed and secondary is reset to null, so a later
                // call starts over. The cause is wrapped in an IllegalStateException that names
                // the path.
                FileChannel ch = (FileChannel) secondary;
                if (ch != null) {
                    ch.close();
                }
                secondary = null;
                throw new IllegalStateException(androidx.privacysandbox.ads.adservices.java.internal.a_2.m("Unable to lock file: '", absPath, "'."), th);
            }
        }
    }

    @Override
    public boolean i() {
        return true;
    }

    /**
     * First tells the callback held by primary that the mode is destroyed, then works on the
     * object in secondary. If B is set, it removes C from the decor view's callbacks. If A is set,
     * it cancels the animator in F and starts a new one that fades A to alpha 0. Last, it clears z
     * and requests insets again.
     */
    public void finishActionMode(modes.SupportActionMode actionMode) {
        wrappers.AnalyticsTracker wrapper = (wrappers.AnalyticsTracker) primary;
        ((android.view.ActionMode.Callback) wrapper.callback).onDestroyActionMode(wrapper.wrap(actionMode));
        f0_2 activity = (f0_2) secondary;
        if (activity.B != null) {
            activity.l.getDecorView().removeCallbacks(activity.C);
        }
        if (activity.A != null) {
            ViewAnimator anim = activity.F;
            if (anim != null) {
                anim.cancel();
            }
            ViewAnimator fadeAnim = ViewHelper.animate(activity.A);
            fadeAnim.alpha(0.0f);
            // Storing the new animator in F lets a later call cancel it before it starts another.
            activity.F = fadeAnim;
            fadeAnim.setListener(new s_2(this, 2));
        }
        activity.z = null;
        View decor = activity.I;
        java.util.WeakHashMap weakMap = ViewHelper.animatorMap;
        decor.requestApplyInsets();
        activity.H();
    }

    public boolean prepareActionMode(modes.SupportActionMode actionMode, Menu menu) {
        f0_2 activity = (f0_2) secondary;
        View decor = activity.I;
        java.util.WeakHashMap weakMap = ViewHelper.animatorMap;
        decor.requestApplyInsets();
        wrappers.AnalyticsTracker wrapper = (wrappers.AnalyticsTracker) primary;
        android.view.ActionMode.Callback callback = (android.view.ActionMode.Callback) wrapper.callback;
        ActionModeWrapper ctx = wrapper.wrap(actionMode);
        a1_2 cache = (a1_2) wrapper.menuCache;
        // Wrapped menus are cached per original menu, so repeated prepare calls reuse one wrapper;
        // the cast to MenuImpl requires menu to be of that type.
        Menu wrappedMenu = (Menu) cache.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) wrapper.context, (MenuImpl) menu);
            cache.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(ctx, wrappedMenu);
    }

    /**
     * Drops one holder of the lock for key. The entry stays in the map until its count reaches
     * zero; it is then removed and pooled for reuse if fewer than 10 entries are pooled. Example:
     * a count of 2 becomes 1 and the entry stays; a count of 1 becomes 0 and the entry is removed.
     */
    public void release2(String key) {
        locks.LockEntry entry;
        synchronized (this) {
            Object ref = ((HashMap) primary).get(key);
            d_2.l(ref, "Argument must not be null");
            entry = (locks.LockEntry) ref;
            int refs = entry.interestedThreads;
            // A count below 1 means release was called more times than the lock was taken.
            if (refs < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + entry.interestedThreads);
            }
            int newRefs = refs - 1;
            entry.interestedThreads = newRefs;
            if (newRefs == 0) {
                locks.LockEntry released = (locks.LockEntry) ((HashMap) primary).remove(key);
                // Checks that the map held this exact entry under key; any other entry there means
                // the bookkeeping went out of step.
                if (!released.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + released + ", safeKey: " + key);
                }
                app.pager.LockPool poolWrapper = (app.pager.LockPool) secondary;
                // The pool is guarded by its own lock, separate from this object's, and is capped
                // at 10 entries; entries beyond that are dropped.
                synchronized ((ArrayDeque) poolWrapper.pool) {
                    if (((ArrayDeque) poolWrapper.pool).size() < 10) {
                        ((ArrayDeque) poolWrapper.pool).offer(released);
                    }
                }
            }
        }
        // The entry's lock is released after leaving the synchronized block, so this object's
        // monitor is not held during unlock.
        entry.lock.unlock();
    }

    /**
     * For an object made by create, releases the lock and then closes the channel. An IOException
     * from either step is logged and ignored, and if release throws, the close is skipped.
     */
    public void close2() {
        try {
            ((FileLock) secondary).release();
            ((FileChannel) primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Runs every handler in primary and then every handler in secondary, each set in ascending key
     * order because both are TreeMaps. All handlers receive the same message built from wrapper.
     */
    public void executeHandlers(t_2 messaging, app.holder.ObjectWrapper wrapper) {
        TreeMap secondaTreeMap = (TreeMap) secondary;
        n6 modernMsg = new n6(wrapper);
        TreeMap primaryTreeMap = (TreeMap) primary;

        // The saved copy is put back when a handler gives code 2 or no code at all.
        Iterator keyIter = primaryTreeMap.keySet().iterator();
        while (keyIter.hasNext()) {
            Integer priority = (Integer) keyIter.next();
            // A fresh copy of wrapper.secondary is taken before each handler so that it can be
            // restored after that handler.
            com.google.android.gms.internal.measurement.c_2 eventCopy = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) wrapper.secondary).clone();
            m_2 result = ((n_2) primaryTreeMap.get(priority)).a(messaging, Collections.singletonList(modernMsg));
            int responseCode = -1;
            if (result instanceof f_2) {
                // The code stays -1 when the result is not an f_2.
                responseCode = l0_2.j(((f_2) result).a);
            }
            if (responseCode == 2 || responseCode == -1) {
                wrapper.secondary = eventCopy;
            }
        }

        // Handlers in secondary run only after all of primary; their codes are computed but
        // restore nothing.
        Iterator sniffIter = secondaTreeMap.keySet().iterator();
        while (sniffIter.hasNext()) {
            Integer priority = (Integer) sniffIter.next();
            m_2 result = ((n_2) secondaTreeMap.get(priority)).a(messaging, Collections.singletonList(modernMsg));
            if (result instanceof f_2) {
                l0_2.j(((f_2) result).a);
            }
        }
    }

    @Override
    public WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
        // Insets not consumed at the root are passed to each child of the pager, and the result
        // keeps, per side, the smallest value among the root and all children. Example: the root
        // reports left 24 and the children report 24 and 0, so left becomes 0.
        ViewPager pager = (ViewPager) secondary;
        WindowInsetsWrapper rootInsets = ViewHelper.onApplyInsets(view, insets);
        // Consumed insets are returned unchanged, and the children are not visited.
        if (rootInsets.impl.isConsumed()) {
            return rootInsets;
        }
        // primary is reused as scratch space on every call instead of allocating a new Rect.
        Rect boundingBox = (Rect) primary;
        boundingBox.left = rootInsets.getLeft();
        boundingBox.top = rootInsets.getTop();
        boundingBox.right = rootInsets.getRight();
        boundingBox.bottom = rootInsets.getBottom();
        for (int i = 0, count = pager.getChildCount(); i < count; i++) {
            WindowInsetsWrapper subInsets = ViewHelper.dispatchApplyInsets(pager.getChildAt(i), rootInsets);
            boundingBox.left = Math.min(subInsets.getLeft(), boundingBox.left);
            boundingBox.top = Math.min(subInsets.getTop(), boundingBox.top);
            boundingBox.right = Math.min(subInsets.getRight(), boundingBox.right);
            boundingBox.bottom = Math.min(subInsets.getBottom(), boundingBox.bottom);
        }
        return rootInsets.replaceInsets(boundingBox.left, boundingBox.top, boundingBox.right, boundingBox.bottom);
    }

    /**
     * Chooses the slot types by role: 10 builds a key-to-entry HashMap with a lock pool for
     * release2, and any other value builds two TreeMaps for executeHandlers.
     */
    public MergedIntoCrossProcessLock(int i) {
        switch (i) {
            case 10:
                this.primary = new HashMap();
                this.secondary = new app.pager.LockPool(28);
                break;
            default:
                this.primary = new TreeMap();
                this.secondary = new TreeMap();
                break;
        }
    }

    /**
     * Leaves both slots null; getInstance fills secondary afterwards.
     */
    public MergedIntoCrossProcessLock() {
    }
}
