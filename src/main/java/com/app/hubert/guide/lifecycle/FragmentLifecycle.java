package com.app.hubert.guide.lifecycle;

/** The lifecycle steps that ListenerFragment relays from the fragment it is to its listener. */
public interface FragmentLifecycle {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
