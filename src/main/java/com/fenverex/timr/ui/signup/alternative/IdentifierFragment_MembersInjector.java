/*
 * Injects the view-model factory into an IdentifierFragment by assigning its package-visible field
 * directly.
 */
package com.fenverex.timr.ui.signup.alternative;

import androidx.lifecycle.ViewModelProvider;

public final class IdentifierFragment_MembersInjector {
  public static void injectViewModelFactory(IdentifierFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
