package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.add.AbsenceListFragment;

import dagger.android.b;

public interface FragmentBuilder_BindAbsenceListFragment$AbsenceListFragmentSubcomponent extends b<AbsenceListFragment> {
  public interface Factory extends b.a<AbsenceListFragment> {}
}
