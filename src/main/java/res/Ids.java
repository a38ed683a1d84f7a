package res;

import com.transsion.tecnospot.R;

/** The view ids that the OS widget library's snackbar looks up. */
public final class Ids {
    public static final int mbMessage = R.id.mbMessage;
    public static final int btn = R.id.btn;

    private Ids() {
    }
}
