/*
 * A dialog whose positive button sets the three lobby guide flags (pvp, recent, recommend) in
 * PrefStore to false so the guides show again; cancel changes nothing.
 */
package net.calnevio.store.runtime.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.transsion.tecnospot.R;

import net.calnevio.store.ahacomponent.PrefStore;

/** The game centre's settings: its one setting shows the lobby's guides again. */
public class SettingDialog extends AlertDialog {

    public SettingDialog(Context context) {
        super(context);
        setTitle(R.string.game_center_settings);
        setMessage(context.getString(R.string.game_center_guides_again));
        setButton(BUTTON_POSITIVE, context.getString(R.string.game_center_show_guides), (dialog, which) -> {
            PrefStore.putBoolean("key.lobby.guide.pvp", false);
            PrefStore.putBoolean("key.lobby.guide.recent", false);
            PrefStore.putBoolean("key.lobby.guide.recommend", false);
        });
        // The empty listener only closes the dialog, as AlertDialog buttons dismiss after their
        // listener runs.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> { });
    }
}
