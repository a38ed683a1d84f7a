/*
 * Sequence that can also return a Sequence for a given int index.
 */
package sequence;

public interface IndexedSequence extends Sequence {
    Sequence at(int index);
}
