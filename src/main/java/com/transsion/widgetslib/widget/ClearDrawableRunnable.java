/*
 * Run sets the drawable's pendingAction to null for every kind value, because both switch branches
 * do the same single step.
 */
package com.transsion.widgetslib.widget;

public final class ClearDrawableRunnable implements Runnable {
    public final int kind;
    public final OsPressDalvaVioDrawable drawable;

    public ClearDrawableRunnable(OsPressDalvaVioDrawable drawable, int kind) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                drawable.pendingAction = null;
                return;
            default:
                drawable.pendingAction = null;
                return;
        }
    }
}
