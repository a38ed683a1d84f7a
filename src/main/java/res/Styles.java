package res;

import com.transsion.tecnospot.R;

/** The themes that the OS widget library's snackbar dialog takes. */
public final class Styles {
    public static final int OSSnackBarStyle = R.style.OSSnackBarStyle;

    private Styles() {
    }
}
