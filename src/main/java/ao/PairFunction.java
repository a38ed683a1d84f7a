package ao;

/** A function of two arguments. */
public interface PairFunction<A, B, R> {
    R invoke(A a, B b);
}
