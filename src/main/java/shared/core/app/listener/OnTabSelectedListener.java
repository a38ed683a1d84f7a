package shared.core.app.listener;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab listener that hears only a selection; unselecting and reselecting do nothing.
 */
public abstract class OnTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
