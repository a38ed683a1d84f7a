/*
 * Handles the end of a LetterSelectorLayout's indicator animations. Kind 0 follows a show
 * animation: cancel sets showAnimationCancelled, and end snaps to fully shown only if there was no
 * cancel and the indicator is still marked showing. Any other kind follows a hide: cancel and end
 * both mark the indicator hidden at scale 0.7, the start of LetterAnimUpdater's show range.
 */
package app.widget.letter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.transsion.widgetslib.view.letter.LetterSelectorLayout;

/**
 * 动画监听器 - 在动画取消或结束时更新LetterSelectorLayout指示器状态
 */
public final class LetterAnimListener extends AnimatorListenerAdapter {

    public final int kind;
    public final LetterSelectorLayout layout;

    public LetterAnimListener(LetterSelectorLayout letterSelectorLayout, int kind) {
        this.kind = kind;
        this.layout = letterSelectorLayout;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                this.layout.showAnimationCancelled = true;
                break;
            default:
                // Cancel sets the same fields as end but does not call invalidate.
                LetterSelectorLayout letterSelectorLayout = this.layout;
                letterSelectorLayout.indicatorShowing = false;
                letterSelectorLayout.indicatorScale = 0.7f;
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                LetterSelectorLayout letterSelectorLayout = this.layout;
                // Checking both flags stops a cancelled show, or one whose indicatorShowing was
                // cleared meanwhile, from jumping to alpha 255 and scale 1; this class never
                // resets showAnimationCancelled.
                if (!letterSelectorLayout.showAnimationCancelled && letterSelectorLayout.indicatorShowing) {
                    letterSelectorLayout.indicatorAlpha = 255;
                    letterSelectorLayout.indicatorScale = 1.0f;
                    letterSelectorLayout.invalidate();
                }
                break;
            default:
                LetterSelectorLayout selector = this.layout;
                selector.indicatorShowing = false;
                selector.indicatorScale = 0.7f;
                selector.invalidate();
                break;
        }
    }
}
