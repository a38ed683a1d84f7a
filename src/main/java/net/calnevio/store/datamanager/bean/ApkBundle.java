/*
 * Holds one bundle entry (name, url, md5 string and size) with value equality over all four
 * fields, and hashCode combines the same four fields, so equal bundles hash alike in hash-based
 * collections.
 */
package net.calnevio.store.datamanager.bean;

import java.util.Objects;

public class ApkBundle {
    public String name;
    public String url;
    public String md5;
    public long size;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ApkBundle apkBundle = (ApkBundle) o;
        if (size != apkBundle.size) return false;
        if (!Objects.equals(name, apkBundle.name)) return false;
        if (!Objects.equals(url, apkBundle.url)) return false;
        return Objects.equals(md5, apkBundle.md5);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (md5 != null ? md5.hashCode() : 0);
        // Folds the 64-bit size into 32 bits by XORing its high half into its low half; for
        // example, size 1 gives 1, and size 2^32 gives 2^32 + 1, which the int cast turns into 1.
        result = 31 * result + (int) (size ^ (size >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ApkBundle{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", md5='" + md5 + '\'' +
                ", size=" + size +
                '}';
    }
}
