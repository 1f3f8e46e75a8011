/*
 * Shared base for the recording screens. Once the view exists it binds the primary action button,
 * the start date button, the custom field container and the items spinner, and it handles the
 * toolbar home item by going back. While resumed, the start date button is registered with the
 * application for time ticks, and onPause unregisters it. Subclasses supply the spinner adapter
 * and the last used item id. Their onViewCreated must call this one first, because it assigns the
 * views they use.
 */
package com.fenverex.timr.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SpinnerAdapter;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentTransaction;

import com.fenverex.timr.R;
import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.ui.TimrDateTimeButton;
import com.fenverex.timr.ui.customfields.CustomFieldContainer;
import com.fenverex.timr.ui.viewelements.SelectionSourceAwareSpinner;
import com.fenverex.timr.util.ColorHelper;
import com.fenverex.timr.util.ItemAdapter;

import javax.inject.Inject;

public abstract class RecordingFragment extends DaggerTimrBaseFragment {

    protected Button buttonPrimaryAction;

    protected TimrDateTimeButton startDate;

    protected CustomFieldContainer customFieldContainer;

    @Inject
    protected ColorHelper colorHelper;

    @Inject
    protected DatabaseManager databaseManager;

    /**
     * Built once per fragment instance and reused when the view is rebuilt, so a recreated spinner
     * gets the same adapter object.
     */
    SpinnerAdapter spinnerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        getApplication().unregisterFromTimeTick(startDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        getApplication().registerForTimeTick(startDate);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        buttonPrimaryAction = view.findViewById(R.id.button_primary_action);
        startDate = view.findViewById(R.id.button_container_start_date);
        customFieldContainer = view.findViewById(R.id.customfieldsContainer);

        if (spinnerAdapter == null) {
            spinnerAdapter = getSpinnerAdapter();
        }

        SelectionSourceAwareSpinner spinnerItem = view.findViewById(R.id.spinner_items);
        spinnerItem.setAdapter(spinnerAdapter);

        // The provider is tied to the view lifecycle owner, so it goes away with the view. It adds
        // no menu items itself, and returning false for other items lets other providers handle
        // them.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == android.R.id.home) {
                    requireActivity().onBackPressed();
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner());
    }

    protected abstract SpinnerAdapter getSpinnerAdapter();

    abstract protected String getLastUsedItemId();

    /**
     * The spinner's adapter must be an ItemAdapter or the cast throws. Each position whose string
     * id equals the last used id is selected, so with several matches the last one wins. With no
     * match the selection is left unchanged.
     */
    protected void selectLastUsedItem(SelectionSourceAwareSpinner spinnerProject) {
        ItemAdapter itemAdapter = (ItemAdapter) spinnerProject.getAdapter();
        String id = getLastUsedItemId();
        for (int position = 0; position < spinnerProject.getCount(); position++) {

            if (itemAdapter.getStringItemId(position).equals(id)) {
                spinnerProject.setSelection(position, false, false);
            }
        }
    }

    /**
     * Only invalidates the activity's options menu, so the menu is rebuilt before it is shown
     * again.
     */
    protected void setPermissionsForTimrOptions() {
        getActivity().invalidateOptionsMenu();
    }

    /**
     * The request code is passed straight to ValidationDialogFragment. The dialog is added under
     * the tag "dialog" through the activity's fragment manager, not this fragment's child manager.
     */
    protected void showWarningDialog(int requestCode) {
        ValidationDialogFragment validationDialogFragment =
                ValidationDialogFragment.newInstance(requestCode);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(validationDialogFragment, "dialog");
        transaction.commit();
    }
}
