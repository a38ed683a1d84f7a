package ref;

/** One mutable value, held where a lazily set instance is kept. */
public final class ValueHolder {
    public volatile Object value;
}
