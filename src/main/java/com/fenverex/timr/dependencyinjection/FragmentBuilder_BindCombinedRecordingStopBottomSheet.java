/*
 * Registers a subcomponent that injects members into a CombinedRecordingStopBottomSheet; the
 * abstract class carries only the module annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.combinedrecording.actions.stop.CombinedRecordingStopBottomSheet;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The subcomponents entry lets any component that includes this module create the bottom sheet's
 * injector.
 */
@Module(subcomponents = FragmentBuilder_BindCombinedRecordingStopBottomSheet.CombinedRecordingStopBottomSheetSubcomponent.class)
public abstract class FragmentBuilder_BindCombinedRecordingStopBottomSheet {

  /**
   * Member injector declared for CombinedRecordingStopBottomSheet; the nested Factory builds it.
   */
  @Subcomponent
  public interface CombinedRecordingStopBottomSheetSubcomponent extends AndroidInjector<CombinedRecordingStopBottomSheet> {
    /**
     * create takes the bottom sheet instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CombinedRecordingStopBottomSheet> {}
  }
}
