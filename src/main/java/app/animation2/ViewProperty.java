/*
 * Reads and writes one transform or alpha property of an Android View, chosen by an integer kind
 * fixed at construction; getValue and setValue use the same kind-to-property mapping, so a value
 * read can be written back to the same property.
 */
package app.animation2;

import android.view.View;

import property.AuthLogger;

public final class ViewProperty extends AuthLogger {

    /**
     * 0 translationX, 1 translationY, 2 scaleX, 3 alpha, 4 scaleY, 5 rotation, 6 rotationX; any
     * other value, negatives included, means rotationY.
     */
    public final int kind;

    public ViewProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getValue(View view) {
        switch (kind) {
            case 0:
                return view.getTranslationX();
            case 1:
                return view.getTranslationY();
            case 2:
                return view.getScaleX();
            case 3:
                return view.getAlpha();
            case 4:
                return view.getScaleY();
            case 5:
                return view.getRotation();
            case 6:
                return view.getRotationX();
            // Catch-all, so an out-of-range kind never throws and falls back to rotationY.
            default:
                return view.getRotationY();
        }
    }

    @Override
    public final void setValue(View view, float value) {
        switch (kind) {
            case 0:
                view.setTranslationX(value);
                break;
            case 1:
                view.setTranslationY(value);
                break;
            case 2:
                view.setScaleX(value);
                break;
            case 3:
                view.setAlpha(value);
                break;
            case 4:
                view.setScaleY(value);
                break;
            case 5:
                view.setRotation(value);
                break;
            case 6:
                view.setRotationX(value);
                break;
            // Same fallback as getValue, so reads and writes stay paired for every kind.
            default:
                view.setRotationY(value);
                break;
        }
    }
}
