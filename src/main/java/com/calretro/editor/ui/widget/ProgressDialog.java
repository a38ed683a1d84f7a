/*
 * Shows a modal spinner dialog with optional message or percentage text that the user cannot
 * dismiss by back key or outside touch. The constructors call initView once to build the content,
 * picking a padded, rectangle-backed layout when a message is given and a bare 32dp spinner when
 * it is empty. bindLifecycle ties the dialog to an owner so the owner's destroy event dismisses
 * it, and dismissal removes the observer again.
 */
package com.calretro.editor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.transsion.tecnospot.R;

import util.DensityUtils;

public class ProgressDialog extends Dialog implements LifecycleObserver {

    public TextView messageView;

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.ProgressDialog);
        initView(context, "");
    }

    public ProgressDialog(@NonNull Context context, String message) {
        super(context, R.style.ProgressDialog);
        initView(context, message);
    }

    public ProgressDialog bindLifecycle(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
        // Unregistering on dismiss stops the owner's lifecycle from keeping a reference to this
        // dialog; it replaces any dismiss listener set earlier.
        setOnDismissListener(dialog -> owner.getLifecycle().removeObserver(this));
        return this;
    }

    public void initView(Context context, String message) {
        // Returning true consumes every key, including back, so only code can close the dialog.
        DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> true;
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog_view, null);
        ProgressBar progressBar = view.findViewById(R.id.refreshing);
        messageView = view.findViewById(R.id.text);
        // An empty message means spinner only: the background is removed and the spinner is
        // resized to 32dp square; otherwise the text gets 8dp left padding to sit beside the
        // spinner.
        if (!message.equals("")) {
            messageView.setPadding(DensityUtils.dp2px(context, 8.0F), 0, 0, 0);
            view.setBackgroundResource(R.drawable.white_rectangle);
        } else {
            view.setBackground(null);
            ViewGroup.LayoutParams params = progressBar.getLayoutParams();
            params.height = DensityUtils.dp2px(context, 32.0F);
            params.width = DensityUtils.dp2px(context, 32.0F);
            progressBar.setLayoutParams(params);
        }
        messageView.setText(message);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(keyListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // create() builds the dialog window here, before show() is called.
            create();
        }
    }

    /**
     * Replaces the message text with a percentage, for example 42 becomes "42%".
     */
    public void setProgress(int progress) {
        if (messageView != null) {
            messageView.setText(progress + "%");
        }
    }

    /**
     * 当前页面销毁，dialog也销毁
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onStop() {
        // Runs on the owner's ON_DESTROY event once bindLifecycle has registered this dialog.
        dismiss();
    }
}
