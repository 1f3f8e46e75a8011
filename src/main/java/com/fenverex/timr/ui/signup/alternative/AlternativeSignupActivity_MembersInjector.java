/*
 * Injects the view-model factory into an AlternativeSignupActivity by assigning its
 * package-visible field directly.
 */
package com.fenverex.timr.ui.signup.alternative;

import androidx.lifecycle.ViewModelProvider;

public final class AlternativeSignupActivity_MembersInjector {
  public static void injectViewModelFactory(AlternativeSignupActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
