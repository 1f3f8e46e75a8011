/*
 * Registers a child subcomponent so Dagger can inject the members of a
 * WizardClientSegmentationFragment from the parent component's graph.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.setupwizard.WizardClientSegmentationFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindWizardClientSegmentationFragment.WizardClientSegmentationFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindWizardClientSegmentationFragment {

  @Subcomponent
  public interface WizardClientSegmentationFragmentSubcomponent extends AndroidInjector<WizardClientSegmentationFragment> {
    /**
     * The factory's create binds the fragment and hands back its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WizardClientSegmentationFragment> {}
  }
}
