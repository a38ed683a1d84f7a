/*
 * Shows one part of a post per row and picks which of three views to show from the part's type: 0
 * is text rendered as HTML, 1 is a picture, 2 is a link. A tap on a picture opens a slide viewer
 * over the list given through setImageUrls, with the topic id attached.
 */
package core.spot.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.TopicType;

import java.util.ArrayList;
import java.util.List;

import app.recycler.adapter.base.core.BaseRecyclerAdapter;
import net.quamebex.base.activity.PictureSlideActivity;

/**
 * A post's message in parts: text, a picture (a tap shows the post's pictures whole, from this
 * one) or a media link (a tap opens it).
 */
public class TopicContentAdapter extends BaseRecyclerAdapter<TopicType> {
    private List<String> imageUrls = new ArrayList<>();
    private String topicId;

    public TopicContentAdapter(Context context, int layoutId, List<TopicType> data) {
        super(context, layoutId, data);
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Passed to the slide viewer as the "tid" extra.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    protected void convert(ViewHolder holder, TopicType item, int position) {
        TextView text = holder.getView(R.id.tv_content);
        ImageView image = holder.getView(R.id.iv_content);
        TextView media = holder.getView(R.id.tv_media);
        // All three visibilities are set on every bind, so a recycled row does not keep the view
        // of its previous type.
        text.setVisibility(item.getType() == 0 ? View.VISIBLE : View.GONE);
        image.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        media.setVisibility(item.getType() == 2 ? View.VISIBLE : View.GONE);
        if (item.getType() == 0) {
            text.setText(Html.fromHtml(item.getContent()));
        } else if (item.getType() == 1) {
            Glide.with(context).load(item.getContent()).into(image);
            image.setOnClickListener(v -> {
                Intent intent = new Intent(context, PictureSlideActivity.class);
                // Copied into a new ArrayList because the extra requires an ArrayList and
                // imageUrls may be any List. The copy is made at tap time, so a later setImageUrls
                // call is reflected.
                intent.putStringArrayListExtra("image_path", new ArrayList<>(imageUrls));
                intent.putExtra("first_position", item.getIndex());
                intent.putExtra("tid", topicId);
                context.startActivity(intent);
            });
        } else {
            media.setText(item.getContent());
            // The content string is parsed as the URI and opened with ACTION_VIEW, which leaves
            // the choice of handling app to the system.
            media.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getContent()))));
        }
    }
}
