/*
 * Lets an item be marked for moderation through one checked flag that can be read and set.
 */
package com.transsion.tecnospot.model.beans;

public interface ModerateItem {

	public boolean isCheckedForModerate();
	
	public void setCheckedForModerate(boolean checked);
}
