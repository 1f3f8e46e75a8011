package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.fragment.WorkingTimeAddFragment;

import dagger.android.b;

public abstract class FragmentBuilder_BindWorkingTimeAddFragment {

	/**
	 * Subcomponent type for WorkingTimeAddFragment; the nested Factory is typed to it.
	 */
	public interface WorkingTimeAddFragmentSubcomponent extends b<WorkingTimeAddFragment> {
		interface Factory extends b.a<WorkingTimeAddFragment> {}
	}
}
