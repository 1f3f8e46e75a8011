package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for WizardRequirementFragment; the nested Factory builds it.
 */
public interface FragmentBuilder_BindWizardRequirementFragment$WizardRequirementFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
