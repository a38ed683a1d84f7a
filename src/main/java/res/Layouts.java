package res;

import com.transsion.tecnospot.R;

/** The layouts that the OS widget library's snackbar shows. */
public final class Layouts {
    public static final int ossnackbar_layout = R.layout.ossnackbar_layout;

    private Layouts() {
    }
}
