package linkitem;

/** A link that a user tapped in a post's text: its kind (Url, Email, Phone, Mention...) and its text. */
public class PollResult {
    /** The kind of a link, by name. */
    public static class Type {
        private final String name;

        public Type(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final Type type;
    private final String url;

    public PollResult(Type type, String url) {
        this.type = type;
        this.url = url;
    }

    public Type getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
