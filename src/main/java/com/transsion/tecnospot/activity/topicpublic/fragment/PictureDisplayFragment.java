/*
 * Fragment that shows the media picked for a post and keeps an "add" placeholder at the end of its
 * item list. initData creates a MediaHandler and registers a result launcher. When a pick returns,
 * several images are appended to imgList, or a single media item replaces it. The handler updates
 * the upload progress views and loads a thumbnail into iv_video. Because the result callback sends
 * messages through handler, initData must run before any pick result arrives.
 */
package com.transsion.tecnospot.activity.topicpublic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.TopicImgBean;

import base.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.Glide;

import androidx.activity.result.contract.ActivityResultContracts;

public class PictureDisplayFragment extends BaseFragment {

    @BindView(R.id.rc_view)
    RecyclerView rc_view;
    @BindView(R.id.rl_uploading)
    RelativeLayout rl_uploading;
    @BindView(R.id.tv_up_load_failed)
    TextView tv_up_load_failed;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    /**
     * Read from the "mType" result extra: 1 means several images to merge, and any other value
     * means one media item.
     */
    public int mediaType;
    /**
     * Last percentage shown; a progress message with the same value leaves the views untouched.
     */
    public int lastProgress;
    /**
     * Raw list of TopicImgBean. After each merge or single-media update, its last element is the
     * add placeholder with index -1.
     */
    public List imgList = new ArrayList();
    public MediaHandler handler;

    /**
     * Holds the fragment only weakly, so pending messages do not keep it alive. The no-argument
     * Handler constructor binds to the Looper of the creating thread.
     */
    public static class MediaHandler extends Handler {

        public final WeakReference<PictureDisplayFragment> fragmentRef;

        public MediaHandler(PictureDisplayFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Messages that arrive after the fragment has been collected are dropped.
            if (fragmentRef.get() == null) return;
            PictureDisplayFragment fragment = fragmentRef.get();

            switch (msg.what) {
                case 0:
                    fragment.rl_uploading.setVisibility(View.VISIBLE);
                    fragment.tv_up_load_failed.setVisibility(View.GONE);
                    // msg.obj must be a boxed Integer percentage, or the cast throws. For example,
                    // 42 shows "42%" and moves the bar to 42.
                    int progress = (int) msg.obj;
                    if (progress != fragment.lastProgress) {
                        fragment.lastProgress = progress;
                        fragment.tv_progress.setText(msg.obj + "%");
                        fragment.progress.setProgress((int) msg.obj);
                    }
                    break;
                case 1:
                    // Glide frame() takes microseconds, so 1000000L takes the frame at one second.
                    // That frame is center-cropped and drawn with 5dp rounded corners.
                    String url = (String) msg.obj;
                    Glide.with(fragmentRef.get())
                            .applyDefaultRequestOptions(new RequestOptions().frame(1000000L).centerCrop())
                            .load(url)
                            .apply(RequestOptions.bitmapTransform(
                                    new RoundedCornersTransformation(DensityUtils.dp2px(
                                            fragmentRef.get().getContext(), 5.0F), 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into(fragment.iv_video);
                    break;
            }
        }
    }

    public ActivityResultLauncher<Intent> pickLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.ps_fragment_picture_display;
    }

    @Override
    public void initView() {
    }

    /**
     * Appends the placeholder item, flagged as add, with index -1.
     */
    private void addAddButton() {
        TopicImgBean bean = new TopicImgBean();
        bean.setAdd(true);
        bean.setIndex(-1);
        imgList.add(bean);
    }

    /**
     * Worked case: for [A0, B1, add], index becomes 2, the placeholder is removed, and two new
     * images get indexes 2 and 3, giving [A, B, C2, D3, add]. A list holding only the placeholder
     * is cleared and starts at index 0. Type "0" marks images. Any exception, such as a
     * ClassCastException on a non-TopicImgBean item, is printed and swallowed, which can leave
     * imgList without its placeholder.
     */
    private void mergeImages(List list) {
        try {
            int index = 0;
            if (imgList.size() == 1) {
                imgList.clear();
            } else if (imgList.size() > 1) {
                index = imgList.size() - 1;
                imgList.remove(imgList.size() - 1);
            }
            List<TopicImgBean> newImages = new ArrayList<TopicImgBean>();
            for (int i = 0; i < list.size(); i++) {
                TopicImgBean imgBean = (TopicImgBean) list.get(i);
                imgBean.setIndex(i + index);
                imgBean.setType("0");
                newImages.add(imgBean);
            }
            imgList.addAll(newImages);
            addAddButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces every item with this one media item at index 0, type "1", followed by the
     * placeholder. A message with what=1 asks the handler to draw its thumbnail from the path.
     */
    private void setSingleMedia(TopicImgBean bean) {
        imgList.clear();
        Message message = Message.obtain();
        message.what = 1;
        message.obj = bean.getPath();
        handler.sendMessage(message);
        bean.setIndex(0);
        bean.setType("1");
        imgList.add(bean);
        addAddButton();
    }

    @Override
    public void initData() {
        // Created before the launcher, because the result callback reaches the handler through
        // setSingleMedia.
        handler = new MediaHandler(this);
        // registerForActivityResult must run before the fragment is started.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A result counts only if it carries data and RESULT_OK; a missing "mType"
                    // extra defaults to 1, the image-merge path.
                    if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                        mediaType = result.getData().getIntExtra("mType", 1);
                        List list = (List) result.getData().getSerializableExtra("data");
                        // A null or empty "data" list leaves imgList unchanged.
                        if (list != null && list.size() > 0) {
                            if (mediaType == 1) {
                                mergeImages(list);
                            } else {
                                setSingleMedia((TopicImgBean) list.get(0));
                            }
                        }
                    }
                });
    }
}
