/*
 * Shows a bottom panel with a quick app's icon, name and introduction, read from a parcelable
 * stored under "key.data". onCreate restores the app from saved state or else from the fragment
 * arguments, and onSaveInstanceState writes it back so it survives recreation. initViews fills the
 * texts and makes a tap outside the inner click view remove the fragment. observeData loads the
 * icon with Glide, or removes the fragment when there is no app.
 */
package net.calnevio.store.runtime.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.RequestBuilder;

import com.transsion.tecnospot.R;

import net.calnevio.store.ahacomponent.view.BaseFragment;
import net.calnevio.store.datamanager.table.QuickAppTable;

public class GameCenterBottomDialogFragment extends BaseFragment {
    private QuickAppTable quickApp;
    private ImageView iconView;

    /**
     * Removes this fragment with its own transaction; when the fragment is detached there is no
     * activity and nothing happens.
     */
    private void dismissSelf() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.remove(this);
        fragmentTransaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_center_bottom_dialog;
    }

    @Override
    protected void initViews(View rootView) {
        iconView = rootView.findViewById(R.id.iv_game_icon);
        TextView gameDes = rootView.findViewById(R.id.game_des);
        TextView gameName = rootView.findViewById(R.id.game_name);
        if (quickApp != null) {
            gameDes.setText(quickApp.introduction);
            gameName.setText(quickApp.name);
        }
        // The empty listener makes this view consume its taps, so they never reach the root's
        // dismiss listener.
        rootView.findViewById(R.id.click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
    }

    @Override
    protected void observeData() {
        // Without app data there is nothing to show, so the panel closes itself before any icon
        // load.
        if (quickApp == null) {
            dismissSelf();
            return;
        }
        RequestBuilder<Drawable> requestBuilder = getPageComponent().asDrawable();
        requestBuilder.load(quickApp.iconPictureLink);
        requestBuilder.into(iconView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state comes first and the arguments are used only when there is none, so a
        // recreated fragment keeps the app it saved.
        Bundle arguments = savedInstanceState;
        if (arguments == null) {
            arguments = getArguments();
        }
        if (arguments != null) {
            quickApp = arguments.getParcelable("key.data");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key.data", quickApp);
    }
}
