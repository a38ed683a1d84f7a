package core.module.common.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener whose callbacks do nothing; a caller overrides the ones it needs.
 */
public abstract class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
