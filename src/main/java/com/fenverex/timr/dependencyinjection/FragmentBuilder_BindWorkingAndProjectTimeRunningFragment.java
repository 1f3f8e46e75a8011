/*
 * Attaches to the installing Dagger component a child subcomponent that injects
 * WorkingAndProjectTimeRunningFragment, letting it draw on the parent's bindings.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.workingandprojecttime.WorkingAndProjectTimeRunningFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The module has no binding methods of its own; this annotation is all it contributes.
 */
@Module(subcomponents = FragmentBuilder_BindWorkingAndProjectTimeRunningFragment.WorkingAndProjectTimeRunningFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWorkingAndProjectTimeRunningFragment {

  /**
   * Member injector declared for WorkingAndProjectTimeRunningFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface WorkingAndProjectTimeRunningFragmentSubcomponent extends AndroidInjector<WorkingAndProjectTimeRunningFragment> {
    /**
     * create binds the given fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WorkingAndProjectTimeRunningFragment> {}
  }
}
