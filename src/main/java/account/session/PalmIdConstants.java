package account.session;

import java.util.HashMap;

public abstract class PalmIdConstants {

    static {
        IdOption idOption;
        idOption = new IdOption(0);
        idOption.text = "palmid";
        new HashMap();
        // Mode 0 makes toString fall back to Object.toString, not "palmid". charAt and length
        // still read the text.
        palmIdOption = idOption;
    }

    public static final IdOption palmIdOption;
}
