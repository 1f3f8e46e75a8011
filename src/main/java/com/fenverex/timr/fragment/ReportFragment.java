/*
 * Shows the reports menu. Entries for working time, project time and drive log each open their
 * report activity, and a payroll preview downloads a PDF in a background task and hands it to a
 * PDF viewer. Which entries are visible follows the options read from DatabaseManager. Visibility
 * is refreshed when the view is created and on each "UiUpdate" local broadcast. An offline banner
 * follows the connectivity broadcasts. Both receivers are registered in onResume and unregistered
 * in onPause, so they only react while the fragment is resumed. The ButterKnife binding lives from
 * onCreateView to onDestroyView.
 */
package com.fenverex.timr.fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenverex.timr.R;
import com.fenverex.timr.exceptions.ConnectionException;
import com.fenverex.timr.json.model.JsonException;
import com.fenverex.timr.json.service.TimrJsonOfflineAPI;
import com.fenverex.timr.legacy.model.TimrOptions;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.reports.DriveLogReportActivity;
import com.fenverex.timr.reports.ProjectTimeReportActivity;
import com.fenverex.timr.reports.WorkingTimeReportActivity;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.util.TimrUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ReportFragment extends Fragment {

    @BindView(R.id.working_time)
    protected TextView workingTimeReportButton;
    @BindView(R.id.project_time)
    protected TextView projectTimeReportButton;
    @BindView(R.id.drive_log)
    protected TextView driveLogReportButton;
    @BindView(R.id.drive_log_divider)
    protected View driveLogDivider;
    @BindView(R.id.project_time_divider)
    protected View projectTimeDivider;
    @BindView(R.id.working_time_divider)
    protected View workingTimeDivider;

    @BindView(R.id.error_message_layout)
    protected LinearLayout noNetworkAvailableLayout;
    @BindView(R.id.payroll_preview_container)
    protected LinearLayout payrollPreviewContainer;

    /**
     * Holds the progress dialog for the running payroll task. showProgressDialog sets it and
     * dismissProgressDialog clears it.
     */
    private ProgressDialog dialog;

    private Unbinder unbinder;

    /**
     * Listens for system connectivity changes. The activity registers it in onResume and
     * unregisters it in onPause.
     */
    private final BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleNetworkAvailableLayout();
        }
    };

    /**
     * Re-reads the options whenever a "UiUpdate" broadcast arrives through LocalBroadcastManager.
     */
    private final UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateLayoutVisibility();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.reports_fragment, container, false);

        // Binding has to happen before the two update calls below, because both of them touch the
        // bound views.
        unbinder = ButterKnife.bind(this, root);

        handleNetworkAvailableLayout();
        updateLayoutVisibility();

        return root;
    }

    @OnClick(R.id.error_message_layout)
    public void onNoNetworkAvailableLayoutClick() {
    }

    /**
     * When offline, the banner is made visible and brought to the front so it draws above its
     * sibling views.
     */
    private void handleNetworkAvailableLayout() {
        if (TimrUtils.isNetworkAvailable(getActivity())) {
            noNetworkAvailableLayout.setVisibility(View.GONE);
        } else {
            noNetworkAvailableLayout.setVisibility(View.VISIBLE);
            noNetworkAvailableLayout.bringToFront();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every receiver registered in onResume must be unregistered here. Unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(networkStateReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uiUpdateReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null before onCreateView has run or after an earlier unbind. The check avoids the
        // IllegalStateException that a second unbind throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.payroll_preview)
    void onPayrollPreviewClicked() {
        // A new task is created on each click, because an AsyncTask instance can only be executed
        // once.
        new PayrollPreviewTask().execute();
    }

    /**
     * Each entry and its divider share one option flag, so a hidden entry leaves no stray divider.
     * For example, if the drive log is disabled, both driveLogReportButton and driveLogDivider
     * become GONE.
     */
    private void updateLayoutVisibility() {
        TimrOptions options = DatabaseManager.getInstance(getActivity()).getOptions();
        payrollPreviewContainer.setVisibility(options.isPayrollActive() ? View.VISIBLE : View.GONE);
        workingTimeReportButton.setVisibility(options.isWorkTimeEnabled() ? View.VISIBLE : View.GONE);
        workingTimeDivider.setVisibility(options.isWorkTimeEnabled() ? View.VISIBLE : View.GONE);
        projectTimeReportButton.setVisibility(options.isProjectTimeEnabled() ? View.VISIBLE : View.GONE);
        projectTimeDivider.setVisibility(options.isProjectTimeEnabled() ? View.VISIBLE : View.GONE);
        driveLogReportButton.setVisibility(options.isDriveLogEnabled() ? View.VISIBLE : View.GONE);
        driveLogDivider.setVisibility(options.isDriveLogEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * onPreExecute shows the progress dialog on the UI thread. doInBackground fetches the PDF
     * bytes, and onPostExecute picks one of three outcomes. Any failure is passed along in fields,
     * because doInBackground can only return the bytes.
     */
    private class PayrollPreviewTask extends AsyncTask<Void, Void, byte[]> {

        private JsonException jsonException;
        /**
         * Stays 0 on success, since that is the int default. A value above 0 marks a failed
         * request.
         */
        private int responseCode;

        @Override
        protected void onPreExecute() {
            showProgressDialog(getActivity());
        }

        @Override
        protected byte[] doInBackground(Void... voids) {
            try {
                return new TimrJsonOfflineAPI(getActivity()).getCurrentPayrollPreview();
            } catch (JsonException e) {
                // A JSON failure also sets a code, but onPostExecute checks jsonException first,
                // so the user sees its own message instead of the generic dialog for that code.
                responseCode = 501;
                jsonException = e;
            } catch (ConnectionException e) {
                // For a connection failure only the code is kept, and no exception is stored.
                responseCode = e.getErrorCode();
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] payrollBytes) {
            super.onPostExecute(payrollBytes);

            // The dialog is dismissed before the isAdded check, so it does not stay on screen
            // after the fragment has been detached.
            dismissProgressDialog();

            if (!isAdded()) {
                return;
            }

            // The checks run in order: JSON error, then response code, then success. For example,
            // a ConnectionException with code 503 leaves jsonException null, so the second branch
            // shows the dialog for 503.
            if (jsonException != null) {

                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_title_error)
                        .setMessage(jsonException.getMessage())
                        .setPositiveButton(android.R.string.ok, null)
                        .show();

            } else if (responseCode > 0) {

                TimrUtils.getDialogBuilderForResponseCode(responseCode, getActivity())
                        .create()
                        .show();

            } else {
                try {
                    // The PDF is written to the external cache directory under a fixed name, so
                    // each preview overwrites the previous one.
                    File generatedReport = new File(getContext().getExternalCacheDir(), "timr-payroll-preview.pdf");
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(generatedReport));
                    try {
                        bos.write(payrollBytes);
                    } finally {
                        bos.close();
                    }

                    // The file is shared through a FileProvider content URI. The read-permission
                    // flag lets the viewer app open it.
                    Uri tempUri = FileProvider.getUriForFile(getActivity(), "com.fenverex.timr.fileprovider", generatedReport);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setDataAndType(tempUri, "application/pdf");

                    startActivity(intent);
                } catch (IOException e) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.dialog_title_error)
                            .setMessage(R.string.error_internal_server_error)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                } catch (ActivityNotFoundException e) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.dialog_title_warning)
                            .setMessage(R.string.no_pdf_viewer_available)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }
        }
    }
    
    private void showProgressDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(getString(R.string.progress_dialog_message));
        dialog.show();
    }

    private void dismissProgressDialog() {
        // The field is only cleared when the dialog was showing. A dialog that is not showing
        // stays referenced until showProgressDialog replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * One handler serves all three report entries and chooses the activity to start by the clicked
     * view's id.
     */
    @OnClick({R.id.working_time, R.id.project_time, R.id.drive_log})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.working_time:
                startActivity(new Intent(getActivity(), WorkingTimeReportActivity.class));
                break;
            case R.id.project_time:
                startActivity(new Intent(getActivity(), ProjectTimeReportActivity.class));
                break;
            case R.id.drive_log:
                startActivity(new Intent(getActivity(), DriveLogReportActivity.class));
                break;
        }
    }
}
