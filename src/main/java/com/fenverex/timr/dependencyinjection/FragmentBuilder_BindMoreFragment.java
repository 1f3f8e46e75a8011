/*
 * Dagger module declaring a child subcomponent that performs member injection on a MoreFragment.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.status.MoreFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here makes it a child of whichever component installs this module.
 */
@Module(subcomponents = FragmentBuilder_BindMoreFragment.MoreFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindMoreFragment {

  /**
   * Member injector declared for MoreFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface MoreFragmentSubcomponent extends AndroidInjector<MoreFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MoreFragment> {}
  }
}
