package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.activity.AboutActivity;
import com.fenverex.timr.activity.AboutActivity_MembersInjector;
import com.fenverex.timr.activity.AppLinkActivity;
import com.fenverex.timr.activity.AppLinkActivity_MembersInjector;
import com.fenverex.timr.notifications.RecordingActionActivity;
import com.fenverex.timr.notifications.RecordingActionActivity_MembersInjector;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.ui.UserAndTaskMapActivity;
import com.fenverex.timr.ui.UserAndTaskMapActivity_MembersInjector;
import com.fenverex.timr.ui.permission.PermissionOnboardingActivity;
import com.fenverex.timr.ui.permission.PermissionOnboardingActivity_MembersInjector;
import com.fenverex.timr.ui.permission.PermissionRationaleActivity;
import com.fenverex.timr.ui.presenceboard.GroupSelectionActivity;
import com.fenverex.timr.ui.presenceboard.GroupSelectionActivity_MembersInjector;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFilterActivity;
import com.fenverex.timr.ui.presenceboard.PresenceBoardFilterActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.dashboard.PayrollPreviewActivity;
import com.fenverex.timr.ui.reporting.dashboard.PayrollPreviewActivity_MembersInjector;
import com.fenverex.timr.ui.selection.SingleSelectionActivity;
import com.fenverex.timr.ui.selection.SingleSelectionActivity_MembersInjector;
import com.fenverex.timr.ui.settings.PreferencesActivity;
import com.fenverex.timr.ui.settings.PreferencesActivity_MembersInjector;
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity;
import com.fenverex.timr.ui.setupwizard.SetupWizardActivity_MembersInjector;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity;
import com.fenverex.timr.ui.terminaltoken.TerminalTokenActivity;
import dagger.android.DaggerActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

/**
 * Holds one subcomponent implementation per activity type. Each one keeps only a reference to the
 * app component, plus a reference to itself, and resolves every dependency through that app
 * component. The objects here therefore carry no per-activity state of their own.
 */
public abstract class DaggerAppComponent {

    private static final class TaskDetailActivitySubcomponentImpl implements ActivityBuilder_BindTaskDetailActivity.TaskDetailActivitySubcomponent {

        private final TaskDetailActivitySubcomponentImpl taskDetailActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        /**
         * The activity passed in is not stored. Members are only set later, when inject is called
         * with the instance.
         */
        TaskDetailActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                TaskDetailActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(TaskDetailActivity activity) {
            injectTaskDetailActivity(activity);
        }
    }

    private static final class RecordingActionActivitySubcomponentImpl implements ActivityBuilder_BindNotificationActionActivity.RecordingActionActivitySubcomponent {
        private final RecordingActionActivitySubcomponentImpl recordingActionActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * The activity argument is not kept; only the app component reference is stored.
         */
        RecordingActionActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                RecordingActionActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Delegates to the helper below and ignores its return value, which is the same object
         * that was passed in.
         */
        @Override
        public void inject(RecordingActionActivity activity) {
            injectRecordingActionActivity(activity);
        }

        private RecordingActionActivity injectRecordingActionActivity(RecordingActionActivity instance) {
            // The base-class androidInjector is set before the activity's own members, as the
            // first step in every injector in this class. It passes on the app-wide
            // DispatchingAndroidInjector so that objects hosted by the activity can be injected
            // from the same graph.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            RecordingActionActivity_MembersInjector.injectWorkingTimeService(instance, appComponentImpl.workingTimeService());
            RecordingActionActivity_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
            RecordingActionActivity_MembersInjector.injectNotificationController(instance, appComponentImpl.notificationController());
            RecordingActionActivity_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
            RecordingActionActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            // Members read through a ...Provider field are fetched with get() each time inject
            // runs. The rest come from factory methods on the app component. Whether either kind
            // returns a shared instance is decided by the app component, not here.
            RecordingActionActivity_MembersInjector.injectTimeValidationService(instance, appComponentImpl.timeValidationServiceProvider.get());
            RecordingActionActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
            RecordingActionActivity_MembersInjector.injectWorkingTimeTypeService(instance, appComponentImpl.workingTimeTypeService());
            RecordingActionActivity_MembersInjector.injectTaskService(instance, appComponentImpl.taskServiceProvider.get());
            RecordingActionActivity_MembersInjector.injectProjectTimeReducedEntryDao(instance, appComponentImpl.projectTimeReducedEntryDao());
            RecordingActionActivity_MembersInjector.injectWorkingTimeReducedEntryDao(instance, appComponentImpl.workingTimeReducedEntryDao());
            RecordingActionActivity_MembersInjector.injectWorkingTimeDao(instance, appComponentImpl.workingTimeDao());
            RecordingActionActivity_MembersInjector.injectProjectTimeDao(instance, appComponentImpl.projectTimeDao());
            RecordingActionActivity_MembersInjector.injectWorkingAndProjectTimeService(instance, appComponentImpl.workingAndProjectTimeService());
            RecordingActionActivity_MembersInjector.injectWorkingTimeTypeDao(instance, appComponentImpl.workingTimeTypeDao());
            RecordingActionActivity_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
            RecordingActionActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            return instance;
        }
    }

    private static final class AppLinkActivitySubcomponentImpl implements ActivityBuilder_BindAppLinkActivity.AppLinkActivitySubcomponent {

        private final AppLinkActivitySubcomponentImpl appLinkActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        AppLinkActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                AppLinkActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets the base-class injector first, then the diagnostics service, preferences and
         * analytics service the app link activity reads.
         */
        private AppLinkActivity injectAppLinkActivity(AppLinkActivity instance) {
            // AppLinkActivity is injected through DaggerActivity_MembersInjector, while the others
            // use the AppCompat variant. This matches its base type. If its superclass changes,
            // this call has to change with it or the code stops compiling.
            DaggerActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            AppLinkActivity_MembersInjector.injectDiagnosticService(instance, appComponentImpl.diagnosticService());
            AppLinkActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
            AppLinkActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }

        /**
         * The helper returns the same instance it was given, and that value is not used here.
         */
        @Override
        public void inject(AppLinkActivity activity) {
            injectAppLinkActivity(activity);
        }
    }

    private static final class AboutActivitySubcomponentImpl implements ActivityBuilder_BindAboutActivity.AboutActivitySubcomponent {

        private final AboutActivitySubcomponentImpl aboutActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        AboutActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                AboutActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(AboutActivity activity) {
            injectAboutActivity(activity);
        }

        /**
         * The about screen receives the diagnostics service and preferences in addition to the
         * base-class injector.
         */
        private AboutActivity injectAboutActivity(AboutActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            AboutActivity_MembersInjector.injectDiagnosticService(instance, appComponentImpl.diagnosticService());
            AboutActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
            return instance;
        }
    }

    private static final class TerminalTokenActivitySubcomponentImpl implements ActivityBuilder_BindTerminalTokenActivity.TerminalTokenActivitySubcomponent {

        private final TerminalTokenActivitySubcomponentImpl terminalTokenActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        TerminalTokenActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                TerminalTokenActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(TerminalTokenActivity activity) {
            injectTerminalTokenActivity(activity);
        }

        private TerminalTokenActivity injectTerminalTokenActivity(
                TerminalTokenActivity instance) {

            // Only the base-class injector is set. This activity receives no other members from
            // this class, so any dependency it declares must also be added here.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    private static final class UserAndTaskMapActivitySubcomponentImpl implements ActivityBuilder_BindUserAndTaskMapActivity.UserAndTaskMapActivitySubcomponent {

        private final UserAndTaskMapActivitySubcomponentImpl userAndTaskMapActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        UserAndTaskMapActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                UserAndTaskMapActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(UserAndTaskMapActivity activity) {
            injectUserAndTaskMapActivity(activity);
        }

        /**
         * The map activity receives the largest set of members after the recording action
         * activity. Task service, location listener, preferences and view model factory come
         * through providers, while the DAOs and permission service come from app component
         * methods.
         */
        private UserAndTaskMapActivity injectUserAndTaskMapActivity(UserAndTaskMapActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            UserAndTaskMapActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
            UserAndTaskMapActivity_MembersInjector.injectLocationListener(instance, appComponentImpl.locationListenerProvider.get());
            UserAndTaskMapActivity_MembersInjector.injectTaskService(instance, appComponentImpl.taskServiceProvider.get());
            UserAndTaskMapActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
            UserAndTaskMapActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
            UserAndTaskMapActivity_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
            UserAndTaskMapActivity_MembersInjector.injectFavoriteTaskDao(instance, appComponentImpl.favoriteTaskDao());
            UserAndTaskMapActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            // Unlike every other member set in this class, SharingService does not come from the
            // app component. sharingService() below builds a fresh one on each injection, so every
            // map activity instance gets its own SharingService.
            UserAndTaskMapActivity_MembersInjector.injectSharingService(instance, sharingService());
            return instance;
        }

        /**
         * Returns a new SharingService on every call, built with the preferences object the app
         * component's provider returns at that moment. Nothing caches the result, so two calls
         * give two separate instances.
         */
        SharingService sharingService() {
            return new SharingService(appComponentImpl.preferencesProvider.get());
        }
    }

    private static final class PermissionOnboardingActivitySubcomponentImpl implements ActivityBuilder_BindPermissionOnboardingActivity.PermissionOnboardingActivitySubcomponent {

        private final PermissionOnboardingActivitySubcomponentImpl permissionOnboardingActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        PermissionOnboardingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PermissionOnboardingActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PermissionOnboardingActivity activity) {
            injectPermissionOnboardingActivity(activity);
        }

        private PermissionOnboardingActivity injectPermissionOnboardingActivity(
                PermissionOnboardingActivity instance) {

            // The location listener is taken from the app component's provider. This is the same
            // source the map and preferences activities use, so all three get whatever instance
            // that provider hands out.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            PermissionOnboardingActivity_MembersInjector.injectLocationListener(instance, appComponentImpl.locationListenerProvider.get());
            PermissionOnboardingActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
            PermissionOnboardingActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }
    }

    private static final class PermissionRationaleActivitySubcomponentImpl implements ActivityBuilder_BindPermissionRationaleActivity.PermissionRationaleActivitySubcomponent {

        private final PermissionRationaleActivitySubcomponentImpl permissionRationaleActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        PermissionRationaleActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PermissionRationaleActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PermissionRationaleActivity activity) {
            injectPermissionRationaleActivity(activity);
        }

        private PermissionRationaleActivity injectPermissionRationaleActivity(
                PermissionRationaleActivity instance) {

            // As with the terminal token activity, only the base-class injector is set. Anything
            // else the activity needs has to be obtained elsewhere or added here.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    private static final class PreferencesActivitySubcomponentImpl implements ActivityBuilder_BindPreferencesActivity.PreferencesActivitySubcomponent {

        private final PreferencesActivitySubcomponentImpl preferencesActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        PreferencesActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PreferencesActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PreferencesActivity activity) {
            injectPreferencesActivity(activity);
        }

        /**
         * Preferences are set before the notification, message and location-based reminder
         * services. All of them are plain field assignments, so their order only matters if the
         * setters themselves depend on each other.
         */
        private PreferencesActivity injectPreferencesActivity(PreferencesActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            PreferencesActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
            PreferencesActivity_MembersInjector.injectNotificationController(instance, appComponentImpl.notificationController());
            PreferencesActivity_MembersInjector.injectTimrMessageService(instance, appComponentImpl.timrMessageService());
            PreferencesActivity_MembersInjector.injectLocationListener(instance, appComponentImpl.locationListenerProvider.get());
            PreferencesActivity_MembersInjector.injectLocationBasedReminderService(instance, appComponentImpl.locationBasedReminderService());
            PreferencesActivity_MembersInjector.injectTaskService(instance, appComponentImpl.taskServiceProvider.get());
            PreferencesActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            PreferencesActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }
    }

    private static final class SetupWizardActivitySubcomponentImpl implements ActivityBuilder_BindSetupWizardActivity.SetupWizardActivitySubcomponent {

        private final SetupWizardActivitySubcomponentImpl setupWizardActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        SetupWizardActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                SetupWizardActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(SetupWizardActivity activity) {
            injectSetupWizardActivity(activity);
        }

        private SetupWizardActivity injectSetupWizardActivity(SetupWizardActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The setup wizard receives only the view model factory besides the base-class
            // injector. It comes from the same provider the presence board, group selection and
            // map activities use.
            SetupWizardActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class PresenceBoardFilterActivitySubcomponentImpl implements ActivityBuilder_BindPresenceBoardFilterActivity.PresenceBoardFilterActivitySubcomponent {

        private final PresenceBoardFilterActivitySubcomponentImpl presenceBoardFilterActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        PresenceBoardFilterActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PresenceBoardFilterActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PresenceBoardFilterActivity activity) {
            injectPresenceBoardFilterActivity(activity);
        }

        private PresenceBoardFilterActivity injectPresenceBoardFilterActivity(
                PresenceBoardFilterActivity instance) {

            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The filter screen gets the view model factory, preferences and analytics service.
            // Each is read from the app component when inject runs.
            PresenceBoardFilterActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
            PresenceBoardFilterActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
            PresenceBoardFilterActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }
    }

    private static final class PayrollPreviewActivitySubcomponentImpl implements ActivityBuilder_BindPayrollPreviewActivity.PayrollPreviewActivitySubcomponent {

        private final PayrollPreviewActivitySubcomponentImpl payrollPreviewActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        PayrollPreviewActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PayrollPreviewActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PayrollPreviewActivity activity) {
            injectPayrollPreviewActivity(activity);
        }

        private PayrollPreviewActivity injectPayrollPreviewActivity(
                PayrollPreviewActivity instance) {

            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The payroll preview receives only the analytics service beyond the base-class
            // injector.
            PayrollPreviewActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }
    }

    private static final class GroupSelectionActivitySubcomponentImpl implements ActivityBuilder_BindGroupSelectionActivity.GroupSelectionActivitySubcomponent {

        private final GroupSelectionActivitySubcomponentImpl groupSelectionActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        GroupSelectionActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                GroupSelectionActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(GroupSelectionActivity activity) {
            injectGroupSelectionActivity(activity);
        }

        private GroupSelectionActivity injectGroupSelectionActivity(GroupSelectionActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Group selection receives only the view model factory beyond the base-class injector.
            GroupSelectionActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
    }

    private static final class SingleSelectionActivitySubcomponentImpl implements ActivityBuilder_BindSingleSelectionActivity.SingleSelectionActivitySubcomponent {

        private final AppComponentImpl appComponentImpl;

        SingleSelectionActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                SingleSelectionActivity activity) {

            this.appComponentImpl = appComponentImpl;
        }

        private SingleSelectionActivity injectSingleSelectionActivity(
                SingleSelectionActivity instance) {

            // Same shape as the group selection injector: the base-class injector first, then the
            // view model factory from the app component's provider.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            SingleSelectionActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }
    }

}
