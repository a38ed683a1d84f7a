/*
 * Binds an OrientationObserver, a landscape flag and a callback, so that a later no-argument
 * invoke reports an orientation change to that observer.
 */
package com.transsion.tecnospot.ui;

public final class OrientationLambda implements xq.a_2 {

    public final int kind;

    public final OrientationObserver observer;

    public final boolean landscape;

    public final xq.k onChange;

    public OrientationLambda(
        OrientationObserver OrientationObserver,
        boolean landscape,
        xq.k on_change,
        int kind
    ) {
        this.kind = kind;
        observer = OrientationObserver;
        this.landscape = landscape;
        onChange = on_change;
    }

    @Override
    public final Object invoke() {
        // Kind is forwarded as the first argument, except that any value other than 0 and 1
        // becomes 2, so kind 7 reports 2.
        switch (kind) {
            case 0:
                observer.notifyOrientationChanged(0, landscape, onChange);
                break;
            case 1:
                observer.notifyOrientationChanged(1, landscape, onChange);
                break;
            default:
                observer.notifyOrientationChanged(2, landscape, onChange);
                break;
        }
        return jq.v_2.a;
    }
}
