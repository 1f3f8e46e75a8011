package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for TaskSearchFragment; instances come from the nested Factory.
 */
public interface FragmentBuilder_BindTaskSearchFragment$TaskSearchFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
