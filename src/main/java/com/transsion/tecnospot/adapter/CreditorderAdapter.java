/*
 * RecyclerView adapter for a member ranking, where list order is rank order. Each row shows the
 * member's name, credit and title, an avatar loaded with Glide, and a 1-based rank, coloured red
 * for the first three. It also shows up to five medal images. Relative avatar paths are prefixed
 * with BrandConstants.BRAND_URL. Tapping the avatar passes the member's user id to
 * ShowThreadClickUtil.onHeaderClicked.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.MemberInfo;
import com.transsion.tecnospot.view.CircularImage;
import com.transsion.tecnospot.view.ShowThreadClickUtil;

import java.util.List;

public class CreditorderAdapter extends RecyclerView.Adapter<CreditorderAdapter.CreditorderViewHolder> {

    private Context context;

    /**
     * Position in this list gives the rank shown, as index plus one.
     */
    private List<MemberInfo> list;

    public CreditorderAdapter(Context context, List<MemberInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public CreditorderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.creditorder_item, viewGroup, false);
        CreditorderViewHolder creditorderViewHolder = new CreditorderViewHolder(view);
        return creditorderViewHolder;
    }

    /**
     * Null and absolute http, https or brand URLs are returned as they are; anything else is
     * joined to BRAND_URL with "/", so "avatar/1.jpg" becomes BRAND_URL + "/avatar/1.jpg".
     */
    private String getFullUrl(String path){
        String fullUrl = path;
        if((fullUrl != null) && !(fullUrl.startsWith("http://")) && !(fullUrl.startsWith("https://")) && !(fullUrl.startsWith(BrandConstants.BRAND_URL))) {
            fullUrl = BrandConstants.BRAND_URL + "/" + path;
        }
        return fullUrl;
    }

    @Override
    public void onBindViewHolder(CreditorderViewHolder viewHolder, int i) {
        final MemberInfo memberInfo = list.get(i);
        if (memberInfo != null) {
            viewHolder.userName.setText(memberInfo.getUsername());
            viewHolder.userCredit.setText(memberInfo.getCredit());
            viewHolder.userLevel.setText(memberInfo.getUsertitle());
            // Loads through the application context; the placeholder shows until the image
            // arrives, and DATA caches the fetched source data on disk.
            Glide.with(MyApp.getGlobalContext())
                    .load(getFullUrl(memberInfo.getAvatarurl()))
                    .placeholder(R.drawable.default_avatar2)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false)
                    .into(viewHolder.userAvatar);
        }

        // Set on every bind so the click refers to the member now bound to this holder.
        viewHolder.userAvatar.setOnClickListener(new View.OnClickListener(){
         @Override
         public void onClick(View view) {
            ShowThreadClickUtil.onHeaderClicked(context, memberInfo.getUserid());
         }
        });

        // Positions start at 0, so position 0 shows rank 1.
        viewHolder.userRank.setText("" + (i+1));

        // Positions 0 to 2, ranks 1 to 3, are red; the else resets the colour on reused holders.
        if(i < 3) {
            viewHolder.userRank.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            viewHolder.userRank.setTextColor(context.getResources().getColor(R.color.title_color));
        }

        // Medal views from the holder's previous bind are cleared before adding new ones.
        viewHolder.mUserMedalLayout.removeAllViews();
        // A null member is treated as having no medals.
        String[] getMedalurl= memberInfo != null ? memberInfo.getMedalurl() : null;
        if(getMedalurl !=null){
            // at most five medals, then "..."
            for (int k = 0; k < getMedalurl.length; k++) {
                // Example: seven URLs give images for k = 0 to 4, "..." at k = 5 and nothing at k
                // = 6; null URLs add no image but still use up one of the five slots.
                if (k < 5) {
                    String medalurl = getMedalurl[k];
                    ImageView imageView = new ImageView(context);
                    // Full row height with width taken from the loaded image.
                    LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                    imageView.setLayoutParams(linearlayoutParams);
                    if ( medalurl != null){
                        // fitCenter scales the medal to fit inside the view, keeping its aspect
                        // ratio.
                        Glide.with(context).load(medalurl).fitCenter().into(imageView);
                        viewHolder.mUserMedalLayout.addView(imageView);
                    }

                } else if (k == 5) {
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, not dp.
                    linearlayoutParams.setMargins(4,0,3,0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(linearlayoutParams);
                    textView.setText("...");
                    viewHolder.mUserMedalLayout.addView(textView);
                }
            }
        }
    }

    /**
     * Looks up the row's views once when the holder is created.
     */
    public class CreditorderViewHolder extends RecyclerView.ViewHolder{

        private CircularImage userAvatar;
        private TextView userName;
        private TextView userCredit;
        private TextView userLevel;
        private TextView userRank;
        private LinearLayout mUserMedalLayout;

        public CreditorderViewHolder(View view) {
            super(view);

            userAvatar = view.findViewById(R.id.user_avatar);
            userName = view.findViewById(R.id.user_name);
            userCredit = view.findViewById(R.id.user_credit);
            userLevel = view.findViewById(R.id.user_level);
            userRank = view.findViewById(R.id.rank);
            mUserMedalLayout=view.findViewById(R.id.usermedal_layout);
        }

    }
}
