/*
 * Builds a ViewPager's pages from a list of drawable resource ids. The pager asks for the count,
 * has each page made as it nears the screen and removed as it leaves, and matches a page to its
 * view by identity, since the ImageView itself serves as the page's key.
 */
package core.app.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** The guide's pages: one full-screen picture each. */
public class GuidePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Drawable resource ids, one per page in order. The list is read on every call, so after it
     * changes the pager must be told through notifyDataSetChanged.
     */
    private final List<Integer> images;

    public GuidePagerAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the ImageView itself as the page's key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(images.get(position));
        // The view is added to the container before it is returned, as PagerAdapter expects of
        // instantiateItem.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key is an ImageView made in instantiateItem.
        container.removeView((View) object);
    }
}
