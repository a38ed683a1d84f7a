/*
 * Inflates the music downloads layout and keeps references to its back button, tab indicator,
 * pager and bottom music control. It implements no binding interface, so callers reach the root
 * through its own getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.boomplay.fragment.view.MusicControlView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding of the music downloads screen, R.layout.activity_down_load_music. */
public class ActivityDownLoadMusicBinding {
    private final View root;
    public final ImageView ivBack;
    public final MagicIndicator magicIndicator;
    public final ViewPager viewPager;
    /**
     * Each field is null if its id is missing from the layout.
     */
    public final MusicControlView musicBar;

    private ActivityDownLoadMusicBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.iv_back);
        magicIndicator = root.findViewById(R.id.magic_indicator);
        viewPager = root.findViewById(R.id.view_pager);
        musicBar = root.findViewById(R.id.music_bar);
    }

    public static ActivityDownLoadMusicBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are ignored until the caller
        // attaches it.
        return new ActivityDownLoadMusicBinding(inflater.inflate(R.layout.activity_down_load_music, null, false));
    }

    public View getRoot() {
        return root;
    }
}
