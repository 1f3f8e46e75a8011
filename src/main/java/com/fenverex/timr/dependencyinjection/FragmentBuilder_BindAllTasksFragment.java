/*
 * Registers a subcomponent whose job is to inject members into an AllTasksFragment, built through
 * its nested Factory.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.taskselection.AllTasksFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindAllTasksFragment.AllTasksFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindAllTasksFragment {

  /**
   * Member injector declared for AllTasksFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface AllTasksFragmentSubcomponent extends AndroidInjector<AllTasksFragment> {
    /**
     * The create method takes the AllTasksFragment instance to inject and returns the injector for
     * it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AllTasksFragment> {}
  }
}
