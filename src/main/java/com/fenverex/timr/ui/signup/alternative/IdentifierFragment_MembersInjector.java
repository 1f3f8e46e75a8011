package com.fenverex.timr.ui.signup.alternative;

import androidx.lifecycle.i0;

public final class IdentifierFragment_MembersInjector {
  /**
   * Assigns the field directly, so viewModelFactory must not be private.
   */
  public static void injectViewModelFactory(IdentifierFragment instance,
      i0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
