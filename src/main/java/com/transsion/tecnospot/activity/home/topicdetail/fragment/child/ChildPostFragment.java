/*
 * Shows a single post. bindDetail fills the subject, forum name, location, device model, time,
 * views, linked body text, mentioned users and first topic. It then calls showPictures for the
 * attachments and loadRecommendPosts for related posts. With one attachment, the image is loaded
 * as a bitmap through Glide and sized by hand; with several, a banner with a dot indicator is
 * sized from the tallest aspect ratio. Links tapped in the body reach handleLinkClick, which opens
 * in-app screens for share links and the browser for others. The detail comes from the arguments
 * under key_detail_bean and is bound in initView.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment.child;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity;
import com.transsion.tecnospot.activity.home.topicdetail.fragment.child.view.PostRecommendView;
import com.transsion.tecnospot.activity.home.topicdetail.textlink.AutoLinkTextView;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicListView;
import com.transsion.tecnospot.activity.home.topicdetail.view.UserListView;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.AttachBean;
import com.transsion.tecnospot.bean.home.NormalCommonBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.model.RemoteApi;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.DateFormatUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import base.BaseFragment;

import preview.ImagePreviewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import logging.Logger;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import util.DensityUtils;
import json.JsonUtils;

import androidx.annotation.NonNull;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import banneradapter.ImageBannerAdapter;
import bannerholder.BannerHolder;
import linkitem.PollResult;
import autolink.AutoLinkParser;

public class ChildPostFragment extends BaseFragment {
    @BindView(R.id.fl_picture)
    FrameLayout fl_picture;

    @BindView(R.id.fl_picture_01)
    FrameLayout fl_picture_01;

    @BindView(R.id.iv_picture)
    ImageView iv_picture;

    @BindView(R.id.article_banner)
    Banner article_banner;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.tv_subject)
    TextView tv_subject;

    @BindView(R.id.tv_fidname)
    TextView tv_fidname;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.phone_model)
    TextView phoneModel;

    @BindView(R.id.tv_activity_time)
    TextView tv_activity_time;

    @BindView(R.id.tv_views)
    TextView tv_views;

    @BindView(R.id.tv_content)
    AutoLinkTextView tv_content;

    @BindView(R.id.ll_topic)
    TopicListView ll_topic;

    @BindView(R.id.ll_user)
    UserListView ll_user;

    @BindView(R.id.ll_recommend_post)
    LinearLayout ll_recommend_post;

    /**
     * Holds the last bound detail; it is set from the arguments in onCreate and replaced on each
     * bindDetail call.
     */
    public TopicDetail topicDetail;

    @Override
    public void initView() {
        if (topicDetail != null) {
            bindDetail(topicDetail);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only stores the detail, since the views are not bound yet; initView displays it.
        if (getArguments() != null) {
            if (getArguments().getSerializable("key_detail_bean") != null) {
                topicDetail = (TopicDetail) getArguments().getSerializable("key_detail_bean");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_post;
    }

    /**
     * Posts fid, currentTid, the device model and, when present, the MAC value as JSON. A
     * successful reply rebuilds the recommendation rows, and a failure hides the container.
     */
    private void loadRecommendPosts(String fid,String currentTid) {
        HashMap params = HttpClient.createParams("forumPlate", "getPlateLike");
        final String URL = HttpClient.getUrl("forumPlate", "getPlateLike");
        String mac = SpecialModel.Companion.getInstance().getMac();
        if (mac != null) {
            params.put("mac", mac);
        }
        params.put("fid", fid);
        params.put("currentTid", currentTid);
        Logger.log("=fid==" + fid);
        params.put("equipmentmodel", Build.MODEL);
        // Each parameter is copied into the JSON body; an entry whose put throws is logged and
        // left out while the rest are still sent.
        JSONObject obj = new JSONObject();
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            try {
                obj.put((String) entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String jsonStr = obj.toString();
        HttpClient httpClient = new HttpClient();
        httpClient.postJson(URL, jsonStr, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Replies that arrive after the activity is gone are dropped.
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                BaseBean bean = JsonUtils.parseObject(response, BaseBean.class);
                // Only code 0 with non-empty data changes the list; other replies leave the rows
                // and visibility as they were.
                if (bean.getCode() == 0) {
                    if (!TextUtils.isEmpty(bean.getData())) {
                        List<NormalCommonBean> list = JSON.parseArray(bean.getData(), NormalCommonBean.class);
                        // Old rows are removed first so a repeated bindDetail does not stack
                        // duplicates; an empty list hides the container.
                        ll_recommend_post.removeAllViews();
                        if(list.size()==0){
                            ll_recommend_post.setVisibility(View.GONE);
                        } else {
                            ll_recommend_post.setVisibility(View.VISIBLE);
                        }
                        for (int i=0;i<list.size();i++){
                            PostRecommendView v = new PostRecommendView(getActivity());
                            v.setData(list.get(i));
                            ll_recommend_post.addView(v);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // After unbind the field is null and the failure is ignored.
                if (ll_recommend_post == null) {
                    return;
                }
                ll_recommend_post.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requires getAttlist to be non-null, because size is read without a check. picList gathers
     * the URLs that the multi-image banner shows.
     */
    public final void showPictures(TopicDetail detail) {
        List<String> picList = new ArrayList<>();
        if (detail.getAttlist().size() == 0) {
            fl_picture.setVisibility(View.GONE);
            article_banner.setVisibility(View.GONE);
        } else {
            List<AttachBean> mList = detail.getAttlist();
            // One attachment uses the plain ImageView frame; two or more switch to the banner path
            // below.
            if (mList.size() == 1) {
                //单张
                article_banner.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
                fl_picture_01.setVisibility(View.VISIBLE);

                AttachBean bean = mList.get(0);

                RequestBuilder builder = Glide.with(getActivity()).asBitmap();
                // below this density the image is requested with extra cache settings
                if (DensityUtils.getDensity(getContext()) < 2.3) {
                    builder.skipMemoryCache(true);
                    builder.diskCacheStrategy(DiskCacheStrategy.NONE);
                }
                Logger.log("==getAttachment==" + bean.getAttachment());

                // Tapping the single image opens a full-screen preview of that same attachment
                // URL.
                iv_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreviewUtils.Companion.create(bean.getAttachment())
                                .show(getActivity().getSupportFragmentManager(), "ImagePreviewFragment");
                    }
                });

                // A CustomTarget receives the decoded bitmap, so the view size can be computed
                // from its real dimensions before it is displayed.
                builder.load(bean.getAttachment()).apply(DensityUtils.getRequestOptions(getActivity())).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap bitmap = resource;
                        // The byte size is computed in long, because the row byte count is widened
                        // before the multiply and so cannot overflow int for large images.
                        long pic = (long) bitmap.getRowBytes() * bitmap.getHeight();
                        // bitmaps of this byte size or more are not shown
                        if (pic >= 120422400) {
                            return;
                        }

                        // The load can finish after the fragment is detached; with no context the
                        // screen size cannot be read, so the bitmap is discarded.
                        if (getContext() == null) {
                            return;
                        }

                        // Caps the target height at two thirds of the screen width; for example,
                        // with a 1080 wide screen and an attachment height of 900, the result is
                        // min(900, 720) = 720.
                        int pictureHeight = Math.min(bean.getHeight(), DensityUtils.getScreenWidth(getContext()) * 2 / 3);
                        long pictureWidth = DensityUtils.getScreenWidth(getContext());

                        long maxHeight = DensityUtils.convertHeight(getContext(), pictureHeight);

                        long widthSize = bitmap.getWidth();
                        long heightSize = bitmap.getHeight();
                        // The image is first scaled to fill the screen width. For example, a 1000
                        // by 2000 bitmap on a 1080 screen gets a display height of 2000 * 1080 /
                        // 1000 = 2160.
                        long displayHeight = (int) (heightSize * pictureWidth / widthSize);
                        long limitHeight = maxHeight * 2 / 3;

                        // Too tall images are clamped, and the width shrinks to keep the ratio. If
                        // convertHeight gave 720, limitHeight is 480, so the 1000 by 2000 bitmap
                        // becomes 1000 * 480 / 2000 = 240 wide and 480 high.
                        if (displayHeight >= limitHeight) {
                            pictureWidth = widthSize * limitHeight / heightSize;
                            displayHeight = limitHeight;
                        }
                        ViewGroup.LayoutParams lp = iv_picture.getLayoutParams();
                        lp.width = (int) pictureWidth;
                        lp.height = (int) displayHeight;
                        iv_picture.setLayoutParams(lp);
                        // FIT_XY fills the view exactly, because the layout size was already set
                        // to the bitmap's aspect ratio.
                        iv_picture.setScaleType(ImageView.ScaleType.FIT_XY);
                        iv_picture.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

            } else {
                fl_picture_01.setVisibility(View.GONE);
                indicator.setVisibility(View.VISIBLE);
                article_banner.setVisibility(View.VISIBLE);
                //图片板块
                float len = 0;
                int pictureHeight = 0;
                int pictureWidth = 0;
                if (article_banner != null && detail.getAttlist() != null && detail.getAttlist().size() > 0) {
                    for (int i = 0; i < detail.getAttlist().size(); i++) {
                        AttachBean bean = detail.getAttlist().get(i);
                        Logger.log("Attachment===" + bean.getAttachment() + "==width==" + bean.getWidth() + "==height=" + bean.getHeight());
                        if (!TextUtils.isEmpty(bean.getAttachment())) {
                            picList.add(bean.getAttachment());
                            // Attachments without size data are still shown in the banner but
                            // cannot take part in the ratio comparison, and skipping them also
                            // avoids dividing by a zero width.
                            if (bean.getWidth() == 0 || bean.getHeight() == 0) {
                                continue;
                            }
                            // The ratio is height * 1000 / width in integer arithmetic, and the
                            // tallest one wins. For example, 800x600 gives 750 and 600x900 gives
                            // 1500, so 600 by 900 is kept.
                            if (bean.getHeight() * 1000 / bean.getWidth() > len) {
                                len = bean.getHeight() * 1000 / bean.getWidth();
                                pictureHeight = bean.getHeight();
                                pictureWidth = bean.getWidth();
                            }
                        }
                    }
                    //取最大宽高比

                    if(pictureWidth>DensityUtils.getScreenWidth(getContext())){
                        // Scales a wider-than-screen pick down to screen width, for example a 1200
                        // by 1800 attachment on a 1080 screen gives a height of 1800 * 1080 / 1200
                        // = 1620. When no attachment had a size, pictureWidth stays 0 and this
                        // branch is skipped.
                        pictureHeight = pictureHeight * DensityUtils.getScreenWidth(getContext())/pictureWidth;
                    }

                    Logger.log("==pictureHeight= aaaaa" + pictureHeight);
                    // Sets a floor of 500, which also covers the case where every attachment
                    // lacked a size and pictureHeight is still 0.
                    if (pictureHeight < 500) {
                        pictureHeight = 500;
                    }

                    Logger.log("ScreenUtils.getScreenHeight(getContext()) *2 / 3:" + DensityUtils.getScreenHeight(getContext()));
                    if (picList != null && picList.size() > 0) {
                        ViewGroup.LayoutParams lp = article_banner.getLayoutParams();
                        // The banner is capped at two thirds of the screen height; on a 2400 high
                        // screen, 1620 becomes min(1620, 1600) = 1600.
                        lp.height = Math.min(pictureHeight, DensityUtils.getScreenHeight(getContext()) * 2 / 3);

                        Logger.log("===params.height bbbb="+lp.height);
                        article_banner.setLayoutParams(lp);

                        article_banner.setVisibility(View.VISIBLE);

                        // The adapter receives pictureHeight before the screen-height cap; its
                        // onBindView is left empty.
                        ImageBannerAdapter adapter = new ImageBannerAdapter<Object, BannerHolder>(getActivity(), picList, pictureHeight) {

                            @Override
                            public void onBindView(BannerHolder holder, Object data, int position, int size) {
                            }
                        };

                        article_banner
                                .setIndicator(new CircleIndicator(getActivity()), false)
                                .setAdapter(adapter);
                    } else {
                        article_banner.setVisibility(View.GONE);
                    }
                }
                indicator.setVisibility(View.VISIBLE);
                // Banner item data is passed as a string to the preview, so items are expected to
                // be the URLs from picList.
                article_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        if (data != null) {
                            ImagePreviewUtils.Companion.create(data.toString())
                                    .show(getActivity().getSupportFragmentManager(), "ImagePreviewFragment");
                        }
                    }
                });

                // The last setIndicator call uses the indicator from the layout, and 5 dp is
                // converted to pixels for the selected width.
                article_banner.setIndicator(indicator, false);
                article_banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5));
            }
        }
    }

    /**
     * Only links whose type name is Url are handled; every other type does nothing.
     */
    public final void handleLinkClick(PollResult pollResult) {
        String modeName = pollResult.getType().getName();
        Logger.log("===mode name=" + modeName);
        if (TextUtils.equals(modeName, "Url")) {
            String url = pollResult.getUrl();
            // Links that contain the checked form prefix are ignored and open nothing.
            if(url.contains("https://forms.gle")){
                return;
            }
            Logger.log("url:" + url);
            // Share links are resolved in the app from their query string; a share link without a
            // query, or with an empty one, does nothing.
            if (url.startsWith("https://forum.example/share")) {
                if (url.contains("?")) {
                    String params = url.split("\\?")[1];
                    if (!TextUtils.isEmpty(params)) {
                        String pa[] = params.split("&");
                        String id = "";
                        String type = "";
                        String location = "";
                        // Keys are matched by substring, and a later matching pair overwrites an
                        // earlier value. For example, id=42&tspot_type=1 gives id 42 and type 1.
                        for (String a : pa) {
                            if (a.contains("id")) {
                                id = a.split("=")[1];
                            }
                            if (a.contains("tspot_type")) {
                                type = a.split("=")[1];
                            }
                            if (a.contains("location_type")) {
                                location = a.split("=")[1];
                            }
                        }
                        Logger.log("==id=" + id + "=tspot_type==" + type);
                        // Type 2 with a non-empty id opens the special screen, using the id parsed
                        // as a long.
                        if (TextUtils.equals(type, "2") && !TextUtils.isEmpty(id)) {
                            //视频
                            SpecialUtil.Companion.openSpecial(getActivity(), Long.parseLong(id),
                                    null, true, false, RemoteApi.VideoPostSource.ALL);
                        } else if (TextUtils.equals(type, "1") || TextUtils.equals(type, "3")) {
                            Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                            intent.putExtra("id", id);
                            // Types 1 and 3 both open ArticleDetailActivity; type 3 passes
                            // article_type_key 10 and type 1 passes an empty string, whatever
                            // location_type said.
                            if (TextUtils.equals(type, "3")) {
                                location = "10";
                            } else {
                                location = "";
                            }
                            Logger.log("=sepcial===" + location);
                            intent.putExtra("article_type_key", location);
                            intent.putExtra("is_push", true);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    url = "http://" + url;
                    content_url = Uri.parse(url);
                }
                intent.setData(content_url);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Requires a non-null detail and bound views, since both are used without checks.
     */
    public void bindDetail(TopicDetail detail) {
        Logger.log("=ChildPostFragment 1111=" + detail.getSubject());
        topicDetail = detail;

        String subject = detail.getSubject();
        if (!TextUtils.isEmpty(subject)) {
            // For any special value other than 10, the subject is escaped first, so Html.fromHtml
            // shows markup as literal text; for 10, the subject is rendered as HTML.
            if(detail.getSpecial()!=10){
                subject = Html.escapeHtml(subject);
            }
            tv_subject.setText(Html.fromHtml(subject));
        }
        tv_fidname.setText(detail.getFidname());
        if (detail.getLocationVO() != null) {
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(detail.getLocationVO().getName());
        } else {
            tv_location.setVisibility(View.GONE);
        }

        // An empty model leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(detail.getEquipmentmodel())) { //设备信息
            phoneModel.setText(detail.getEquipmentmodel());
        }

        String time = DateFormatUtils.formatDate(detail.getDateline(), null);
        tv_activity_time.setText(time);

        tv_views.setText(detail.getViews());

        // The click handler is bound before the body text is set and sends each tapped link to
        // handleLinkClick.
        AutoLinkParser.Companion.getInstance().bind(tv_content, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), item -> handleLinkClick(item));

        // Emoji data takes the emoji-aware setter; otherwise the message is set as plain text.
        if (detail.getEmojis() != null && detail.getEmojis().size() > 0) {
            tv_content.setEmojiText(detail.getEmojis(), detail.getMessage());
        } else {
            tv_content.setText(detail.getMessage());
        }

        //艾特用户
        if (detail.getAtUsers() != null && detail.getAtUsers().size() > 0) {
            ll_user.setVisibility(View.VISIBLE);
            ll_user.setData(detail.getAtUsers());
        } else {
            ll_user.setVisibility(View.GONE);
        }
        //关联话题
        if (detail.getTopic() != null && detail.getTopic().size() > 0) {
            ll_topic.setVisibility(View.VISIBLE);
            ll_topic.setData(detail.getTopic().get(0));
        } else {
            ll_topic.setVisibility(View.GONE);
        }

        //图文混排 单图 没图
        if (detail.getAttlist() != null && detail.getAttlist().size() > 0) {
            showPictures(detail);
        } else {
            // Without attachments the picture frame and indicator are hidden, and showPictures is
            // not called.
            fl_picture.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }

        // Always runs last, so each bind also refreshes the related posts for this fid and tid.
        loadRecommendPosts(detail.getFid(),detail.getTid());
    }
}
