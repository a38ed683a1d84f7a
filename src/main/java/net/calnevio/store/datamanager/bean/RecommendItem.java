/*
 * Models one recommendation entry: a user id, nickname and avatar, a game name, icon and rate,
 * link fields, content text, an algo_info string and an isLastData marker. equals, hashCode and
 * toString all cover the same thirteen fields, so two items are equal only when every one of them
 * matches.
 */
package net.calnevio.store.datamanager.bean;

import java.util.Objects;

public class RecommendItem {
    public int id;
    public String linkRelation;
    public int linkType;
    public int uid;
    public String iconUrl;
    public String rate;
    public String gameName;
    public String nickname;
    public String content;
    public String deeplink;
    public String avatar;
    public String algo_info;
    /**
     * Takes part in equality, so an item flagged as last never equals an otherwise identical item
     * without the flag.
     */
    public boolean isLastData;

    /**
     * Checks the four primitive fields first, then each string through Objects.equals, where two
     * nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecommendItem that = (RecommendItem) o;
        if (id != that.id) return false;
        if (linkType != that.linkType) return false;
        if (uid != that.uid) return false;
        if (isLastData != that.isLastData) return false;
        if (!Objects.equals(linkRelation, that.linkRelation))
            return false;
        if (!Objects.equals(gameName, that.gameName))
            return false;
        if (!Objects.equals(iconUrl, that.iconUrl))
            return false;
        if (!Objects.equals(rate, that.rate))
            return false;
        if (!Objects.equals(nickname, that.nickname))
            return false;
        if (!Objects.equals(content, that.content))
            return false;
        if (!Objects.equals(avatar, that.avatar))
            return false;
        if (!Objects.equals(algo_info, that.algo_info))
            return false;
        return Objects.equals(deeplink, that.deeplink);
    }

    /**
     * Objects.hash boxes each primitive into an argument array and combines all thirteen values,
     * matching what equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, linkRelation, linkType, uid, iconUrl, rate, gameName, nickname,
                content, deeplink, avatar, algo_info, isLastData);
    }

    @Override
    public String toString() {
        return "RecommendItem{" +
                "id=" + id +
                ", linkRelation='" + linkRelation + '\'' +
                ", linkType=" + linkType +
                ", uid=" + uid +
                ", iconUrl='" + iconUrl + '\'' +
                ", rate='" + rate + '\'' +
                ", gameName='" + gameName + '\'' +
                ", nickname='" + nickname + '\'' +
                ", content='" + content + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", avatar='" + avatar + '\'' +
                ", algo_info='" + algo_info + '\'' +
                ", isLastData=" + isLastData +
                '}';
    }
}
