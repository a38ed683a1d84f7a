package selection;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * The media the user has picked so far, shared by the picker screens; one list under the several
 * names the screens use.
 */
public final class MediaSelection {
    public static final ArrayList<LocalMedia> selected = new ArrayList<>();
    public static final ArrayList<LocalMedia> selectedItems = selected;
    public static final ArrayList<LocalMedia> selectedMedia = selected;
    public static final ArrayList<LocalMedia> selectedList = selected;

    private MediaSelection() {
    }

    public static ArrayList<LocalMedia> getSelected() { return selected; }
    public static ArrayList<LocalMedia> getSelectedList() { return selected; }
    public static ArrayList<LocalMedia> getSelectedMedia() { return selected; }
    public static ArrayList<LocalMedia> selectedItems() { return selected; }
    public static ArrayList<LocalMedia> selectedMedia() { return selected; }

    /** Clears the selection. */
    public static void notSelect() {
        selected.clear();
    }
}
