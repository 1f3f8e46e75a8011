/*
 * Contributes to the installing component a Dagger subcomponent that member-injects
 * WizardFinishFragment instances.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.setupwizard.WizardFinishFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The module itself declares no bindings; the subcomponent named here is its only effect.
 */
@Module(subcomponents = FragmentBuilder_BindWizardFinishFragment.WizardFinishFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWizardFinishFragment {

  /**
   * Member injector declared for WizardFinishFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface WizardFinishFragmentSubcomponent extends AndroidInjector<WizardFinishFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WizardFinishFragment> {}
  }
}
