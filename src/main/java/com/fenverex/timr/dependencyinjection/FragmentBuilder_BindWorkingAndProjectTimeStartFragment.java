package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.fragment.WorkingAndProjectTimeStartFragment;

import dagger.android.b;

public abstract class FragmentBuilder_BindWorkingAndProjectTimeStartFragment {

	/**
	 * Subcomponent type for WorkingTimeAddFragment; the nested Factory is typed to it.
	 */
	public interface WorkingAndProjectTimeStartFragmentSubcomponent extends b<WorkingAndProjectTimeStartFragment> {
		/**
		 * Subcomponent type for WorkingAndProjectTimeStartFragment, with a nested Factory type
		 * bound to it.
		 */
		interface Factory extends b.a<WorkingAndProjectTimeStartFragment> {}
	}
}
