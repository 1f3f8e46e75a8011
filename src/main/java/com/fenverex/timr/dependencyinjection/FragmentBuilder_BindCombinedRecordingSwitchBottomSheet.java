/*
 * Registers a subcomponent that injects members into a CombinedRecordingSwitchBottomSheet; the
 * abstract class has no members and only carries the module annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.combinedrecording.actions.combined_switch.CombinedRecordingSwitchBottomSheet;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here lets any component that includes this module create it.
 */
@Module(subcomponents = FragmentBuilder_BindCombinedRecordingSwitchBottomSheet.CombinedRecordingSwitchBottomSheetSubcomponent.class)
public abstract class FragmentBuilder_BindCombinedRecordingSwitchBottomSheet {

  /**
   * Member injector declared for CombinedRecordingSwitchBottomSheet; the nested Factory builds it.
   */
  @Subcomponent
  public interface CombinedRecordingSwitchBottomSheetSubcomponent extends AndroidInjector<CombinedRecordingSwitchBottomSheet> {
    /**
     * create takes the bottom sheet instance to inject and returns the matching injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedRecordingSwitchBottomSheet> {}
  }
}
