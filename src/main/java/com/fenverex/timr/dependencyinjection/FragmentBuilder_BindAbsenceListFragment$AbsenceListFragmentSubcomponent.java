/*
 * Declares the dagger.android injector for AbsenceListFragment; its nested Factory creates an
 * injector for a given fragment instance.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.add.AbsenceListFragment;

import dagger.android.AndroidInjector;

public interface FragmentBuilder_BindAbsenceListFragment$AbsenceListFragmentSubcomponent extends AndroidInjector<AbsenceListFragment> {
  public interface Factory extends AndroidInjector.Factory<AbsenceListFragment> {}
}
