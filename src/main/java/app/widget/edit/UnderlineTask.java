/*
 * Deferred work on an OSMaterialEditText. It either derives underline margins from the measured
 * widths of the start, end and trailing views after refreshLayout, or calls refreshState.
 */
package app.widget.edit;

import app.effects.AccessibilityConfig;

import com.transsion.widgetslib.widget.editext.OSMaterialEditText;

// kind 0 recomputes the underline margins, any other kind refreshes the field.
public final class UnderlineTask implements Runnable {
    public final OSMaterialEditText editText;
    public final int kind;

    public UnderlineTask(OSMaterialEditText owner, int kind) {
        this.kind = kind;
        this.editText = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OSMaterialEditText owner = this.editText;
                // The offset is read before refreshLayout runs, and it is added to both sides.
                int offset = owner.underlineOffset;
                owner.refreshLayout();
                // Margins already set to a nonzero value are kept; defaults are computed only when
                // both are 0.
                if (owner.underlineMarginStart == 0 && owner.underlineMarginEnd == 0) {
                    int leftPadding = offset + owner.startView.getMeasuredWidth();
                    int rightPadding = offset + owner.endView.getMeasuredWidth();
                    // 8 is View.GONE, so an INVISIBLE trailing view is still subtracted.
                    if (owner.trailingView != null && owner.trailingView.getVisibility() != 8) {
                        rightPadding -= (owner.trailingView.getMeasuredWidth() + AccessibilityConfig.dpToPx(owner.context, 10));
                    }
                    // Example: offset 8, start 40, end 60, trailing 24 and dpToPx giving 30 yield
                    // left 48 and right 68 - 54 = 14.
                    owner.setUnderlineMargin(leftPadding, rightPadding);
                    return;
                }
                return;
            default:
                this.editText.refreshState();
                return;
        }
    }
}
