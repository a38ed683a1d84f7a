package com.transsion.tecnospot.bean.home;

/**
 * One part of a post's message as the editor rebuilds it: text (type 0), an attached image's id
 * (type 1) or a media link (type 2).
 */
public class TopicType {
    private final int type;
    private final String content;

    public TopicType(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
