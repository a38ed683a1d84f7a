package banneradapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import bannerholder.BannerHolder;

/**
 * Banner pages of pictures, one a URL, each filling the banner (a ViewPager2 page fills its pager)
 * and fitted inside it; a subclass may bind more to each page in onBindView. The height that callers
 * give is their banner's.
 */
public abstract class ImageBannerAdapter<T, VH extends BannerHolder> extends BannerAdapter<T, VH> {
    private final Activity activity;

    public ImageBannerAdapter(Activity activity, List<? extends T> urls, int height) {
        super(new ArrayList<T>(urls));
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return (VH) new BannerHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        Glide.with(activity).load(String.valueOf(getRealData(getRealPosition(position)))).into(holder.imageView);
    }
}
