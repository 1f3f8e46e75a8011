package com.fenverex.timr.dependencyinjection;

import androidx.lifecycle.ViewModelProvider;
import com.fenverex.timr.activity.SplashScreenActivity;
import com.fenverex.timr.activity.SplashScreenActivity_MembersInjector;
import com.fenverex.timr.location.LocationListener;
import com.fenverex.timr.location.LocationPermissionRequestModule;
import com.fenverex.timr.service.SharingService;
import com.fenverex.timr.service.TimeValidationService;
import com.fenverex.timr.ui.ScannerActivity;
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogActivity;
import com.fenverex.timr.ui.editing.drivelog.EditDriveLogActivity_MembersInjector;
import com.fenverex.timr.ui.editing.projecttime.EditProjectTimeActivity;
import com.fenverex.timr.ui.editing.projecttime.EditProjectTimeActivity_MembersInjector;
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeActivity;
import com.fenverex.timr.ui.editing.workingtime.EditWorkingTimeActivity_MembersInjector;
import com.fenverex.timr.ui.info.ValidationInfoActivity;
import com.fenverex.timr.ui.login.ConnectActivity;
import com.fenverex.timr.ui.login.ConnectActivity_MembersInjector;
import com.fenverex.timr.ui.login.LoginActivity;
import com.fenverex.timr.ui.login.LoginActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailActivity;
import com.fenverex.timr.ui.reporting.detail.TimeAccountDetailActivity_MembersInjector;
import com.fenverex.timr.ui.reporting.list.WorkingTimeValidationsActivity;
import com.fenverex.timr.ui.reporting.list.WorkingTimeValidationsActivity_MembersInjector;
import com.fenverex.timr.ui.settings.TaskSelectionSettingsActivity;
import com.fenverex.timr.ui.settings.TaskSelectionSettingsActivity_MembersInjector;
import com.fenverex.timr.ui.signup.SignupActivity;
import com.fenverex.timr.ui.signup.SignupActivity_MembersInjector;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity;
import com.fenverex.timr.ui.taskdetail.TaskDetailActivity_MembersInjector;
import com.fenverex.timr.ui.venues.add.VenueDetailActivity;
import com.fenverex.timr.ui.venues.add.VenueDetailActivity_MembersInjector;
import com.fenverex.timr.ui.venues.list.VenuesListActivity;
import com.fenverex.timr.ui.venues.list.VenuesListActivity_MembersInjector;
import com.fenverex.timr.ui.welcome.WelcomeActivity;
import com.fenverex.timr.util.Preferences;

/**
 * Holds one subcomponent implementation per activity. Each one resolves its activity's
 * dependencies from the shared AppComponentImpl passed in, so all of them draw on the same
 * provider fields.
 */
public abstract class DaggerAppComponent {

    /**
     * Fills the TaskDetailActivity's fields. Two of its dependencies are built locally by this
     * subcomponent rather than taken from the app component.
     */
    private static final class TaskDetailActivitySubcomponentImpl implements ActivityBuilder_BindTaskDetailActivity$TaskDetailActivitySubcomponent {
        private final AppComponentImpl appComponentImpl;

        /**
         * Runs the common K8.c_2.a step first and then sets thirteen activity-specific members. It
         * returns the same instance it was given, not a copy.
         */
        private TaskDetailActivity injectTaskDetailActivity(TaskDetailActivity instance) {
            // Every injector in this file starts with this call and passes the app component's
            // dispatching injector. Keep it first when adding members, so the activity-specific
            // members here are not set before it runs.
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The shared viewModelFactoryProvider is cast to the concrete ViewModelFactory here.
            // Whatever object that provider returns must therefore be a ViewModelFactory, or this
            // line throws ClassCastException. The injectors that cast to ViewModelProvider.Factory
            // only need the androidx interface.
            TaskDetailActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            TaskDetailActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            TaskDetailActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            TaskDetailActivity_MembersInjector.injectProjectTimeService(instance, appComponentImpl.projectTimeService());
            TaskDetailActivity_MembersInjector.injectTimeValidationService(instance, (TimeValidationService) appComponentImpl.timeValidationServiceProvider.get());
            // The activity takes its LocationListener from the same provider that
            // locationPermissionRequestModule() reads. The activity and the module share one
            // listener only if that provider returns the same object on each get().
            TaskDetailActivity_MembersInjector.injectLocationListener(instance, (LocationListener) appComponentImpl.locationListenerProvider.get());
            TaskDetailActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
            TaskDetailActivity_MembersInjector.injectLocalBroadcastManager(instance, appComponentImpl.localBroadcastManager());
            // A new LocationPermissionRequestModule is built on every injection. Two
            // TaskDetailActivity instances never share one.
            TaskDetailActivity_MembersInjector.injectLocationPermissionRequestModule(instance, locationPermissionRequestModule());
            TaskDetailActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            TaskDetailActivity_MembersInjector.injectWorkingTimeDao(instance, appComponentImpl.workingTimeDao());
            // A new SharingService is built on every injection. It holds the Preferences returned
            // by preferencesProvider at that moment.
            TaskDetailActivity_MembersInjector.injectSharingService(instance, sharingService());
            return instance;
        }

        /**
         * Constructs a fresh module on each call. A caller that invokes it twice gets two distinct
         * objects.
         */
        LocationPermissionRequestModule locationPermissionRequestModule() {
            return new LocationPermissionRequestModule((LocationListener) appComponentImpl.locationListenerProvider.get());
        }

        /**
         * Constructs a fresh SharingService on each call and does no caching.
         */
        SharingService sharingService() {
            return new SharingService((Preferences) appComponentImpl.preferencesProvider.get());
        }

    }

    /**
     * Fills a LoginActivity's view-model factory, changelog builder and preferences.
     */
    private static final class LoginActivitySubcomponentImpl implements ActivityBuilder_BindLoginActivity$LoginActivitySubcomponent {
        private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * Entry point for the untyped injector contract. Passing anything other than a
         * LoginActivity throws ClassCastException before any field is set.
         */
        @Override
        public void inject(Object instance) {
            inject((LoginActivity) instance);
        }

        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        LoginActivitySubcomponentImpl(AppComponentImpl appComponentImpl, LoginActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Only members that LoginActivity_MembersInjector exposes are set. The changelog builder
         * is requested fresh from the app component on each injection.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Cast to the androidx interface only. Any ViewModelProvider.Factory from the shared
            // provider satisfies this activity.
            LoginActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            LoginActivity_MembersInjector.injectChangelogBuilder(instance, appComponentImpl.changelogBuilder());
            LoginActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }

    }

    private static final class WelcomeActivitySubcomponentImpl implements ActivityBuilder_BindWelcomeActivity$WelcomeActivitySubcomponent {
        private final WelcomeActivitySubcomponentImpl welcomeActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * A non-WelcomeActivity argument fails the cast here, and nothing is injected.
         */
        @Override
        public void inject(Object instance) {
            inject((WelcomeActivity) instance);
        }

        public void inject(WelcomeActivity activity) {
            injectWelcomeActivity(activity);
        }

        WelcomeActivitySubcomponentImpl(AppComponentImpl appComponentImpl, WelcomeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * WelcomeActivity receives only the common K8.c_2.a step and has no members of its own.
         */
        private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }

    }

    private static final class ScannerActivitySubcomponentImpl implements ActivityBuilder_BindScannerActivity$ScannerActivitySubcomponent {
        private final ScannerActivitySubcomponentImpl scannerActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((ScannerActivity) instance);
        }

        public void inject(ScannerActivity activity) {
            injectScannerActivity(activity);
        }

        ScannerActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ScannerActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * ScannerActivity receives only the common step. Adding a member to it means adding a call
         * here after that step.
         */
        private ScannerActivity injectScannerActivity(ScannerActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }

    }

    private static final class VenuesListActivitySubcomponentImpl implements ActivityBuilder_BindVenuesListActivity$VenuesListActivitySubcomponent {
        private final VenuesListActivitySubcomponentImpl venuesListActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((VenuesListActivity) instance);
        }

        public void inject(VenuesListActivity activity) {
            injectVenuesListActivity(activity);
        }

        VenuesListActivitySubcomponentImpl(AppComponentImpl appComponentImpl, VenuesListActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets the view-model factory and the analytics service, in that order, after the common
         * step.
         */
        private VenuesListActivity injectVenuesListActivity(VenuesListActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Same concrete ViewModelFactory cast as TaskDetailActivity. The same
            // ClassCastException risk applies if the provider's type changes.
            VenuesListActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            VenuesListActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            return instance;
        }

    }

    private static final class VenueDetailActivitySubcomponentImpl implements ActivityBuilder_BindVenueDetailActivity$VenueDetailActivitySubcomponent {
        private final VenueDetailActivitySubcomponentImpl venueDetailActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((VenueDetailActivity) instance);
        }

        public void inject(VenueDetailActivity activity) {
            injectVenueDetailActivity(activity);
        }

        VenueDetailActivitySubcomponentImpl(AppComponentImpl appComponentImpl, VenueDetailActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * VenueDetailActivity needs only the view-model factory beyond the common step.
         */
        private VenueDetailActivity injectVenueDetailActivity(VenueDetailActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            VenueDetailActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }

    }

    private static final class TaskSelectionSettingsActivitySubcomponentImpl implements ActivityBuilder_BindTaskSelectionSettingsActivity$TaskSelectionSettingsActivitySubcomponent {
        private final TaskSelectionSettingsActivitySubcomponentImpl taskSelectionSettingsActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((TaskSelectionSettingsActivity) instance);
        }

        public void inject(TaskSelectionSettingsActivity activity) {
            injectTaskSelectionSettingsActivity(activity);
        }

        TaskSelectionSettingsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                TaskSelectionSettingsActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets only preferences. This activity takes no view-model factory.
         */
        private TaskSelectionSettingsActivity injectTaskSelectionSettingsActivity(
                TaskSelectionSettingsActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Preferences come from the shared provider, the same source every other activity here
            // uses.
            TaskSelectionSettingsActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }

    }

    private static final class EditDriveLogActivitySubcomponentImpl implements ActivityBuilder_BindEditDriveLogActivity$EditDriveLogActivitySubcomponent {
        private final EditDriveLogActivitySubcomponentImpl editDriveLogActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((EditDriveLogActivity) instance);
        }

        public void inject(EditDriveLogActivity activity) {
            injectEditDriveLogActivity(activity);
        }

        EditDriveLogActivitySubcomponentImpl(AppComponentImpl appComponentImpl, EditDriveLogActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets five members. Each member's value comes from the app component; none is created by
         * this subcomponent.
         */
        private EditDriveLogActivity injectEditDriveLogActivity(EditDriveLogActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Requires the concrete ViewModelFactory type, like the other editing screens.
            EditDriveLogActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            EditDriveLogActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
            EditDriveLogActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            EditDriveLogActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            EditDriveLogActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            return instance;
        }

    }

    private static final class EditProjectTimeActivitySubcomponentImpl implements ActivityBuilder_BindEditProjectTimeActivity$EditProjectTimeActivitySubcomponent {
        private final EditProjectTimeActivitySubcomponentImpl editProjectTimeActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((EditProjectTimeActivity) instance);
        }

        public void inject(EditProjectTimeActivity activity) {
            injectEditProjectTimeActivity(activity);
        }

        EditProjectTimeActivitySubcomponentImpl(AppComponentImpl appComponentImpl, EditProjectTimeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Same member set as the drive-log editor, but analytics is injected before preferences.
         * Each call only assigns a field, so the order has no effect between them.
         */
        private EditProjectTimeActivity injectEditProjectTimeActivity(EditProjectTimeActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            EditProjectTimeActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            EditProjectTimeActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
            EditProjectTimeActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            EditProjectTimeActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            EditProjectTimeActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            return instance;
        }

    }

    private static final class EditWorkingTimeActivitySubcomponentImpl implements ActivityBuilder_BindEditWorkingTimeActivity$EditWorkingTimeActivitySubcomponent {
        private final EditWorkingTimeActivitySubcomponentImpl editWorkingTimeActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((EditWorkingTimeActivity) instance);
        }

        public void inject(EditWorkingTimeActivity activity) {
            injectEditWorkingTimeActivity(activity);
        }

        EditWorkingTimeActivitySubcomponentImpl(AppComponentImpl appComponentImpl, EditWorkingTimeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Unlike the other two editors, this one takes no Preferences.
         */
        private EditWorkingTimeActivity injectEditWorkingTimeActivity(EditWorkingTimeActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            EditWorkingTimeActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) appComponentImpl.viewModelFactoryProvider.get());
            EditWorkingTimeActivity_MembersInjector.injectColorHelper(instance, appComponentImpl.colorHelper());
            EditWorkingTimeActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            EditWorkingTimeActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            return instance;
        }

    }

    private static final class ConnectActivitySubcomponentImpl implements ActivityBuilder_BindConnectActivity$ConnectActivitySubcomponent {
        private final ConnectActivitySubcomponentImpl connectActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((ConnectActivity) instance);
        }

        public void inject(ConnectActivity activity) {
            injectConnectActivity(activity);
        }

        ConnectActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ConnectActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets analytics and preferences only; no view-model factory is injected.
         */
        private ConnectActivity injectConnectActivity(ConnectActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            ConnectActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            ConnectActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            return instance;
        }

    }

    private static final class SignupActivitySubcomponentImpl implements ActivityBuilder_BindSignupActivity$SignupActivitySubcomponent {
        private final SignupActivitySubcomponentImpl signupActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((SignupActivity) instance);
        }

        public void inject(SignupActivity activity) {
            injectSignupActivity(activity);
        }

        SignupActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SignupActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets the single view-model factory member through injectViewModeFactory, which takes the
         * androidx interface type.
         */
        private SignupActivity injectSignupActivity(SignupActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The cast is to ViewModelProvider.Factory, so the shared provider's object only has
            // to implement that interface for this line.
            SignupActivity_MembersInjector.injectViewModeFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }

    }

    private static final class SplashScreenActivitySubcomponentImpl implements ActivityBuilder_BindSplashScreenActivity$SplashScreenActivitySubcomponent {
        private final SplashScreenActivitySubcomponentImpl splashScreenActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((SplashScreenActivity) instance);
        }

        public void inject(SplashScreenActivity activity) {
            injectSplashScreenActivity(activity);
        }

        SplashScreenActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SplashScreenActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Besides analytics and preferences, this is one of the two activities that also receive a
         * DAO.
         */
        private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            SplashScreenActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            SplashScreenActivity_MembersInjector.injectPreferences(instance, (Preferences) appComponentImpl.preferencesProvider.get());
            // The task DAO is requested from the app component on each injection. Whether it is
            // the same object every time depends on that method, not on this subcomponent.
            SplashScreenActivity_MembersInjector.injectTaskDao(instance, appComponentImpl.taskDao());
            return instance;
        }

    }

    private static final class ValidationInfoActivitySubcomponentImpl implements ActivityBuilder_BindValidationInfoActivity$ValidationInfoActivitySubcomponent {
        private final ValidationInfoActivitySubcomponentImpl validationInfoActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((ValidationInfoActivity) instance);
        }

        public void inject(ValidationInfoActivity activity) {
            injectValidationInfoActivity(activity);
        }

        ValidationInfoActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ValidationInfoActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * ValidationInfoActivity receives only the common K8.c_2.a step.
         */
        private ValidationInfoActivity injectValidationInfoActivity(ValidationInfoActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }

    }

    private static final class WorkingTimeValidationsActivitySubcomponentImpl implements ActivityBuilder_BindWorkingTimeValidationsActivity$WorkingTimeValidationsActivitySubcomponent {
        private final WorkingTimeValidationsActivitySubcomponentImpl workingTimeValidationsActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((WorkingTimeValidationsActivity) instance);
        }

        public void inject(WorkingTimeValidationsActivity activity) {
            injectWorkingTimeValidationsActivity(activity);
        }

        WorkingTimeValidationsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                WorkingTimeValidationsActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Sets the view-model factory, analytics and the permission service after the common step.
         */
        private WorkingTimeValidationsActivity injectWorkingTimeValidationsActivity(
                WorkingTimeValidationsActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Cast to the androidx interface, so a concrete ViewModelFactory is not required here.
            WorkingTimeValidationsActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            WorkingTimeValidationsActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            WorkingTimeValidationsActivity_MembersInjector.injectPermissionService(instance, appComponentImpl.permissionService());
            return instance;
        }

    }

    private static final class TimeAccountDetailActivitySubcomponentImpl implements ActivityBuilder_BindTimeAccountDetailActivity$TimeAccountDetailActivitySubcomponent {
        private final TimeAccountDetailActivitySubcomponentImpl timeAccountDetailActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        @Override
        public void inject(Object instance) {
            inject((TimeAccountDetailActivity) instance);
        }

        public void inject(TimeAccountDetailActivity activity) {
            injectTimeAccountDetailActivity(activity);
        }

        TimeAccountDetailActivitySubcomponentImpl(AppComponentImpl appComponentImpl, TimeAccountDetailActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * TimeAccountDetailActivity needs only the view-model factory beyond the common step.
         */
        private TimeAccountDetailActivity injectTimeAccountDetailActivity(TimeAccountDetailActivity instance) {
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Cast to ViewModelProvider.Factory. This is the weakest type requirement placed on
            // the shared provider in this file.
            TimeAccountDetailActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get());
            return instance;
        }

    }

}
