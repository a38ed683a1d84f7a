/*
 * Lists downloaded songs from item_music_downloaded, each with its title and creator. Both click
 * targets go through act, which passes an action code and the row's position at tap time to the
 * listener set by setOnItemActionListener. The list given to the constructor is kept and read
 * directly, so the owner is the one that changes it and announces each change.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BoomPlayListBean;

import java.util.List;

/** The downloaded songs: a tap on a song is action 0 (play), a tap on its delete is action 1. */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {
    private final Context context;
    private final List<BoomPlayListBean> musics;
    private OnItemActionListener listener;

    public interface OnItemActionListener {
        void onItemAction(int action, int position);
    }

    public MusicAdapter(Context context, List<BoomPlayListBean> musics) {
        this.context = context;
        // The list is held, not copied. After removing a deleted song from it, the owner must
        // notify the adapter, or getItemCount and the shown rows disagree.
        this.musics = musics;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music_downloaded, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BoomPlayListBean music = musics.get(position);
        holder.title.setText(music.getMusicTitle());
        holder.creator.setText(music.getCreator());
        holder.itemView.setOnClickListener(v -> act(0, holder));
        holder.delete.setOnClickListener(v -> act(1, holder));
    }

    private void act(int action, ViewHolder holder) {
        // The position is read when the tap happens, so it stays right after rows above have been
        // removed. While the row is leaving the list it is -1 (NO_POSITION), and the listener must
        // not index the list with it then. With no listener, the tap does nothing.
        if (listener != null) listener.onItemAction(action, holder.getBindingAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView creator;
        final TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are found once per holder and reused on every bind.
            title = itemView.findViewById(R.id.tv_music_title);
            creator = itemView.findViewById(R.id.tv_creator);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
