package com.fenverex.timr.dependencyinjection;

import checks.Preconditions;
import com.fenverex.timr.activity.AboutActivity;
import com.fenverex.timr.activity.AppLinkActivity;
import com.fenverex.timr.activity.SplashScreenActivity;
import com.fenverex.timr.notifications.RecordingActionActivity;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.UserAndTaskMapActivity;
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogActivity;
import com.fenverex.timr.ui.editing.projecttime.EditProjectTimeActivity;
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeActivity;
import com.fenverex.timr.ui.info.ValidationInfoActivity;
import com.fenverex.timr.ui.login.ConnectActivity;
import com.fenverex.timr.ui.login.LoginActivity;
import com.fenverex.timr.ui.permission.PermissionOnboardingActivity;
import com.fenverex.timr.ui.recentnotes.RecentNotesActivity;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanDetailActivity;
import com.fenverex.timr.ui.recording.workingtimedatespan.WorkingTimeDateSpanEditActivity;
import com.fenverex.timr.ui.recording.workingtimerequest.WorkingTimeRequestEditActivity;
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailActivity;
import com.fenverex.timr.ui.reporting.list.TimeAccountsOverviewActivity;
import com.fenverex.timr.ui.reporting.list.WorkingTimeValidationsActivity;
import com.fenverex.timr.ui.settings.TaskSelectionSettingsActivity;
import com.fenverex.timr.ui.signup.SignupActivity;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity;
import com.fenverex.timr.ui.terminaltoken.TerminalTokenActivity;
import com.fenverex.timr.ui.venues.add.VenueDetailActivity;
import com.fenverex.timr.ui.venues.list.VenuesListActivity;
import com.fenverex.timr.ui.welcome.WelcomeActivity;

// Factories that create the activity subcomponents, one factory per activity.
public abstract class DaggerAppComponent {

    /**
     * Holds the app-level AppComponentImpl and turns one PermissionOnboardingActivity into its own
     * subcomponent. Every factory below has this same shape and differs only in the activity and
     * subcomponent types.
     */
    private static final class PermissionOnboardingActivitySubcomponentFactory
            implements ActivityBuilder_BindPermissionOnboardingActivity.PermissionOnboardingActivitySubcomponent.Factory {
        /**
         * Shared parent graph. Every subcomponent this factory creates is given this same
         * instance.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Private, so only code inside DaggerAppComponent can create the factory. The parent must
         * be supplied here because the field is final and has no setter.
         */
        private PermissionOnboardingActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Returns a new subcomponent on every call. Nothing is cached, so calling create twice for
         * one activity yields two separate subcomponents.
         */
        public ActivityBuilder_BindPermissionOnboardingActivity.PermissionOnboardingActivitySubcomponent create(
                PermissionOnboardingActivity permissionOnboardingActivity) {
            // The activity goes through the null check before the subcomponent is constructed.
            // Keep the check ahead of the constructor call.
            Preconditions.checkNotNull(permissionOnboardingActivity);
            // The result is tied to both the parent graph and this particular activity instance,
            // not to the activity class.
            return new PermissionOnboardingActivitySubcomponentImpl(
                    appComponentImpl, permissionOnboardingActivity);
        }
    }

    /**
     * Same shape as the permission onboarding factory, for UserAndTaskMapActivity. Each call
     * builds a fresh UserAndTaskMapActivitySubcomponentImpl.
     */
    private static final class UserAndTaskMapActivitySubcomponentFactory
            implements ActivityBuilder_BindUserAndTaskMapActivity.UserAndTaskMapActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private UserAndTaskMapActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindUserAndTaskMapActivity.UserAndTaskMapActivitySubcomponent create(
                UserAndTaskMapActivity userAndTaskMapActivity) {
            Preconditions.checkNotNull(userAndTaskMapActivity);
            return new UserAndTaskMapActivitySubcomponentImpl(
                    appComponentImpl, userAndTaskMapActivity);
        }
    }

    /**
     * Builds the TerminalTokenActivity subcomponent from the shared parent. It follows the same
     * check-then-construct order as the other factories.
     */
    private static final class TerminalTokenActivitySubcomponentFactory
            implements ActivityBuilder_BindTerminalTokenActivity.TerminalTokenActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TerminalTokenActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindTerminalTokenActivity.TerminalTokenActivitySubcomponent create(
                TerminalTokenActivity terminalTokenActivity) {
            Preconditions.checkNotNull(terminalTokenActivity);
            return new TerminalTokenActivitySubcomponentImpl(
                    appComponentImpl, terminalTokenActivity);
        }
    }

    /**
     * Factory for the AboutActivity subcomponent. Like the others, it keeps no state besides the
     * parent graph.
     */
    private static final class AboutActivitySubcomponentFactory
            implements ActivityBuilder_BindAboutActivity.AboutActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private AboutActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindAboutActivity.AboutActivitySubcomponent create(
                AboutActivity aboutActivity) {
            Preconditions.checkNotNull(aboutActivity);
            return new AboutActivitySubcomponentImpl(
                    appComponentImpl, aboutActivity);
        }
    }

    /**
     * Factory for the AppLinkActivity subcomponent. Each activity instance passed in gets its own
     * subcomponent.
     */
    private static final class AppLinkActivitySubcomponentFactory
            implements ActivityBuilder_BindAppLinkActivity.AppLinkActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private AppLinkActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindAppLinkActivity.AppLinkActivitySubcomponent create(
                AppLinkActivity appLinkActivity) {
            Preconditions.checkNotNull(appLinkActivity);
            return new AppLinkActivitySubcomponentImpl(
                    appComponentImpl, appLinkActivity);
        }
    }

    /**
     * The bound interface is named for a notification action activity, but this factory accepts
     * RecordingActionActivity. Trace this binding by the activity type, not by the interface name.
     */
    private static final class RecordingActionActivitySubcomponentFactory
            implements ActivityBuilder_BindNotificationActionActivity.RecordingActionActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private RecordingActionActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * The parameter type must stay RecordingActionActivity, the type the bound Factory
         * declares, or this class no longer implements that interface.
         */
        public ActivityBuilder_BindNotificationActionActivity.RecordingActionActivitySubcomponent create(
                RecordingActionActivity recordingActionActivity) {
            Preconditions.checkNotNull(recordingActionActivity);
            return new RecordingActionActivitySubcomponentImpl(
                    appComponentImpl, recordingActionActivity);
        }
    }

    /**
     * Builds the TaskDetailActivity subcomponent. The activity is checked before it is handed to
     * the constructor.
     */
    private static final class TaskDetailActivitySubcomponentFactory
            implements ActivityBuilder_BindTaskDetailActivity.TaskDetailActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TaskDetailActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindTaskDetailActivity.TaskDetailActivitySubcomponent create(
                TaskDetailActivity taskDetailActivity) {
            Preconditions.checkNotNull(taskDetailActivity);
            return new TaskDetailActivitySubcomponentImpl(
                    appComponentImpl, taskDetailActivity);
        }
    }

    /**
     * Factory for the LoginActivity subcomponent, bound to the same parent graph as every other
     * factory here.
     */
    private static final class LoginActivitySubcomponentFactory
            implements ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private LoginActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent create(
                LoginActivity loginActivity) {
            Preconditions.checkNotNull(loginActivity);
            return new LoginActivitySubcomponentImpl(
                    appComponentImpl, loginActivity);
        }
    }

    /**
     * Factory for the WelcomeActivity subcomponent. It creates a new instance per call.
     */
    private static final class WelcomeActivitySubcomponentFactory
            implements ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private WelcomeActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindWelcomeActivity.WelcomeActivitySubcomponent create(
                WelcomeActivity welcomeActivity) {
            Preconditions.checkNotNull(welcomeActivity);
            return new WelcomeActivitySubcomponentImpl(
                    appComponentImpl, welcomeActivity);
        }
    }

    /**
     * Factory for the ScannerActivity subcomponent, with the same null check and construction
     * order as the rest.
     */
    private static final class ScannerActivitySubcomponentFactory
            implements ActivityBuilder_BindScannerActivity.ScannerActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private ScannerActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindScannerActivity.ScannerActivitySubcomponent create(
                ScannerActivity scannerActivity) {
            Preconditions.checkNotNull(scannerActivity);
            return new ScannerActivitySubcomponentImpl(
                    appComponentImpl, scannerActivity);
        }
    }

    /**
     * Builds the VenuesListActivity subcomponent. It is separate from the venue detail factory
     * below, so each activity gets its own subcomponent type.
     */
    private static final class VenuesListActivitySubcomponentFactory
            implements ActivityBuilder_BindVenuesListActivity.VenuesListActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private VenuesListActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindVenuesListActivity.VenuesListActivitySubcomponent create(
                VenuesListActivity venuesListActivity) {
            Preconditions.checkNotNull(venuesListActivity);
            return new VenuesListActivitySubcomponentImpl(
                    appComponentImpl, venuesListActivity);
        }
    }

    /**
     * Builds the VenueDetailActivity subcomponent, independent of the venues list subcomponent.
     */
    private static final class VenueDetailActivitySubcomponentFactory
            implements ActivityBuilder_BindVenueDetailActivity.VenueDetailActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private VenueDetailActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindVenueDetailActivity.VenueDetailActivitySubcomponent create(
                VenueDetailActivity venueDetailActivity) {
            Preconditions.checkNotNull(venueDetailActivity);
            return new VenueDetailActivitySubcomponentImpl(
                    appComponentImpl, venueDetailActivity);
        }
    }

    /**
     * Factory for the TaskSelectionSettingsActivity subcomponent. It keeps only the parent graph
     * as state.
     */
    private static final class TaskSelectionSettingsActivitySubcomponentFactory
            implements ActivityBuilder_BindTaskSelectionSettingsActivity.TaskSelectionSettingsActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TaskSelectionSettingsActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindTaskSelectionSettingsActivity.TaskSelectionSettingsActivitySubcomponent create(
                TaskSelectionSettingsActivity taskSelectionSettingsActivity) {
            Preconditions.checkNotNull(taskSelectionSettingsActivity);
            return new TaskSelectionSettingsActivitySubcomponentImpl(
                    appComponentImpl, taskSelectionSettingsActivity);
        }
    }

    /**
     * Factory for the EditDriveLogActivity subcomponent. Its shape matches the other editing
     * factories that follow.
     */
    private static final class EditDriveLogActivitySubcomponentFactory
            implements ActivityBuilder_BindEditDriveLogActivity.EditDriveLogActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private EditDriveLogActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindEditDriveLogActivity.EditDriveLogActivitySubcomponent create(
                EditDriveLogActivity editDriveLogActivity) {
            Preconditions.checkNotNull(editDriveLogActivity);
            return new EditDriveLogActivitySubcomponentImpl(
                    appComponentImpl, editDriveLogActivity);
        }
    }

    /**
     * Factory for the EditProjectTimeActivity subcomponent, one new instance per create call.
     */
    private static final class EditProjectTimeActivitySubcomponentFactory
            implements ActivityBuilder_BindEditProjectTimeActivity.EditProjectTimeActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private EditProjectTimeActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindEditProjectTimeActivity.EditProjectTimeActivitySubcomponent create(
                EditProjectTimeActivity editProjectTimeActivity) {
            Preconditions.checkNotNull(editProjectTimeActivity);
            return new EditProjectTimeActivitySubcomponentImpl(
                    appComponentImpl, editProjectTimeActivity);
        }
    }

    /**
     * Factory for the EditWorkingTimeActivity subcomponent. It is unrelated to the date span and
     * request edit factories further down.
     */
    private static final class EditWorkingTimeActivitySubcomponentFactory
            implements ActivityBuilder_BindEditWorkingTimeActivity.EditWorkingTimeActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private EditWorkingTimeActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindEditWorkingTimeActivity.EditWorkingTimeActivitySubcomponent create(
                EditWorkingTimeActivity editWorkingTimeActivity) {
            Preconditions.checkNotNull(editWorkingTimeActivity);
            return new EditWorkingTimeActivitySubcomponentImpl(
                    appComponentImpl, editWorkingTimeActivity);
        }
    }

    /**
     * Factory for the ConnectActivity subcomponent, sharing the parent graph with the login
     * factory.
     */
    private static final class ConnectActivitySubcomponentFactory
            implements ActivityBuilder_BindConnectActivity.ConnectActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private ConnectActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindConnectActivity.ConnectActivitySubcomponent create(
                ConnectActivity connectActivity) {
            Preconditions.checkNotNull(connectActivity);
            return new ConnectActivitySubcomponentImpl(
                    appComponentImpl, connectActivity);
        }
    }

    /**
     * Factory for the SignupActivity subcomponent. It checks the activity before constructing.
     */
    private static final class SignupActivitySubcomponentFactory
            implements ActivityBuilder_BindSignupActivity.SignupActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private SignupActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindSignupActivity.SignupActivitySubcomponent create(
                SignupActivity signupActivity) {
            Preconditions.checkNotNull(signupActivity);
            return new SignupActivitySubcomponentImpl(
                    appComponentImpl, signupActivity);
        }
    }

    /**
     * Factory for the SplashScreenActivity subcomponent, built from the same parent as all the
     * others.
     */
    private static final class SplashScreenActivitySubcomponentFactory
            implements ActivityBuilder_BindSplashScreenActivity.SplashScreenActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private SplashScreenActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindSplashScreenActivity.SplashScreenActivitySubcomponent create(
                SplashScreenActivity splashScreenActivity) {
            Preconditions.checkNotNull(splashScreenActivity);
            return new SplashScreenActivitySubcomponentImpl(
                    appComponentImpl, splashScreenActivity);
        }
    }

    /**
     * Factory for the ValidationInfoActivity subcomponent.
     */
    private static final class ValidationInfoActivitySubcomponentFactory
            implements ActivityBuilder_BindValidationInfoActivity.ValidationInfoActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private ValidationInfoActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindValidationInfoActivity.ValidationInfoActivitySubcomponent create(
                ValidationInfoActivity validationInfoActivity) {
            Preconditions.checkNotNull(validationInfoActivity);
            return new ValidationInfoActivitySubcomponentImpl(
                    appComponentImpl, validationInfoActivity);
        }
    }

    /**
     * Factory for the WorkingTimeValidationsActivity subcomponent. It is separate from
     * ValidationInfoActivity despite the similar name.
     */
    private static final class WorkingTimeValidationsActivitySubcomponentFactory
            implements ActivityBuilder_BindWorkingTimeValidationsActivity.WorkingTimeValidationsActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private WorkingTimeValidationsActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindWorkingTimeValidationsActivity.WorkingTimeValidationsActivitySubcomponent create(
                WorkingTimeValidationsActivity workingTimeValidationsActivity) {
            Preconditions.checkNotNull(workingTimeValidationsActivity);
            return new WorkingTimeValidationsActivitySubcomponentImpl(
                    appComponentImpl, workingTimeValidationsActivity);
        }
    }

    /**
     * Factory for the TimeAccountDetailActivity subcomponent. The overview activity has its own
     * factory below.
     */
    private static final class TimeAccountDetailActivitySubcomponentFactory
            implements ActivityBuilder_BindTimeAccountDetailActivity.TimeAccountDetailActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TimeAccountDetailActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindTimeAccountDetailActivity.TimeAccountDetailActivitySubcomponent create(
                TimeAccountDetailActivity timeAccountDetailActivity) {
            Preconditions.checkNotNull(timeAccountDetailActivity);
            return new TimeAccountDetailActivitySubcomponentImpl(
                    appComponentImpl, timeAccountDetailActivity);
        }
    }

    /**
     * Factory for the TimeAccountsOverviewActivity subcomponent, independent of the detail factory
     * above.
     */
    private static final class TimeAccountsOverviewActivitySubcomponentFactory
            implements ActivityBuilder_BindTimeAccountsOverviewActivity.TimeAccountsOverviewActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TimeAccountsOverviewActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindTimeAccountsOverviewActivity.TimeAccountsOverviewActivitySubcomponent create(
                TimeAccountsOverviewActivity timeAccountsOverviewActivity) {
            Preconditions.checkNotNull(timeAccountsOverviewActivity);
            return new TimeAccountsOverviewActivitySubcomponentImpl(
                    appComponentImpl, timeAccountsOverviewActivity);
        }
    }

    /**
     * Factory for the RecentNotesActivity subcomponent. It creates a new instance per call.
     */
    private static final class RecentNotesActivitySubcomponentFactory
            implements ActivityBuilder_BindRecentNotesActivity.RecentNotesActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private RecentNotesActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindRecentNotesActivity.RecentNotesActivitySubcomponent create(
                RecentNotesActivity recentNotesActivity) {
            Preconditions.checkNotNull(recentNotesActivity);
            return new RecentNotesActivitySubcomponentImpl(
                    appComponentImpl, recentNotesActivity);
        }
    }

    /**
     * Factory for the WorkingTimeDateSpanEditActivity subcomponent. The detail activity for date
     * spans has its own factory.
     */
    private static final class WorkingTimeDateSpanEditActivitySubcomponentFactory
            implements ActivityBuilder_BindWorkingTimeDateSpanEditActivity.WorkingTimeDateSpanEditActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private WorkingTimeDateSpanEditActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindWorkingTimeDateSpanEditActivity.WorkingTimeDateSpanEditActivitySubcomponent create(
                WorkingTimeDateSpanEditActivity workingTimeDateSpanEditActivity) {
            Preconditions.checkNotNull(workingTimeDateSpanEditActivity);
            return new WorkingTimeDateSpanEditActivitySubcomponentImpl(
                    appComponentImpl, workingTimeDateSpanEditActivity);
        }
    }

    /**
     * Factory for the WorkingTimeDateSpanDetailActivity subcomponent, separate from the date span
     * edit factory.
     */
    private static final class WorkingTimeDateSpanDetailActivitySubcomponentFactory
            implements ActivityBuilder_BindWorkingTimeDateSpanDetailActivity.WorkingTimeDateSpanDetailActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private WorkingTimeDateSpanDetailActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityBuilder_BindWorkingTimeDateSpanDetailActivity.WorkingTimeDateSpanDetailActivitySubcomponent create(
                WorkingTimeDateSpanDetailActivity workingTimeDateSpanDetailActivity) {
            Preconditions.checkNotNull(workingTimeDateSpanDetailActivity);
            return new WorkingTimeDateSpanDetailActivitySubcomponentImpl(
                    appComponentImpl, workingTimeDateSpanDetailActivity);
        }
    }

    /**
     * The interface is ActivityBuilder_BindRecordingEditActivity while the activity is
     * WorkingTimeRequestEditActivity. Renaming either side means changing this implements clause
     * and the create signature together.
     */
    private static final class WorkingTimeRequestEditActivitySubcomponentFactory
            implements ActivityBuilder_BindRecordingEditActivity.WorkingTimeRequestEditActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private WorkingTimeRequestEditActivitySubcomponentFactory(
                AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * The return type and parameter both come from the RecordingEdit binding, even though the
         * subcomponent built is the WorkingTimeRequestEdit one.
         */
        public ActivityBuilder_BindRecordingEditActivity.WorkingTimeRequestEditActivitySubcomponent create(
                WorkingTimeRequestEditActivity workingTimeRequestEditActivity) {
            Preconditions.checkNotNull(workingTimeRequestEditActivity);
            return new WorkingTimeRequestEditActivitySubcomponentImpl(
                    appComponentImpl, workingTimeRequestEditActivity);
        }
    }
}
