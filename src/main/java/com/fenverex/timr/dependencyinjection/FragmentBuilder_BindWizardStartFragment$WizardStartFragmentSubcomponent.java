package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for WizardStartFragment; instances come from the nested Factory.
 */
public interface FragmentBuilder_BindWizardStartFragment$WizardStartFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
