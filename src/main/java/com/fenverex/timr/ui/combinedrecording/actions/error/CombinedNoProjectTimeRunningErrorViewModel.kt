/*
 * Holds the two permission flags the error fragment reads; both start false and change only
 * through set.
 */
package com.fenverex.timr.ui.combinedrecording.actions.error

import androidx.lifecycle.ViewModel

class CombinedNoProjectTimeRunningErrorViewModel : ViewModel() {
  var recordWorkingTimeAllowed = false
    private set
  var recordProjectTimeAllowed = false
    private set

  fun set(
    recordWorkingTimeAllowed: Boolean,
    recordProjectTimeAllowed: Boolean
  ) {
    this.recordWorkingTimeAllowed = recordWorkingTimeAllowed
    this.recordProjectTimeAllowed = recordProjectTimeAllowed
  }
}
