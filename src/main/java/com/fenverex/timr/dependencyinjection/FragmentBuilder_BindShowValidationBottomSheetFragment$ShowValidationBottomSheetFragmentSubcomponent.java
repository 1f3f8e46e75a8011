package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for ShowValidationBottomSheetFragment; the nested Factory builds it.
 */
public interface FragmentBuilder_BindShowValidationBottomSheetFragment$ShowValidationBottomSheetFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
