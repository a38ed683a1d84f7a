/*
 * Re-exports the two game guide view ids so that other packages can reach them through this class.
 */
package core.base.app.res;

import com.transsion.tecnospot.R;

/** The game guide's id resources. */
public final class ResId {
    public static final int game_guide_text = R.id.game_guide_text;
    public static final int game_guide_get = R.id.game_guide_get;

    private ResId() {
    }
}
