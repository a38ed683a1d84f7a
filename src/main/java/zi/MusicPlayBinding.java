/*
 * Picks one of two layouts when inflated and looks up its fifteen views. The choice comes from
 * DeviceUtil.isExpandDevice, which means a smallest screen width of 600 dp or more, read from the
 * system configuration at the moment inflate runs. Every id looked up here is expected in both
 * layouts; findViewById returns null for a missing one, which leaves that field null.
 */
package zi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.transsion.tecnospot.R;

import xo.DeviceUtil;

/**
 * View binding of the music player: R.layout.activity_music_play, or its large-screen form
 * activity_music_play_expand, as MusicPlayerActivity.getLayoutId chooses.
 */
public class MusicPlayBinding {
    private final View root;
    public final ImageView ivBlurBg;
    public final ImageView ivBack;
    public final ImageView ivAlbum;
    public final TextView tvTitle;
    public final TextView tvCreator;
    public final SeekBar seekBar;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final ImageView playMode;
    public final ImageView prePlay;
    public final ImageView ivPlay;
    public final ImageView nextPlay;
    public final ImageView playQueue;
    public final FrameLayout flDownload;
    public final ImageView ivDownload;

    /**
     * The constructor is private, so inflate is the only way to create a binding.
     */
    private MusicPlayBinding(View root) {
        this.root = root;
        ivBlurBg = root.findViewById(R.id.iv_blur_bg);
        ivBack = root.findViewById(R.id.iv_back);
        ivAlbum = root.findViewById(R.id.iv_album);
        tvTitle = root.findViewById(R.id.tv_title);
        tvCreator = root.findViewById(R.id.tv_creator);
        seekBar = root.findViewById(R.id.seek_bar);
        tvCurrentTime = root.findViewById(R.id.tv_current_time);
        tvTotalTime = root.findViewById(R.id.tv_total_time);
        playMode = root.findViewById(R.id.play_mode);
        prePlay = root.findViewById(R.id.pre_play);
        ivPlay = root.findViewById(R.id.iv_play);
        nextPlay = root.findViewById(R.id.next_play);
        playQueue = root.findViewById(R.id.play_queue);
        flDownload = root.findViewById(R.id.fl_download);
        ivDownload = root.findViewById(R.id.iv_download);
    }

    public static MusicPlayBinding inflate(LayoutInflater inflater) {
        int layout = DeviceUtil.isExpandDevice() ? R.layout.activity_music_play_expand : R.layout.activity_music_play;
        // With a null parent, the root's layout parameters from the XML are not applied; the
        // caller attaches getRoot() itself.
        return new MusicPlayBinding(inflater.inflate(layout, null, false));
    }

    public View getRoot() {
        return root;
    }
}
