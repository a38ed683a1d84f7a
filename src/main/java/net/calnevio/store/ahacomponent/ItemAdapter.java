/*
 * Shows Game1v1Player entries as ranking rows. The adapter keeps its own copy of the players,
 * which setData replaces as a whole, and each bind fills in the place, name and score and loads
 * the avatar.
 */
package net.calnevio.store.ahacomponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;

import java.util.ArrayList;
import java.util.List;

import net.calnevio.store.runtime.bean.Game1v1Player;

/** A ranking's rows: each player's place, avatar, name and score. */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Fragment owner;
    /**
     * Because this is the adapter's own list, later changes to the caller's list appear only after
     * the next setData.
     */
    private final List<Game1v1Player> data = new ArrayList<>();

    public ItemAdapter(Fragment owner, List<Game1v1Player> data) {
        this.owner = owner;
        setData(data);
    }

    public void setData(List<Game1v1Player> players) {
        data.clear();
        // A null list leaves the adapter empty.
        if (players != null) {
            data.addAll(players);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_ranking, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rank and score are numbers, so they are turned into text with String.valueOf; otherwise
        // setText would take them as resource ids.
        Game1v1Player player = data.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.ranking_item_rank)).setText(String.valueOf(player.rank));
        ((TextView) view.findViewById(R.id.ranking_item_name)).setText(player.name);
        ((TextView) view.findViewById(R.id.ranking_item_score)).setText(String.valueOf(player.score));
        // The avatar load follows the owning fragment's lifecycle and shows the placeholder until
        // the picture arrives.
        Glide.with(owner).load(player.avatar).placeholder(R.drawable.game_icon_placeholder)
                .into((ImageView) view.findViewById(R.id.ranking_item_avatar));
    }
}
