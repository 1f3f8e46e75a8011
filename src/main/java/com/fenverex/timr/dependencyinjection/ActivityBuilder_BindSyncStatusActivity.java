/*
 * Wires SyncStatusActivity into Dagger: a subcomponent injects each instance, and this module
 * registers that subcomponent with its parent.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.status.SyncStatusActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here makes it a child of any including component.
 */
@Module(subcomponents = ActivityBuilder_BindSyncStatusActivity.SyncStatusActivitySubcomponent.class)
public abstract class ActivityBuilder_BindSyncStatusActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface SyncStatusActivitySubcomponent extends AndroidInjector<SyncStatusActivity> {
    /**
     * Dagger generates this factory; create(activity) binds that instance into a new subcomponent,
     * whose inject then fills the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncStatusActivity> {}
  }
}
