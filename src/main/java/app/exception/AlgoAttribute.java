/*
 * Mutable pair of an algorithm name and a size, compared and hashed by both fields. Because equals
 * and hashCode call methods on algo, it must be set to a non-null value before either is used.
 */
package app.exception;

public final class AlgoAttribute {
  public String algo;
  public int size;

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof AlgoAttribute) {
        AlgoAttribute other = (AlgoAttribute) o;
        if (algo.equals(other.algo) && size == other.size) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // For example, an algo hash of 10 and size 256 give 10 * 31 + 256 = 566.
    int result = algo.hashCode() * 31;
    return Integer.hashCode(size) + result;
  }

  @Override
  public final String toString() {
    return new StringBuilder("AlgoAttibute(algo=")
        .append(algo).append(", size=").append(size).append(')').toString();
  }
}
