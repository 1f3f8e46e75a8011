/*
 * Registers a subcomponent that injects members into a FavoriteTasksFragment; the class is
 * abstract and only carries the annotation.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.taskselection.favorite.FavoriteTasksFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindFavoriteTasksFragment.FavoriteTasksFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindFavoriteTasksFragment {

  /**
   * Member injector declared for FavoriteTasksFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface FavoriteTasksFragmentSubcomponent extends AndroidInjector<FavoriteTasksFragment> {
    /**
     * The create method takes the FavoriteTasksFragment instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FavoriteTasksFragment> {}
  }
}
