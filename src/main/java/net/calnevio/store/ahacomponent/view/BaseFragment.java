/*
 * Fragment counterpart of BaseActivity. It lazily creates its own PageComponent, starts lifecycle
 * tracking in onCreate, takes its page name from a hosting BaseActivity, and releases the
 * component's lifecycle helper each time its view is destroyed.
 */
package net.calnevio.store.ahacomponent.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import net.calnevio.store.ahacomponent.component.PageComponent;
import net.calnevio.store.statistics.LifecycleStat;
import net.calnevio.store.statistics.StatisticsPage;
import common.app.core.page.PageNameProvider;

/**
 * Fragment base of the app.
 */
public abstract class BaseFragment extends net.calnevio.store.viewcomponent.BaseFragment implements StatisticsPage, PageNameProvider {

    private PageComponent pageComponent;

    @Override
    public String getPageName() {
        // getActivity is null before attach or after detach. The instanceof test then fails and
        // null is returned.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getPageName();
        }
        return null;
    }

    /**
     * Call this method when you need to track this page's lifecycle.
     */
    protected void trackLifecycle() {
        LifecycleStat.observe(this); // a common event tracking
    }

    /**
     * BaseFragment own it's PageComponent.
     *
     * @return PageComponent.
     */
    public PageComponent getPageComponent() {
        return (PageComponent) getComponent();
    }

    @Override
    public Object getComponent() {
        if (pageComponent == null) {
            pageComponent = new PageComponent(this);
        }
        return pageComponent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackLifecycle(); // tracking page lifecycle.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a component that already exists is released. The field is not cleared, so the same
        // component is reused if the view is created again.
        if (pageComponent != null) {
            pageComponent.lifecycleHelper.release();
        }
    }
}
