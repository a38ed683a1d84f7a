/*
 * Adds one extra row after the paged games that shows the load status. statusText maps each
 * LoadStatus to that row's text, where 0 means there is no row. getItemCount, getItemViewType and
 * onBindViewHolder all use that same test, and setLoadStatus notifies RecyclerView of the row's
 * insertion, change or removal, so the counts stay consistent.
 */
package net.calnevio.store.ahacomponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;

import common.recycler.base.data.item.DataItem;

import net.calnevio.store.publicinterface.LoadStatus;
import net.calnevio.store.runtime.bean.SmallApp;
import net.calnevio.store.runtime.bean2.QuickAppArgument;
import net.calnevio.store.runtime.view.activity.GameActivity;

/**
 * The lobby's rows: a game each (its icon, name and description; a tap runs it), then a last row that tells how
 * loading goes while it has something to tell; a failed load is tried again by tapping that row.
 */
public class CommonAdapter extends PagedListAdapter<DataItem<?>, RecyclerView.ViewHolder> {
    /**
     * Game items' own types must differ from -1, since onCreateViewHolder inflates the game layout
     * for every other view type.
     */
    private static final int TYPE_STATUS = -1;

    private final Fragment owner;
    private final Runnable retry;
    private LoadStatus loadStatus = LoadStatus.IDLE;

    public CommonAdapter(Fragment owner, DiffUtil.ItemCallback<DataItem<?>> diffCallback, Runnable retry) {
        super(diffCallback);
        this.owner = owner;
        this.retry = retry;
    }

    /** The status row's text, or 0 while there is nothing to tell. */
    static int statusText(LoadStatus status) {
        // IDLE, and any status not listed here, falls to the default and gets no row, while both
        // kinds of failure share the retry text.
        switch (status) {
            case LOADING_MORE:
                return R.string.loading;
            case LOAD_MORE_FAIL:
            case LOAD_INIT_FAIL:
                return R.string.game_center_retry;
            case NO_DATA:
                return R.string.game_center_empty;
            case LOAD_ALL_DATA:
                return R.string.game_center_all;
            default:
                return 0;
        }
    }

    public void setLoadStatus(LoadStatus status) {
        // hadRow must be read before the field changes, and the status row always sits at index
        // super.getItemCount(). For example, with 20 games, going from LOADING_MORE to
        // LOAD_ALL_DATA changes row 20, IDLE to LOADING_MORE inserts row 20, and LOADING_MORE to
        // IDLE removes it.
        boolean hadRow = statusText(loadStatus) != 0;
        loadStatus = status;
        boolean hasRow = statusText(status) != 0;
        int row = super.getItemCount();
        if (hadRow && hasRow) {
            notifyItemChanged(row);
        } else if (hadRow) {
            notifyItemRemoved(row);
        } else if (hasRow) {
            notifyItemInserted(row);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (statusText(loadStatus) != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the paged count are games and take the item's own type, while the single
        // position after them is the status row.
        return position < super.getItemCount() ? getItem(position).type : TYPE_STATUS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_STATUS ? R.layout.item_game_center_status : R.layout.item_game_center;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_STATUS) {
            ((TextView) view.findViewById(R.id.tv_status)).setText(statusText(loadStatus));
            boolean failed = loadStatus == LoadStatus.LOAD_MORE_FAIL || loadStatus == LoadStatus.LOAD_INIT_FAIL;
            // A row that has not failed gets a null listener, so a recycled view does not keep an
            // old retry tap.
            view.setOnClickListener(failed ? v -> retry.run() : null);
            return;
        }
        SmallApp app = (SmallApp) getItem(position).data;
        ((TextView) view.findViewById(R.id.tv_game_name)).setText(app.name);
        ((TextView) view.findViewById(R.id.tv_game_desc)).setText(app.description);
        // The tap builds a QuickAppArgument from the app's id, package and attribute, sets
        // algo_info_forc as its exprData, and opens GameActivity.
        view.setOnClickListener(v -> {
            QuickAppArgument argument = new QuickAppArgument(app.id, app.gamePackage, app.gameAttribute);
            argument.exprData = app.algo_info_forc;
            v.getContext().startActivity(GameActivity.createIntent(v.getContext(), argument));
        });
        // Glide is bound to the owning fragment, so icon loads follow its lifecycle.
        Glide.with(owner).load(app.iconPictureLink).placeholder(R.drawable.game_icon_placeholder)
                .into((ImageView) view.findViewById(R.id.iv_game_icon));
    }
}
