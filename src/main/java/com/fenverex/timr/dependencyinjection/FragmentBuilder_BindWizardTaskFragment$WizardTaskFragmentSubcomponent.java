package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for WizardTaskFragment; the nested Factory builds it.
 */
public interface FragmentBuilder_BindWizardTaskFragment$WizardTaskFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
