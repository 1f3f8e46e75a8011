package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.add.AbsenceListActivity;

import dagger.android.b;

public interface ActivityBuilder_BindRecordingListActivity$AbsenceListActivitySubcomponent extends b<AbsenceListActivity> {
  public interface Factory extends b.a<AbsenceListActivity> {}
}
