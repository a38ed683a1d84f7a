/*
 * Replays a pin toggle after login. It keeps the header view and a topic, and on login success
 * calls the view's static runSetFirst, but only while the view's activity is still alive.
 */
package com.transsion.tecnospot.activity.videodetail.view;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.utils.ActivityUtils;

public class SetFirstLoginCallback implements MyApp.LoginCallback{

    private final VideoDetailHeaderView videoDetailHeaderView;
    /**
     * Passed through unchanged to setFirst, which uses its tid for the request and flips its
     * setfirst flag when the response has code 0.
     */
    private final TopicDetail topicDetail;

    public SetFirstLoginCallback(VideoDetailHeaderView videoDetailHeaderView, TopicDetail topicDetail) {
        this.videoDetailHeaderView = videoDetailHeaderView;
        this.topicDetail = topicDetail;
    }

    @Override
    public void onLoginSuccess() {
        if (ActivityUtils.isAlive(VideoDetailHeaderView.getActivity(videoDetailHeaderView))){
            VideoDetailHeaderView.runSetFirst(videoDetailHeaderView,topicDetail);
        }
    }
}
