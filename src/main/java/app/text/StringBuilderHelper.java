package app.text;

/** Starts a StringBuilder with the given text, for messages built by appending. */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder createWithText(String text) {
        return new StringBuilder(text);
    }
}
