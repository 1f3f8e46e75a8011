/*
 * Attaches AddWidgetActivitySubcomponent as a subcomponent of whatever component includes this
 * module, so AddWidgetActivity can receive its dependencies through dagger.android.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.status.AddWidgetActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindAddWidgetActivity.AddWidgetActivitySubcomponent.class)
public abstract class ActivityBuilder_BindAddWidgetActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface AddWidgetActivitySubcomponent extends AndroidInjector<AddWidgetActivity> {
    /**
     * Dagger writes the implementation of this factory; create takes the AddWidgetActivity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddWidgetActivity> {}
  }
}
