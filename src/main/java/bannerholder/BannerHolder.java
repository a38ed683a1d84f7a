package bannerholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A banner page that shows one picture. */
public class BannerHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public BannerHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
