package net.calnevio.store.viewcomponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.transsion.tecnospot.R;

import game.center.core.runtime.viewmodel.UserInfoViewModel;
import net.calnevio.store.runtime.view.fragment.GameCenterFragment;

/**
 * Opens the game store's targets: a screen named by its class, a link, which the system opens, or
 * a list by its id.
 */
public final class Router {

    private Router() {
    }

    /** The screen class that the target names, or null when it names none. */
    public static Class<?> findTargetClass(String target) {
        try {
            Class<?> clazz = Class.forName(target);
            return Activity.class.isAssignableFrom(clazz) ? clazz : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The link to open for a target: the target itself when it is a link, else null. */
    public static String resolveTargetUrl(Context context, String target) {
        return Uri.parse(target).getScheme() != null ? target : null;
    }

    /** Opens the link; data (a back target, or what the page it opens is given) goes with it. */
    public static void openUrl(String link, Context context, Bundle extras, Object data) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (data instanceof Parcelable) {
            intent.putExtra("key.data", (Parcelable) data);
        }
        context.startActivity(intent);
    }

    /**
     * Shows the store's games under the tag id, a page at a time, in the host's container (the
     * game centre's list, on the store's ahaGames/cpk/tag).
     */
    public static void openById(int id, Context context, Bundle extras, Parcelable data) {
        FragmentActivity host = (FragmentActivity) context;
        new ViewModelProvider(host).get(UserInfoViewModel.class).getRepository().tagId = id;
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new GameCenterFragment()).commit();
    }

    public static void openClass(Class<?> clazz, Context context, Bundle extras, String backTarget) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
