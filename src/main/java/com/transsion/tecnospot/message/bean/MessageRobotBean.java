package com.transsion.tecnospot.message.bean;

import java.io.Serializable;

/** One question that the feedback robot offers; tapping it sends the question. */
public class MessageRobotBean implements Serializable {
    private String id;
    private String question;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
