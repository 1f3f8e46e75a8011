package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for WizardClientSegmentationFragment; the nested Factory builds it.
 */
public interface FragmentBuilder_BindWizardClientSegmentationFragment$WizardClientSegmentationFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
