/*
 * Base for character progressions with a fixed step of 1. The constructor stores start and passes
 * start, end and the step to MetadataParser.lastElement to get the stored end. Each iterator()
 * call builds a new CharProgressionIterator from these three fields, so separate iterations do not
 * share position.
 */
package app.util.range;

import app.callback2.ProgressionMarker;
import java.util.Iterator;
import metadata.MetadataParser;

public abstract class CharProgression implements Iterable<Character>, ProgressionMarker {
    public final char end;
    public final char start;
    public final int step;

    public CharProgression(char start, char end) {
        this.start = start;
        this.end = (char) MetadataParser.lastElement(start, end, 1);
        this.step = 1;
    }

    @Override // java.lang.Iterable
    public final Iterator<Character> iterator() {
        return new CharProgressionIterator(this.start, this.end, this.step);
    }
}
