/*
 * Lets Dagger inject a ShowValidationBottomSheetFragment by registering a child subcomponent
 * through this otherwise empty module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.validations.ShowValidationBottomSheetFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindShowValidationBottomSheetFragment.ShowValidationBottomSheetFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindShowValidationBottomSheetFragment {

  /**
   * An AndroidInjector for that fragment type; its inject call fills the fragment's members.
   */
  @Subcomponent
  public interface ShowValidationBottomSheetFragmentSubcomponent extends AndroidInjector<ShowValidationBottomSheetFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShowValidationBottomSheetFragment> {}
  }
}
