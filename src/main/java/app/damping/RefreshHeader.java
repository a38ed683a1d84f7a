/*
 * Lets a pull-to-refresh header expose its helper and loading view, and accept a refresh listener,
 * an enabled switch and a text colour.
 */
package app.damping;

import com.transsion.widgetslib.view.OSLoadingView;

/**
 * 下拉刷新头部接口。
 */
public interface RefreshHeader {
    HeaderHelper getHeaderHelper();

    OSLoadingView getLoadingView();

    void setOnRefreshListener(RefreshListener listener);

    void setRefreshEnabled(boolean enabled);

    void setTextColor(int textColor);
}
