package core.base.app.res;

import com.transsion.tecnospot.R;

/** The game guide's layout resources. */
public final class ResLayout {
    public static final int game_guide_below = R.layout.game_guide_below;

    private ResLayout() {
    }
}
