/*
 * Glance content for the action widget: it reads the current MutablePreferences, decodes them with
 * ActionWidgetState.fromPreferences, and shows WidgetContent for a recording state or an ErrorView
 * with a localized message when the user is logged out or no state is stored.
 */
package com.fenverex.timr.widget

import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.LocalContext
import androidx.glance.currentState

import com.fenverex.timr.R
import com.fenverex.timr.widget.view.ErrorView

internal object ComposableSingletonsRecordingsActionWidget {
    /**
     * fromPreferences throws on an unknown stored tag or mode name, so bad data fails during
     * composition and never reaches either ErrorView branch.
     */
    val content: @Composable () -> Unit = {
        val prefs = currentState<MutablePreferences>()
        when (val state = ActionWidgetState.fromPreferences(prefs)) {
            is ActionWidgetState.RecordingState -> {
                WidgetContent(state.workingTimeState, state.projectTimeState, state.recordingMode, state.breakTimeRecordingMode)
            }
            ActionWidgetState.LoggedOut -> {
                ErrorView(LocalContext.current.getString(R.string.widget_user_logged_out))
            }
            // nothing stored yet
            null -> {
                ErrorView(LocalContext.current.getString(R.string.widget_invalid_stored_state))
            }
        }
    }
}
