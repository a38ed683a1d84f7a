/*
 * A value pairing a user agent with the list of dates it was used on. HeartBeatTask serializes
 * these into the heartbeat header, and equality, hashing and text all use both fields.
 */
package account.request;

import java.util.ArrayList;

public final class HeartBeatResult {

    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        // Only userAgent is checked here, so a missing agent fails at construction rather than
        // later in equals or hashCode.
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
            if (this.userAgent.equals(heartBeatResult.userAgent) && this.usedDates.equals(heartBeatResult.usedDates)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes with the multiplier 1000003, so objects that are equal by
        // equals hash alike.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
