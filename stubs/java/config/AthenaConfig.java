/* Stand-in for the analytics (Athena) SDK's settings (see handler.TrackHandler): its log tag, the channel that init sets and whether reporting is enabled. */
package config;

public class AthenaConfig {
    public static final String tag = "Athena";
    public static volatile String channel;
    public static volatile boolean isEnable;
}
