/*
 * Declares a Dagger subcomponent and its factory for injecting a WorkingTimeRunningFragment, plus
 * the module that attaches that subcomponent to the installing graph.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.workingtime.WorkingTimeRunningFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindWorkingTimeRunningFragment.WorkingTimeRunningFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWorkingTimeRunningFragment {

	@Subcomponent
	public interface WorkingTimeRunningFragmentSubcomponent extends AndroidInjector<WorkingTimeRunningFragment> {
		/**
		 * Given one fragment instance, the factory creates the injector that fills that fragment's
		 * fields.
		 */
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<WorkingTimeRunningFragment> {}
	}
}
