/*
 * Carries no data: it has no fields and a public constructor that does nothing.
 */
package com.transsion.tecnospot.model.beans;

public class VoteResponse {
	public VoteResponse(){
	}
}
