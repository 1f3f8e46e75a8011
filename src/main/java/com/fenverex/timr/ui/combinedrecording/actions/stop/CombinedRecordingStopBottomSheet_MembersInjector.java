/*
 * Hands a ColorHelper to a CombinedRecordingStopBottomSheet by writing it straight into the
 * sheet's colorHelper field.
 */
package com.fenverex.timr.ui.combinedrecording.actions.stop;

import com.fenverex.timr.util.ColorHelper;

public abstract class CombinedRecordingStopBottomSheet_MembersInjector {
  public static void injectColorHelper(CombinedRecordingStopBottomSheet instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }
}
