/*
 * Declares the dagger.android injector for AbsenceListActivity; its nested Factory creates an
 * injector for a given activity instance.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.ui.recording.add.AbsenceListActivity;

import dagger.android.AndroidInjector;

public interface ActivityBuilder_BindRecordingListActivity$AbsenceListActivitySubcomponent extends AndroidInjector<AbsenceListActivity> {
  public interface Factory extends AndroidInjector.Factory<AbsenceListActivity> {}
}
