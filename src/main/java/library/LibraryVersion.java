/*
 * Immutable library name and version pair used as a value: equals and hashCode both cover the two
 * strings, so duplicate pairs collapse into one entry in a HashSet.
 */
package library;

import androidx.compose.runtime.c1_2;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Only the version is null-checked; a null str is stored as given, and equals and hashCode
     * then throw NullPointerException when they dereference libraryName.
     */
    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        if (str2 != null) {
            this.version = str2;
        } else {
            throw new NullPointerException("Null version");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed with 1000003, multiplied by 1000003, then XORed with the version
        // hash, so pairs that are equal under equals get equal hashes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("LibraryVersion{libraryName=");
        m.append(this.libraryName);
        m.append(", version=");
        return c1_2.n(m, this.version, "}");
    }
}
