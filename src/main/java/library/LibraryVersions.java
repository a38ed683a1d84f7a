/*
 * Produces a space-separated list of name/version tokens from two sources: a fixed set joined once
 * in the constructor, and a VersionRegistry whose set is read again on every getVersionInfo call,
 * so entries added to the registry later show up in later results. Both sources go through
 * joinVersions, and each read of the registry's set synchronizes on that set.
 */
package library;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {
    public final String versionString;
    public final VersionRegistry versionSource;

    public LibraryVersions(Set<LibraryVersion> set, VersionRegistry versionRegistry) {
        this.versionString = joinVersions(set);
        this.versionSource = versionRegistry;
    }

    public final String getVersionInfo() {
        String str = this.versionString;
        VersionRegistry versionRegistry = this.versionSource;
        Set unmodifiableSet;
        synchronized ((HashSet) versionRegistry.versions) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) versionRegistry.versions);
        }
        // With no registry entries the constructor's string is returned unchanged; otherwise one
        // space separates it from the registry's tokens, so an empty versionString yields a result
        // that starts with a space.
        if (unmodifiableSet.isEmpty()) {
            return str;
        }
        StringBuilder m = new StringBuilder().append(str);
        m.append(' ');
        Set unmodifiableSet2;
        synchronized ((HashSet) versionRegistry.versions) {
            unmodifiableSet2 = Collections.unmodifiableSet((HashSet) versionRegistry.versions);
        }
        m.append(joinVersions(unmodifiableSet2));
        return m.toString();
    }

    /**
     * Writes name/version for each entry with single spaces between entries and none at the end,
     * e.g. {a 1, b 2} gives a/1 b/2 in the set's iteration order; an empty set gives an empty
     * string.
     */
    public static String joinVersions(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion next = iterator.next();
            sb.append(next.libraryName);
            sb.append('/');
            sb.append(next.version);
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
