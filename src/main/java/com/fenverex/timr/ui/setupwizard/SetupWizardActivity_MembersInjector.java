/*
 * Stores a ViewModelProvider.Factory in a SetupWizardActivity field, so a Dagger component can
 * fill that field from outside the class.
 */
package com.fenverex.timr.ui.setupwizard;

import androidx.lifecycle.ViewModelProvider;

public abstract class SetupWizardActivity_MembersInjector {
  public static void injectViewModelFactory(SetupWizardActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
