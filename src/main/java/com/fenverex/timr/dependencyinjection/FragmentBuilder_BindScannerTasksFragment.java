/*
 * Contributes, via the module's subcomponents attribute, a Dagger injector subcomponent dedicated
 * to ScannerTasksFragment instances.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.taskselection.scanner.ScannerTasksFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The parent component that installs this module owns the subcomponent, which sees the parent's
 * bindings.
 */
@Module(subcomponents = FragmentBuilder_BindScannerTasksFragment.ScannerTasksFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindScannerTasksFragment {

  /**
   * Member injector declared for ScannerTasksFragment; the nested Factory builds it.
   */
  @Subcomponent
  public interface ScannerTasksFragmentSubcomponent extends AndroidInjector<ScannerTasksFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScannerTasksFragment> {}
  }
}
