/*
 * Makes a ProductTourFragment injectable by adding, as a Dagger module, a child subcomponent whose
 * only target is that fragment type.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.welcome.ProductTourFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBuilder_BindProductTourFragment.ProductTourFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindProductTourFragment {

  /**
   * Member injector declared for ProductTourFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ProductTourFragmentSubcomponent extends AndroidInjector<ProductTourFragment> {
    /**
     * Dagger implements this factory; calling create with a fragment yields the injector that
     * fills its members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProductTourFragment> {}
  }
}
