package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for WorkingTimeTimelineFragment; the nested Factory creates instances.
 */
public interface FragmentBuilder_BindWorkingTimeTimelineFragment$WorkingTimeTimelineFragmentSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
