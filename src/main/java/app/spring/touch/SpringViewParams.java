package app.spring.touch;

import androidx.appcompat.widget.b2_2;

import notification.NotificationParams;
import app.pool3.TaggedDispatcher;
import app.ui3.TaggedHolder;

import java.lang.ref.WeakReference;

/**
 * Input for SpringPressTouchListener. Its constructor reads each field once, so later changes to
 * these fields do not reach it.
 */
public final class SpringViewParams {
    public float endValue;
    public androidx.compose.foundation.layout.f_2 context;
    public TaggedDispatcher scaleListener;
    public b2_2 touchListener;
    public NotificationParams springListener;
    public TaggedHolder clickListener;
    public WeakReference viewRef;
    public boolean bouncy;
}
