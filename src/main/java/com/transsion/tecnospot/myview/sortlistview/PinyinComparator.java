/*
 * Orders members by their sort-letter string for a sorted list: "@" goes before every other value,
 * "#" goes after every other value, and everything else is compared as plain strings.
 */
package com.transsion.tecnospot.myview.sortlistview;

import java.util.Comparator;

public class PinyinComparator implements Comparator<GroupMemberBean> {

	@Override
	public int compare(GroupMemberBean o1, GroupMemberBean o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		// Equal strings have already returned 0 at this point. So "@" on the left or "#" on the
		// right means o1 comes first, and the mirrored case below means it comes second.
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
