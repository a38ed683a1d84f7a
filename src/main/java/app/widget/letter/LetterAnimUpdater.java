/*
 * Drives a LetterSelectorLayout's indicator from a ValueAnimator's animated fraction: kind 0 fades
 * in while growing, kind 1 shrinks, and any other kind fades out. Kinds 0 and 1 call invalidate
 * every frame; the fade-out does not.
 */
package app.widget.letter;

import android.animation.ValueAnimator;

import com.transsion.widgetslib.view.letter.LetterSelectorLayout;

/**
 * 动画更新监听器 - 更新LetterSelectorLayout指示器的透明度和缩放
 */
public final class LetterAnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final LetterSelectorLayout layout;

    public LetterAnimUpdater(LetterSelectorLayout letterSelectorLayout, int kind) {
        this.kind = kind;
        this.layout = letterSelectorLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                float fraction = valueAnimator.getAnimatedFraction();
                LetterSelectorLayout letterSelectorLayout = this.layout;
                // Alpha rises from 0 to 255 and scale from 0.7 to 1.0; at fraction 0.5, alpha is
                // 127 after truncating 127.5 and scale is 0.85.
                letterSelectorLayout.indicatorAlpha = (int) ((fraction * 255.0f) + 0.0f);
                letterSelectorLayout.indicatorScale = (fraction * 0.3f) + 0.7f;
                letterSelectorLayout.invalidate();
                break;
            case 1:
                // Scale falls from 1.0 to 0.7, the same value LetterAnimListener's hide branch
                // sets.
                float scale = 1.0f - (valueAnimator.getAnimatedFraction() * 0.3f);
                LetterSelectorLayout selector = this.layout;
                selector.indicatorScale = scale;
                selector.invalidate();
                break;
            default:
                this.layout.indicatorAlpha = (int) (255.0f - (valueAnimator.getAnimatedFraction() * 255.0f));
                break;
        }
    }
}
