/*
 * Runs a chosen header-menu action after login. It keeps the header view and a menu position, and
 * on login success replays the action through the view's static runMenuAction, but only if the
 * view's activity is still alive.
 */
package com.transsion.tecnospot.activity.videodetail.view;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.utils.ActivityUtils;

public class MenuLoginCallback implements MyApp.LoginCallback{

    private final VideoDetailHeaderView videoDetailHeaderView;
    /**
     * Popup position to replay; handleMenuAction treats 1 as delete, 2 as private message, and any
     * other value as edit.
     */
    private final int action;

    public MenuLoginCallback(VideoDetailHeaderView videoDetailHeaderView, int action) {
        this.videoDetailHeaderView = videoDetailHeaderView;
        this.action = action;
    }

    @Override
    public void onLoginSuccess() {
        if (ActivityUtils.isAlive(VideoDetailHeaderView.getActivity(videoDetailHeaderView))){
            VideoDetailHeaderView.runMenuAction(videoDetailHeaderView,action);
        }
    }
}
