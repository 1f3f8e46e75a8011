/*
 * Installing this module makes AccountVerificationActivitySubcomponent a child of the including
 * component, so dagger.android can inject AccountVerificationActivity through it.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.accountverification.AccountVerificationActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindAccountVerificationActivity.AccountVerificationActivitySubcomponent.class)
public abstract class ActivityBuilder_BindAccountVerificationActivity {

  /**
   * Injector for one activity; Factory creates it for each instance given.
   */
  @Subcomponent
  public interface AccountVerificationActivitySubcomponent extends AndroidInjector<AccountVerificationActivity> {
    /**
     * Dagger supplies the implementation; its create method takes the activity instance and
     * returns the injector bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountVerificationActivity> {}
  }
}
