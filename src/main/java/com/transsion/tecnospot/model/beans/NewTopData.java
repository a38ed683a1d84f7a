/*
 * Holds four untyped lists of items: one combined list named all, plus separate articles, blogs
 * and threads lists. Each is stored and returned by reference, with no copying or checks. toString
 * prints the four lists in that order and writes "null" for any list not set.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class NewTopData {
    /**
     * Nothing here fills all from the other three lists or checks it against them.
     */
    private List all;
    private List articles;
    private List blogs;
    private List threads;

    public List getAll() {
        return all;
    }

    public List getArticles() {
        return articles;
    }

    public List getBlogs() {
        return blogs;
    }

    public List getThreads() {
        return threads;
    }

    public void setAll(List all) {
        this.all = all;
    }

    public void setArticles(List articles) {
        this.articles = articles;
    }

    public void setBlogs(List blogs) {
        this.blogs = blogs;
    }

    public void setThreads(List threads) {
        this.threads = threads;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("NewTopData [all=").append(all).append(", articles=").append(articles).append(", blogs=").append(blogs).append(", threads=").append(threads).append("]").toString();
    }
}
