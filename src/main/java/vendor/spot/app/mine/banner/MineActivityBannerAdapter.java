/*
 * Feeds prize activities to a youth Banner: setData passes the list to the base adapter's
 * setDatas, and each bound page loads its banner image with Glide and sets its own click handler.
 * The listener is one field that is read at tap time, so a listener set after binding still
 * receives taps.
 */
package vendor.spot.app.mine.banner;

import com.bumptech.glide.Glide;
import com.transsion.tecnospot.bean.home.MineFragmentActivityBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

import vendor.spot.app.listener.OnBannerClickListener;

/** The prize activities as banner pages, each its picture; a tap hands on the activity's link. */
public class MineActivityBannerAdapter extends BannerImageAdapter<MineFragmentActivityBean> {
    private OnBannerClickListener listener;

    public MineActivityBannerAdapter() {
        // The banner starts with no pages until setData is called.
        super(new ArrayList<>());
    }

    public void setData(List<MineFragmentActivityBean> items) {
        setDatas(items);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindView(BannerImageHolder holder, MineFragmentActivityBean data, int position, int size) {
        Glide.with(holder.imageView).load(data.getBannerImg()).into(holder.imageView);
        holder.imageView.setOnClickListener(v -> {
            // A tap does nothing when no listener is set or the activity has no URL.
            if (listener != null && data.getUrl() != null) listener.onClick(data.getUrl());
        });
    }
}
