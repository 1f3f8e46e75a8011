/*
 * Registers, on the component that installs this module, a Dagger child subcomponent that carries
 * out member injection for StatusFragment.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.status.StatusFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindStatusFragment.StatusFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindStatusFragment {

  /**
   * Member injector declared for StatusFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface StatusFragmentSubcomponent extends AndroidInjector<StatusFragment> {
    /**
     * The fragment passed to create becomes a binding of the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StatusFragment> {}
  }
}
