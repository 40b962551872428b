/*
 * Wraps one pull parser bound to the stream in the constructor. getAsList walks it forward to the
 * end, so a second call on the same instance returns an empty list.
 */
package com.pellatec.utils;

import android.content.ContentValues;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 读一个XML文档；getAsList(tag) 把每个名为 tag 的元素（任意深度，按文档顺序）读成
 * 子元素名 → 文本 的 ContentValues。
 */
public class Xml {
	private XmlPullParser mParser;

	public Xml(InputStream in) throws IOException {
		try {
			mParser = android.util.Xml.newPullParser();
			mParser.setInput(in, null);
		} catch (XmlPullParserException e) {
			throw new IOException(e);
		}
	}

	public List<ContentValues> getAsList(String tag) throws IOException {
		List<ContentValues> list = new ArrayList<ContentValues>();
		try {
			ContentValues values = null;
			int depth = -1;
			for (int event = mParser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = mParser.next()) {
				if (event == XmlPullParser.START_TAG) {
					// A start tag with the target name inside an open record is taken as a child
					// of that record, not as a new record.
					if (values == null && tag.equals(mParser.getName())) {
						values = new ContentValues();
						depth = mParser.getDepth();
					} else if (values != null && mParser.getDepth() == depth + 1) {
						String name = mParser.getName();
						// nextText leaves the parser on the child's end tag. A repeated child name
						// overwrites the earlier value, and a child that holds elements makes
						// nextText throw, which fails the whole call.
						values.put(name, mParser.nextText());
					}
				} else if (event == XmlPullParser.END_TAG && values != null && mParser.getDepth() == depth) {
					list.add(values);
					values = null;
				}
			}
		} catch (XmlPullParserException e) {
			throw new IOException(e);
		}
		return list;
	}
}
