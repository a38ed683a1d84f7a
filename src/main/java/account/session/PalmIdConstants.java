package account.session;

public abstract class PalmIdConstants {

    /** The SDK's options that the host app sets when it initialises the SDK (its client id). */
    public static final class PalmIdOption {
        public String clientId;
        public String appId;
    }

    static {
        palmIdOption = new PalmIdOption();
    }

    public static final PalmIdOption palmIdOption;
}
