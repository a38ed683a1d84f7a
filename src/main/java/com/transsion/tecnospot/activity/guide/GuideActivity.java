/*
 * Shows the onboarding guide as a ViewPager of image pages with a dot indicator, and opens the
 * main screen when the user flings forward on the last page. The page list is rebuilt whenever the
 * split-screen state or the window layout changes. The larger image is chosen only when
 * ScreenUtils reports the screen opened and not split, and the selected page is restored after
 * each rebuild. Every touch passes through a GestureDetector in dispatchTouchEvent before it
 * reaches the pager, so the exit check runs alongside the pager's own scrolling.
 */
package com.transsion.tecnospot.activity.guide;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.MainActivity;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;

import java.util.ArrayList;

import core.app.main.adapter.GuidePagerAdapter;
import core.app.main.feature.guide.adapter.GuideIndicatorAdapter;
import logging.LogUtils;

import util.ScreenUtils;

public class GuideActivity extends TECNOBaseActivity {

    @BindView(R.id.view_pager)
    public ViewPager view_pager;
    @BindView(R.id.ll_dots)
    public LinearLayout ll_dots;
    @BindView(R.id.rc_dots)
    public RecyclerView rc_dots;

    public GuidePagerAdapter pagerAdapter;
    /**
     * Index of the selected page, updated by the page listener, reused to restore the page after
     * setupViewPager rebuilds, and compared with the last index in the fling check.
     */
    public int currentPosition;

    // 引导图资源ID列表
    public ArrayList<Integer> iconList = new ArrayList<>();
    /**
     * Pixel value returned by ScreenUtils.dp2px for 20, set in initView and used for both swipe
     * directions.
     */
    public int swipeThreshold;  // 触发滑动切换的阈值
    public GestureDetector gestureDetector;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initStatusBar() {
        setStatusBarLightMode(this);
    }

    @Override
    public void initView() {
        super.initView();
        swipeThreshold = ScreenUtils.dp2px(this, 20.0F); // 滑动阈值 20dp
        // Must exist before touches arrive, because dispatchTouchEvent calls it without a null
        // check.
        gestureDetector = new GestureDetector(new FlingListener());

        setupViewPager();


    }

    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        // Cleared first so repeated rebuilds do not append duplicate pages; exactly one page is
        // added, so the last index is 0 and the fling exit works on the first page.
        iconList.clear();
        if (ScreenUtils.getIsOpened() && !ScreenUtils.getIsSplitScreen()) {
            iconList.add(R.mipmap.icon_guide_big_02);
        }else {
            iconList.add(R.mipmap.icon_guide_02);
        }
        LogUtils.d("ScreenUtils.getIsOpened():"+ScreenUtils.getIsOpened());
        LogUtils.d("ScreenUtils.getIsSplitScreen():"+ScreenUtils.getIsSplitScreen());


        pagerAdapter = new GuidePagerAdapter(this, iconList);
        // Removes the listener added by the previous rebuild, so a page selection is not handled
        // twice.
        view_pager.clearOnPageChangeListeners();
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * this method will give you the position which is currently selected
             * */
            @Override
            public void onPageSelected(int position) {
                LogUtils.d("onPageSelected==" + position);
                currentPosition = position;
                setupDotsIndicator(position, iconList.size());
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        view_pager.setAdapter(pagerAdapter);
        LogUtils.d("currentPosition:"+currentPosition);
        // Restores the previously selected page and redraws the indicator to match; with one page
        // this is index 0.
        view_pager.setCurrentItem(currentPosition);
        setupDotsIndicator(currentPosition, iconList.size());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 将触摸事件传递给 GestureDetector 进行处理
        if (gestureDetector.onTouchEvent(ev)) {
            // When the fling handler returns true, the event becomes a cancel before reaching the
            // pager, so the pager drops the drag while the activity finishes.
            ev.setAction(MotionEvent.ACTION_CANCEL); // 取消当前动作
        }
        return super.dispatchTouchEvent(ev);
    }


    // 手势监听器
    public class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // 处理滑动逻辑
            // 检查是否是最后一页，并且滑动距离超过阈值
            LogUtils.d("onFling==" + currentPosition);
            // Only the last page can exit; on earlier pages the method returns false and the pager
            // handles the fling.
            if (currentPosition == iconList.size() - 1) {
                if (ScreenUtils.isRtl(GuideActivity.this)) {
                    LogUtils.d("e1.getX():"+e1.getX());
                    LogUtils.d("e2.getX():"+e2.getX());
                    LogUtils.d("e1.getX() - e2.getX():"+(e1.getX() - e2.getX()));
                    // Requires mostly horizontal movement of at least the threshold, and in
                    // right-to-left layouts only a rightward fling exits; for example, with
                    // threshold 40, e1 x 100 and e2 x 160 give 60, which opens the main screen,
                    // while the same move to the left returns false.
                    if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()) && (e1.getX() - e2.getX() <= -swipeThreshold || e2.getX() - e1.getX() >= swipeThreshold)) {
                        if (e2.getX() - e1.getX() >= swipeThreshold) {
                            LogUtils.d("滑动这里了");
                            Intent intent = new Intent(GuideActivity.this,
                                    MainActivity.class);
                            startActivity(intent);
                            finish();
                            return true;
                        }

                    }
                } else {
                    // Left-to-right mirror of the check: the finger must move left by at least the
                    // threshold, so e1 x 500 and e2 x 440 give 60 and exit with a threshold of 40,
                    // while e2 x 560 does not.
                    if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()) && (e1.getX() - e2.getX() <= -swipeThreshold || e1.getX() - e2.getX() >= swipeThreshold)) {
                        if (e1.getX() - e2.getX() >= swipeThreshold) {
                            LogUtils.d("滑动这里了");
                            Intent intent = new Intent(GuideActivity.this,
                                    MainActivity.class);
                            startActivity(intent);
                            finish();
                            return true;
                        }

                    }
                }
            }
            return false;
        }
    }

    /**
     * Builds a fresh layout manager and adapter on every call, passing the selected index and page
     * count, then feeds the page list so there is one dot per page.
     */
    private void setupDotsIndicator(int currentPosition, int mCount) {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        BaseQuickAdapter<Integer, BaseViewHolder> mGuideBottomAdapter = new GuideIndicatorAdapter(R.layout.item_guide_bottom_indictor, currentPosition, mCount);
        rc_dots.setLayoutManager(linearLayoutManager);
        rc_dots.setAdapter(mGuideBottomAdapter);

        mGuideBottomAdapter.setList(iconList);

    }

    @Override
    public String getTitleText() {
        // This screen shows no title text.
        return "";
    }

    @Override
    public void dealSplitScreen(int screenWidthDp) {
        super.dealSplitScreen(screenWidthDp);
        // Rebuilds the pages so the image matches the new split-screen state.
        setupViewPager();
        LogUtils.d("dealSplitScreen==="+screenWidthDp);

    }

    @Override
    public void onWindowLayoutInfoAccept(boolean isOpened) {
        super.onWindowLayoutInfoAccept(isOpened);
        LogUtils.d("isOpened===" + isOpened + " currentPosition" + currentPosition);
        // A change in the reported open state also rebuilds the pager, keeping currentPosition.
        setupViewPager();

    }
}
