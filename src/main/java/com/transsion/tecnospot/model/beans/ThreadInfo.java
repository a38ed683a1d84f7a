package com.transsion.tecnospot.model.beans;

/**
 * The head row of a thread's page: the thread and its first post.
 */
public class ThreadInfo {

    public Thread thread;
    public Post post;

    public Post getPost() {
        return post;
    }
}
