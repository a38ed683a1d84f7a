/*
 * Tests a String against a captured set: variant 0 returns true when the set does not contain it,
 * and any other variant returns true when it does.
 */
package com.transsion.tecnospot.model;

import java.util.Set;

public final class StringSetPredicate implements xq.k {
	
	public final int data1;
	
	@Override
	public final Object invoke(Object p1) {

        boolean allowedSet,allowedSet0;

		switch(this.data1) {
			case 0:
				// A non-String argument fails here with ClassCastException.
				String k = (String)p1;

                allowedSet0 = this.data2.contains(k);

				allowedSet = !allowedSet0;


				return Boolean.valueOf(allowedSet);
			default:
				String element = (String)p1;

                allowedSet = this.data2.contains(element);


				return Boolean.valueOf(allowedSet);
		}
	}
	
	public final Set data2;
	
	public StringSetPredicate(int variant, Set allowedValues) {
		super();
		this.data1 = variant;
		this.data2 = allowedValues;
	}
}
