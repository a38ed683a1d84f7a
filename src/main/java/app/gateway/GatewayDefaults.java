/*
 * Builds the shared default GatewayConfig once, in a static initializer, from a builder whose
 * fields a whitespace check then adjusts.
 */
package app.gateway;

import com.google.android.material.internal.e0;

public abstract class GatewayDefaults {
    public static final GatewayConfig DEFAULT_CONFIG;

    static {
        e0 builder = new e0(2);
        builder.e = null;
        builder.b_3 = true;
        builder.c = true;
        builder.d = true;

        boolean allSafeMode = true;
        char[] invalidChars = GatewayConfig.charTable;
        // The 12 iterations cover the whole literal, and its first character is not whitespace, so
        // the loop breaks at i = 0 and the else branch runs.
        for (int i = 0; i < 12; i++) {
            if (!Character.isWhitespace("gateway_core".charAt(i))) {
                allSafeMode = false;
                break;
            }
        }
        if (allSafeMode) {
            builder.e = "";
            builder.b_3 = true;
        } else {
            builder.e = "gateway_core";
            builder.b_3 = false;
        }
        // c and d end false whatever the check found.
        builder.c = false;
        builder.d = false;
        DEFAULT_CONFIG = new GatewayConfig(builder);
    }
}
