/*
 * Shows one checkbox per game permission in a vertical list and hands each check change to the
 * game's authority setting handle. setPermissions builds the boxes from a map of initial values.
 * setPermission later updates a single box, for example when the game reports a change.
 */
package app.game.core.runtime.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.cocos.game.CocosGameHandle;
import com.transsion.tecnospot.R;

import java.util.EnumMap;
import java.util.Map;

/** The game's permissions, one switch each; a change is handed to the game's settings handle. */
public class GameAuthorityDialog extends Dialog {
    private final CocosGameHandle.GameAuthoritySettingHandle handle;
    private final LinearLayout list;
    private final Map<CocosGameHandle.Permission, CheckBox> boxes = new EnumMap<>(CocosGameHandle.Permission.class);

    public GameAuthorityDialog(Context context, CocosGameHandle.GameAuthoritySettingHandle handle) {
        super(context);
        this.handle = handle;
        setTitle(R.string.game_dlg_auth_title);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
    }

    public void setPermissions(Map<CocosGameHandle.Permission, Boolean> permissions) {
        for (Map.Entry<CocosGameHandle.Permission, Boolean> entry : permissions.entrySet()) {
            CheckBox box = new CheckBox(getContext());
            box.setText(nameOf(entry.getKey()));
            list.addView(box);
            boxes.put(entry.getKey(), box);
            // The initial value is applied before the listener is attached, so filling the list
            // reports nothing to the handle; a null value counts as off.
            setPermission(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
            final CocosGameHandle.Permission permission = entry.getKey();
            // From here on, any change to the box, whether by the user or through setPermission,
            // is sent to the handle.
            box.setOnCheckedChangeListener((view, checked) -> handle.setPermission(permission, checked));
        }
    }

    public void setPermission(CocosGameHandle.Permission permission, boolean value) {
        CheckBox box = boxes.get(permission);
        // Unknown permissions and unchanged values are skipped; a real change fires the box's
        // listener and so reaches the handle too.
        if (box != null && box.isChecked() != value) {
            box.setChecked(value);
        }
    }

    private static int nameOf(CocosGameHandle.Permission permission) {
        switch (permission) {
            case USER_INFO:
                return R.string.permission_userinfo;
            case LOCATION:
                return R.string.permission_location;
            case RECORD:
                return R.string.permission_record;
            case WRITE_PHOTOS_ALBUM:
                return R.string.permission_write_photos_album;
            default:
                // Every permission without its own case gets the camera label.
                return R.string.permission_camera;
        }
    }
}
