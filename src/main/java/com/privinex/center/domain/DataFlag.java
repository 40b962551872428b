/*
 * Pairs a public boolean flag with a public PointsMallData list; the constructor replaces the
 * empty default list with the one passed, even null.
 */
package com.privinex.center.domain;

import java.util.ArrayList;
import java.util.List;

public class DataFlag {
		public boolean flag;
		public List<PointsMallData> list = new ArrayList<PointsMallData>();
		
		public DataFlag(boolean flag, List<PointsMallData> list){
			this.flag = flag;
			this.list = list;
		}

		public List<PointsMallData> getList() {
			return list;
		}
}
