/*
 * Inflates the advertising layout without a parent and keeps its FrameLayout root, the advert
 * picture and the skip view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.transsion.tecnospot.R;

/** Binding of R.layout.activity_advertising: the splash advert's picture and its skip button. */
public final class ActivityAdvertisingBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivAd;
    public final TextView tvSkip;

    private ActivityAdvertisingBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.ivAd = rootView.findViewById(R.id.iv_ad);
        this.tvSkip = rootView.findViewById(R.id.tv_skip);
    }

    public static ActivityAdvertisingBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped until the caller attaches the
        // root. The cast requires a FrameLayout at the layout's root.
        return new ActivityAdvertisingBinding((FrameLayout) inflater.inflate(R.layout.activity_advertising, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
