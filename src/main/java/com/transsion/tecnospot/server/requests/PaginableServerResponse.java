/*
 * Wraps a parsed response body with its paging data. The paging data is carried either as a
 * PageNav or, through the deprecated constructor, as a PageInfo. Each constructor sets only one of
 * the two, so the other getter returns null unless its setter is called.
 */
package com.transsion.tecnospot.server.requests;

import com.transsion.tecnospot.model.beans.PageNav;

import java.io.Serializable;

public class PaginableServerResponse implements Serializable {

    private static final long serialVersionUID = -1648099671718670776L;
    PageInfo pageInfo;
    private PageNav pageNav;
    /**
     * Untyped; callers cast it to whatever the parsing request produced.
     */
    Object responseContent;

    public PaginableServerResponse(Object paramObject, PageNav pageNav) {
        this.responseContent = paramObject;
        this.pageNav = pageNav;
    }

    @Deprecated
    public PaginableServerResponse(Object paramObject, PageInfo paramPageInfo) {
        this.responseContent = paramObject;
        this.pageInfo = paramPageInfo;
    }

    @Deprecated
    public PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public PageNav getPageNav() {
        return this.pageNav;
    }

    public Object getResponseContent() {
        return this.responseContent;
    }

    @Deprecated
    public void setPageInfo(PageInfo paramPageInfo) {
        this.pageInfo = paramPageInfo;
    }

    public void setPageNav(PageNav paramPageNav) {
        this.pageNav = paramPageNav;
    }

    public void setResponseContent(Object paramObject) {
        this.responseContent = paramObject;
    }
}
