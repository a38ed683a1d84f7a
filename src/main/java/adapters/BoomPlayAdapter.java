/*
 * Binds songs through BaseQuickAdapter's convert. For each row it asks the MusicPlayer singleton
 * for the current song and looks the song up in the LitePal database to set its two marks.
 * setPlaying only stores the flag, so rows change colour only when they are next bound.
 */
package adapters;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BoomPlayListBean;

import org.litepal.LitePal;

import java.util.List;

import ui.MusicPlayer;

/**
 * The songs of the album that the music screen shows: title and singer, a mark on the downloaded
 * ones, and the song in the player marked while it plays.
 */
public class BoomPlayAdapter extends BaseQuickAdapter<BoomPlayListBean, BaseViewHolder> {
    private boolean playing;

    public BoomPlayAdapter(int layoutResId, List<BoomPlayListBean> data) {
        super(layoutResId, data);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    protected void convert(BaseViewHolder holder, BoomPlayListBean item) {
        BoomPlayListBean current = MusicPlayer.INSTANCE.currentBean();
        // A song is highlighted only while playing is true and its musicId matches that of the
        // player's current song.
        boolean isCurrent = playing && current != null && current.getMusicId() == item.getMusicId();
        holder.setText(R.id.tv_music_title, item.getMusicTitle());
        holder.setTextColor(R.id.tv_music_title, ContextCompat.getColor(getContext(),
                isCurrent ? R.color.select_tab_text_color : R.color.unselect_tab_text_color));
        holder.setText(R.id.tv_creator, item.getCreator());
        // Runs one database query for each bound row.
        List<BoomPlayListBean> rows = LitePal.where("musicId like ?", String.valueOf(item.getMusicId())).find(BoomPlayListBean.class);
        // The mark shows only if a stored row with this musicId exists and the first one found has
        // downLoadState 3. No row, or any other state, hides it.
        holder.setGone(R.id.tv_downloaded, rows.isEmpty() || rows.get(0).getDownLoadState() != 3);
    }
}
