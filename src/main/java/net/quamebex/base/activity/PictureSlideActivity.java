package net.quamebex.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures shown whole, one a page, from the "image_path" list, starting at "first_position";
 * with "isShowPoints" a dot a picture tells which one shows. A tap closes the screen.
 */
public class PictureSlideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> paths = getIntent().getStringArrayListExtra("image_path");
        final List<String> pictures = paths == null ? new ArrayList<String>() : paths;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                Glide.with(image).load(pictures.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager);
        final int first = getIntent().getIntExtra("first_position", 0);
        if (getIntent().getBooleanExtra("isShowPoints", false)) {
            final LinearLayout points = new LinearLayout(this);
            for (int i = 0; i < pictures.size(); i++) {
                ImageView point = new ImageView(this);
                point.setImageResource(i == first ? R.drawable.guide_dot_selected : R.drawable.guide_dot_normal);
                point.setPadding(6, 0, 6, 0);
                points.addView(point);
            }
            root.addView(points, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < points.getChildCount(); i++) {
                        ((ImageView) points.getChildAt(i)).setImageResource(
                                i == position ? R.drawable.guide_dot_selected : R.drawable.guide_dot_normal);
                    }
                }
            });
        }
        setContentView(root);
        pager.setCurrentItem(first);
    }
}
