/*
 * Shows a vertical list of feedback questions from the server below a robot avatar. Construction
 * inflates the layout and starts the avatar image load. It then connects the RecyclerView to a
 * RobotMessageAdapter that shares the messages list, and requests the questions at once. The
 * response refills that same list in place and notifies the adapter. A row tap is passed on as
 * that row's bean to the registered ItemClickListener, and an avatar tap opens OtherActivity.
 */
package com.transsion.tecnospot.message.detail.view;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.message.bean.MessageRobotBean;
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;


import wj.RobotMessageAdapter;

public class MessageRobotView extends LinearLayout {

    /**
     * Shared by reference with the adapter, so while live it is only changed in place with clear
     * and addAll; it is null after releaseMessages.
     */
    private ArrayList<MessageRobotBean> messages;//消息列表

    private RobotMessageAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Optional; row taps are dropped while this is null.
     */
    private ItemClickListener itemClickListener;
    private ImageView avatarView;


    public MessageRobotView(Context context) {
        this(context, null);
    }

    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * this is already set when initViews starts the avatar load.
     */
    public final String avatarUrl = "https://imgs.avatar-cdn.example/us/uc_server/data/avatar/000/00/00/01_avatar_middle.jpg?v=1646897678726";
    /**
     * The list is created before initViews because the adapter is built around this exact list
     * instance; reversing the order would hand the adapter null.
     */
    public MessageRobotView(Context context, AttributeSet attrs) {
        super(context, attrs);

        messages = new ArrayList<>();
        initViews(context);
    }

    /**
     * Empties and then nulls the list; loadFeedbackQuestions checks for null, so a response that
     * arrives after this call changes nothing.
     */
    public void releaseMessages(){
        if(messages != null){
            messages.clear();
        }
        messages = null;
    }

    /**
     * The context must be an Activity because it is cast for the adapter; any other context throws
     * ClassCastException. The method ends by sending the questions request, so every construction
     * costs one request.
     */
    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_private_message_robot_view,
                this, true);
        recyclerView = view.findViewById(R.id.rc_message_root);
        avatarView = view.findViewById(R.id.iv_user_header);
        // Loading into a CustomTarget as a Bitmap lets the size be checked before display;
        // onLoadCleared has no reference to release.
        Glide.with(context).asBitmap().load(avatarUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> handle) {

                // Row bytes times height is the pixel buffer size, and the long cast keeps the
                // product from overflowing int on large images. A bitmap at or above the limit is
                // dropped and the view stays unchanged.
                if ((long) bitmap.getRowBytes() * bitmap.getHeight() < 120422400L) {//bitmap占内存不能大于115M
                    avatarView.setImageBitmap(bitmap);
                }

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });

        // 创建LinearLayoutManager对象
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        // 设置LayoutManager给RecyclerView
        recyclerView.setLayoutManager(layoutManager);

        // 初始化Adapter
        adapter = new RobotMessageAdapter((Activity) context, messages);
        adapter.setOnItemClickListener(new RobotMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The position indexes the same list the adapter renders, so it maps directly to
                // the tapped bean.
                if(itemClickListener != null){
                    itemClickListener.onItemClick(messages.get(position));
                }

            }
        });
        recyclerView.setAdapter(adapter);

        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid extra is a fixed string, so every tap opens OtherActivity with the same
                // value.
                Intent intent = new Intent(getContext(), OtherActivity.class);
                intent.putExtra("uid", "1");
                getContext().startActivity(intent);
            }
        });
        loadFeedbackQuestions();
    }

    //从服务器获取留言问题并呈现
    public void loadFeedbackQuestions() {
        // Params and URL come from the same module and action pair. On code 0 the parsed list
        // replaces the current contents; any other code, or a network error, leaves the list as it
        // was.
        HashMap<String, String> params = HttpClient.buildParams("member", "getFeedbackQuestion");
        String url = HttpClient.buildUrl("member", "getFeedbackQuestion");
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                BaseBean baseBean = JsonUtils.fromJson(data, BaseBean.class);
                if (baseBean.getCode() == 0 && messages != null) {
                    List<MessageRobotBean> questions = JsonUtils.fromJsonList(baseBean.getData(),
                            MessageRobotBean.class);

                    // Clearing first makes a repeated call replace rather than append: two calls
                    // that each return 3 questions leave 3 rows, not 6.
                    messages.clear();
                    messages.addAll(questions);
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }


    public interface ItemClickListener{
        public void onItemClick(MessageRobotBean data);
    }

    /**
     * Unlike the load in initViews, this one has no size check and shows whatever bitmap arrives.
     */
    public void setRobotIcon(String s){
        Glide.with(getContext()).asBitmap().load(s).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> handle) {
                avatarView.setImageBitmap(bitmap);

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

}
