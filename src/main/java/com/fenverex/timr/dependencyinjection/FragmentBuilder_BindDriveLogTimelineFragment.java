/*
 * Registers a subcomponent that injects members into a DriveLogTimelineFragment; the abstract
 * class has no members and only carries the annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.timeline.DriveLogTimelineFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindDriveLogTimelineFragment.DriveLogTimelineFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDriveLogTimelineFragment {

  /**
   * Member injector declared for DriveLogTimelineFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface DriveLogTimelineFragmentSubcomponent extends AndroidInjector<DriveLogTimelineFragment> {
    /**
     * The factory's create takes the DriveLogTimelineFragment instance and returns the injector
     * bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DriveLogTimelineFragment> {}
  }
}
