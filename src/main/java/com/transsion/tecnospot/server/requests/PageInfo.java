/*
 * Serializable holder for page number, total pages and total items. Its defaults of 1, 1 and 0
 * describe a single empty page until the setters overwrite them.
 */
package com.transsion.tecnospot.server.requests;

import java.io.Serializable;

@Deprecated
public class PageInfo implements Serializable {

	private static final long serialVersionUID = 1657545494270344645L;
	int pageNumber = 1;
	int totalItems = 0;
	int totalPages = 1;

	public PageInfo() {
	}

	@Deprecated
	public int getPageNumber() {
		return this.pageNumber;
	}

	@Deprecated
	public int getTotalItems() {
		return this.totalItems;
	}

	@Deprecated
	public int getTotalPages() {
		return this.totalPages;
	}

	@Deprecated
	public void setPageNumber(int paramInt) {
		this.pageNumber = paramInt;
	}

	@Deprecated
	public void setTotalItems(int paramInt) {
		this.totalItems = paramInt;
	}

	@Deprecated
	public void setTotalPages(int paramInt) {
		this.totalPages = paramInt;
	}

	/**
	 * Prints totalPages before totalItems, e.g. PageInfo [pageNumber=2, totalPages=5,
	 * totalItems=48].
	 */
	public String toString() {
		return "PageInfo [pageNumber=" + this.pageNumber + ", totalPages=" + this.totalPages + ", totalItems="
				+ this.totalItems + "]";
	}
}
