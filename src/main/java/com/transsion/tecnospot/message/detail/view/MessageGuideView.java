/*
 * A guide card for a chat screen that lists setup tasks and opens the screens that finish them. It
 * inflates its layout, then makes two of its texts tappable: one opens the app's store listing,
 * the other opens the personal profile screen for a result. bindGuide personalises the notice text
 * with a display name and, from a task-completion bean, hides each finished task and renumbers the
 * remaining photo step. Both taps go to this view's own onClick, which tells them apart by view
 * id.
 */
package com.transsion.tecnospot.message.detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.mine.PersonalProfileActivity;
import com.transsion.tecnospot.bean.TaskCompleteBean;

public class MessageGuideView extends LinearLayout implements View.OnClickListener {
    public TextView versionButton;
    public TextView photoButton;
    public TextView noticeText;
    public MessageGuideView(Context context) {
        this(context, null);
    }

    public MessageGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from the constructor, so the three text fields are set before bindGuide or onClick
     * can run.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_guide, this, true);
        versionButton = view.findViewById(R.id.tv_03);
        versionButton.setOnClickListener(this);
        photoButton = view.findViewById(R.id.tv_04);
        photoButton.setOnClickListener(this);
        noticeText = view.findViewById(R.id.tv_05);
    }

    /**
     * Either argument may be null; a null name keeps the notice text as it stands, and a null bean
     * leaves both task texts with their current visibility and text.
     */
    public void bindGuide(TaskCompleteBean taskCompleteBean, String name) {
        if(name != null){
            // Only the literal phrase "AI Assistant" inside the string resource is swapped for the
            // name; a resource without that phrase shows unchanged.
            noticeText.setText(getContext().getString(R.string.chat_gpt_notice_05).replace("AI Assistant", name));
        }
        if(taskCompleteBean != null){
            boolean versionCompleted = taskCompleteBean.isVersionCompleted();
            if(taskCompleteBean.isVersionCompleted()){
                versionButton.setVisibility(GONE);
            }else{
                versionButton.setVisibility(VISIBLE);
            }
            versionButton.setText(getContext().getString(R.string.chat_gpt_notice_03));
            if(taskCompleteBean.isPhotoCompleted()){
                photoButton.setVisibility(GONE);
            }else{
                photoButton.setVisibility(VISIBLE);
                // the photo task becomes step 1 once the version task is done
                if(versionCompleted){
                    // Any "2)" in the resource is removed and the right number is prefixed; for a
                    // resource reading "2) Add a photo" the result is "1) Add a photo" when the
                    // version task is done and "2) Add a photo" otherwise.
                    photoButton.setText("1)" + getContext().getString(R.string.chat_gpt_notice_04).replace("2)", ""));
                }else{
                    photoButton.setText("2)" + getContext().getString(R.string.chat_gpt_notice_04).replace("2)", ""));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two task texts are ignored.
        switch (view.getId()){
            case R.id.tv_03:
                // The market intent is limited to the Play Store app; if no activity handles it,
                // startActivity throws and the catch opens the store's web page with a plain view
                // intent instead.
                try {
                    Uri uri = Uri.parse("market://details?id=com.transsion.tecnospot");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.transsion.tecnospot"));
                    getContext().startActivity(intent);
                }
                break;
            case R.id.tv_04:
                // The extra tells the profile screen it was opened from this guide.
                Intent intent = new Intent(getContext(), PersonalProfileActivity.class);
                intent.putExtra("isFromChatGdp", true);
                ((Activity) getContext()).startActivityForResult(intent, 10);
                break;
        }
    }
}
