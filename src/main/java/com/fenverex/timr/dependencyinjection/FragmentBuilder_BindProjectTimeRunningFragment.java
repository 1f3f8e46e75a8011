/*
 * Registers with Dagger a child subcomponent whose single purpose is injecting the members of a
 * ProjectTimeRunningFragment.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.projecttime.ProjectTimeRunningFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindProjectTimeRunningFragment.ProjectTimeRunningFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindProjectTimeRunningFragment {

  /**
   * Member injector declared for ProjectTimeRunningFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ProjectTimeRunningFragmentSubcomponent extends AndroidInjector<ProjectTimeRunningFragment> {
    /**
     * The factory's create takes the fragment itself, which is then available as a binding inside
     * the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProjectTimeRunningFragment> {}
  }
}
