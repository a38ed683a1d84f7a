package app.support;

public abstract class ConstantsHolder {
    /**
     * A single shared instance, created when the class is first loaded.
     */
    public static final Holder helper = new Holder();

    /** The personal info screen's address row text, kept across its pauses. */
    public static final class Holder {
        public String b;
    }
}
