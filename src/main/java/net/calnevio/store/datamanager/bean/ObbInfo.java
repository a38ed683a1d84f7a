/*
 * Describes one obb entry (name, url, md5 string and size) with value equality over all four
 * fields and a matching Objects.hash. toString is not overridden, so instances print in the
 * default class-and-hash form.
 */
package net.calnevio.store.datamanager.bean;

import java.util.Objects;

public class ObbInfo {
    public String name;
    public String url;
    public String md5;
    public long size;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ObbInfo obbInfo = (ObbInfo) o;
        if (size != obbInfo.size) return false;
        if (!Objects.equals(name, obbInfo.name)) return false;
        if (!Objects.equals(url, obbInfo.url))
            return false;
        return Objects.equals(md5, obbInfo.md5);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, url, md5, size);
    }

}
