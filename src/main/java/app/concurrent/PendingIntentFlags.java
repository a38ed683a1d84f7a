/*
 * FLAG_MUTABLE on Android S and newer, where mutability must be declared; 0 before.
 */
package app.concurrent;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {

    public static final int PENDING_INTENT_MUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?PendingIntent.FLAG_MUTABLE:0;
}
