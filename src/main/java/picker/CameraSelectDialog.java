/*
 * Dialog fragment with photo, video and cancel buttons, all handled by onClick. Photo or video
 * asks AppHelper for the PermissionConstants permissions on the KeysActivity behind
 * cameraListener, then clears cameraPending. Every click ends with h0. When the dialog is
 * dismissed and the KeysActivity is in camera-only mode with no choice made, the selector is
 * exited.
 */
package picker;

import app.core.CoreUtils;
import app.helper2.AppHelper;
import app.helper2.PermissionConstants;
import app.util7.ActionDispatcher;
import app.util7.TypedDelegate;
import callbacks.PermissionResultCallback;
import com.google.android.gms.auth.api.signin.internal.h;
import ui.keys.KeysActivity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.a_2;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.o_2;

import com.transsion.tecnospot.R;

public class CameraSelectDialog extends o_2 implements View.OnClickListener {

    @Nullable
    public ActionDispatcher cameraListener;

    @Nullable
    public TypedDelegate dismissListener;

    /**
     * Stays true until photo or video is picked; onDismiss reads it to tell a choice from a
     * cancel.
     */
    public boolean cameraPending = true;

    @Override
    public final View I(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // When S1 is null the title and background steps are skipped, but the layout is inflated
        // either way.
        if (S1 != null) {
            S1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (S1.getWindow() != null) {
                S1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(R.layout.ps_dialog_camera_selected, container);
    }

    @Override
    public final void S() {
        super.S();
        // Window sizing and placement wait until after super.S() and need S1 and its window to be
        // present.
        if (S1 != null) {
            Window window = S1.getWindow();
            if (window != null) {
                window.setLayout(CoreUtils.getRealScreenWidth(s()), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
            }
        }
    }

    @Override
    public final void U(@NonNull View view, @Nullable Bundle bundle) {

        TextView btnCamera = view.findViewById(R.id.ps_tv_photo);

        TextView btnVideo = view.findViewById(R.id.ps_tv_video);

        TextView btnCancel = view.findViewById(R.id.ps_tv_cancel);

        btnVideo.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public final void j0(@NonNull n0_2 fragmentManager, @Nullable String tag) {

        a_2 transaction = new a_2(fragmentManager);

        transaction.g(0, this, tag, 1);

        transaction.e(true);

    }

    @Override
    public void onClick(@NonNull View view) {
        final int viewId = view.getId();

        // Without a cameraListener no permission request is made, but the click still reaches h0
        // below.
        if (cameraListener != null) {

            // The listener's target must be a KeysActivity; any other type throws
            // ClassCastException here.
            KeysActivity fragment = (KeysActivity) cameraListener.target;

            String[] permissions = PermissionConstants.permissions;

            if (viewId == R.id.ps_tv_photo) {

                AppHelper.getInstance();

                // Photo and video request the same permission list and differ only in their
                // callback: PermissionResultCallback for photo, h for video, each built from the
                // activity and 17.
                AppHelper.requestPermissions(fragment, permissions, new PermissionResultCallback(fragment, 17));

                // Clearing the flag marks that a choice was made, so onDismiss will not exit the
                // selector.
                this.cameraPending = false;

            } else if (viewId == R.id.ps_tv_video) {

                AppHelper.getInstance();

                AppHelper.requestPermissions(fragment, permissions, new h(fragment, 17));

                this.cameraPending = false;

            }
        }

        // h0 runs for every click, including cancel and clicks with no listener.
        h0(true, false, false);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        // Without a dismissListener, dismissal does nothing beyond the superclass handling.
        if (dismissListener != null) {

            boolean pending = cameraPending;

            KeysActivity fragment = (KeysActivity) dismissListener.target;

            // In camera-only mode, leaving the dialog without a choice closes the picker
            if (fragment.config.isOnlyCamera && pending) {
                fragment.exitSelector();
            }
        }
    }
}
