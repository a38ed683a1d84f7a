/*
 * Stand-in for the camera SDK's manager (the phone camera's imagery guide, a device feature that
 * can't be had here). It puts a plain page into the host's container, with a Back button that
 * tells the listener, so that the app's ImageryGuideActivity runs; it shows no camera.
 */
package com.transsion.camera.manager;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class CameraManager {
    public interface Listener {
        void onStart();

        void onBack();
    }

    private Listener listener;
    private FragmentManager fragmentManager;
    private GuidePage page;

    public void attach(Activity activity, FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        page = new GuidePage();
        page.manager = this;
        fragmentManager.beginTransaction().add(containerId, page, "imagery_guide").commitNow();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) listener.onStart();
    }

    public void release() {
        if (page != null && !fragmentManager.isDestroyed()) {
            fragmentManager.beginTransaction().remove(page).commitAllowingStateLoss();
        }
        page = null;
        listener = null;
    }

    /** The guide's page: only its Back button. */
    public static class GuidePage extends Fragment {
        CameraManager manager;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            Button back = new Button(inflater.getContext());
            back.setText("Back");
            back.setOnClickListener(v -> {
                if (manager != null && manager.listener != null) manager.listener.onBack();
            });
            return back;
        }
    }
}
