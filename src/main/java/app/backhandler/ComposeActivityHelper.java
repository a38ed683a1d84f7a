/*
 * Puts Compose content into a FragmentActivity. It reuses a ComposeView found at index 0 of the
 * content frame, or creates, wires and installs a new one.
 */
package app.backhandler;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.a_2;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.v_2;

import app.share.ShareUtils;

public abstract class ComposeActivityHelper {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height of a newly
     * installed view.
     */
    public static final ViewGroup.LayoutParams wrapLayoutParams = new ViewGroup.LayoutParams(-2, -2);

    public static final void setComposeContent(FragmentActivity activity, a_2 content) {
        ComposeView composeView;
        // On an empty content frame getChildAt(0) returns null, which fails the instanceof check
        // and leads to a new view.
        View child = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (child instanceof ComposeView) {
            composeView = (ComposeView) child;
        } else {
            composeView = null;
        }
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            return;
        }
        ComposeView composeView2 = new ComposeView(activity, null, 6, 0);
        composeView2.setParentCompositionContext(null);
        composeView2.setContent(content);
        View decorView = activity.getWindow().getDecorView();
        // Each of these three checks sets the activity on the decor view only when its lookup
        // finds nothing, so owners already present are kept. All three run before setContentView
        // attaches the new view.
        if (v_2.e(decorView) == null) {
            v_2.j(decorView, activity);
        }
        if (v_2.f(decorView) == null) {
            v_2.k(decorView, activity);
        }
        if (ShareUtils.findSavedStateRegistryOwner(decorView) == null) {
            ShareUtils.setSavedStateRegistryOwner(decorView, activity);
        }
        activity.setContentView(composeView2, wrapLayoutParams);
    }
}
