package com.transsion.tecnospot.bean.home;

/**
 * One part of a post's message as the editor rebuilds it: text (type 0), an attached image's id
 * (type 1) or a media link (type 2). On the older post page an image also keeps its index among
 * the post's images.
 */
public class TopicType {
    private final int type;
    private final String content;
    private int index;

    public TopicType(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public TopicType(int type, String content, int index) {
        this(type, content);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
