/*
 * Registers a subcomponent that injects members into an AddTaskFragment, built through its nested
 * Factory.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.addtask.AddTaskFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindAddTaskFragment.AddTaskFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindAddTaskFragment {

  /**
   * Member injector declared for AddTaskFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface AddTaskFragmentSubcomponent extends AndroidInjector<AddTaskFragment> {
    /**
     * create(fragment) on this factory takes the AddTaskFragment instance and returns its
     * injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddTaskFragment> {}
  }
}
