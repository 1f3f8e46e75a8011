/*
 * Shows a six-digit DigitsPicker in a Material alert dialog to edit a mileage value. newInstance
 * stores an id and the start value in the arguments and sets the target fragment. onCreateDialog
 * loads the picker from the arguments, or from the saved state after recreation. When OK is
 * pressed, the target receives the id and the picked number. onSaveInstanceState stores the
 * picker's current number so edits survive recreation.
 */
package com.fenverex.timr.ui.viewelements;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import com.fenverex.timr.R;

/**
 * DialogFragment with DigitsPicker to pick a number. Passes the picked number back to the target fragment.
 * The target fragment needs to implement OnMileagePickedCallback.
 */
public class MileagePickerDialogFragment extends DialogFragment {

    public interface OnMileagePickedCallback {

            /**
             * id is whatever value was given to newInstance, so the target can tell several
             * pickers apart.
             */
            void onMileagePicked(int id, int value);
    }

    DigitsPicker picker;


    /**
     * The intersection bound makes the compiler reject a target that does not implement the
     * callback. This is what makes the cast in the OK handler hold. id also serves as the target
     * request code.
     */
    public static <T extends Fragment & OnMileagePickedCallback> MileagePickerDialogFragment newInstance(int id, int value, T targetFragment) {
        MileagePickerDialogFragment f = new MileagePickerDialogFragment();

        // Supply id input as an argument.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("mileage", value);
        f.setArguments(args);

        // target fragment to notify when mileage has been picked
        f.setTargetFragment(targetFragment, id);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps an existing picker if the dialog is rebuilt while this fragment instance is still
        // alive.
        if (picker == null) {
            picker = new DigitsPicker(getActivity());
            // Six digits cap the value at 999999. setNumber clamps anything larger to that.
            picker.setDigitCount(6);
        }

        // A null bundle means a fresh start, so the value comes from the arguments. Otherwise the
        // number saved by onSaveInstanceState takes precedence.
        if (savedInstanceState == null) {
            picker.setNumber(getArguments().getInt("mileage"));
        } else {
            picker.setNumber(savedInstanceState.getInt("mileage"));
        }

        return new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getActivity().getString(R.string.dialog_change_mileage_title))
                .setCancelable(true)
                .setView(picker)
                .setNegativeButton(getActivity().getString(android.R.string.cancel), null)
                .setPositiveButton(getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((OnMileagePickedCallback) getTargetFragment()).onMileagePicked(getArguments().getInt("id"), picker.getNumber());
                    }
                }).create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value goes under the same "mileage" key that onCreateDialog reads back when the
        // bundle is not null.
        outState.putInt("mileage", picker.getNumber());
    }
}
