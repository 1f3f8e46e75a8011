package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.fragment.WorkingTimeStartFragment;

import dagger.android.b;

public abstract class FragmentBuilder_BindWorkingTimeStartFragment {

	/**
	 * Subcomponent type for WorkingTimeStartFragment; the nested Factory is typed to it.
	 */
	public interface WorkingTimeStartFragmentSubcomponent extends b<WorkingTimeStartFragment> {
		interface Factory extends b.a<WorkingTimeStartFragment> {}
	}
}
