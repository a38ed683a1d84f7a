/*
 * Handles a dialog button whose kind picks the action. Kinds 0 and 1 log a cancel event for the id
 * edit and the name edit, and every other kind opens the system network settings.
 */
package app.account.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import analytics.AnalyticsTracker;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;

    public SettingsClickListener(Context context,
                                 int kind)    {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            case 0: {
                Bundle bundle = new Bundle();
                bundle.putString("button", "cancel");
                // Both cancel events use the same button value, so only the event name tells the
                // id edit from the name edit.
                AnalyticsTracker.getInstance(this.context).logEvent(bundle, "modify_id_cl");
                return;
            }
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString("button", "cancel");
                AnalyticsTracker.getInstance(this.context).logEvent(bundle, "modify_name_cl");
                return;
            }
            default: {
                // Tries the wireless settings screen first, and starts the Wi-Fi settings screen
                // if that start throws.
                final Context context = this.context;
                try {
                    context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                } catch (Exception ex) {
                    context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                }
            }
        }
    }
}
