/*
 * Adds a Dagger subcomponent that injects ValidationDialogFragment to whatever component installs
 * this module, giving the fragment access to that component's bindings.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.fragment.ValidationDialogFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindValidationDialogFragment.ValidationDialogFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindValidationDialogFragment {

  /**
   * Member injector declared for ValidationDialogFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ValidationDialogFragmentSubcomponent extends AndroidInjector<ValidationDialogFragment> {
    /**
     * Dagger implements this factory; its create takes the dialog fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ValidationDialogFragment> {}
  }
}
