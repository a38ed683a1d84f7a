/*
 * Callbacks for deleting a post at a position and refreshing data.
 */
package com.transsion.tecnospot.interf;

public interface DeletePostCallback {

	/**删除post*/
	void deleteClick(Object post, int position);
	
	/**刷新数据*/
	void callToRefresh();
}
