/*
 * Fills one activity_list_item row from an ActivityItem. Forum items get a country flag, a
 * coloured title and vote, view and reply counts. Every item gets the poster's name and post date,
 * and a tap on a forum item with thread info opens its post list. buildViewHolder caches the row's
 * views. Each holder also owns a PhotoListAdapter whose image listener sizes images to the screen
 * width.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.model.beans.ActivityItem;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.utils.NavigationActivityHelper;

public class ActivityItemViewAdapter extends ViewAdapter
    implements View.OnClickListener {

  private DownloadImageListener avatarDownloadImageListener;
  private PackageInfo info;
  private final Activity activity;

  public ActivityItemViewAdapter(Activity activity,
      DownloadImageListener avatarDownloadImageListener) {
    super(R.layout.activity_list_item, activity);

    this.avatarDownloadImageListener = avatarDownloadImageListener;
    this.activity = activity;
  }

  private void fillForumView(ActivityItem activityItem, ViewHolder holder) {
    if (activityItem.getThreadinfo() != null) {
      // Builds the flag drawable name from the country. For example, "South Africa" becomes
      // "country_southafrica": it is lowercased and its spaces are removed.
      String iconflagName =
          "country_" + activityItem.getThreadinfo().getCountryName().toLowerCase()
              .replace(" ", "").trim();

      try {
        // The package name qualifies the lookup as "package:drawable/name". getIdentifier returns
        // 0 when no such drawable exists.
        PackageInfo packageInfo = MyApp.getGlobalContext().getPackageManager()
            .getPackageInfo(activity.getPackageName(), 0);

        int id = activity.getResources()
            .getIdentifier(
                String.format("%s:drawable/%s", packageInfo.packageName, iconflagName), null, null);

        // Two leading spaces keep the title apart from the flag shown in the separate titlePic
        // view.
        CharSequence title =
            "  " + Html.fromHtml(formatForumTitle(activityItem.getThreadinfo().getTitle()));

        // the country flag is rendered as an inline image whose source is the drawable id
        CharSequence title_pic = Html.fromHtml(
            "<img src='" + id + "'/>", new Html.ImageGetter() {
              @Override
              public Drawable getDrawable(String source) {
                // The source is the drawable id written as a decimal string. An id of 0 means no
                // flag was found, so no drawable is returned.
                int id = Integer.parseInt(source);
                if (id == 0) {
                  return null;
                } else {
                  Drawable d = activity.getResources().getDrawable(id);
                  // Without bounds the drawable would be laid out with zero size and not appear.
                  d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                  return d;
                }
              }
            }, null);

        holder.titlePic.setText(title_pic);
        holder.titleText.setText(title);

      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      // Sticky threads get a red title; all others use the tag colour.
      if (activityItem.getThreadinfo().isSticky()) {
        holder.titleText.setTextColor(getContext().getResources().getColor(R.color.red));
      } else {
        holder.titleText.setTextColor(getContext().getResources()
            .getColor(R.color.publish_tags_color));
      }

      // Appending "" makes each count a String, so setText shows it as text; an int argument would
      // be read as a string resource id.
      holder.likeCount.setText(activityItem.getThreadinfo().getVotes() + "");
      holder.visitText.setText(activityItem.getThreadinfo().getViews() + "");
      holder.commentText.setText(activityItem.getThreadinfo().getReplycount() + "");
    } else {
      // A row with no thread info blanks these views, so a recycled row does not show the previous
      // item's values.
      holder.likeCount.setText("");
      holder.visitText.setText("");
      holder.commentText.setText("");
      holder.titleText.setText("");
      holder.titlePic.setText("");
    }

    // Runs for every forum item, with or without thread info.
    holder.usernameActionText.setText(Html.fromHtml(formatUsernameAction(activityItem
        .getPostUserInfo())));
  }

  private String formatUsernameAction(ActivityItem.PostUserInfo postUserInfo) {
    return ("by " + postUserInfo.getPostusername());
  }

  private String formatForumTitle(String threadTitle) {
    // The title is wrapped in a fixed-colour font tag, which Html.fromHtml turns into a coloured
    // span.
    return ("<font color=\"#436EEE\"> " + threadTitle + "</font>");
  }

  private void setTimeElapsed(ActivityItem item, ViewHolder holder) {
    holder.postTimeText.setText(item.getActivity().getPostdate());
  }

  @Override
  protected BaseViewHolder buildViewHolder(View view) {
    ViewHolder viewHolder = new ViewHolder();

    viewHolder.activityContent = view.findViewById(R.id.activity_list_content);

    viewHolder.likeCount = view.findViewById(R.id.like_count);
    viewHolder.voteImage = view.findViewById(R.id.vote_image);
    viewHolder.titleText = view.findViewById(R.id.title_text);
    viewHolder.titlePic = view.findViewById(R.id.title_pic);
    viewHolder.visitText = view.findViewById(R.id.visit_text);
    viewHolder.commentText = view.findViewById(R.id.comment_text);

    viewHolder.usernameActionText = view.findViewById(R.id.username_action);
    viewHolder.postTimeText = view.findViewById(R.id.posttime_text);
    viewHolder.avatarImageView = view.findViewById(R.id.avatar);

    return (viewHolder);
  }

  @Override
  protected View fillView(Object object, BaseViewHolder baseHolder, View convertView) {
    ActivityItem item = (ActivityItem)object;
    ViewHolder holder = (ViewHolder)baseHolder;

    // The avatar view is tagged with the user id of the item it currently shows.
    holder.avatarImageView.setTag(item.getUserinfo().getUserid());

    // Only forum items refresh the title, flag and counts. For other sections those views are left
    // as they are.
    if (ActivityItem.SECTION_FORUM.equals(item.getActivity().getSection())) {
      fillForumView(item, holder);
    }

    setTimeElapsed(item, holder);

    // The adapter itself handles row clicks; onClick reads the bound item back from the view with
    // getData.
    convertView.setOnClickListener(this);

    return (convertView);
  }

  @Override
  public void onClick(View v) {
    ActivityItem item = (ActivityItem)getData(v);

    // The null check on thread info matches fillForumView, which shows no title for such items, so
    // there is nothing to open.
    if (ActivityItem.SECTION_FORUM.equals(item.getActivity().getSection())
        && item.getThreadinfo() != null) {
      NavigationActivityHelper.startForumsPostList(getContext(), item, (Forum)null);
    }
  }

  protected class ViewHolder extends BaseViewHolder {
    ImageView avatarImageView;
    TextView titleText;
    TextView titlePic;
    TextView visitText;
    TextView commentText;
    TextView postTimeText;
    TextView usernameActionText;
    /**
     * Field initializers run before the constructor body, so wm and display are ready when the
     * constructor and the image listener use them.
     */
    WindowManager wm =
        (WindowManager)ActivityItemViewAdapter.this.getContext().getSystemService(
            Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    PhotoListAdapter photoListAdapter;
    RelativeLayout activityContent;
    TextView likeCount;
    ImageView voteImage;

    ViewHolder() {
      DisplayMetrics dm = new DisplayMetrics();
      wm.getDefaultDisplay().getMetrics(dm);

      ImageViewDownloadImageListener imageListener = new ImageViewDownloadImageListener() {
        @Override
        protected void safeSetImageBitmap(String url, ImageView imageView, java.io.File file) {
          Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getPath());
          // For example, at density 2 and width 1080, one image is 1080 - 104 = 976 wide, two are
          // (1080 - 120) / 2 = 480 each, and three are (1080 - 124) / 3 = 318 each.
          int imagePadding = (int)(52 * dm.density);
          int imageSize = display.getWidth() - imagePadding;

          if (photoListAdapter.getCount() == 2) {
            imageSize = (display.getWidth() - (int)(60 * dm.density)) / 2;
          } else if (photoListAdapter.getCount() == 3) {
            imageSize = (display.getWidth() - (int)(62 * dm.density)) / 3;
          }

          // The height keeps the bitmap's aspect ratio. An 800x600 bitmap has r = 1.333, so a
          // width of 480 gives a height of 360.
          float r = (float)bitmap.getWidth() / (float)bitmap.getHeight();
          imageView.getLayoutParams().width = imageSize;
          imageView.getLayoutParams().height = (int)(imageSize / r);
          imageView.setScaleType(ImageView.ScaleType.FIT_XY);

          // The bitmap is set only if the view's tag still equals this URL, so a recycled
          // ImageView does not show an image meant for an earlier row.
          Object tag = imageView.getTag(R.id.image_view_download_image);

          if (url == tag || (tag instanceof String && ((String)tag).equals(url))) {
            imageView.setImageBitmap(bitmap);
          }
        }
      };

      this.photoListAdapter = new PhotoListAdapter(activity, imageListener);
    }
  }
}
