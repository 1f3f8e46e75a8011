/*
 * Wires VenuesListActivity into Dagger: a subcomponent injects each instance, and this module
 * registers that subcomponent with its parent.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.venues.list.VenuesListActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here makes it a child of any including component.
 */
@Module(subcomponents = ActivityBuilder_BindVenuesListActivity.VenuesListActivitySubcomponent.class)
public abstract class ActivityBuilder_BindVenuesListActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface VenuesListActivitySubcomponent extends AndroidInjector<VenuesListActivity> {
    /**
     * Dagger generates this factory; create(activity) binds the given instance into a fresh
     * subcomponent, and inject on it fills the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VenuesListActivity> {}
  }
}
