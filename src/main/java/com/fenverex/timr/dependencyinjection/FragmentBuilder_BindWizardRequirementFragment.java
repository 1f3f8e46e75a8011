/*
 * Dagger module attaching a subcomponent that injects WizardRequirementFragment members to the
 * component it belongs to.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.setupwizard.WizardRequirementFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindWizardRequirementFragment.WizardRequirementFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWizardRequirementFragment {

  @Subcomponent
  public interface WizardRequirementFragmentSubcomponent extends AndroidInjector<WizardRequirementFragment> {
    /**
     * create takes the fragment and returns a new injector bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WizardRequirementFragment> {}
  }
}
