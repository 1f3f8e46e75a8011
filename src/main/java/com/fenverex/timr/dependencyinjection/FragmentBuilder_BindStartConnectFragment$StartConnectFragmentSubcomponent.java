package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.connect.StartConnectFragment;

import dagger.android.b;

public interface FragmentBuilder_BindStartConnectFragment$StartConnectFragmentSubcomponent extends b<StartConnectFragment> {
  public interface Factory extends b.a<StartConnectFragment> {}
}
