package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.connect.EnterpriseConnectFragment;

import dagger.android.b;

public interface FragmentBuilder_BindEnterpriseConnectFragment$EnterpriseConnectFragmentSubcomponent extends b<EnterpriseConnectFragment> {
  public interface Factory extends b.a<EnterpriseConnectFragment> {}
}
