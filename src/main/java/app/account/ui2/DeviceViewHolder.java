/*
 * Holds one login-device row for LoginDeviceAdapter; deviceView starts null and is filled by
 * onCreateViewHolder after construction.
 */
package app.account.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.widgetslistitemlayout.PalmOSListItemView;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public PalmOSListItemView deviceView;

    public DeviceViewHolder(View view) {
        super(view);
    }
}
