package app.dispatch2;

import com.google.android.gms.measurement.internal.zzmu;

import java.util.function.Function;

/**
 * Returns the zzb value of a zzmu.
 */
public final class FieldExtractor
    implements Function<zzmu, Object>
{
    /**
     * Reads the field directly, so a null argument throws NullPointerException.
     */
    @Override
    public final Object apply(zzmu field) {
        return field.zzb;
    }
}
