package shared.core.main.callback;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.fragment.UserListFragment;
import com.transsion.tecnospot.utils.ActivityUtils;

/**
 * The follow or unfollow a guest tapped in the user list, run once the login succeeds (while the
 * list's screen is still alive): the row's position and its follow state at the tap.
 */
public class FollowLoginCallback implements MyApp.LoginCallback {
    private final UserListFragment fragment;
    private final int position;
    private final boolean followed;

    public FollowLoginCallback(UserListFragment fragment, int position, boolean followed) {
        this.fragment = fragment;
        this.position = position;
        this.followed = followed;
    }

    @Override
    public void onLoginSuccess() {
        if (ActivityUtils.isAlive(fragment.getActivity())) {
            fragment.followUser(position, followed);
        }
    }
}
