package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.fragment.WorkingTimeRunningFragment;

import dagger.android.b;

public abstract class FragmentBuilder_BindWorkingTimeRunningFragment {

	/**
	 * Subcomponent type for WorkingTimeRunningFragment; the nested Factory is typed to it.
	 */
	public interface WorkingTimeRunningFragmentSubcomponent extends b<WorkingTimeRunningFragment> {
		interface Factory extends b.a<WorkingTimeRunningFragment> {}
	}
}
