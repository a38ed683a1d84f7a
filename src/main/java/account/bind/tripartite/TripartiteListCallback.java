/*
 * Receives the list of linked third-party accounts and stores it on the presenter. On devices that
 * declare the RU system feature it drops type 1 entries, then asks the screen to redraw its bind
 * status.
 */
package account.bind.tripartite;

import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;
import com.transsion.xuanniao.account.model.data.TripartiteListRes;

import app.network.BaseApiCallback;

public final class TripartiteListCallback extends BaseApiCallback {
    public final TripartitePresenter presenter;

    public TripartiteListCallback(TripartitePresenter presenter, TripartiteListActivity activity) {
        super(activity, TripartiteListRes.class);
        this.presenter = presenter;
    }

    @Override
    public final void handleResult(Object t, String tag) {
        final TripartiteListRes res = (TripartiteListRes) t;
        final TripartitePresenter presenter = this.presenter;
        if (!presenter.m()) {
            return;
        }
        presenter.getActivity().dismissDialog();

        // The reply's list replaces the presenter's list; the has* checks and UnbindCallback read
        // it from there.
        presenter.tripartites = res.tripartite;
        // Devices declaring the RU feature do not offer type 1 (Facebook)
        if (presenter.tripartites != null &&
                presenter.getActivity().getPackageManager().hasSystemFeature("com.google.android.feature.RU")) {
            // The loop walks backwards so that a removal does not shift the entries still to be
            // checked; for types [1,2,1], index 2 goes, index 1 stays and index 0 goes.
            for (int i = presenter.tripartites.size() - 1; i >= 0; i--) {
                TripartiteListRes.Tripartite tripartite = presenter.tripartites.get(i);
                if (tripartite.thirdType == 1) {
                    presenter.tripartites.remove(i);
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
        // The list is fetched again through fetchTripartiteList when the base callback calls
        // onPostLogin.
        presenter.fetchTripartiteList();
    }
}
