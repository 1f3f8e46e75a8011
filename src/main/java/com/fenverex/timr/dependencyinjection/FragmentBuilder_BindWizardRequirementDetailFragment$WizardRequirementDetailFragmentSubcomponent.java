package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for WizardRequirementDetailFragment; the nested Factory creates
 * instances.
 */
public interface FragmentBuilder_BindWizardRequirementDetailFragment$WizardRequirementDetailFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
