package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for WizardCarFragment; the nested Factory creates instances.
 */
public interface FragmentBuilder_BindWizardCarFragment$WizardCarFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
