/*
 * Supplies a Dagger subcomponent that injects RecentTasksFragment members, declared here so that a
 * parent component can host it.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.taskselection.RecentTasksFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindRecentTasksFragment.RecentTasksFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindRecentTasksFragment {

  /**
   * Member injector declared for RecentTasksFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface RecentTasksFragmentSubcomponent extends AndroidInjector<RecentTasksFragment> {
    /**
     * Through this factory a new subcomponent is created for each fragment passed to create.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecentTasksFragment> {}
  }
}
