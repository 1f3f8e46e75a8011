/*
 * Wires ValidationInfoActivity into Dagger: a subcomponent injects each instance, and this module
 * registers that subcomponent with its parent.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.info.ValidationInfoActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here makes it a child of any component that includes this module.
 */
@Module(subcomponents = ActivityBuilder_BindValidationInfoActivity.ValidationInfoActivitySubcomponent.class)
public abstract class ActivityBuilder_BindValidationInfoActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface ValidationInfoActivitySubcomponent extends AndroidInjector<ValidationInfoActivity> {
    /**
     * Dagger generates this factory; create(activity) binds the given instance into a fresh
     * subcomponent, and inject on it fills the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ValidationInfoActivity> {}
  }
}
