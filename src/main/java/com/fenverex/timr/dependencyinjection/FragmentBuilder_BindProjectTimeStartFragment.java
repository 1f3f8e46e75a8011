/*
 * Adds to the including component a Dagger subcomponent that member-injects
 * ProjectTimeStartFragment objects.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.projecttime.ProjectTimeStartFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The abstract module class cannot be instantiated and holds no binding methods, only this
 * subcomponent reference.
 */
@Module(subcomponents = FragmentBuilder_BindProjectTimeStartFragment.ProjectTimeStartFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindProjectTimeStartFragment {

  /**
   * Member injector declared for ProjectTimeStartFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ProjectTimeStartFragmentSubcomponent extends AndroidInjector<ProjectTimeStartFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProjectTimeStartFragment> {}
  }
}
