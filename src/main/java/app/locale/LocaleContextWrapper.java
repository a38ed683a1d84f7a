package app.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

/** A context in the given configuration (the system locale), with that configuration's resources. */
public final class LocaleContextWrapper extends ContextWrapper {

    public final Configuration configuration;

    public LocaleContextWrapper(Context base, Configuration configuration) {
        super(base);
        this.configuration = configuration;
    }
}
