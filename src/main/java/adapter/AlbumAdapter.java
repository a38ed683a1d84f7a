/*
 * Shows each album title in a row, coloured by that album's own select flag. To move the
 * selection, the caller changes the flags on the beans and then calls updateSelection to redraw
 * the two rows that changed. The adapter holds the caller's list rather than a copy, so bean
 * changes show at the next bind. A tap reports only the row position, and the listener decides
 * what gets selected.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BoomPlayAlbumBean;

import java.util.List;

/** The albums of the music screen's header, the selected one marked; a tap tells the listener. */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    private final Context context;
    private final List<BoomPlayAlbumBean> albums;
    private OnAlbumClickListener listener;

    public interface OnAlbumClickListener {
        void onAlbumClick(int position);
    }

    public AlbumAdapter(Context context, List<BoomPlayAlbumBean> albums) {
        this.context = context;
        this.albums = albums;
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    /** Redraws the album selected now and the one selected before. */
    public void updateSelection(BoomPlayAlbumBean selected, int position, BoomPlayAlbumBean previous, int previousPosition) {
        // Both rows are rebound, so each picks up its bean's current select flag. When the two
        // positions are equal, that row is simply rebound twice.
        notifyItemChanged(previousPosition);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_boomplay_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BoomPlayAlbumBean album = albums.get(position);
        holder.title.setText(album.getItemTitle());
        holder.title.setTextColor(ContextCompat.getColor(context,
                album.isSelect() ? R.color.select_tab_text_color : R.color.unselect_tab_text_color));
        holder.itemView.setOnClickListener(v -> {
            // The binding position is read at tap time, so it follows rows that have moved. It can
            // be RecyclerView.NO_POSITION (-1) while the row is being removed.
            if (listener != null) listener.onAlbumClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_album_title);
        }
    }
}
