package ao;

/** Told the result that a BackEvent carries when the article page closes on it. */
public interface BackCallback {
    void invoke(String result);
}
