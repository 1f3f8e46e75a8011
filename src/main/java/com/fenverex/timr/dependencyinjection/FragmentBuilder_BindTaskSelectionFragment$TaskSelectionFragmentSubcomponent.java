package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for TaskSelectionFragment; the nested Factory builds it.
 */
public interface FragmentBuilder_BindTaskSelectionFragment$TaskSelectionFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
