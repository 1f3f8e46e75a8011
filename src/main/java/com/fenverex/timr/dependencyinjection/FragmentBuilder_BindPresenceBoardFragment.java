/*
 * Links a Dagger subcomponent for injecting a PresenceBoardFragment into the graph of whatever
 * component installs this module.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.presenceboard.PresenceBoardFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The module has no provides or binds methods, so its sole contribution is this subcomponent.
 */
@Module(subcomponents = FragmentBuilder_BindPresenceBoardFragment.PresenceBoardFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindPresenceBoardFragment {

  /**
   * Member injector declared for PresenceBoardFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface PresenceBoardFragmentSubcomponent extends AndroidInjector<PresenceBoardFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PresenceBoardFragment> {}
  }
}
