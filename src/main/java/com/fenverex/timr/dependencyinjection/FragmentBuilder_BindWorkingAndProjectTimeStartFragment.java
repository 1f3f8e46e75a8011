/*
 * Declares a Dagger subcomponent whose injector supplies the dependencies of a
 * WorkingAndProjectTimeStartFragment. It also declares a module that registers that subcomponent,
 * so dagger-android can look up its factory.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeStartFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here makes it a child of any component that installs this module; the
 * abstract class contributes only this annotation.
 */
@Module(subcomponents = FragmentBuilder_BindWorkingAndProjectTimeStartFragment.WorkingAndProjectTimeStartFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWorkingAndProjectTimeStartFragment {

	/**
	 * Subcomponent type for WorkingAndProjectTimeStartFragment; the nested Factory is typed to it.
	 */
	@Subcomponent
	public interface WorkingAndProjectTimeStartFragmentSubcomponent extends AndroidInjector<WorkingAndProjectTimeStartFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<WorkingAndProjectTimeStartFragment> {}
	}
}
