package com.fenverex.timr.dependencyinjection;

import dagger.android.AndroidInjector;

/**
 * Member injector declared for SyncWorker; instances come from the nested Factory.
 */
public interface ServiceBuilder_BindSyncWorker$SyncWorkerSubcomponent
    extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
