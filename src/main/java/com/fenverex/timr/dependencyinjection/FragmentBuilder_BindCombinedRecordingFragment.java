/*
 * Registers a subcomponent that injects members into a CombinedRecordingFragment; the empty
 * abstract class is only a holder for the module annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.combinedrecording.CombinedRecordingFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindCombinedRecordingFragment.CombinedRecordingFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindCombinedRecordingFragment {

  /**
   * Member injector declared for CombinedRecordingFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface CombinedRecordingFragmentSubcomponent extends AndroidInjector<CombinedRecordingFragment> {
    /**
     * The factory's create takes the CombinedRecordingFragment instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedRecordingFragment> {}
  }
}
