/*
 * Wraps a Material TabLayout in a FrameLayout, much like MyTabLayout, but can hide the indicator
 * of the selected tab and lets callers listen with an OnTabChangeListener. init reads the
 * attributes from the same styleable array, inflates its own layout, sets the tab mode and
 * attaches a listener that recolors every tab view on selection. addTab builds each tab view
 * through MyTabLayout.createTabView and keeps the views in customViewList in tab order.
 * setupWithViewPager adds a ViewPagerTabListener that turns the ViewPager to the chosen page and
 * repeats the recoloring through a weak reference. Its defaults differ from MyTabLayout's: darker
 * unselected text, 11sp labels and an indicator width of 0.
 */
package com.transsion.tecnospot.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

public class MyTabLayout2 extends FrameLayout {
    /**
     * Background of the selected tab's indicator; it is set even when hideIndicator leaves the
     * indicator invisible.
     */
    public int selectedColor;
    public int indicatorHeight;
    public int indicatorWidth;
    public int selectedTextColor;
    public int unselectedTextColor;
    public int textSize;
    /**
     * 1 selects MODE_FIXED; every other value, the default 2 among them, selects MODE_SCROLLABLE.
     */
    public int tabMode;
    public Drawable tabBackground,indicatorDrawable;
    public TabLayout tabLayout;
    public List<String> tabTitles;
    /**
     * Holds the views in the order addTab added them; ViewPagerTabListener uses each index as a
     * tab position.
     */
    public List<View> customViewList;
    /**
     * Path lengths and last touch point of the current gesture; ACTION_DOWN resets them.
     */
    public float totalDx;
    public float totalDy;
    public float lastX;
    public float lastY;
    /**
     * When true no tab shows an indicator, the selected one included, while the text colors still
     * change.
     */
    public boolean hideIndicator;
    /**
     * Setting this to false keeps every ACTION_MOVE from reaching the FrameLayout check.
     */
    public boolean interceptEnabled=true;
    public MyTabLayout2(Context context) {
        super(context);
        init(context, null);
    }

    public MyTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyTabLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Runs first because the tab mode and the listener's colors come from the fields it fills.
        readAttributes(context, attrs);
        tabTitles = new ArrayList<>();
        customViewList = new ArrayList<>();
        // A different layout from MyTabLayout's, but it must also contain a TabLayout with the
        // enhance_tab_view id.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_tab_layout2, this, true);
        tabLayout = view.findViewById(R.id.enhance_tab_view);
        tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stops at the first tab without a custom view; later tabs are not recolored.
                for (int i = 0; i< tabLayout.getTabCount(); i++){
                    View customView = tabLayout.getTabAt(i).getCustomView();
                    if (customView==null)break;
                    TextView itemText = customView.findViewById(R.id.tab_item_text);
                    View indicator = customView.findViewById(R.id.tab_item_indicator);
                    if (i== tab.getPosition()){
                        itemText.setTextColor(selectedTextColor);
                        indicator.setBackgroundColor(selectedColor);
                        // The selected tab still gets its colors; only the indicator's visibility
                        // depends on the flag.
                        if (hideIndicator!=true){
                            indicator.setVisibility(VISIBLE);
                        }else {
                            indicator.setVisibility(INVISIBLE);
                        }
                    } else{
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
        // Uses the same styleable array as MyTabLayout, so both widgets take the same XML
        // attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MyTabLayout);
        selectedColor = typedArray.getColor(0, context.getResources().getColor(R.color.colorAccent));
        unselectedTextColor = typedArray.getColor(5, Color.parseColor("#333333"));
        selectedTextColor = typedArray.getColor(3, context.getResources().getColor(R.color.colorAccent));

        // Unlike MyTabLayout, the width default here is 0; with indicatorHeight also 0 the
        // inflated size is kept.
        indicatorWidth = typedArray.getDimensionPixelSize(1,0);
        indicatorHeight = typedArray.getDimensionPixelSize(2,0);
        // Defaults to false, so the indicator shows unless the attribute turns it off.
        hideIndicator = typedArray.getBoolean(8, false);
        // 11sp in pixels, cut to an int; a scaled density of 2.0 gives 22 px.
        textSize = typedArray.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics()));
        tabMode = typedArray.getInt(9,2);
        tabBackground = typedArray.getDrawable(4);
        indicatorDrawable = typedArray.getDrawable(7);
        typedArray.recycle();
    }

    /**
     * Live list that ViewPagerTabListener indexes by tab position; addTab adds each tab's entry.
     */
    public void addTab(String tabTitle) {
        tabTitles.add(tabTitle);
        // Reuses MyTabLayout's static builder, so only the sizes differ from the other widget's
        // tabs.
        View view = MyTabLayout.createTabView(getContext(), tabTitle, indicatorHeight, indicatorWidth, textSize);
        customViewList.add(view);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view));
    }

    /** Tells the listener of each tab that the user selects. */
    public void addOnTabSelectedListener(final OnTabChangeListener listener) {
        // Only selection is forwarded; unselect and reselect events are dropped, and a null
        // listener throws on the first selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The live list, not a copy.
     */
    public List<View> getCustomViewList(){
        return customViewList;
    }

    public TabLayout getTabLayout(){
        return tabLayout;
    }

    // Intercepts only while the accumulated drag is mostly horizontal.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean dispatch=false;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Each press starts new totals, so earlier gestures have no effect.
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                dispatch=super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Per-event steps are added as absolute values: going 10 px right then 10 px left
                // gives totalDx 20, not 0.
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // A tie such as 5 and 5 counts as horizontal and reaches the FrameLayout check.
                if (totalDx >= totalDy && interceptEnabled) {
                    dispatch=super.onInterceptTouchEvent(ev);
                } else dispatch=false;
                break;
            // UP, CANCEL and other actions reach the default check and leave the totals alone.
            default:
                dispatch=super.onInterceptTouchEvent(ev);
                break;
        }
        return dispatch;
    }

    public static class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {

        public final ViewPager viewPager;
        public final WeakReference<MyTabLayout2> layoutRef;

        public ViewPagerTabListener(ViewPager viewPager, MyTabLayout2 tabLayout) {
            this.viewPager = viewPager;
            layoutRef= new WeakReference<>(tabLayout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Turns the pager to the tab's position before touching any tab view.
            viewPager.setCurrentItem(tab.getPosition());
            final MyTabLayout2 tabLayout = layoutRef.get();
            if (layoutRef==null)return;
            List<View> customViewList = tabLayout.getCustomViewList();
            // Nothing to recolor when no tab came through addTab.
            if (customViewList==null || customViewList.size()==0)return;
            // Relies on customViewList being in tab order, which addTab keeps.
            for (int i = 0; i< customViewList.size(); i++){
                View customView = customViewList.get(i);
                if (customView==null)break;
                TextView itemText =  customView.findViewById(R.id.tab_item_text);
                View indicator = customView.findViewById(R.id.tab_item_indicator);
                if (i== tab.getPosition()){
                    itemText.setTextColor(getSelectedTextColor(tabLayout));
                    indicator.setBackgroundColor(getSelectedColor(tabLayout));
                    // Reads the flag through the layout, so a change to hideIndicator applies on
                    // the next selection.
                    if (isHideIndicator(tabLayout)!=true){
                        indicator.setVisibility(VISIBLE);
                    } else {
                        indicator.setVisibility(INVISIBLE);
                    }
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
     * Runs alongside the init listener; both recolor on each selection, and page swipes do not
     * move the tab.
     */
    public void setupWithViewPager(ViewPager viewPager){
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager,this));
    }

    /**
     * Static readers of the layout's fields used by the static nested listener.
     */
    public static int getSelectedColor(MyTabLayout2 tabLayout) {
        return tabLayout.selectedColor;
    }

    public static int getSelectedTextColor(MyTabLayout2 tabLayout) {
        return tabLayout.selectedTextColor;
    }
    public static int getUnselectedTextColor(MyTabLayout2 tabLayout) {
        return tabLayout.unselectedTextColor;
    }
    public static TabLayout tabLayoutOf(MyTabLayout2 tabLayout) {
        return tabLayout.tabLayout;
    }

    public static boolean isHideIndicator(MyTabLayout2 tabLayout) {
        return tabLayout.hideIndicator;
    }


}
