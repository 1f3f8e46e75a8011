/*
 * Registers a subcomponent that injects members into a CombinedDriveLogFragment; the abstract
 * class has no members and only carries the module annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.combinedrecording.CombinedDriveLogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindCombinedDriveLogFragment.CombinedDriveLogFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindCombinedDriveLogFragment {

  /**
   * Member injector declared for CombinedDriveLogFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface CombinedDriveLogFragmentSubcomponent extends AndroidInjector<CombinedDriveLogFragment> {
    /**
     * Takes the CombinedDriveLogFragment instance through create and returns the injector bound to
     * it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedDriveLogFragment> {}
  }
}
