/*
 * Re-exports the game guide's three string ids (recommend, pvp and recent) as int constants that
 * hold R's values.
 */
package core.base.app.res;

import com.transsion.tecnospot.R;

/** The game guide's string resources. */
public final class ResString {
    public static final int game_guide_recommend = R.string.game_guide_recommend;
    public static final int game_guide_pvp = R.string.game_guide_pvp;
    public static final int game_guide_recent = R.string.game_guide_recent;

    private ResString() {
    }
}
