/*
 * Picks the item that jumpToItem scrolls to, given the wrapped adapter.
 */
package com.transsion.tecnospot.view;

public abstract class PaginableListItemSelector
{
	public abstract Object getItem(UpdatableArrayAdapter arrayAdapter);
}
