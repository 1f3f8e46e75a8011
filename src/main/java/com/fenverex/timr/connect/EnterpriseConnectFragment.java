/*
 * Form step of the connect flow for a self-hosted server. On first creation it fills host,
 * identifier and the secure flag from settings. On Next it checks that host and identifier are
 * non-empty, saves them together with the enterprise flag, and shows the credentials fragment.
 * Both the keyboard Done action on the host field and the menu Next button lead to onNextClick.
 */
package com.fenverex.timr.connect;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.google.android.material.textfield.TextInputEditText;
import com.fenverex.timr.R;
import com.fenverex.timr.fragment.DaggerTimrBaseFragment;
import com.fenverex.timr.util.AnalyticsService;
import com.fenverex.timr.util.TimrSettings;

public class EnterpriseConnectFragment extends DaggerTimrBaseFragment {

    AnalyticsService analyticsService;

    @OnEditorAction(R.id.edit_text_host)
    public boolean EditorActionInPasswordField(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            onNextClick();
            return true;
        }
        return false;
    }

    /**
     * Set by ButterKnife.bind in onCreateView and cleared in onDestroyView, so these are null
     * whenever the fragment has no view.
     */
    @BindView(R.id.edit_text_host) protected TextInputEditText editTextHost;
    @BindView(R.id.checkbox_secure) protected AppCompatCheckBox checkBoxEnterpriseSecure;
    @BindView(R.id.edit_text_identifier) protected TextInputEditText editTextIdentifier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the Next button appears in the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_connect, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_enterprise, container, false);
        ButterKnife.bind(this, view);

        // On restore the fields keep the text Android saved with the view state, so settings are
        // copied in only on first creation.
        if (savedInstanceState == null) {
            editTextIdentifier.setText(TimrSettings.getIdentifier(getActivity()));
            // Puts the cursor after the last character of the identifier.
            editTextIdentifier.setSelection(editTextIdentifier.getText().length());

            // The host field is filled only when the stored host differs from the default service
            // host; otherwise it stays empty.
            if (!"android.timr.com".equals(TimrSettings.getHost(getActivity()))) {
                editTextHost.setText(TimrSettings.getHost(getActivity()));
            }

            checkBoxEnterpriseSecure.setChecked(TimrSettings.isSecure(getActivity()));
        }

        analyticsService.setScreen(requireActivity(), EnterpriseConnectFragment.class.getSimpleName());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears view references once the view is gone, because the fragment can outlive its view
        // while it sits on the back stack.
        editTextHost = null;
        checkBoxEnterpriseSecure = null;
        editTextIdentifier = null;
    }

    protected void onNextClick() {
        if (validateAndPersist()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Reuses a credentials fragment the manager already holds under that tag instead of
            // creating a new one.
            Fragment credentialsFragment = getFragmentManager().findFragmentByTag("credentials");
            if (credentialsFragment == null) {
                credentialsFragment = new ConnectCredentialFragment();
            }
            transaction.replace(R.id.fragment_container, credentialsFragment, "credentials");
            // This back stack entry lets back or Up in ConnectActivity return to this form.
            transaction.addToBackStack("credentials");
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.button_next:
                onNextClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected boolean validateAndPersist() {
        // Both fields are checked before returning, so every empty field shows its error at once,
        // and a filled field clears the error left from an earlier attempt.
        boolean stopProcess = false;

        String identifier = editTextIdentifier.getText().toString();
        String host = editTextHost.getText().toString();

        // Only the exact empty string is rejected; for example, an identifier of a single space
        // passes.
        if ("".equals(identifier)) {
            editTextIdentifier.setError(getString(R.string.error_no_identifier));
            stopProcess = true;
        } else {
            editTextIdentifier.setError(null);
        }

        if ("".equals(host)) {
            editTextHost.setError(getString(R.string.error_enter_host));
            stopProcess = true;
        } else {
            editTextHost.setError(null);
        }

        if (stopProcess) {
            return false;
        }

        // Settings are written only when both fields are non-empty;
        // ConnectActivity.userLoggedInBefore later compares the host and identifier with its
        // snapshot.
        TimrSettings.setIdentifier(getActivity(), identifier);
        TimrSettings.setEnterpriseSettingsEnabled(getActivity(), true);
        TimrSettings.setHost(getActivity(), host);

        TimrSettings.setSecure(getActivity(), checkBoxEnterpriseSecure.isChecked());

        return true;
    }
}
