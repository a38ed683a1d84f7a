/*
 * Declares the four accessors a content item exposes: message, plain message, attachment list and
 * whether it has any attachments.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public interface Content
{

	public List getAttachments();

	public String getMessage();

	public String getMessage_plain();

	public boolean hasAttachments();

}
