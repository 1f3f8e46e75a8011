/*
 * Attaches a Dagger subcomponent that injects WizardCarFragment to the component installing this
 * module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.setupwizard.WizardCarFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindWizardCarFragment.WizardCarFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWizardCarFragment {

  /**
   * As an AndroidInjector, it exposes inject for that fragment type.
   */
  @Subcomponent
  public interface WizardCarFragmentSubcomponent extends AndroidInjector<WizardCarFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WizardCarFragment> {}
  }
}
