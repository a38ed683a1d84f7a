/*
 * Shows one onboarding bubble at a time for guide ids 2, 3 and 4, with 5 meaning none, and shows
 * each only until a stored boolean flag marks it done. showGuideIfNeeded checks shouldShow,
 * inflates the bubble into this layout, and places it by setting the layout's own top margin. That
 * margin comes from the section heights given through setHeight, minus the scroll offset built up
 * by setPositionOffset. Tapping the bubble's button runs finishGuide. That writes the guide's
 * flag, tells the listener, and picks the next guide with nextGuide.
 */
package net.calnevio.store.runtime.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import core.base.app.res.ResDrawable;
import core.base.app.res.ResId;
import core.base.app.res.ResLayout;
import core.base.app.res.ResString;
import core.base.app.util.DimenUtils;

import net.calnevio.store.ahacomponent.PrefStore;

/**
 * Guide ids: 2 = pvp, 3 = recent, 4 = recommend, 5 = none.
 */
public class GameGuideLayout extends FrameLayout {

    private SparseIntArray offsets = new SparseIntArray(4);
    /**
     * Keyed by guide id and summed in updateMargin; a section never set reads as 0.
     */
    private SparseIntArray heights = new SparseIntArray(4);
    /**
     * Subtracted from every computed top margin, so the bubble follows the list as it scrolls.
     */
    private int scrollOffset = 0;
    private int currentGuide = 5;
    private int guideHeight = 0;
    /**
     * Guide 3 is only offered while this is true, in both shouldShow and nextGuide.
     */
    private boolean recentExit = false;
    private GuideChangedListener guideListener;
    private ViewGroup.MarginLayoutParams guideMargins;
    /**
     * True from showGuide until finishGuide; while set, shouldShow rejects every request.
     */
    private boolean inflated = false;

    public GameGuideLayout(Context context) {
        this(context, null);
    }

    public GameGuideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean readFlag(String key, boolean defVal) {
        return PrefStore.getBoolean(key, defVal);
    }

    /**
     * Picks the guide to show after one finishes. 0 is treated as 3. After 2, it returns 3 if
     * recentExit is set and the recent flag is unset, and otherwise goes on as 3. After 3, it
     * returns 4 if the recommend flag is unset. After 4, it returns 3 under the same recent
     * condition. Anything else returns 5. Example: finishing 2 with recentExit false and recommend
     * unseen falls through to 3 and returns 4.
     */
    private int nextGuide(int guide) {
        if (guide == 0) guide = 3;
        if (guide == 2) {
            if (recentExit && !readFlag("key.lobby.guide.recent", false)) {
                return 3;
            }
            guide = 3;
        }
        if (guide == 3 && !readFlag("key.lobby.guide.recommend", false)) {
            return 4;
        }
        if (guide == 4 && recentExit && !readFlag("key.lobby.guide.recent", false)) {
            return 3;
        }
        return 5;
    }

    /**
     * Three spaces are appended and the image span covers only the last one, so the icon follows
     * the text after a two-space gap.
     */
    private SpannableString buildTextWithIcon(String text, int res) {
        String value = text + "   ";
        SpannableString ss = new SpannableString(value);
        ImageSpan span = new ImageSpan(getContext(), res);
        ss.setSpan(span, value.length() - 1, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Ids other than 2, 3 and 4 leave show false.
     */
    private boolean shouldShow(int guide) {
        if (inflated) return false;
        if (currentGuide == guide) return false;

        boolean show = false;
        switch (guide) {

            case 4: {
                show = !readFlag("key.lobby.guide.recommend", false);
                break;
            }
            case 2: {
                show = !readFlag("key.lobby.guide.pvp", false);
                break;
            }
            case 3: {
                if (recentExit && !readFlag("key.lobby.guide.recent", false))
                    show = true;
            }
        }
        return show;
    }

    @SuppressLint("ObjectAnimatorBinding")
    private Animator getEnterAnimForTabQuick() {
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1);
        PropertyValuesHolder pvyTrans = PropertyValuesHolder.ofFloat("translationY", 0, 1f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder((Object) null, pvhA, pvyTrans, pvhX, pvhY);
        objectAnimator.setDuration(500);
        return objectAnimator;
    }

    /**
     * Fades from half to full alpha and slides down from half its own height above in 300ms. It
     * also scales up from zero over 500ms, pivoting at 15% across the top edge. The animations
     * share one interpolator because the set is built with true.
     */
    private AnimationSet getEnterAnimForGuideBelow() {
        AlphaAnimation anim1 = new AlphaAnimation(0.5f, 1);
        anim1.setDuration(300);

        TranslateAnimation anim2 = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_SELF, -0.5f,
                Animation.RELATIVE_TO_SELF, 0);
        anim2.setDuration(300);

        ScaleAnimation anim3 = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.15f, Animation.RELATIVE_TO_SELF, 0);
        anim3.setDuration(500);

        AnimationSet anim_set_exit = new AnimationSet(true);
        anim_set_exit.setRepeatCount(1);
        anim_set_exit.addAnimation(anim1);
        anim_set_exit.addAnimation(anim2);
        anim_set_exit.addAnimation(anim3);
        return anim_set_exit;
    }

    private void writeFlag(String key, boolean flag) {
        PrefStore.putBoolean(key, flag);
    }

    /**
     * The flag is written before nextGuide runs, so the guide just finished reads as done.
     * inflated and currentGuide are reset before showGuideIfNeeded, so shouldShow does not reject
     * the next guide. Example: finishing 3 writes the recent flag, and nextGuide(3) then yields 4
     * if recommend is unseen.
     */
    private void finishGuide() {
        removeAllViews();
        inflated = false;
        switch (currentGuide) {
            case 2:
                writeFlag("key.lobby.guide.pvp", true);
                break;
            case 3:
                writeFlag("key.lobby.guide.recent", true);
                break;
            case 4:
                writeFlag("key.lobby.guide.recommend", true);
                break;
        }
        if (guideListener != null) {
            guideListener.onGuideChanged(currentGuide);
        }
        int next = nextGuide(currentGuide);
        currentGuide = 5;
        showGuideIfNeeded(next);
    }

    /**
     * For an id with no text, it returns after clearing the children, but currentGuide has already
     * been set to that id.
     */
    private void showGuide(int guide) {
        removeAllViews();
        currentGuide = guide;
        AnimationSet anim = null;

        int text_id = -1;
        int drawable_id = -1;

        switch (guide) {
            case 4: {
                text_id = ResString.game_guide_recommend;
                drawable_id = ResLayout.game_guide_below;
                anim = getEnterAnimForGuideBelow();
                break;
            }
            case 2: {
                text_id = ResString.game_guide_pvp;
                drawable_id = ResLayout.game_guide_below;
                break;
            }
            case 3: {
                text_id = ResString.game_guide_recent;
                drawable_id = ResLayout.game_guide_below;
                anim = getEnterAnimForGuideBelow();
                break;
            }
            default: {
                return;
            }

        }

        // With attachToRoot true, inflate returns this layout itself, so the lookups, measure and
        // setLayoutParams below act on this view.
        View content = LayoutInflater.from(getContext()).inflate(drawable_id, this, true);
        TextView tvRecom = content.findViewById(ResId.game_guide_text);
        tvRecom.setText(buildTextWithIcon(getResources().getString(text_id), ResDrawable.game_guide_smile));
        content.findViewById(ResId.game_guide_get).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finishGuide();
            }
        });
        int inflated_width = DimenUtils.dpToPx(getResources(), 240f);
        int mode = MeasureSpec.EXACTLY;
        // mode - mode is 0, which is MeasureSpec.UNSPECIFIED, so the height is measured without
        // limit at a fixed width of 240dp.
        content.measure(MeasureSpec.makeMeasureSpec(inflated_width, mode), MeasureSpec.makeMeasureSpec(0, mode - mode));
        guideHeight = content.getMeasuredHeight();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(inflated_width, guideHeight);
        params.setMarginStart(DimenUtils.dpToPx(getResources(), 14f));
        content.setLayoutParams(params);
        // This is the params object just set above; updateMargin edits its topMargin and then
        // calls requestLayout.
        guideMargins = (MarginLayoutParams) getLayoutParams();

        inflated = true;

        // Guide 2 has no animation, so only guides 3 and 4 animate on entry.
        if (anim != null) {
            anim = getEnterAnimForGuideBelow();
            startAnimation(anim);
        }
    }

    /**
     * The top margin is the sum of the section heights above the guide, minus scrollOffset.
     * Example: heights 2=300 and 3=200 with scrollOffset 50 give guide 3 a margin of 450. Guide 4
     * also adds its own section and a fixed 160dp.
     */
    private void updateMargin(int guide) {
        if (currentGuide == 5) return;
        if (currentGuide != guide) return;

        switch (currentGuide) {
            case 2: {
                guideMargins.topMargin = heights.get(2) - scrollOffset;
                break;
            }
            case 3: {
                guideMargins.topMargin = heights.get(2)
                        + heights.get(3) - scrollOffset;
                break;
            }
            case 4: {
                guideMargins.topMargin = heights.get(2)
                        + heights.get(3) + heights.get(4)
                        //Top distance in list visible area
                        + DimenUtils.dpToPx(getResources(), 160f) - scrollOffset;
                break;
            }
            default:
                break;
        }
        requestLayout();
    }

    /**
     * Passing 5 while no guide is shown still runs finishGuide. That writes no flag, sends 5 to
     * the listener, and nextGuide(5) returns 5, which shouldShow refuses.
     */
    public void dismissIfCurrent(int guide) {
        if (guide == currentGuide) {
            finishGuide();
        }
    }

    /**
     * showGuide must run first, since updateMargin needs currentGuide and guideMargins set by it.
     */
    public void showGuideIfNeeded(int guide) {
        if (shouldShow(guide)) {
            showGuide(guide);
            updateMargin(guide);
        }
    }

    /**
     * An unchanged height returns early and avoids a relayout. Otherwise the current guide's
     * margin is recomputed.
     */
    public void setHeight(int section, int height) {
        if (heights.get(section) == height) return;
        heights.put(section, height);
        updateMargin(currentGuide);
    }

    public void setOnGuideChangedListener(GuideChangedListener listener) {
        guideListener = listener;
    }

    public void setRecentExit(boolean exit) {
        recentExit = exit;
    }

    /**
     * posOffset adds to scrollOffset. When the sum goes negative, the height of section 3 is added
     * once: 0 plus -30 with section 3 at 200 gives 170.
     */
    public void setPositionOffset(int posId, int posOffset, int offsetPixels) {

        for (int i = 0; i < offsets.size(); i++) {
            int key = offsets.keyAt(i);
            offsets.put(key, offsets.valueAt(i) - posOffset);
        }
        scrollOffset += posOffset;

        if (scrollOffset < 0) {
            scrollOffset = scrollOffset + heights.get(3);
        }

        updateMargin(currentGuide);
    }

    public void setPosition(int normalizedPosition, int rootContentLeftEdge, int rootContentWidth) {
    }

    /**
     * Receives the id of the guide just finished, or 5 when none was shown.
     */
    public interface GuideChangedListener {
        void onGuideChanged(int position);
    }
}
