/*
 * Handles the reply to an unlink request for one third-party type. On both failure and success it
 * logs an analytics event labelled by type. On success it also sets the presenter's changed flag,
 * removes matching entries from the presenter's list and refreshes the screen.
 */
package account.bind.tripartite;

import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.TripartiteListRes;

import java.util.ArrayList;
import java.util.Iterator;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

public final class UnbindCallback extends BaseApiCallback {
    public final TripartitePresenter presenter;
    public final int thirdType;

    public UnbindCallback(TripartitePresenter presenter, TripartiteListActivity activity, String tag,
                          int thirdType) {
        // The tag is handed to the base callback; handleResult matches entries against the tag it
        // receives.
        super(activity, tag, BaseData.class);
        this.presenter = presenter;
        this.thirdType = thirdType;
    }

    @Override
    public final void showError(BaseData res, String tag) {
        super.showError(res, tag);
        // Event 0 marks a failed unlink, with the error code as detail. The label is FB for type
        // 1, LE for 7, VK for 8 and GG for any other type, so type 2 is logged as GG.
        AnalyticsTracker.getInstance(presenter.getActivity()).trackEvent(0, this.thirdType == 1 ? "FB" : this.thirdType == 7 ? "LE" : this.thirdType == 8 ? "VK" : "GG", String.valueOf(res.code));

    }

    @Override
    public final void handleResult(Object t, String tag) {
        final BaseData res = (BaseData) t;
        final TripartitePresenter presenter = this.presenter;
        // Past this check, event 1 logs a successful unlink with the same labels and an empty
        // detail, then the dialog closes.
        if (!presenter.m()) {
            return;
        }
        //event tracker


        AnalyticsTracker.getInstance(presenter.getActivity()).trackEvent(1, this.thirdType == 1 ? "FB" : this.thirdType == 7 ? "LE" : this.thirdType == 8 ? "VK" : "GG", "");
        //event tracker end

        presenter.getActivity().dismissDialog();
        presenter.changed = true;
        // 取消绑定成功，移除本地列表中的该项并刷新页面
        final ArrayList<TripartiteListRes.Tripartite> tripartites = presenter.tripartites;
        if (tripartites != null) {
            // Entries are matched by their type as text, so tag "7" removes every entry of type 7;
            // removing through the iterator avoids a ConcurrentModificationException.
            String thirdType = tag;
            Iterator<TripartiteListRes.Tripartite> ite = tripartites.iterator();
            while (ite.hasNext()) {
                TripartiteListRes.Tripartite ti = ite.next();
                if (String.valueOf(ti.thirdType).equals(thirdType)) {
                    ite.remove();
                }
            }
        }
        presenter.getActivity().refreshBindStatus();
    }

    @Override
    public final void onPostLogin() {
        final TripartitePresenter presenter = this.presenter;
        if (!presenter.m()) {
            return;
        }
        // The unlink is retried with the same type when the base callback calls onPostLogin.
        presenter.unbind(thirdType);
    }
}
