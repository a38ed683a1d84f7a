/*
 * Shows a horizontal strip of albums above a download control and tracks which album is selected.
 * The album list is one final list shared with every AlbumAdapter built here, and the setters
 * refill that list in place before binding a fresh adapter. Tapping a different album while the
 * network is up moves the selected flag, tells the adapter both positions and then notifies the
 * item listener. A tap on the download view is passed to the download listener. Both listeners may
 * be set at any time because each is null-checked only when a click arrives.
 */
package com.transsion.tecnospot.boomplay.fragment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BoomPlayAlbumBean;
import com.transsion.tecnospot.utils.NetworkConfig;

import java.util.ArrayList;
import java.util.List;

import adapter.AlbumAdapter;

import common.ToastUtils;

public class BoomPlayHeaderView extends LinearLayout implements View.OnClickListener {
    public RecyclerView recyclerView;
    public View downloadView;
    public Context context;
    public AlbumAdapter adapter;
    /**
     * Never replaced, only cleared and refilled, so each adapter created by setupAdapter reads the
     * same items this view changes.
     */
    public final ArrayList<BoomPlayAlbumBean> dataList = new ArrayList<>();
    public DownloadClickListener downClickListener;
    public ItemClickListener itemClickListener;
    /**
     * Index in dataList of the item flagged selected; starts at 0 and is read on each tap to clear
     * the old flag.
     */
    public int selectedPosition;//当前选中的位置

    public BoomPlayHeaderView(Context context) {
        this(context, null);
    }

    public BoomPlayHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    /**
     * Creates and binds a new adapter on every call (from initView and both setters), so any
     * earlier adapter and its listener are dropped.
     */
    public final void setupAdapter() {
        //设置适配器
        adapter = new AlbumAdapter(getContext(), dataList);
        adapter.setOnAlbumClickListener(new AlbumAdapter.OnAlbumClickListener() {
            @Override
            public void onAlbumClick(int position) {
                // Offline taps only show the error toast; the selection and listener stay
                // untouched.
                if (!NetworkConfig.isNetConnected) {
                    ToastUtils.show(context, context.getString(R.string.net_error));
                    return;
                }
                // Tapping the already selected album does nothing, so onItemClick fires only on a
                // real change.
                if (position != selectedPosition) {
                    dataList.get(selectedPosition).setSelect(false);
                    dataList.get(position).setSelect(true);
                    // The old index is still in selectedPosition here, which is why the field is
                    // updated only afterwards; e.g. moving from 0 to 3 clears item 0, sets item 3,
                    // passes (item 3, 3, item 0, 0), then stores 3.
                    adapter.updateSelection(dataList.get(position), position, dataList.get(selectedPosition), selectedPosition);
                    selectedPosition = position;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflated with attachToRoot true, so the layout becomes this view's children.
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_main_boomplay_header_view, this, true);
        recyclerView = root.findViewById(R.id.rv_header);
        //设置布局管理器，设置横向布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        downloadView = root.findViewById(R.id.ll_download);
        downloadView.setOnClickListener(this);
        // The first adapter binds to the still empty list until setData or setDataAndSelect fills
        // it.
        setupAdapter();
    }

    public void setData(List<BoomPlayAlbumBean> dataList) {
        // The final list is refilled in place and a new adapter is bound. selectedPosition is
        // kept while it is in range for the new list, else it falls back to 0.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        if (selectedPosition >= this.dataList.size()) {
            selectedPosition = 0;
        }
        setupAdapter();
    }

    public void setDataAndSelect(List<BoomPlayAlbumBean> dataList, int selectedPosition) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        // The index is taken as given and only that item gets its flag set; flags on other items
        // stay as they arrived, e.g. index 2 in a 5-item list marks item 2 before the adapter is
        // rebuilt.
        this.selectedPosition = selectedPosition;
        this.dataList.get(this.selectedPosition).setSelect(true);
        setupAdapter();
    }

    @Override
    public void onClick(View v) {
        // Only the download view registers this listener, and the click is forwarded only when a
        // download listener has been set.
        if (v.getId() == R.id.ll_download) {
            if (downClickListener != null) {
                downClickListener.onDownloadClick();
            }
        }
    }

    public void setDownClickListener(DownloadClickListener downClickListener) {
        this.downClickListener = downClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface DownloadClickListener {
        void onDownloadClick();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
