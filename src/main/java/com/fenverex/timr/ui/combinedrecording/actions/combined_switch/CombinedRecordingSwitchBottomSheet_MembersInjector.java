/*
 * Hands a ColorHelper to a CombinedRecordingSwitchBottomSheet by writing it straight into the
 * sheet's colorHelper field.
 */
package com.fenverex.timr.ui.combinedrecording.actions.combined_switch;

import com.fenverex.timr.util.ColorHelper;

public abstract class CombinedRecordingSwitchBottomSheet_MembersInjector {
  public static void injectColorHelper(CombinedRecordingSwitchBottomSheet instance,
      ColorHelper colorHelper) {
    instance.colorHelper = colorHelper;
  }
}
