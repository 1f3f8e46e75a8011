/*
 * Injects the view-model factory into a CredentialsFragment by assigning its package-visible field
 * directly.
 */
package com.fenverex.timr.ui.signup.alternative;

import androidx.lifecycle.ViewModelProvider;

public final class CredentialsFragment_MembersInjector {
  public static void injectViewModelFactory(CredentialsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
