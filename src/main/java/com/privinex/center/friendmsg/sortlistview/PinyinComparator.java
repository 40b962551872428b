/*
 * Orders Userinfo entries by nickname letter: "@" first, "#" last, and other letters in String
 * order between them.
 */
package com.privinex.center.friendmsg.sortlistview;

import com.privinex.square.data.Userinfo;

import java.util.Comparator;

/**
 * @ClassName: PinyinComparator
 * @Description: 用于对sourcedListView中的内容按照A-Z的顺序进行排序
 */
public class PinyinComparator implements Comparator<Userinfo> {

	public int compare(Userinfo o1, Userinfo o2) {
		// 相同的字母(包括两个"@"或两个"#")返回0，否则违反Comparator的约定，排序会抛异常
		if (o1.getNicknameLetter().equals(o2.getNicknameLetter())) {
			return 0;
		}
		// This is reached only when the letters differ, so "@" on the left or "#" on the right
		// puts o1 first.
		if (o1.getNicknameLetter().equals("@") || o2.getNicknameLetter().equals("#")) {
			return -1;
		} else if (o1.getNicknameLetter().equals("#") || o2.getNicknameLetter().equals("@")) {
			return 1;
		} else {
			return o1.getNicknameLetter().compareTo(o2.getNicknameLetter());
		}
	}

}
