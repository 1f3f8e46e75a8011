package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for WizardGeneralSettingsFragment; instances come from the nested
 * Factory.
 */
public interface FragmentBuilder_BindWizardGeneralSettingsFragment$WizardGeneralSettingsFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
