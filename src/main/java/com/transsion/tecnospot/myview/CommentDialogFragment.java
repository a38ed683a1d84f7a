/*
 * Shows a bottom-anchored comment box with a text field, an optional image list and a send button.
 * newInstance records the creation time in ImageSelectorActivity.showTime, puts the hint into the
 * arguments and sets the static showImage flag. onViewCreated then binds the views, builds the
 * image list and wires the listeners. canSend and the send icon are recalculated by setImages, the
 * text watcher and the send click. A send hands the text to the hosting activity, which must
 * implement CommentSendListener. onResume dismisses the dialog when more than 500 ms have passed
 * since showTime.
 */
package com.transsion.tecnospot.myview;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;

import lib.common.view.image.adapter.ImageAdapter;

import base.ui.app.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import net.quamebex.image.ImageSelectorActivity;

/**
 * 评论发送弹窗
 */
public class CommentDialogFragment extends DialogFragment {
  /**
   * Static, so it is shared by every instance; newInstance writes it through an instance
   * reference, so the latest call decides for any open dialog too.
   */
  private static boolean showImage = false;
  public boolean canSend;// 发送按钮状态：有附件或文字时为true，此时点击可发送
  private List<String> imagePaths; //图片地址
  private ImageAdapter adapter; //图片展示适配器
  private RecyclerView imageList;//相关照片列表控件
  public static String HINT_KEY = "";
  EditText contentInput;//文字编辑
  private ImageView addImageButton;
  private ImageView uploadButton;

  // 监听回调
  public interface CommentSendListener {
    /**
     * Receives the dialog itself, the untrimmed text and the showImage flag; dismissing is left to
     * the receiver.
     */
    void send(CommentDialogFragment dialog, String content, boolean showImage);
  }

  /**
   * The timestamp is taken here, before the dialog shows, so onResume's 500 ms window is measured
   * from this call.
   */
  public static CommentDialogFragment newInstance(String title, boolean showImage) {
    ImageSelectorActivity.showTime = System.currentTimeMillis();
    CommentDialogFragment imageFramentCommentDialog = new CommentDialogFragment();
    imageFramentCommentDialog.showImage = showImage;
    Bundle args = new Bundle();
    args.putString(HINT_KEY, title);
    imageFramentCommentDialog.setArguments(args);
    return imageFramentCommentDialog;
  }

  //设置相片列表
  public void setImages(List<String> paths) {
    // Only valid after onViewCreated, since imagePaths, adapter, contentInput and uploadButton are
    // assigned there; the list is refilled in place so the adapter keeps the same instance.
    imagePaths.clear();
    imagePaths.addAll(paths);
    adapter.notifyDataSetChanged();
    // Whitespace-only text counts as empty, so "  " with zero paths disables sending.
    if (TextUtils.isEmpty(contentInput.getText().toString().trim()) && paths.size() == 0) {
      canSend = false;
      uploadButton.setImageResource(R.mipmap.ic_upload);
    } else {
      canSend = true;
      uploadButton.setImageResource(R.mipmap.ic_upload_on);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // requestFeature has to run before content is added, which is why it happens here ahead of
    // inflation and not in onStart.
    Window window = getDialog().getWindow();
    if (null != window) {
      window.requestFeature(Window.FEATURE_NO_TITLE);
    }
    getDialog().setCancelable(true);
    getDialog().setCanceledOnTouchOutside(true);
    return inflater.inflate(R.layout.fragment_comment_dialog, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    //创建后超过500毫秒再恢复时关闭弹窗
    if ((System.currentTimeMillis() - ImageSelectorActivity.showTime) > 500) {
      dismiss();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    if (window != null) {
      // Full width, wrap height and a transparent background let the layout's own background form
      // the bottom sheet.
      window.setGravity(Gravity.BOTTOM);
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    //获取分割线id
    Resources resources = getResources();
    // getIdentifier returns 0 when no such system id exists, and then the divider step is skipped.
    int dividerDialogId = resources.getIdentifier("titleDivider", "id", "android");
    if (dividerDialogId > 0) {
      //获取分割线view
      View titleDivider = getDialog().findViewById(dividerDialogId);
      if (titleDivider != null) {
        //修改分割线颜色
        int color = resources.getColor(android.R.color.transparent);
        titleDivider.setBackgroundColor(color);
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    contentInput = view.findViewById(R.id.et_comment_dialog_input);
    imageList = view.findViewById(R.id.rv_image);//相关图片列表
    addImageButton = view.findViewById(R.id.iv_image);//添加图片
    uploadButton = view.findViewById(R.id.iv_upload);//上传按钮
    LinearLayout send = view.findViewById(R.id.ll_comment_dialog_send);

    // The button is only ever made visible here; otherwise it keeps the visibility set in the
    // layout.
    if (showImage) {//外部控制是否可以选择相片
      addImageButton.setVisibility(View.VISIBLE);
    }

    // The same list object is given to the adapter, so setImages can refill it and just notify.
    imagePaths = new ArrayList<>();
    adapter = new ImageAdapter(getActivity(), imagePaths);
    adapter.setMaxCount(9);
    imageList.setLayoutManager(new AutoLineFeedLayoutManager());
    imageList.setAdapter(adapter);

    contentInput.setHint(getArguments().getString(HINT_KEY));
    contentInput.requestFocus(); // 请求 contentInput获取焦点
    // A background thread sleeps 300 ms before showing the keyboard, giving the dialog window time
    // to appear after requestFocus.
    new Thread() {
      @Override
      public void run() { //延迟300毫秒再显示软键盘
        super.run();
        try {
          sleep(300);
          KeyboardUtils.showKeyboard(getActivity());
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }.start();

    //发送按钮监听
    send.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Rechecked with trimming because onTextChanged does not trim: text "   " sets canSend
        // true there, and this check turns it back to false.
        if (TextUtils.isEmpty(contentInput.getText().toString().trim()) && imagePaths.size() == 0) {
          canSend = false;
          uploadButton.setImageResource(R.mipmap.ic_upload);
        }
        if (canSend) {
          String content = contentInput.getText().toString();
          // 使用 getActivity() 拿到接口引用
          ((CommentSendListener) getActivity()).send(CommentDialogFragment.this, content, showImage);
        }
      }
    });

    addImageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only reveals the image list; no picker is opened here.
        imageList.setVisibility(View.VISIBLE);
      }
    });

    //对输入框文字变化进行监听
    contentInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence content, int start, int before, int count) {
        // The text is not trimmed here, so typing spaces alone enables the send icon.
        if (TextUtils.isEmpty(content) && imagePaths.size() == 0) {
          canSend = false;
          uploadButton.setImageResource(R.mipmap.ic_upload);
        } else {
          canSend = true;
          uploadButton.setImageResource(R.mipmap.ic_upload_on);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }
}
