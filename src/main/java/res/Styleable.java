package res;

import com.transsion.tecnospot.R;

/** The attribute sets that the app's own views read, as declared in res/values. */
public final class Styleable {
    public static final int[] MyTabLayout = R.styleable.MyTabLayout;
    public static final int[] colorRadio = R.styleable.ColorRadio;

    private Styleable() {
    }
}
