package com.privinex.citysearch.activity.fm;

import android.support.v4.app.Fragment;

/**
 * Empty fragment with no view of its own; any layout or behaviour for this page has to be added
 * here.
 */
public class RelaxationFragment extends Fragment {

	}
