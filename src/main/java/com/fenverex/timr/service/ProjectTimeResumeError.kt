/*
 * Defines a closed set of failure outcomes as serializable values that implement DisplayableError,
 * so a screen can show any of them without knowing which one occurred. Each outcome turns into a
 * localized message and a title through two exhaustive when expressions over the sealed hierarchy.
 * Most outcomes are singletons. Two carry custom-field data that TimrUtils helpers format into
 * text.
 */
package com.fenverex.timr.service

import android.content.Context
import com.fenverex.timr.R
import com.fenverex.timr.interfaces.DisplayableError
import com.fenverex.timr.util.TimrUtils
import java.io.Serializable

/**
 * Being sealed lets both when expressions below cover every subtype without an else branch, so a
 * new subtype fails to compile until both methods handle it.
 */
sealed class ProjectTimeResumeError : DisplayableError, Serializable {
    override fun getLocalizedMessage(context: Context): String {
        return when (this) {
            // Singleton cases are matched by equality; a data object equals any instance of its
            // own type, including one restored through Java serialization.
            RecordingNotAllowed -> {
                context.getString(R.string.dialog_tracking_project_time_not_allowed_message)
            }

            NotRunning -> {
                context.getString(R.string.dialog_message_recording_stopped)
            }

            RecordingUpdated -> {
                context.getString(R.string.dialog_message_recording_updated_in_background)
            }

            NotPaused -> {
                context.getString(R.string.dialog_message_already_resumed)
            }

            DescriptionTooLong -> {
                // The literal 10000 is passed as the string's format argument, so the limit shown
                // to the user comes from this number and not from the resource.
                context.getString(R.string.task_description_too_long, 10000)
            }

            TimeValidationStateManipulated -> {
                context.getString(R.string.time_validation_state_manipulated)
            }

            TimeValidationStateNotDetermined -> {
                context.getString(R.string.time_validation_state_not_determined)
            }

            is CustomFieldInputInvalid -> {
                // The message is built from the map of field names to the values that failed
                // validation.
                TimrUtils.getCustomFieldInputValidationErrorMessage(
                    context,
                    fieldListNameWithValue,
                )
            }

            is CustomFieldInputTooLong -> {
                // Only the field names are needed here, so this variant holds a list rather than a
                // map.
                TimrUtils.getCustomFieldValidationTooLongErrorMessage(
                    context,
                    fieldList,
                )
            }

            TaskIsNotBookable -> {
                context.getString(R.string.task_is_not_bookable)
            }

            TaskLocationChangingTaskNotAllowed -> {
                context.getString(R.string.dialog_message_task_location_restricted_changing_not_allowed)
            }

            NoTaskSelected -> {
                context.getString(R.string.dialog_message_choose_task)
            }
        }
    }

    override fun getLocalizedTitle(context: Context): String {
        return when (this) {
            // Every case except the task-location restriction shares the generic error title.
            RecordingNotAllowed,
            NotRunning,
            RecordingUpdated,
            NotPaused,
            is CustomFieldInputTooLong,
            is CustomFieldInputInvalid,
            DescriptionTooLong,
            TimeValidationStateManipulated,
            TimeValidationStateNotDetermined,
            TaskIsNotBookable,
            NoTaskSelected,
            -> {
                context.getString(R.string.dialog_title_error)
            }

            TaskLocationChangingTaskNotAllowed -> {
                context.getString(R.string.dialog_title_task_location_restricted_changing_not_allowed)
            }
        }
    }

    data object RecordingNotAllowed : ProjectTimeResumeError()

    data object NotRunning : ProjectTimeResumeError()

    data object RecordingUpdated : ProjectTimeResumeError()

    data object NotPaused : ProjectTimeResumeError()

    /**
     * As a data class, two instances are equal when their field lists are equal.
     */
    data class CustomFieldInputTooLong(
        val fieldList: List<String>,
    ) : ProjectTimeResumeError()

    data class CustomFieldInputInvalid(
        val fieldListNameWithValue: Map<String, String>,
    ) : ProjectTimeResumeError()

    data object DescriptionTooLong : ProjectTimeResumeError()

    data object TimeValidationStateManipulated : ProjectTimeResumeError()

    data object TimeValidationStateNotDetermined : ProjectTimeResumeError()

    data object TaskIsNotBookable : ProjectTimeResumeError()

    data object TaskLocationChangingTaskNotAllowed : ProjectTimeResumeError()

    data object NoTaskSelected : ProjectTimeResumeError()
}
