/*
 * Row for one feature category link, holding an id, link type and relation, name, image url and
 * deeplink. equals treats two rows as the same when all six fields match.
 */
package net.calnevio.store.datamanager.table;

import java.util.Objects;

public class FeatureCategoryTable {

    public int id;

    public int linkType;

    public String linkRelation;

    public String name;

    public String imageUrl;

    public String deeplink;

    /**
     * Compares the two ints first, then the four strings through Objects.equals, where two nulls
     * count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FeatureCategoryTable that = (FeatureCategoryTable) o;
        if (id != that.id) return false;
        if (linkType != that.linkType) return false;
        if (!Objects.equals(linkRelation, that.linkRelation))
            return false;
        if (!Objects.equals(name, that.name))
            return false;
        if (!Objects.equals(imageUrl, that.imageUrl))
            return false;
        return Objects.equals(deeplink, that.deeplink);
    }
}
