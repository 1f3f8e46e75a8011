/*
 * Stores a ViewModelProvider.Factory in the viewModeFactory field of a SignupActivity, so a Dagger
 * component can fill it after creation.
 */
package com.fenverex.timr.ui.signup;

import androidx.lifecycle.ViewModelProvider;

public abstract class SignupActivity_MembersInjector {
  public static void injectViewModeFactory(SignupActivity instance,
      ViewModelProvider.Factory viewModeFactory) {
    instance.viewModeFactory = viewModeFactory;
  }
}
