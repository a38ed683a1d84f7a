/*
 * Relays the fragment's start, stop, view-destroy and destroy callbacks to one FragmentLifecycle
 * listener, each after the framework's own handling; setListener must run before the fragment
 * starts, since every callback uses the listener unchecked.
 */
package com.app.hubert.guide.lifecycle;

import android.app.Fragment;

import com.app.hubert.guide.util.LogUtil;

public class ListenerFragment extends Fragment {
    public FragmentLifecycle listener;

    public void setListener(FragmentLifecycle listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug("onDestroy: ");
        listener.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug("onStart: ");
        listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.onStop();
    }
}
