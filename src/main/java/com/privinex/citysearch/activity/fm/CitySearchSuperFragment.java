package com.privinex.citysearch.activity.fm;

import android.support.v4.app.Fragment;

//城市搜索Fragment
public class CitySearchSuperFragment extends Fragment{
	}
