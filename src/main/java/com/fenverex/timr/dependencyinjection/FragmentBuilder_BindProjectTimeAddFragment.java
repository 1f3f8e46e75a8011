/*
 * Dagger module that contributes one subcomponent, an injector for ProjectTimeAddFragment
 * instances, to the component it is installed in.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.projecttime.ProjectTimeAddFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * As a child, the subcomponent can use any binding the parent component provides.
 */
@Module(subcomponents = FragmentBuilder_BindProjectTimeAddFragment.ProjectTimeAddFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindProjectTimeAddFragment {

  /**
   * Member injector declared for ProjectTimeAddFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ProjectTimeAddFragmentSubcomponent extends AndroidInjector<ProjectTimeAddFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProjectTimeAddFragment> {}
  }
}
