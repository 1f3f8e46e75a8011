/*
 * Registers a subcomponent that injects members into a GroupSelectionFragment; the class is
 * abstract and only carries the annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.presenceboard.GroupSelectionFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindGroupSelectionFragment.GroupSelectionFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindGroupSelectionFragment {

  /**
   * Member injector declared for GroupSelectionFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface GroupSelectionFragmentSubcomponent extends AndroidInjector<GroupSelectionFragment> {
    /**
     * create takes the GroupSelectionFragment instance and returns the injector that fills its
     * members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GroupSelectionFragment> {}
  }
}
