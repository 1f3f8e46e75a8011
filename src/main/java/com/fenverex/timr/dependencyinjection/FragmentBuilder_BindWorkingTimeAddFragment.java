/*
 * Declares a Dagger subcomponent and its factory for injecting a WorkingTimeAddFragment, plus the
 * module that attaches the subcomponent to the graph that installs it.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.workingtime.WorkingTimeAddFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindWorkingTimeAddFragment.WorkingTimeAddFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWorkingTimeAddFragment {

	@Subcomponent
	public interface WorkingTimeAddFragmentSubcomponent extends AndroidInjector<WorkingTimeAddFragment> {
		/**
		 * The factory takes the fragment instance and returns an injector bound to it.
		 */
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<WorkingTimeAddFragment> {}
	}
}
