package core.base.app.res;

import com.transsion.tecnospot.R;

/** The game guide's drawable resources. */
public final class ResDrawable {
    public static final int game_guide_smile = R.drawable.game_guide_smile;

    private ResDrawable() {
    }
}
