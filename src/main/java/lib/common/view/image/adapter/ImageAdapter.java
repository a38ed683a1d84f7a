package lib.common.view.image.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows the pictures of a list of file paths, at most maxCount of them; the caller changes the
 * list in place and notifies.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

    private final Context context;
    private final List<String> paths;
    private int maxCount = Integer.MAX_VALUE;

    public ImageAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** The pictures here carry no delete control, so there is nothing to switch. */
    public void setDeletable(boolean deletable) {
    }

    @Override
    public int getItemCount() {
        return Math.min(paths.size(), maxCount);
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(0, 0, size / 10, size / 10);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        Glide.with(context).load(paths.get(position)).into((ImageView) holder.itemView);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
