/*
 * Declares the Dagger wiring that lets a ProjectTimeTimelineFragment receive its dependencies
 * through a dedicated child subcomponent.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.timeline.ProjectTimeTimelineFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Installing this module is what makes the subcomponent a child of a parent component, sharing its
 * bindings.
 */
@Module(subcomponents = FragmentBuilder_BindProjectTimeTimelineFragment.ProjectTimeTimelineFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindProjectTimeTimelineFragment {

  /**
   * Member injector declared for ProjectTimeTimelineFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ProjectTimeTimelineFragmentSubcomponent extends AndroidInjector<ProjectTimeTimelineFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProjectTimeTimelineFragment> {}
  }
}
