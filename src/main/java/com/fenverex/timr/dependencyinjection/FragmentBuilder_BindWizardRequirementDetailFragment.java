/*
 * Lets a parent Dagger component inject WizardRequirementDetailFragment by adding this module's
 * child subcomponent.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.setupwizard.WizardRequirementDetailFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindWizardRequirementDetailFragment.WizardRequirementDetailFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWizardRequirementDetailFragment {

  /**
   * Its inject method, inherited from AndroidInjector, fills the members of one fragment instance.
   */
  @Subcomponent
  public interface WizardRequirementDetailFragmentSubcomponent extends AndroidInjector<WizardRequirementDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WizardRequirementDetailFragment> {}
  }
}
