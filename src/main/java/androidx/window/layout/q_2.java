/*
 * Chooses a versioned backend once, at construction: Api34Backend on SDK 34 and above, BaseBackend
 * on anything older.
 */
package androidx.window.layout;

import android.os.Build;

import collections.ArrayHelpers;
import compat.Api34Backend;
import compat.BaseBackend;
import compat.VersionedBackend;

public final class q_2 implements p_2 {
    public final VersionedBackend b;

    public q_2() {
        this.b = Build.VERSION.SDK_INT >= 34 ? Api34Backend.INSTANCE : BaseBackend.INSTANCE;
        ArrayHelpers.toList(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    }
}
