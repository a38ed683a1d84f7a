package task;

/**
 * Mutable record of an app id, type and version; getTypeAndVersion formats type 2 with version 15
 * as 2-15.
 */
public final class AppVersion {
    public int appId;
    public int type;
    public long version;

    public final String getTypeAndVersion() {
        return this.type + "-" + this.version;
    }

    @Override
    public final String toString() {
        return "{appId=" + this.appId + ", type=" + this.type + ", version=" + this.version + "}";
    }
}
