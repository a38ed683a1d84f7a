package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the View-based fragments: inflates {@link #getLayoutId()}, binds the annotated views,
 * then runs {@link #initData()} and {@link #initView()}. {@link #onVisibilityChanged} reports when
 * the page comes into or goes out of the user's sight (resumed and not hidden).
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private boolean visible;
    /** When the page last came into sight (millis); 0 before it first did. */
    public long showTime;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    private void updateVisibility() {
        boolean now = isResumed() && !isHidden();
        if (now != visible) {
            visible = now;
            if (now) showTime = System.currentTimeMillis();
            onVisibilityChanged(now);
        }
    }

    /** Called when the page comes into (true) or goes out of (false) the user's sight. */
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
