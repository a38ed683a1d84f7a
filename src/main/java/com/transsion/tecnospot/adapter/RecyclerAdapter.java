/*
 * Binds activity feed entries to RecyclerView rows and passes row taps, with their adapter
 * position, to a RecyclerItemClickListener. For items whose activity section equals SECTION_FORUM,
 * fillForumView builds a country flag image from the thread's country name and shows the thread
 * title, colored by its sticky state. It also fills in the vote, view and reply counts and a "by"
 * line with the poster's name. Every item gets its posted date, and its user id stored as the
 * avatar view's tag.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.interf.RecyclerItemClickListener;
import com.transsion.tecnospot.model.beans.ActivityItem;

import java.util.List;

/**
 * Activity List adapter
 */
public class RecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List list;
    private Drawable drawable;
    private RecyclerItemClickListener mItemClickListener;

    public RecyclerAdapter(Context context, List list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_list_item, null);
        return new ActivityViewHolder(v);
    }

    /**
     * Wraps the title in an HTML font tag with a fixed blue color, ready for Html.fromHtml.
     */
    private String formatForumTitle(String sectionName) {
        return "<font color=\"#436EEE\"> " + sectionName + "</font>";
    }
    /**
     * Builds the "by " prefix plus the poster's name; the caller passes the result through
     * Html.fromHtml before showing it.
     */
    private String formatUsernameAction(ActivityItem.PostUserInfo postUserInfo) {
        return "by " + postUserInfo.getPostusername();
    }

    private void fillForumView(ActivityItem item, ActivityViewHolder holder) {
        Spanned titlePic;
        if (item.getThreadinfo() != null) {
            // The flag drawable name comes from the country: "United States" is lowercased to
            // "united states", loses its spaces and becomes "country_unitedstates".
            String countryFlagName = "country_" + item.getThreadinfo().getCountryName().toLowerCase().replace(" ", "").trim();
            try {
                PackageInfo info = MyApp.getGlobalContext().getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                // getIdentifier returns 0 when no drawable has that name, and that 0 goes into the
                // img tag, which makes the ImageGetter return null.
                final int flagIdentifier = mContext.getResources().getIdentifier(String.format("%s:drawable/%s", info.packageName, countryFlagName), null, null);
                String sectionName = item.getThreadinfo().getTitle();
                StringBuilder sb = new StringBuilder();
                // Appending the Spanned to a StringBuilder and calling toString keeps only its
                // characters, so titleText gets the title without the font color; its color comes
                // from the setTextColor calls below.
                sb.append(Html.fromHtml(formatForumTitle(sectionName)));
                sectionName = sb.toString();
                // The resource id is passed as the img src string and parsed back to an int in
                // getDrawable, so the flag appears as an inline image inside titlePic.
                titlePic = Html.fromHtml("<img src='" + flagIdentifier + "'/>", new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        drawable = null;
                        try {
                            int idex = Integer.parseInt(source);
                            if (idex != 0) {
                                drawable = mContext.getResources().getDrawable(idex);
                                if(drawable!= null) {
                                    // A Drawable's bounds start out empty, so without this step
                                    // the inline image would have no size; here the bounds match
                                    // the drawable's intrinsic size.
                                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }

                        // drawable is a field, cleared on each call. When idex is 0 or the lookup
                        // throws, null is returned.
                        return drawable;
                    }
                }, null);

                holder.titlePic.setText(titlePic);
                holder.titleText.setText(sectionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Sticky threads get the red title color and all others get publish_tags_color; the
            // color is set on every bind because rows are recycled.
            if (item.getThreadinfo().isSticky()) {
                holder.titleText.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                holder.titleText.setTextColor(mContext.getResources().getColor(R.color.publish_tags_color));
            }
            holder.likeCount.setText(item.getThreadinfo().getVotes() + "");
            holder.visitText.setText(item.getThreadinfo().getViews() + "");
            holder.commentText.setText(item.getThreadinfo().getReplycount() + "");
        } else {
            holder.likeCount.setText("");
            holder.visitText.setText("");
            holder.commentText.setText("");
            holder.titleText.setText("");
            holder.titlePic.setText("");
        }
        // getPostUserInfo must not be null for any forum item, since the poster's name is read
        // from it without a check.
        holder.usernameActionText.setText(Html.fromHtml(formatUsernameAction(item.getPostUserInfo())));
    }

    private void setTimeElapsed(ActivityItem item, ActivityViewHolder holder) {
        // The date string is shown exactly as getPostdate returns it; no elapsed-time formatting
        // happens here.
        String postedTime = item.getActivity().getPostdate();
        holder.postTimeText.setText(postedTime);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ActivityItem item = (ActivityItem) list.get(position);
        final ActivityViewHolder actiHolder = (ActivityViewHolder) holder;
        // The tag is set before the section check, so the avatar carries the user id for forum and
        // non-forum items alike.
        actiHolder.avatarImageView.setTag(item.getUserinfo().getUserid());
        // Only forum items get the title, counts and user line filled. Other items get those views
        // cleared and only the post time set.
        if (ActivityItem.SECTION_FORUM.equals(item.getActivity().getSection())) {
            fillForumView(item, actiHolder);
        } else {
            actiHolder.likeCount.setText("");
            actiHolder.visitText.setText("");
            actiHolder.commentText.setText("");
            actiHolder.titleText.setText("");
            actiHolder.titlePic.setText("");
            actiHolder.usernameActionText.setText("");
        }
        setTimeElapsed(item, actiHolder);
    }

    public void setOnItemClickListener(RecyclerItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Holds the row's views, found once for each inflated row, and serves as the click listener
     * for the whole row.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout activityContent;
        TextView likeCount, titleText, titlePic, visitText, commentText, usernameActionText, postTimeText;
        ImageView voteImage, avatarImageView;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            activityContent = itemView.findViewById(R.id.activity_list_content);
            likeCount = itemView.findViewById(R.id.like_count);
            voteImage = itemView.findViewById(R.id.vote_image);
            titleText = itemView.findViewById(R.id.title_text);
            titlePic = itemView.findViewById(R.id.title_pic);
            visitText = itemView.findViewById(R.id.visit_text);
            commentText = itemView.findViewById(R.id.comment_text);
            usernameActionText = itemView.findViewById(R.id.username_action);
            postTimeText = itemView.findViewById(R.id.posttime_text);
            avatarImageView = itemView.findViewById(R.id.avatar);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getPosition gives the holder's current adapter position; setOnItemClickListener must
            // have been called first, or this call throws.
            mItemClickListener.onItemClick(v, getPosition());
        }
    }
}
