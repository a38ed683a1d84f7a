/*
 * Implements InsertData for one topic: charSequence() supplies the displayed "#name", color() a
 * constant, and formatData() a converter that turns a Range plus this topic into either a JSON
 * string or a LableJson object. Equality and hashing rest on topicId alone. getViewNum() shortens
 * the view count text for display.
 */
package com.transsion.lib_domain.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class TopicSearchResult implements Serializable, InsertData {


    private int isFav;
    private String topicId;
    public String topicName;
    public String icon;
    public String title;
    public String summary;
    private String views;
    private boolean isVisible;
    private String countryCode;
    private String heats;
    private long startTime;
    private boolean endTime;
    public int isLike;

    public int position;
    public String count;

    public TopicSearchResult() {
    }

    @Override
    public CharSequence charSequence() {
        // Adds the # prefix only when it is missing, so "news" and "#news" both give "#news";
        // topicName must be non-null here or startsWith throws.
        if (topicName.startsWith("#")) {
            return topicName;
        } else {
            return "#" + topicName;
        }
    }

    public TopicSearchResult(String topicId, String topicName) {
        this.topicId = topicId;
        this.topicName = topicName;
    }

    @Override
    public int color() {
        return 0xFF4576D6;
    }

    public String getCount() {
        return count;
    }

    public String getCountryCode() {
        return countryCode;
    }


    /**
     * Static reader of the private topicId, used by the nested converter for the data field; it
     * throws on a null argument.
     */
    public static String topicIdOf(TopicSearchResult topicSearchResult) {
        return topicSearchResult.topicId;
    }

    public String getHeats() {
        return heats;
    }

    public int getIsFav() {
        return isFav;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getPosition() {
        return position;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getViewNum() {
        // Null gives "0"; text of four or more characters is divided by 1000 to one decimal with
        // HALF_UP and suffixed K, so "12345" gives "12.3K" and "1050" gives "1.1K", while "999" is
        // returned unchanged. Larger values stay in K ("1234567" gives "1234.6K"), and non-numeric
        // text makes BigDecimal throw NumberFormatException.
        if (views == null) return "0";
        if (views.length() >= 4) {
            BigDecimal viewNum = new BigDecimal(views).divide(new BigDecimal(1000), 1, RoundingMode.HALF_UP);
            return viewNum.toString() + "K";
        }
        return views;
    }

    public String getViews() {
        return views;
    }

    @Override
    public FormatRange.Convert formatData() {
        // Each call returns a new converter holding a reference to this object, so it formats the
        // topic's fields as they are when formatting happens.
        return new StockSearchResultConvert(this);
    }

    public boolean isEndTime() {
        return endTime;
    }

    public long isStartTime() {
        return startTime;
    }

    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TopicSearchResult that = (TopicSearchResult) o;
        // Only topicId is compared, and TextUtils.equals treats two null ids as equal; hashCode
        // returns 0 for a null id to match.
        return TextUtils.equals(that.getTopicId(), topicId);
    }

    @Override
    public int hashCode() {
        return topicId != null ? topicId.hashCode() : 0;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEndTime(boolean endTime) {
        this.endTime = endTime;
    }

    public void setHeats(String heats) {
        this.heats = heats;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public static class StockSearchResultConvert implements FormatRange.Convert {

        private final TopicSearchResult topicSearchResult;

        public StockSearchResultConvert(TopicSearchResult topicSearchResult) {
            this.topicSearchResult = topicSearchResult;
        }

        @Override
        public CharSequence formatCharSequence(Range range) {
            // type is fixed at "1", the same as lableJson.type below; keep the two in step. text
            // and name carry the JSON-escaped topicName, without the "#" that charSequence() adds.
            String name = escapeJson(topicSearchResult.topicName);
            // A null topicName reaches this concatenation as null and prints as the text null in
            // both fields.
            return "{\"from\":\"" + range.getFrom() + "\",\"to\":\"" + range.getTo() + "\",\"data\":\"" + topicIdOf(topicSearchResult) + "\",\"type\":\"1\",\"text\":\"" + name + "\",\"name\":\"" + name + "\"}";
        }

        private static String escapeJson(String value) {
            // Backslashes are doubled before quotes are escaped; in the reverse order the
            // backslash added for each quote would itself be doubled, turning a"b into a\\"b
            // instead of a\"b.
            if (value == null) return null;
            return value.replace("\\", "\\\\").replace("\"", "\\\"");
        }

        @Override
        public LableJson formatCharSequenceToTarget(Range range) {
            LableJson lableJson = new LableJson();
            lableJson.setFrom(range.getFrom());
            lableJson.setTo(range.getTo());
            // Unlike the JSON form, text here comes from charSequence(), so it carries the #
            // prefix and is not escaped.
            lableJson.text = topicSearchResult.charSequence().toString();
            lableJson.type = 1;
            lableJson.data = topicIdOf(topicSearchResult);
            return lableJson;
        }
    }

}
