/*
 * Declares a child Dagger subcomponent for injecting a TaskSearchFragment, attached through this
 * module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.taskselection.TaskSearchFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindTaskSearchFragment.TaskSearchFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindTaskSearchFragment {

  /**
   * Extending AndroidInjector gives the subcomponent an inject method taking the fragment.
   */
  @Subcomponent
  public interface TaskSearchFragmentSubcomponent extends AndroidInjector<TaskSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskSearchFragment> {}
  }
}
