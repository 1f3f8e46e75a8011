/*
 * Registers a subcomponent that injects members into a TimelineFragment, even though the class and
 * method names say DashboardTimeLine.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.timeline.TimelineFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindDashboardTimeLineFragment.TimelineFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindDashboardTimeLineFragment {

  /**
   * Member injector declared for TimelineFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface TimelineFragmentSubcomponent extends AndroidInjector<TimelineFragment> {
    /**
     * create takes the TimelineFragment instance and returns the injector bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimelineFragment> {}
  }
}
