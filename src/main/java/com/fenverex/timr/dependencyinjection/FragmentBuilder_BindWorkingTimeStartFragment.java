/*
 * Declares a Dagger subcomponent and its factory for injecting a WorkingTimeStartFragment, plus
 * the module that attaches the subcomponent to the graph that installs it.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.workingtime.WorkingTimeStartFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindWorkingTimeStartFragment.WorkingTimeStartFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWorkingTimeStartFragment {

	@Subcomponent
	public interface WorkingTimeStartFragmentSubcomponent extends AndroidInjector<WorkingTimeStartFragment> {
		/**
		 * The factory takes the fragment instance and returns an injector bound to it.
		 */
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<WorkingTimeStartFragment> {}
	}
}
