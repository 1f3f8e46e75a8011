/*
 * Declares the dagger.android injector for EnterpriseConnectFragment; its nested Factory creates
 * an injector for a given fragment instance.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.connect.EnterpriseConnectFragment;

import dagger.android.AndroidInjector;

public interface FragmentBuilder_BindEnterpriseConnectFragment$EnterpriseConnectFragmentSubcomponent extends AndroidInjector<EnterpriseConnectFragment> {
  public interface Factory extends AndroidInjector.Factory<EnterpriseConnectFragment> {}
}
