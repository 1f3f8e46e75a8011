package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for NetworkChangedCallback; the nested Factory creates instances.
 */
public interface ServiceBuilder_BindNetworkChangedCallback$NetworkChangedCallbackSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
