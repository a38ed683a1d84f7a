/*
 * Accepts a file name only when the whole name matches the pattern, so a12 passes a\d+ but a12.txt
 * does not. The directory argument is not consulted.
 */
package app.pool3;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFileFilter implements FilenameFilter {
    public final Pattern pattern;

    public PatternFileFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return this.pattern.matcher(name).matches();
    }
}
