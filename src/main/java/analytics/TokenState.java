/*
 * Holds a token together with an int status and a long timestamp.
 */
package analytics;

public final class TokenState {
    public int status;
    public String token;
    public long timestamp;
}
