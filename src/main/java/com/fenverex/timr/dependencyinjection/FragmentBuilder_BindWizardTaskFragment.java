/*
 * Declares a Dagger child subcomponent that member-injects WizardTaskFragment, hosted by the
 * installing component.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.setupwizard.WizardTaskFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindWizardTaskFragment.WizardTaskFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWizardTaskFragment {

  @Subcomponent
  public interface WizardTaskFragmentSubcomponent extends AndroidInjector<WizardTaskFragment> {
    /**
     * Dagger implements this factory, whose create accepts the fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WizardTaskFragment> {}
  }
}
