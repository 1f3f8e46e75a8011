package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for WizardPunchClockFragment; the nested Factory builds it.
 */
public interface FragmentBuilder_BindWizardPunchClockFragment$WizardPunchClockFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
