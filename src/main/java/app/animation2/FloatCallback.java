/*
 * Callback that receives a single float value.
 */
package app.animation2;

public interface FloatCallback {
    void onValue(float value);
}
