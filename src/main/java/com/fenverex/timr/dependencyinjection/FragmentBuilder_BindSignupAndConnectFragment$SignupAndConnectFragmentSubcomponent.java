package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for SignupAndConnectFragment; the nested Factory creates instances.
 */
public interface FragmentBuilder_BindSignupAndConnectFragment$SignupAndConnectFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
