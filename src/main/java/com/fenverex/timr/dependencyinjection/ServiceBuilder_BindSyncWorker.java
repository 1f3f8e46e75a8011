package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.syncservice.SyncWorker;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ServiceBuilder_BindSyncWorker.SyncWorkerSubcomponent.class)
public abstract class ServiceBuilder_BindSyncWorker {

  /**
   * Member injector declared for SyncWorker; instances come from the nested Factory.
   */
  @Subcomponent
  public interface SyncWorkerSubcomponent extends AndroidInjector<SyncWorker> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncWorker> {}
  }
}
