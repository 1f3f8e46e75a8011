/*
 * Dagger module registering a subcomponent that performs member injection on
 * WorkingTimeTimelineFragment.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.timeline.WorkingTimeTimelineFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindWorkingTimeTimelineFragment.WorkingTimeTimelineFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWorkingTimeTimelineFragment {

  /**
   * As a child of the component installing this module, it can use the parent's bindings when
   * filling the fragment.
   */
  @Subcomponent
  public interface WorkingTimeTimelineFragmentSubcomponent extends AndroidInjector<WorkingTimeTimelineFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkingTimeTimelineFragment> {}
  }
}
