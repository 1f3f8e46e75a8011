/*
 * Wires InfoScreenActivity into Dagger: a subcomponent injects each instance, and this module
 * registers that subcomponent with its parent.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.info.InfoScreenActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here makes it a child of any including component.
 */
@Module(subcomponents = ActivityBuilder_BindInfoScreenActivity.InfoScreenActivitySubcomponent.class)
public abstract class ActivityBuilder_BindInfoScreenActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface InfoScreenActivitySubcomponent extends AndroidInjector<InfoScreenActivity> {
    /**
     * Dagger generates this factory; create(activity) binds the given instance into a fresh
     * subcomponent, whose inject fills it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InfoScreenActivity> {}
  }
}
