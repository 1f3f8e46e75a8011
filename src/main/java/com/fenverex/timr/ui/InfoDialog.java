/*
 * Shows a dialog with the signed-in user, the sync state, and buttons for sync, settings,
 * feedback, about, help and logout. The constructor inflates the layout, binds the views, and
 * registers a local receiver for "Synchronized" broadcasts, which the dismiss listener
 * unregisters. Each broadcast stops the sync button's spin and refreshes the status, which is
 * built from the database's count of unsynced records and the stored last sync date. Most buttons
 * open another screen and then dismiss the dialog. Logout warns first when unsynced records
 * remain.
 */
package com.fenverex.timr.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenverex.timr.R;
import com.fenverex.timr.activity.AboutActivity;
import com.fenverex.timr.activity.HelpActivity;
import com.fenverex.timr.activity.StartActivity;
import com.fenverex.timr.application.TimrApplication;
import com.fenverex.timr.diagnostics.Log;
import com.fenverex.timr.legacy.model.DeviceInformation;
import com.fenverex.timr.receiver.UIUpdateReceiver;
import com.fenverex.timr.sql.DatabaseManager;
import com.fenverex.timr.syncservice.SyncIntentService;
import com.fenverex.timr.syncservice.SyncOptions;
import com.fenverex.timr.ui.settings.PreferencesActivity;
import com.fenverex.timr.util.TimeHelper;
import com.fenverex.timr.util.TimrSettings;
import com.fenverex.timr.util.TimrUtils;

import java.util.Calendar;

public class InfoDialog extends Dialog {

	@BindView(R.id.tv_current_user) TextView tv_current_user;

	@BindView(R.id.tv_sync_status) TextView tv_sync_status;
	@BindView(R.id.label_last_sync_date) TextView label_last_sync_date;

	/**
	 * Shown only while diagnose mode is on.
	 */
	@BindView(R.id.tv_diagnose_mode) TextView label_diagnose_mode_enabled;

	@BindView(R.id.btn_start_sync) ImageButton btn_start_sync;

	/**
	 * Host activity, finished on logout before the start screen opens.
	 */
	private final Activity activity;

	/**
	 * Loaded in the constructor and set to repeat forever, so the button spins until the receiver
	 * clears the animation.
	 */
	Animation syncIconRotationAnimation;
	/**
	 * Runs on each local "Synchronized" broadcast while registered: it stops the spin started by
	 * triggerRefresh and redraws the sync status.
	 */
	UIUpdateReceiver uiUpdateReceiver = new UIUpdateReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			btn_start_sync.clearAnimation();
			updateSyncStatus();
		}
	};

	public InfoDialog(Activity activity, TimrApplication app) {
		super(activity);
		this.activity = activity;

		// requestWindowFeature must come before setContentView, and the content view must exist
		// before ButterKnife.bind looks up the views. Reordering these three lines breaks the
		// dialog.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info_dialog);
		ButterKnife.bind(this);

		syncIconRotationAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
		syncIconRotationAnimation.setRepeatCount(Animation.INFINITE);

		// Requires the application to already hold a user; a null user throws here.
		tv_current_user.setText(app.getUser().getFullname());

		// Registered here and unregistered in the dismiss listener below, so the receiver lives
		// only while the dialog is not dismissed.
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(uiUpdateReceiver, new IntentFilter("Synchronized"));

		updateSyncStatus();

		label_diagnose_mode_enabled.setVisibility(TimrSettings.isDiagnoseMode(getContext()) ? View.VISIBLE : View.GONE);

		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.getLogger().info("dismissing info dialog");
				LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(uiUpdateReceiver);
			}
		});
	}

	/**
	 * Reads the unsynced count and the last sync date fresh on each call, so it serves both the
	 * constructor and each broadcast.
	 */
	private void updateSyncStatus() {
		long recordsToSync = DatabaseManager.getInstance(getContext()).getRecordToSyncCount();

		if (recordsToSync > 0) {
			// With 3 unsynced records, the resource is formatted with 3. With 0, the line is
			// hidden instead of showing a zero count.
			tv_sync_status.setText(getContext().getResources().getString(R.string.infodialog_unsynced_records, recordsToSync));
		} else {
			tv_sync_status.setVisibility(View.GONE);
		}

		Calendar lastSyncDateTime = Calendar.getInstance();
		// The stored Date is moved into a Calendar because the formatting helpers take Calendars.
		lastSyncDateTime.setTime(TimrUtils.getLastSyncDate(getContext()));
		label_last_sync_date.setText(formatSyncDateTime(lastSyncDateTime));
	}

	/**
	 * Chooses one of three forms by age. On the same day and under 60 minutes, it gives a plural
	 * "minutes ago" text; e.g. 5 minutes picks the quantity for 5. On the same day at 60 minutes
	 * or more, it gives the clock time. On any other day, it gives the date and time.
	 */
	private String formatSyncDateTime(Calendar lastSyncDateTime) {
		String label;
		long daysDiff = TimeHelper.getDayDifference(lastSyncDateTime, Calendar.getInstance());
		long minutesDiff = TimeHelper.getMinuteDifference(lastSyncDateTime, Calendar.getInstance());
		if (daysDiff == 0) {
			// last sync is today, format as either time or human readable time diff
			if (minutesDiff < 60) {
				//minutes
				label = getContext().getResources().getQuantityString(R.plurals.minutes_ago, (int) minutesDiff, minutesDiff);
			} else {
				//timestring
				label = TimeHelper.formatTimeString(lastSyncDateTime, getContext());
			}

		} else {
			//date
			label = TimeHelper.formatDateTime(lastSyncDateTime, getContext());
		}
		return label;
	}

	/**
	 * Without a network connection it only shows a toast. Otherwise it starts the spin and asks
	 * SyncIntentService for a full refresh.
	 */
	@OnClick(R.id.btn_start_sync)
	public void triggerRefresh() {
		if (TimrUtils.isNetworkAvailable(getContext())) {
			btn_start_sync.startAnimation(syncIconRotationAnimation);
			Log.getLogger().info("start sync service");
			// The option is sent as the enum's ordinal, so the service has to map the int back
			// through the same SyncOptions order.
			getContext().startService(new Intent(getContext(), SyncIntentService.class)
																.putExtra("SyncOptions", SyncOptions.FULL_REFRESH.ordinal()));

		} else {
			Toast.makeText(getContext(), R.string.error_missing_network_connection, Toast.LENGTH_SHORT).show();
		}
	}

	@OnClick(R.id.btn_preferences)
	public void showPreferenceScreen() {
		getContext().startActivity(new Intent(getContext(), PreferencesActivity.class));
		dismiss();
	}

	@OnClick(R.id.btn_feedback)
	public void showFeedbackScreen() {
		// Builds a send intent to the support address from resources. The subject joins the stored
		// username and identifier, and the body lists device name, OS version and app version, one
		// per line.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getContext().getString(R.string.support_email)});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.mail_subject_start)
				+ TimrSettings.getUsername(getContext()) + getContext().getString(R.string.mail_subject_identifier) + TimrSettings.getIdentifier(getContext()));
		DeviceInformation deviceInformation = TimrUtils.createDeviceInformation(getContext());
		emailIntent.putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.mail_device_name) + deviceInformation.getDeviceName() + "\n"
				+ getContext().getString(R.string.mail_os_version) + deviceInformation.getOsVersion() + "\n"
				+ getContext().getString(R.string.mail_timr_version) + deviceInformation.getVersion() + "\n\n");
		// Wrapped in a chooser so the user picks the mail app; the dialog closes right after.
		getContext().startActivity(Intent.createChooser(emailIntent, getContext().getString(R.string.send_mail_chooser_title)));
		dismiss();
	}

	@OnClick(R.id.btn_about)
	public void showAboutScreen() {
		getContext().startActivity(new Intent(getContext(), AboutActivity.class));
		dismiss();
	}

	@OnClick(R.id.btn_help)
	public void showHelpScreen() {
		getContext().startActivity(new Intent(getContext(), HelpActivity.class));
		dismiss();
	}

	@OnClick(R.id.btn_logout)
	public void logout() {
		// Counted again at click time, so the warning reflects the current number of unsynced
		// records.
		long recordsToSync = DatabaseManager.getInstance(getContext()).getRecordToSyncCount();

		if (recordsToSync > 0) {

			// The plural warning gets the count both as quantity and as format argument. Cancel
			// closes only the warning, and the logout button goes ahead with logout.
			new AlertDialog.Builder(getContext())
					.setTitle(R.string.dialog_title_warning)
					.setMessage(getContext().getResources().getQuantityString(R.plurals.dialog_unsynced_records_message, (int) recordsToSync, (int) recordsToSync))
					.setNegativeButton(R.string.cancel, null)
					.setPositiveButton(R.string.menu_logout, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							performLogout();
						}
					})
					.show();
		} else {
			performLogout();
		}

	}

	private void performLogout() {
		// Clears stored credentials first, then finishes the host activity and opens the start
		// screen. Last, it closes this dialog, whose dismiss listener unregisters the receiver.
		TimrSettings.resetAuthenticationData(getContext());
		// finish application activity
		this.activity.finish();
		getContext().startActivity(new Intent(getContext(), StartActivity.class));
		dismiss();
	}
}
