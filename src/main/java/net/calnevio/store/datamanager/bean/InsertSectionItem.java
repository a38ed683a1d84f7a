/*
 * Describes one item of an inserted section: link fields, a deeplink, an image, a game name, an
 * optional AppTable and an isLastData marker. Equality and hashing cover every field except app,
 * so two items that differ only in their attached AppTable compare equal and hash alike.
 */
package net.calnevio.store.datamanager.bean;

import java.util.Objects;

import net.calnevio.store.datamanager.table.AppTable;

public class InsertSectionItem {
    public int id;
    public String linkRelation;
    public int linkType;
    public String deeplink;
    public String imageUrl;
    public AppTable app;
    public String gameName;
    public boolean isLastData;

    /**
     * Compares the three primitive fields first, then the strings through Objects.equals, where
     * two nulls count as a match; app is never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InsertSectionItem that = (InsertSectionItem) o;
        if (id != that.id) return false;
        if (linkType != that.linkType) return false;
        if (isLastData != that.isLastData) return false;
        if (!Objects.equals(linkRelation, that.linkRelation))
            return false;
        if (!Objects.equals(gameName, that.gameName))
            return false;
        if (!Objects.equals(imageUrl, that.imageUrl))
            return false;
        return Objects.equals(deeplink, that.deeplink);
    }

    /**
     * Hashes exactly the seven fields that equals compares, so equal items land in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, linkRelation, linkType, deeplink, imageUrl, gameName, isLastData);
    }

    @Override
    public String toString() {
        return "InsertSectionItem{" +
                "id=" + id +
                ", linkRelation='" + linkRelation + '\'' +
                ", linkType=" + linkType +
                ", deeplink='" + deeplink + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", isLastData=" + isLastData +
                '}';
    }
}
