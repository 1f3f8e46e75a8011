/*
 * Declares the dagger.android injector for StartConnectFragment; its nested Factory creates an
 * injector for a given fragment instance.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.connect.StartConnectFragment;

import dagger.android.AndroidInjector;

public interface FragmentBuilder_BindStartConnectFragment$StartConnectFragmentSubcomponent extends AndroidInjector<StartConnectFragment> {
  public interface Factory extends AndroidInjector.Factory<StartConnectFragment> {}
}
