/*
 * Attaches a Dagger subcomponent that injects members into a LocationBasedTasksFragment to any
 * component that includes this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.taskselection.location.LocationBasedTasksFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The module holds no bindings of its own; it contributes only the subcomponent listed here.
 */
@Module(subcomponents = FragmentBuilder_BindLocationBasedTasksFragment.LocationBasedTasksFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindLocationBasedTasksFragment {

  /**
   * Member injector declared for LocationBasedTasksFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface LocationBasedTasksFragmentSubcomponent extends AndroidInjector<LocationBasedTasksFragment> {
    /**
     * Its create call receives the fragment and binds it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationBasedTasksFragment> {}
  }
}
