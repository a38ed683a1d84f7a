package listener;

import com.google.android.material.tabs.TabLayout;

/** Told when the user picks a tab of a MyTabLayout. */
public interface OnTabChangeListener {
    void onTabSelected(TabLayout.Tab tab);
}
