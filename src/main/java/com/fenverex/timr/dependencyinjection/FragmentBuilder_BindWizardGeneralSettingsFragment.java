/*
 * Dagger module that hooks up a child subcomponent for injecting WizardGeneralSettingsFragment.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.setupwizard.WizardGeneralSettingsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindWizardGeneralSettingsFragment.WizardGeneralSettingsFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWizardGeneralSettingsFragment {

  /**
   * As a child of whatever component installs the module, it resolves the fragment's dependencies
   * from the parent's bindings.
   */
  @Subcomponent
  public interface WizardGeneralSettingsFragmentSubcomponent extends AndroidInjector<WizardGeneralSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WizardGeneralSettingsFragment> {}
  }
}
