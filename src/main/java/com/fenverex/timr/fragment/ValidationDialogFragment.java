/*
 * Builds the app's validation and warning dialogs from an integer id stored in the fragment
 * arguments. Callers create the fragment through a newInstance overload, which puts the id, an
 * optional message text and an optional ButtonType name into a Bundle. onCreateDialog reads these
 * back and switches on the id to pick a private builder. Warning dialogs call back into the
 * fragment in R.id.fragment_container through IgnorableMileageWarnings or
 * RecordingTooLongCallback, so that fragment must implement the matching interface. Cancelling a
 * dialog finishes the host activity, and the account-closed dialog also logs out through the
 * injected UserService.
 */
package com.fenverex.timr.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.fenverex.timr.R;
import com.fenverex.timr.TimrApplication;
import com.fenverex.timr.interfaces.IgnorableMileageWarnings;
import com.fenverex.timr.service.UserService;
import com.fenverex.timr.ui.welcome.WelcomeActivity;

import dagger.android.support.AndroidSupportInjection;

/**
 * Every input travels in the arguments Bundle, which the fragment framework keeps when it
 * recreates the fragment, so onCreateDialog can rebuild the same dialog from it.
 */
public class ValidationDialogFragment extends DialogFragment {

    /**
     * For dialogs that need neither text nor a button type. The cast selects the String overload,
     * because a bare null would be ambiguous between the String and ButtonType overloads.
     */
    public static ValidationDialogFragment newInstance(int id) {
        return newInstance(id, (String) null);
    }

    /**
     * Stores the button type, which the recording-too-long dialog (id 3) hands back to its
     * RecordingTooLongCallback, so the host can tell a stop from a switch.
     */
    public static ValidationDialogFragment newInstance(int id, ButtonType buttonType) {
        // Delegating to the String overload first creates the Bundle, so the next line can add the
        // button type to it.
        ValidationDialogFragment f = newInstance(id, (String) null);
        // The enum is stored by name. A null buttonType throws NullPointerException at name().
        f.getArguments().putString("buttonType", buttonType.name());
        return f;
    }

    /**
     * The id chooses the dialog in onCreateDialog. The text is used only by ids 23, 25 and 40,
     * which show it as the message.
     */
    public static ValidationDialogFragment newInstance(int id, String text) {
        ValidationDialogFragment f = new ValidationDialogFragment();

        Bundle args = new Bundle();
        args.putInt("id", id);

        // A null text leaves the key absent, so getString("text") in onCreateDialog returns null
        // for it.
        if (text != null) {
            args.putString("text", text);
        }

        // The ButtonType overload adds to this same Bundle after this call, before the fragment is
        // shown.
        f.setArguments(args);

        return f;
    }

    /**
     * Package-private so ValidationDialogFragment_MembersInjector can set it during the inject
     * call in onCreate. It is read only by resetAuthDataAndShowStartActivity, when the
     * account-closed dialog ends.
     */
    UserService userService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // dependency injection must run before the fragment is created
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after onCreate, so userService is already injected here. Ids 1, 6 and 7 share one
     * builder, 2, 4 and 5 share another, and 43 to 48 share a third, and each passes its id on to
     * choose the message. Any id without a case reaches the default and returns null instead of a
     * dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is non-null here because every newInstance overload calls setArguments. A
        // fragment created without arguments would throw NullPointerException on this line.
        int id = getArguments().getInt("id");
        // Null unless the String overload was given a non-null text.
        String text = getArguments().getString("text");
        // Only the ButtonType overload of newInstance stores "buttonType"; otherwise the
        // BUTTON_PRIMARY default is read. A stored name that matches no constant would throw
        // IllegalArgumentException before any dialog is built.
        ButtonType buttonType = ButtonType.valueOf(
                getArguments().getString("buttonType", ButtonType.BUTTON_PRIMARY.name()));

        // The case labels are not in numeric order. Ids 13, 15 to 17, 20, 22, 26, 27 and 30 to 32
        // have no case and fall to the default.
        switch (id) {
            case 1:
                return createInvalidTimesDialog(1);
            case 6:
                return createInvalidTimesDialog(6);
            case 7:
                return createInvalidTimesDialog(7);
            // Only dialog 3 uses buttonType, and it passes the value unchanged to both of its
            // button callbacks.
            case 3:
                return createRecordingTooLongDialog(buttonType);
            case 2:
                return createInvalidBreakTimeDialog(2);
            case 4:
                return createInvalidBreakTimeDialog(4);
            case 5:
                return createInvalidBreakTimeDialog(5);
            case 8:
                return createMileageDeltaExceededDialog();
            case 9:
                return createEndMileageLowerDialog();
            case 10:
                return createMileagesEqualDialog();
            case 11:
                return createStartMileageFarAwayDialog();
            case 12:
                return createStartMileageLowerThanLastEndMileage();
            case 14:
                return createGpsDisabledDialog();
            case 18:
                return createNoRecordsForFilterSettingsDialog();
            case 19:
                return createInvalidMileagesDialog();
            case 21:
                return createInvalidStartMileageDialog();
            case 23:
                return createNoRecordingItemsAvailableDialog(text);
            case 24:
                return createAccountClosedDialog();
            case 40:
                return createNoCategoryForDriveLogAvailable(text);
            case 25:
                return createCustomFieldValidationDialog(text);
            case 28:
                return createTaskLocationTooFarAwayDialog();
            case 29:
                return createNoTaskSelectedDialog();
            // Dialog 33 is built inline rather than in a helper, but it has the same shape as the
            // others: one OK button with no listener, which only closes the dialog.
            case 33: {
                Dialog dialog = new MaterialAlertDialogBuilder(requireActivity())
                        .setTitle(getString(R.string.dialog_title_error))
                        .setMessage(getString(R.string.task_description_required))
                        .setPositiveButton(android.R.string.ok, null)
                        .create();

                // Outside taps are blocked because a cancel reaches onCancel, which finishes the
                // whole activity. The back key can still cancel.
                dialog.setCanceledOnTouchOutside(false);

                return dialog;
            }
            case 34:
                return createDescriptionTooLongDialog();
            case 35:
                return createCategoryNotSetDialog();
            case 36:
                return createLocationRestrictedTasksCannotBeAdded();
            case 37:
                return createPurposeRequiredDialog();
            case 38:
                return createTimeValidationStateManipulatedDialog();
            case 39:
                return createTimeValidationStateNotDeterminedDialog();
            case 41:
                return createDateTimeChangeableNotAllowedTimeInFutureDialog();
            case 42:
                return createDateTimeChangeableNotAllowedTimeOutsideDayRangeDialog();
            case 46:
            case 47:
            case 43:
            case 44:
            case 45:
            case 48:
                return createRecordingOrAddNotAllowedDialog(id);
            default:
                return null;
        }
    }

    /**
     * Dialog 41. Dialogs 41, 42, 38 and 39 share this shape: an error title, a fixed message
     * resource, an OK button with no listener, and outside taps disabled.
     */
    private AlertDialog createDateTimeChangeableNotAllowedTimeInFutureDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.dialog_title_error)
                .setMessage(R.string.date_time_changeable_not_allowed_time_in_future)
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 42. Same shape as dialog 41; only the message differs.
     */
    private AlertDialog createDateTimeChangeableNotAllowedTimeOutsideDayRangeDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.dialog_title_error)
                .setMessage(R.string.date_time_changeable_not_allowed_time_outside_change_duration)
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 38. Same shape as dialog 41, with its own message.
     */
    private AlertDialog createTimeValidationStateManipulatedDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.dialog_title_error)
                .setMessage(R.string.time_validation_state_manipulated)
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 39. Same shape as dialog 41, with its own message.
     */
    private AlertDialog createTimeValidationStateNotDeterminedDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.dialog_title_error)
                .setMessage(R.string.time_validation_state_not_determined)
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 37. requireActivity throws IllegalStateException instead of returning null if the
     * fragment is not attached.
     */
    private AlertDialog createPurposeRequiredDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(getString(R.string.dialog_message_drive_log_purpose_required))
                .setPositiveButton(android.R.string.ok, null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 36. A plain error with one OK button that only closes it.
     */
    private AlertDialog createLocationRestrictedTasksCannotBeAdded() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(
                        getString(R.string.add_project_time_cannot_select_location_task_message))
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 28. setCanceledOnTouchOutside is not called here, so an outside tap cancels this
     * dialog and onCancel then finishes the host activity.
     */
    private AlertDialog createTaskLocationTooFarAwayDialog() {
        return new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.start_project_time_location_task_not_in_geofence)
                .setMessage(R.string.error_task_selection_too_far_away)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Dialog 25. The message is exactly the text passed to newInstance(int, String).
     */
    private AlertDialog createCustomFieldValidationDialog(String text) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(text)
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }


    /**
     * Dialog 35. Title and message both come from resources, with an OK button that has no
     * listener.
     */
    private AlertDialog createCategoryNotSetDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.dialog_title_category_not_set)
                .setMessage(R.string.dialog_message_category_not_set)
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 3. Both buttons forward the buttonType from the arguments, so the host learns which
     * of primary, switch or pause raised the warning.
     */
    private AlertDialog createRecordingTooLongDialog(final ButtonType buttonType) {
        // Same lookup as the mileage dialogs: the fragment in the container must implement
        // RecordingTooLongCallback.
        final Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // The fragment reference is captured when the dialog is built, not when a button is
        // pressed. The callback therefore goes to whichever fragment was in the container at build
        // time.
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_warning))
                .setMessage(getString(R.string.dialog_message_duration_too_long))
                .setPositiveButton(getString(R.string.auto_correct),
                        new DialogInterface.OnClickListener() {
                            // Auto-correct calls correctDuration. If the container fragment does
                            // not implement RecordingTooLongCallback, the cast throws
                            // ClassCastException. If no fragment is there, the call throws
                            // NullPointerException.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((RecordingTooLongCallback) fragment).correctDuration(buttonType);
                            }
                        })
                .setNegativeButton(getString(R.string.ignore),
                        new DialogInterface.OnClickListener() {
                            // Ignore passes the same buttonType to setIgnoreDurationWarning
                            // instead, and leaves what happens next to the host.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((RecordingTooLongCallback) fragment).setIgnoreDurationWarning(buttonType);
                            }
                        })
                .create();

        // A button press dismisses rather than cancels, so neither button triggers onCancel and
        // the activity stays open.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 10. The stop button tells the host, through IgnorableMileageWarnings, to accept equal
     * mileages; cancel only closes the dialog. The same cast rules as dialog 3 apply to the
     * container fragment.
     */
    private AlertDialog createMileagesEqualDialog() {
        final Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_warning))
                .setMessage(getString(R.string.dialog_message_mileages_equal))
                .setPositiveButton(getString(R.string.stop),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((IgnorableMileageWarnings) fragment).setIgnoreEqualMileages();
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This is a dismiss, not a cancel, so onCancel does not finish the
                                // activity on this path.
                                dialog.dismiss();
                            }
                        })
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 8. Same layout as dialog 10, but the stop button calls setIgnoreMileageDeltaExceeded
     * on the container fragment.
     */
    private AlertDialog createMileageDeltaExceededDialog() {
        final Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_warning))
                .setMessage(getString(R.string.dialog_message_mileage_delta_exceeded))
                .setPositiveButton(getString(R.string.stop),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((IgnorableMileageWarnings) fragment).setIgnoreMileageDeltaExceeded();
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 11. Its continue button calls the same setIgnoreMileageDeltaExceeded as dialog 8, so
     * the host cannot tell from the callback which of the two dialogs was accepted.
     */
    private AlertDialog createStartMileageFarAwayDialog() {
        final Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_warning))
                .setMessage(getString(R.string.dialog_message_start_mileage_far_more_than_last_end_mileage))
                .setPositiveButton(getString(R.string.dialog_continue),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((IgnorableMileageWarnings) fragment).setIgnoreMileageDeltaExceeded();
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 18. Uses a warning title, but has only an OK button with no listener.
     */
    private AlertDialog createNoRecordsForFilterSettingsDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_warning))
                .setMessage(getString(R.string.dialog_no_records_for_filter_message))
                .setPositiveButton(android.R.string.ok, null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 40. Shows the caller's text, and OK finishes the host activity. Cancelling with back
     * also finishes it through onCancel, so the screen closes either way.
     */
    private AlertDialog createNoCategoryForDriveLogAvailable(String text) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.dialog_title_error)
                .setMessage(text)
                .setPositiveButton(getString(android.R.string.ok),
                        (dialog1, which) -> getActivity().finish())
                .create();

        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Dialog 23. Behaves like dialog 40: it shows the caller's text, and OK finishes the activity.
     */
    private AlertDialog createNoRecordingItemsAvailableDialog(String text) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(text)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 12. An error dialog whose only button just dismisses it.
     */
    private AlertDialog createStartMileageLowerThanLastEndMileage() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(getString(R.string.dialog_message_start_mileage_lower_than_last_end_mileage))
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 9. Same OK-only shape as dialog 12, with the end-before-start mileage message.
     */
    private AlertDialog createEndMileageLowerDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(getString(R.string.dialog_message_end_mileage_must_be_after_start_mileage))
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 29. An error dialog with an OK button that has no listener.
     */
    private AlertDialog createNoTaskSelectedDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(getString(R.string.dialog_message_choose_task))
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Serves dialogs 1, 6 and 7, which differ only in message. The type is the same id that
     * onCreateDialog switched on.
     */
    private AlertDialog createInvalidTimesDialog(int type) {
        // Stays null for any type other than 1, 6 or 7, because the switch has no default.
        String message = null;

        switch (type) {
            case 1:
                message = getString(R.string.dialog_message_end_time_before_start_time);
                break;
            case 6:
                message = getString(R.string.dialog_message_end_time_before_start_time_working);
                break;
            case 7:
                message = getString(R.string.dialog_message_end_time_before_start_time_project);
                break;
        }

        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(message)
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 21. An OK-only error dialog.
     */
    private AlertDialog createInvalidStartMileageDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(getString(R.string.dialog_message_invalid_start_mileage))
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 19. An OK-only error dialog.
     */
    private AlertDialog createInvalidMileagesDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(getString(R.string.dialog_message_invalid_mileages))
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Serves dialogs 2, 4 and 5. As in createInvalidTimesDialog, the message stays null for any
     * other type.
     */
    private AlertDialog createInvalidBreakTimeDialog(int type) {
        String message = null;

        switch (type) {
            case 2:
                message = getString(R.string.dialog_message_break_time_longer_than_recording);
                break;
            case 4:
                message = getString(R.string.dialog_message_break_time_longer_than_recording_working);
                break;
            case 5:
                message = getString(R.string.dialog_message_break_time_longer_than_recording_project);
                break;
        }

        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(message)
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 14 offers two ways out: continue without GPS, or open the system location settings.
     */
    private AlertDialog createGpsDisabledDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_gps_disabled_title))
                .setMessage(getString(R.string.dialog_gps_disabled_content))
                .setPositiveButton(getString(R.string.dialog_gps_disabled_btn_continue_without),
                        new DialogInterface.OnClickListener() {
                            // Continue-without stores the choice on the TimrApplication object
                            // rather than in this fragment, so it is not lost when the dialog or
                            // activity goes away.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((TimrApplication) getActivity().getApplication()).setIgnoreGpsWarning(true);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(getString(R.string.dialog_gps_disabled_btn_settings),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the system location settings screen. The click closes the
                                // dialog without a cancel, so the activity is not finished and the
                                // user can come back to it.
                                startActivity(new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        }
                )
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    private AlertDialog createDescriptionTooLongDialog() {
        // String.format fills the resource's placeholder with 10000, formatted in the default
        // locale.
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(String.format(getString(R.string.task_description_too_long), 10000))
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Dialog 24. Both OK and cancel end in resetAuthDataAndShowStartActivity; cancel also finishes
     * the activity afterwards.
     */
    private AlertDialog createAccountClosedDialog() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.dialog_title_error))
                .setMessage(getString(R.string.dialog_message_account_closed))
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK logs out and opens the welcome screen, but does not finish
                                // this activity itself.
                                resetAuthDataAndShowStartActivity();
                            }
                        })
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Serves ids 43 to 48, each mapped to its own message. message holds a string resource id, not
     * text, and setMessage(int) resolves it.
     */
    private AlertDialog createRecordingOrAddNotAllowedDialog(int id) {
        int message = 0;
        switch (id) {
            case 43:
                message = R.string.working_time_add_not_allowed;
                break;
            case 44:
                message = R.string.working_time_recording_not_allowed;
                break;
            case 45:
                message = R.string.project_time_add_not_allowed;
                break;
            case 46:
                message = R.string.project_time_recording_not_allowed;
                break;
            case 47:
                message = R.string.drive_log_add_not_allowed;
                break;
            case 48:
                message = R.string.drive_log_recording_not_allowed;
                break;
            default:
                // Any other id gets the add-time-not-possible message rather than leaving message
                // at 0.
                message = R.string.add_time_not_possible_edit_time_not_allowed;
                break;
        }

        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.dialog_title_error)
                .setMessage(message)
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Logout runs before the welcome activity starts. userService must already be set, and the
     * inject call in onCreate sets it before any dialog exists.
     */
    private void resetAuthDataAndShowStartActivity() {
        userService.logout();
        startActivity(new Intent(getActivity(), WelcomeActivity.class));
    }

    /**
     * Runs only on a cancel (the back key, or an outside tap on dialog 28), not on button presses.
     * For every id it finishes the host activity; for id 24 it first logs out and opens the
     * welcome screen.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (getArguments().getInt("id") == 24) {
            resetAuthDataAndShowStartActivity();
        }

        // Because finish comes after the id-24 branch, the welcome activity is started before this
        // one closes.
        getActivity().finish();
    }

    /**
     * Implemented by the screens that show dialog 3; the button type is the one given to
     * newInstance.
     */
    public interface RecordingTooLongCallback {
        /**
         * Called by the Ignore button of dialog 3.
         */
        void setIgnoreDurationWarning(ButtonType buttonType);

        /**
         * Called by the auto-correct button of dialog 3.
         */
        void correctDuration(ButtonType buttonType);
    }

    /**
     * Passed unchanged from newInstance to RecordingTooLongCallback. The fragment stores only the
     * constant's name, which valueOf maps back in onCreateDialog.
     */
    public enum ButtonType {
        BUTTON_PRIMARY,
        BUTTON_SWITCH,
        BUTTON_PAUSE
    }
}
