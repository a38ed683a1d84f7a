package net.calnevio.store.ahacomponent.component;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * What a game store screen or fragment holds for its pages: the picture loader bound to its
 * lifecycle, and the helper that lets go of what the page's view held.
 */
public class PageComponent {
    public final RequestManager requestManager;
    public final LifecycleHelper lifecycleHelper = new LifecycleHelper();

    public PageComponent(FragmentActivity activity) {
        requestManager = Glide.with(activity);
    }

    public PageComponent(Fragment fragment) {
        requestManager = Glide.with(fragment);
    }

    /** A picture load for the page. */
    public RequestBuilder<Drawable> asDrawable() {
        return requestManager.asDrawable();
    }

    /** Lets go of the page view's pending picture loads. */
    public class LifecycleHelper {
        public void release() {
            requestManager.pauseRequests();
        }
    }
}
