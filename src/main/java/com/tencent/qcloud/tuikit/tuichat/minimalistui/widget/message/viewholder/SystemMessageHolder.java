/*
 * Renders a system message bean as a card in the minimalist chat list. The constructor looks up
 * the title, image, description, button and root views once. getVariableLayout supplies the layout
 * resource for the variable part of the item. layoutVariableViews fills those views from a
 * SystemMessageBean and makes a tap on the whole card open the bean's jump URL.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SystemMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class SystemMessageHolder extends MessageContentHolder {

    private TextView tv_title;
    private ImageView item_img;
    private TextView message_content_normal;
    private TextView tv_participate;
    private FrameLayout fl_root;

    public SystemMessageHolder(View itemView) {
      super(itemView);
      tv_title=itemView.findViewById(R.id.tv_title);
      item_img=itemView.findViewById(R.id.item_img);
      message_content_normal=itemView.findViewById(R.id.message_content_normal);
      tv_participate=itemView.findViewById(R.id.tv_participate);
      fl_root=itemView.findViewById(R.id.fl_root);
    }

    @Override
    public int getVariableLayout() {
      return R.layout.im_system_message_item;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
      // Messages of any other bean type leave the views and the click listener as they were.
      if (msg instanceof SystemMessageBean){
        SystemMessageBean bean= (SystemMessageBean) msg;
        tv_title.setText(bean.getTitle());
        message_content_normal.setText(bean.getDescription());
        Glide.with(item_img.getContext())
                .b()
                .load(bean.getImage())
                .into(item_img);
        tv_participate.setText(bean.getButton());
        // A new listener replaces the old one on every bind, so a tap always uses the bean from
        // the latest binding.
        fl_root.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              Uri uri = Uri.parse(bean.getJumpURL())  ;
              Intent intent = new Intent();
              intent.setData(uri);
              // The intent names no target class, and the null component and selector leave the
              // system to choose a handler from the URI alone; for example, an https URL normally
              // goes to a browser.
              intent.addCategory(Intent.CATEGORY_BROWSABLE);
              intent.setComponent(null);
              intent.setSelector(null);
              fl_root.getContext().startActivity(intent);
            }catch (Exception ex){
              ex.printStackTrace();
            }
          }
        });
      }
    }
}
