/*
 * Pairs a local File with its URL string; file starts null, url empty.
 */
package com.privinex.square.data;

import java.io.File;

public class NetFile {
	// File
	public File file = null;
	// Url
	public String url = "";
}
