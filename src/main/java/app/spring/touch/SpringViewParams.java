/*
 * Plain holder whose fields SpringPressTouchListener's constructor copies one by one; viewRef may
 * be null, and bouncy selects stiffness 250 instead of 400.
 */
package app.spring.touch;

import androidx.appcompat.widget.b2_2;

import notification.MergedIntoNotificationParams;
import app.pool3.MergedIntoTaggedDispatcher;
import app.ui3.TaggedHolder;

import java.lang.ref.WeakReference;

public final class SpringViewParams {
    public float endValue;
    public androidx.compose.foundation.layout.f_2 context;
    public MergedIntoTaggedDispatcher scaleListener;
    public b2_2 touchListener;
    public MergedIntoNotificationParams springListener;
    public TaggedHolder clickListener;
    public WeakReference viewRef;
    public boolean bouncy;
}
