/*
 * Describes each reason a project time pause can fail as a case of one sealed type, and turns that
 * case into a localized title and message for display through the DisplayableError contract.
 * Callers pass a Context, and each case resolves its string resources with context.getString.
 * Every case except TaskLocationChangingTaskNotAllowed uses the generic dialog_title_error title.
 * Most cases are stateless data objects. The two custom-field cases carry the field data their
 * message needs and hand it to TimrUtils to build the text.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Because the class is sealed, a Kotlin when over these cases must cover every subtype or have an
 * else branch. Serializable lets an instance travel in a Bundle or Intent. A data object's equals
 * only checks the type, so a deserialized copy still compares equal to the singleton.
 */
sealed class ProjectTimePauseError : DisplayableError, Serializable {

    /**
     * Shows the same message as ProjectTimeRecordingNotAllowed, but under the generic error title
     * instead of that object's own title.
     */
    data object RecordingNotAllowed : ProjectTimePauseError() {
        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_error)
        }

        override fun getLocalizedMessage(context: Context): String {
            return context.getString(R.string.dialog_tracking_project_time_not_allowed_message)
        }
    }

    data object NotRunning : ProjectTimePauseError() {
        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_error)
        }

        override fun getLocalizedMessage(context: Context): String {
            return context.getString(R.string.dialog_message_recording_stopped)
        }
    }

    data object RecordingUpdated : ProjectTimePauseError() {
        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_error)
        }

        override fun getLocalizedMessage(context: Context): String {
            return context.getString(R.string.dialog_message_recording_updated_in_background)
        }
    }

    data object AlreadyPaused : ProjectTimePauseError() {
        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_error)
        }

        override fun getLocalizedMessage(context: Context): String {
            return context.getString(R.string.dialog_message_already_paused)
        }
    }

    data object DescriptionTooLong : ProjectTimePauseError() {
        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_error)
        }

        override fun getLocalizedMessage(context: Context): String {
            // The limit shown to the user is this literal, inserted as the string's format
            // argument. It is not read from any shared constant in this code, so it changes only
            // when this number is edited.
            return context.getString(R.string.task_description_too_long, 10000)
        }
    }

    data object TimeValidationStateManipulated : ProjectTimePauseError() {
        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_error)
        }

        override fun getLocalizedMessage(context: Context): String {
            return context.getString(R.string.time_validation_state_manipulated)
        }
    }

    data object TimeValidationStateNotDetermined : ProjectTimePauseError() {
        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_error)
        }

        override fun getLocalizedMessage(context: Context): String {
            return context.getString(R.string.time_validation_state_not_determined)
        }
    }

    /**
     * The map goes to TimrUtils unchanged, and that helper builds the message text. Nothing here
     * checks that the map is non-empty. Being a data class, two instances are equal when their
     * maps are equal.
     */
    data class CustomFieldInputInvalid(
        val fieldListNameWithValue: Map<String, String>
    ) : ProjectTimePauseError() {

        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_error)
        }

        override fun getLocalizedMessage(context: Context): String {
            // The message is computed on each call, so it reflects the Context's current locale
            // rather than the locale at creation.
            return TimrUtils.getCustomFieldInputValidationErrorMessage(context, fieldListNameWithValue)
        }
    }

    /**
     * The list goes to TimrUtils unchanged to build the message. Equality and hashCode follow the
     * list's contents.
     */
    data class CustomFieldInputTooLong(
        val fieldList: List<String>
    ) : ProjectTimePauseError() {

        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_error)
        }

        override fun getLocalizedMessage(context: Context): String {
            return TimrUtils.getCustomFieldValidationTooLongErrorMessage(context, fieldList)
        }
    }

    data object TaskIsNotBookable : ProjectTimePauseError() {
        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_error)
        }

        override fun getLocalizedMessage(context: Context): String {
            return context.getString(R.string.task_is_not_bookable)
        }
    }

    data object NoTaskSelected : ProjectTimePauseError() {
        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_error)
        }

        override fun getLocalizedMessage(context: Context): String {
            return context.getString(R.string.dialog_message_choose_task)
        }
    }

    /**
     * This is the only case with its own dialog title instead of dialog_title_error.
     */
    data object TaskLocationChangingTaskNotAllowed : ProjectTimePauseError() {
        override fun getLocalizedTitle(context: Context): String {
            return context.getString(R.string.dialog_title_task_location_restricted_changing_not_allowed)
        }

        override fun getLocalizedMessage(context: Context): String {
            return context.getString(R.string.dialog_message_task_location_restricted_changing_not_allowed)
        }
    }
}
