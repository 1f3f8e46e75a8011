/*
 * Declares a Dagger subcomponent that injects WizardPunchClockFragment, attached to a parent
 * through this module's annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.setupwizard.WizardPunchClockFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindWizardPunchClockFragment.WizardPunchClockFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWizardPunchClockFragment {

  @Subcomponent
  public interface WizardPunchClockFragmentSubcomponent extends AndroidInjector<WizardPunchClockFragment> {
    /**
     * Dagger provides the implementation; create receives the fragment to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WizardPunchClockFragment> {}
  }
}
