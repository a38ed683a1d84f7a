/*
 * Wraps the untyped list of results from a global search; the class is Serializable, so the list's
 * elements must be serializable too.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.List;

public class GlobalSearchResponse implements Serializable{

	private static final long serialVersionUID = -809191026302447761L;

	private List searchBits;

	public List getSearchBits() {
		return searchBits;
	}

	public void setSearchBits(List searchBits) {
		this.searchBits = searchBits;
	}
	
}
