/*
 * Declares AboutActivitySubcomponent as a subcomponent of any component that installs this module,
 * which lets dagger.android create an injector for AboutActivity.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.activity.AboutActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindAboutActivity.AboutActivitySubcomponent.class)
public abstract class ActivityBuilder_BindAboutActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
    /**
     * Dagger generates the implementation; create receives the activity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutActivity> {}
  }
}
