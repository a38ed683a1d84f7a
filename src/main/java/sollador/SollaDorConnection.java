/*
 * ServiceConnection callbacks that act only while this instance is still the one held in
 * connectionOwner.e. A stale instance just logs itself next to the current one. For the current
 * instance, a dying binding and a disconnect both hand the owner to c0_2.b. A successful connect
 * calls binding.k(3), stores the IBinder in binding.e, starts ConnectionStats timing and calls
 * binding.a(-1, null), in that order. A null binding is only logged.
 */
package sollador;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.compose.foundation.pager.c0_2;
import androidx.recyclerview.widget.y0_2;

public final class SollaDorConnection implements ServiceConnection {

    public final c0_2 connectionOwner;

    public SollaDorConnection(c0_2 owner) {
        this.connectionOwner = owner;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        Log.d("SollaDor", "onBindingDied: className=" + componentName);
        if (((SollaDorConnection) this.connectionOwner.e) != this) {
            Log.d("SollaDor", "old connection:" + this + " new:" + ((SollaDorConnection) this.connectionOwner.e));
        } else {
            c0_2.b(this.connectionOwner);
        }
    }

    @Override
    public final void onNullBinding(ComponentName componentName) {
        Log.d("SollaDor", "onNullBinding: className" + componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.d("SollaDor", "onServiceConnected: className" + componentName);
        if (((SollaDorConnection) this.connectionOwner.e) != this) {
            Log.d("SollaDor", "old connection:" + this + " new:" + ((SollaDorConnection) this.connectionOwner.e));
            return;
        }
        y0_2 binding = (y0_2) this.connectionOwner.d;
        binding.k(3);
        binding.e = iBinder;
        ((ConnectionStats) ((y0_2) ((c0_2) binding.h).d).d).onConnectionChanged(true);
        binding.a(-1, null);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.d("SollaDor", "onServiceDisconnected: className=" + componentName);
        if (((SollaDorConnection) this.connectionOwner.e) != this) {
            Log.d("SollaDor", "old connection:" + this + " new:" + ((SollaDorConnection) this.connectionOwner.e));
        } else {
            c0_2.b(this.connectionOwner);
        }
    }
}
