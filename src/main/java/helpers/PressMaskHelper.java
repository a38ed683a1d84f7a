package helpers;

/** The OS widget library's press mask helper, one for the process. */
public final class PressMaskHelper {
    public static final PressMaskHelper instance = new PressMaskHelper();

    private PressMaskHelper() {
    }
}
