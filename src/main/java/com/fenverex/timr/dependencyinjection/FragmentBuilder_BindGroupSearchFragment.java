/*
 * Registers a subcomponent that injects members into a GroupSearchFragment; the abstract class has
 * no members.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.presenceboard.GroupSearchFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindGroupSearchFragment.GroupSearchFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindGroupSearchFragment {

  /**
   * Member injector declared for GroupSearchFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface GroupSearchFragmentSubcomponent extends AndroidInjector<GroupSearchFragment> {
    /**
     * The factory's create receives the GroupSearchFragment instance and returns the injector for
     * it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GroupSearchFragment> {}
  }
}
