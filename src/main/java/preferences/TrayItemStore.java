/*
 * Wraps one object chosen by the constructor and recorded in kind: a floating action button (0),
 * an action bar context view (1), nothing (2), or a preferences storage built from a Context (3).
 * For kind 1 the ActionModeCallback methods track opened and forward to the view. For kind 3,
 * getValue and removeKey build a content URI from the storage's module name, type and base URI,
 * then query or delete through it; ensureOpen checks the stored version first. add instead treats
 * object as an Object[] with version as its element count.
 */
package preferences;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.widget.ActionBarContextView;

import provider.TrayClient;

import app.holder.ObjectWrapper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.t_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import animation.ActionModeCallback;

import net.grandcentrix.tray.core.ItemNotFoundException;
import net.grandcentrix.tray.core.TrayException;
import net.grandcentrix.tray.core.TrayStorage;

import tray.TrayItem;
import tray.TrayLog;

public final class TrayItemStore implements ActionModeCallback {
    public final int kind;
    /**
     * Kind 3: the version ensureOpen requires. Kind 1: passed to ActionBarContextView.b on reset.
     * In add: the element count and the next free index.
     */
    public int version;
    /**
     * Set by onOpen or a successful ensureOpen; in add a true value forces an array copy before
     * the write.
     */
    public boolean opened;
    public Object object;

    public TrayItemStore(final FloatingActionButton floatingActionButton) {
        kind =0;
        opened = false;
        version = 0;
        this.object = floatingActionButton;
    }

    public TrayItemStore(ActionBarContextView view) {
        kind = 1;
        this.object = view;
        this.opened = false;
    }

    public TrayItemStore(Context context) {
        this.kind = 3;
        t_2 storage = new t_2(context, context.getPackageName(), TrayStorage.Type.USER);
        this.version = 1;
        this.object = storage;
        this.opened = false;

        // A stored version above 1 makes construction throw through onDowngrade, while a
        // TrayException only leaves opened false for a retry.
        this.ensureOpen();

    }




    public TrayItemStore() {
        kind = 2;
    }
    @Override // animation.ActionModeCallback
    public void onOpen() {
        this.opened = true;
    }
    @Override // animation.ActionModeCallback
    public void onClose() {
        if (this.kind == 1) {
            ActionBarContextView.a((ActionBarContextView) this.object);
        }
        this.opened = false;
    }
    @Override // animation.ActionModeCallback
    public void onReset() {
        // Only kind 1 acts, and only while not opened, so a reset between onOpen and onClose does
        // nothing.
        if (this.opened || this.kind != 1) {
            return;
        }
        ActionBarContextView actionBarContextView = (ActionBarContextView) this.object;
        actionBarContextView.f = null;
        ActionBarContextView.b(actionBarContextView, this.version);
    }

    public String getValue(String key) throws ItemNotFoundException {
        ObjectWrapper wrapper = (ObjectWrapper) ((t_2)this.object).e;
        wrapper.primary = ((Context) wrapper.primary).getApplicationContext();
        TrayStorage.Type type = (TrayStorage.Type) ((t_2)this.object).c;
        String str = (String) ((t_2)this.object).b;
        // With module name prefs, key theme and type USER the result is the base URI plus
        // /prefs/theme?backup=true; a null module name drops that segment and UNDEFINED drops the
        // parameter.
        android.net.Uri.Builder builder = ((Uri) wrapper.secondary).buildUpon();

        if (str != null) {
            builder.appendPath(str);
        }
        builder.appendPath(key);
        if(type != TrayStorage.Type.UNDEFINED) {
            builder.appendQueryParameter("backup", TrayStorage.Type.USER.equals(type) ? "true" : "false");
        }

        Uri uri = builder.build();
        TrayClient trayClient = (TrayClient) ((t_2)this.object).d;
        List<TrayItem> query = null;

        try {
            query = trayClient.query(uri);
        } catch (TrayException e) {
            // A failed query counts as empty, so it ends in ItemNotFoundException rather than
            // TrayException.
            query = new ArrayList<>();
        }

        int size = query.size();
        // Duplicates are only logged; the first row returned wins.
        if (size > 1) {
           Log.w("Tray", "found more than one item for key '" + key + "' in module " + str
                    + ". This can be caused by using the same name for a device and user specific preference.");
            for (int i = 0; i < query.size(); i++) {
                Log.d("Tray", "item #" + i + " " + query.get(i));
            }
        }
        TrayItem ti = null;
        if (size > 0) {
            ti = query.get(0);
        }
        if (ti == null) {
            throw new ItemNotFoundException("Value for Key <%s> not found", key);
        }
        return ti.value;
    }

    public boolean ensureOpen() {
            if (!opened) {
                // Open the database if needed.
                int version = this.version;
                synchronized (this) {
                    if (version < 1) {
                        throw new IllegalArgumentException("Version must be >= 1, was " + version);
                    }
                    try {
                        int oldVersion = ((t_2)(this.object)).x();
                        // An equal stored version needs nothing. A stored 0 means nothing is
                        // written yet, and F(version) is called. A higher value goes to
                        // onDowngrade, which throws. A lower one throws because upgrading is not
                        // implemented.
                        if (oldVersion != version) {
                            if (oldVersion != 0) {
                                // migrate
                                if (oldVersion > version) {
                                    TrayLog.log("downgrading " + this + "from " + oldVersion + " to " + version);
                                    onDowngrade(oldVersion, version);
                                } else {
                                    TrayLog.log("upgrading " + this + " from " + oldVersion + " to " + version);
                                    throw new IllegalStateException(
                                            "Can't upgrade database from version " + oldVersion + " to " + version + ", not implemented.");

                                }

                            } else {
                                // create with initial version 0
                                TrayLog.log("create " + this + " with initial version " + oldVersion);
                                ((t_2)(this.object)).F(version);


                            }
                        }

                        // Reached only without an exception, so both IllegalStateException paths
                        // leave opened false and reach the caller.
                        opened = true;
                    } catch (TrayException e) {
                        // Only TrayException is swallowed; opened stays false, so the next
                        // ensureOpen or removeKey call tries again.
                        e.printStackTrace();
                        // error while setting the version, try again next time
                        TrayLog.log("could not change the version, retrying with the next interaction");
                    }
                }
            }

            return opened;
    }
    public void onDowngrade(int oldVersion, int newVersion) {
        // default behaviour is always throw an exception
        throw new IllegalStateException(
                "Can't downgrade " + this + " from version " + oldVersion + " to " + newVersion);
    }

    public void add(Object e) {
        if (e == null) {
            throw new NullPointerException();
        }

        // add requires object to hold an Object[]; version counts elements written so far.
        int oldCapacity = ((Object[]) object).length;

        int newCapacity;
        int minCapacity = this.version + 1;

        // version + 1 goes negative only when version is Integer.MAX_VALUE.
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }

        if (minCapacity <= oldCapacity) {
            newCapacity = oldCapacity;
        } else {
            // Grows by half plus one: a length-4 array holding 4 elements becomes length 7, and an
            // empty array becomes length 1.
            newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            // Fallback when version already exceeds the length: twice the highest set bit of
            // version.
            if (newCapacity < minCapacity) {
                int highest = Integer.highestOneBit(this.version);
                newCapacity = highest + highest;
            }

            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            }

        }

        // A true opened forces a copy even without growth; clearing it lets later adds write into
        // that copy until opened is set again.
        if (newCapacity > oldCapacity || opened) {
            object = Arrays.copyOf((Object[]) object, newCapacity);
            opened = false;
        }


        ((Object[]) object)[this.version++] = e;
    }
    public void removeKey(String key) {
        // A TrayException in the version check makes removal a silent no-op; version mismatches
        // throw instead.
        if(!ensureOpen()){
            return;
        }
        TrayLog.log("removed key '" + key + "' from " + this);
        ObjectWrapper wrapper = (ObjectWrapper) ((t_2)this.object).e;
        wrapper.primary = ((Context) wrapper.primary).getApplicationContext();
        TrayStorage.Type type = (TrayStorage.Type) ((t_2)this.object).c;
        String str = (String) ((t_2)this.object).b;
        android.net.Uri.Builder builder = ((Uri) wrapper.secondary).buildUpon();

        if (str != null) {
            builder.appendPath(str);
        }
        builder.appendPath(key);
        if(type != TrayStorage.Type.UNDEFINED) {
            builder.appendQueryParameter("backup", TrayStorage.Type.USER.equals(type) ? "true" : "false");
        }
        Uri uri = builder.build();
        TrayClient trayClient = (TrayClient) ((t_2)this.object).d;
        try {
            // Any failure, runtime errors included, is printed and dropped, so the caller cannot
            // tell whether a row was removed.
            trayClient.context.getContentResolver().delete(uri, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    @Override
    public String toString() {
        // Only kind 3 shows the storage name, which the TrayLog messages above include; other
        // kinds use Object.toString.
        switch (kind){
            case 3:
                return getClass().getSimpleName() + "(@" + Integer.toHexString(hashCode()) + "){name=" + ((t_2)object).b + "}";
                default:
                    return super.toString();
        }
    }
}
