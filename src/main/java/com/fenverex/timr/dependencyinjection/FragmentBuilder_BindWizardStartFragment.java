/*
 * Adds a child Dagger subcomponent for injecting WizardStartFragment to any component that
 * installs this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.setupwizard.WizardStartFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Apart from this annotation the module is empty and declares no bindings.
 */
@Module(subcomponents = FragmentBuilder_BindWizardStartFragment.WizardStartFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWizardStartFragment {

  @Subcomponent
  public interface WizardStartFragmentSubcomponent extends AndroidInjector<WizardStartFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WizardStartFragment> {}
  }
}
