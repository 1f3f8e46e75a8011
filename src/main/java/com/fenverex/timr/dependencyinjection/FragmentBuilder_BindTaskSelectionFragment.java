/*
 * Provides the Dagger subcomponent responsible for member injection of TaskSelectionFragment,
 * hosted by the component including this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.taskselection.TaskSelectionFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindTaskSelectionFragment.TaskSelectionFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindTaskSelectionFragment {

  @Subcomponent
  public interface TaskSelectionFragmentSubcomponent extends AndroidInjector<TaskSelectionFragment> {
    /**
     * Each create call builds a fresh subcomponent around the given fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskSelectionFragment> {}
  }
}
