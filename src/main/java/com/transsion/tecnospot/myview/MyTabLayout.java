/*
 * Wraps a Material TabLayout in a FrameLayout and gives every tab added through addTab a custom
 * view holding a text label and an indicator, styled from attributes. The constructors call init,
 * which reads the attributes before it inflates the inner TabLayout, sets its mode and attaches a
 * listener that recolors the labels on selection. addTab keeps tabTitles, customViewList and the
 * TabLayout's tabs in the same order. setupWithViewPager adds a second listener that moves a
 * ViewPager to the chosen tab and repeats the recoloring through a weak reference. Touch
 * interception defers to FrameLayout only while a drag is mostly horizontal and interceptEnabled
 * is set.
 */
package com.transsion.tecnospot.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.transsion.tecnospot.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import listener.OnTabChangeListener;
import res.Styleable;

public class MyTabLayout extends FrameLayout {
    /**
     * Background color that the selected tab's indicator is painted with; the text colors below
     * color the labels.
     */
    public int selectedColor;
    /**
     * Passed to createTabView along with indicatorWidth when each tab is built.
     */
    public int indicatorHeight;
    public int indicatorWidth;
    public int selectedTextColor;
    public int unselectedTextColor;
    public int textSize;
    /**
     * A value of 1 picks MODE_FIXED; any other value, including the default 2, picks
     * MODE_SCROLLABLE.
     */
    public int tabMode;
    public TabLayout tabLayout;
    /**
     * Filled only by addTab, in call order, so index i matches tab position i while tabs come only
     * from addTab.
     */
    public List<String> tabTitles;
    public List<View> customViewList;
    /**
     * Path lengths and last touch point of the current gesture, reset on every ACTION_DOWN.
     */
    public float totalDx;
    public float totalDy;
    public float lastX;
    public float lastY;
    /**
     * When false, no ACTION_MOVE reaches the FrameLayout check.
     */
    public boolean interceptEnabled=true;

    public MyTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Must come first: the tabMode test and the selection colors below read fields this call
        // sets.
        readAttributes(context, attrs);
        tabTitles = new ArrayList<>();
        customViewList = new ArrayList<>();
        // With attachToRoot true the call returns this layout, so the lookup below searches the
        // inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_tab_layout, this, true);
        tabLayout = view.findViewById(R.id.enhance_tab_view);
        tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The loop stops at the first tab that has no custom view, so tabs after it keep
                // their old colors.
                for (int i = 0; i< tabLayout.getTabCount(); i++){
                    View customView = tabLayout.getTabAt(i).getCustomView();
                    if (customView==null)break;
                    // Every custom view needs both ids; a missing one makes the calls below throw
                    // NullPointerException.
                    TextView itemText = customView.findViewById(R.id.tab_item_text);
                    View indicator = customView.findViewById(R.id.tab_item_indicator);
                    if (i== tab.getPosition()){
                        itemText.setTextColor(selectedTextColor);
                        indicator.setBackgroundColor(selectedColor);
                        indicator.setVisibility(VISIBLE);
                    } else{
                        // The indicator is hidden but keeps whatever background color it last had.
                        itemText.setTextColor(unselectedTextColor);
                        indicator.setVisibility(INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MyTabLayout);
        selectedColor = typedArray.getColor(0, context.getResources().getColor(R.color.colorAccent));
        unselectedTextColor = typedArray.getColor(5, Color.parseColor("#666666"));
        selectedTextColor = typedArray.getColor(3, context.getResources().getColor(R.color.colorAccent));

        // Width defaults to 1 px and height to 0; with a height of 0 createTabView leaves the
        // indicator at its inflated size.
        indicatorWidth = typedArray.getDimensionPixelSize(1,1);
        indicatorHeight = typedArray.getDimensionPixelSize(2,0);
        // The default is 14sp in pixels, cut to an int; at a scaled density of 3.0 that is 42 px.
        textSize = typedArray.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        tabMode = typedArray.getInt(9,2);
        // The fields hold plain values, so nothing reads the array after it is recycled.
        typedArray.recycle();
    }

    /**
     * Adds the title, the view and the tab in that order, so the new view sits at the same index
     * as its tab.
     */
    public void addTab(String tabTitle) {
        tabTitles.add(tabTitle);
        View view = createTabView(getContext(), tabTitle, indicatorHeight, indicatorWidth, textSize);
        customViewList.add(view);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view));
    }

    /**
     * Static so other tab widgets can build identical tab views; inflating with a null root
     * attaches nothing.
     */
    public static View createTabView(Context context, String tab, int indicatorHeight, int indicatorWidth, int textSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
        TextView itemText = view.findViewById(R.id.tab_item_text);
        // Only a positive indicatorHeight triggers resizing; otherwise the indicator keeps the
        // size from its layout.
        if (indicatorHeight > 0) {
            View indicator = view.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
            layoutParams.width = indicatorHeight;
            layoutParams.height = indicatorWidth;
            indicator.setLayoutParams(layoutParams);
        }
        // PX is used because textSize is already in pixels; passing it as sp would scale it a
        // second time.
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        itemText.setText(tab);
        return view;
    }

    /**
     * Runs next to the recoloring listener from init rather than replacing it.
     */
    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }

    public TabLayout getTabLayout(){
        return tabLayout;
    }

    /**
     * Returns the live list, so changes made by callers also affect ViewPagerTabListener.
     */
    public List<View> getCustomViewList(){
        return customViewList;
    }

    // Intercepts only while the accumulated drag is mostly horizontal.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean dispatch=false;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Starting from zero on each press keeps one gesture's movement from carrying into
                // the next.
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                dispatch=super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Absolute steps are summed, so this is path length, not net shift: moves of
                // (+6,+2) then (+4,-3) give totalDx 10 and totalDy 5, and the FrameLayout check
                // runs.
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                if (totalDx >= totalDy && interceptEnabled) {
                    dispatch=super.onInterceptTouchEvent(ev);
                } else dispatch=false;
                break;
            // UP, CANCEL and any other action go to the default check without touching the totals.
            default:
                dispatch=super.onInterceptTouchEvent(ev);
                break;
        }
        return dispatch;
    }

    public void setOnTabChangeListener(final OnTabChangeListener onTabChangeListener){
    }

    /**
     * Holds the ViewPager strongly but the tab layout only weakly.
     */
    public static class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {

        public final ViewPager viewPager;
        public final WeakReference<MyTabLayout> layoutRef;

        public ViewPagerTabListener(ViewPager viewPager, MyTabLayout tabLayout) {
            this.viewPager = viewPager;
            layoutRef= new WeakReference<>(tabLayout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The page changes before any recoloring, using the same position as the tab.
            viewPager.setCurrentItem(tab.getPosition());
            final MyTabLayout tabLayout = layoutRef.get();
            if (layoutRef==null)return;
            List<View> customViewList = tabLayout.getCustomViewList();
           // With no tabs added through addTab there is nothing to recolor.
           if (customViewList==null || customViewList.size()==0)return;
            // Walks customViewList rather than the TabLayout's tabs, relying on the alignment
            // addTab keeps.
            for (int i = 0; i< customViewList.size(); i++){
                View customView = customViewList.get(i);
                if (customView==null)break;
                TextView itemText =  customView.findViewById(R.id.tab_item_text);
                View indicator = customView.findViewById(R.id.tab_item_indicator);
                if (i== tab.getPosition()){
                    itemText.setTextColor(getSelectedTextColor(tabLayout));
                    indicator.setBackgroundColor(getSelectedColor(tabLayout));
                    indicator.setVisibility(VISIBLE);
                } else{
                    itemText.setTextColor(getUnselectedTextColor(tabLayout));
                    indicator.setVisibility(INVISIBLE);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Adds to the init listener instead of replacing it; only tab selection drives the pager, and
     * nothing here moves the tab when the page changes.
     */
    public void setupWithViewPager(ViewPager viewPager){
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager,this));
    }


    /**
     * Static readers of the layout's fields that the static nested listener calls.
     */
    public static int getUnselectedTextColor(MyTabLayout tabLayout) {
        return tabLayout.unselectedTextColor;
    }

    public static int getSelectedTextColor(MyTabLayout tabLayout) {
        return tabLayout.selectedTextColor;
    }

    public static TabLayout tabLayoutOf(MyTabLayout tabLayout) {
        return tabLayout.tabLayout;
    }

    public static int getSelectedColor(MyTabLayout tabLayout) {
        return tabLayout.selectedColor;
    }

}
