package styleables;

import com.transsion.tecnospot.R;

/** The attributes that OSPreference reads: its corner radius, corners type and press color. */
public final class OSPreferenceStyleable {
    public static final int[] attrs = R.styleable.OSPreference;

    private OSPreferenceStyleable() {
    }
}
