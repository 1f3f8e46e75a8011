package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.data.DatabaseManager;
import com.fenverex.timr.location.LocationBasedGeofenceBroadcastReceiver;
import com.fenverex.timr.push.FcmListenerService;
import com.fenverex.timr.push.RegisterDeviceForPushIntentService;
import com.fenverex.timr.receiver.BootCompletedReceiver;
import com.fenverex.timr.receiver.NetworkChangedCallback;
import com.fenverex.timr.receiver.NewlyAssignedTaskAlarmReceiver;
import com.fenverex.timr.receiver.RecordChangedReceiver;
import com.fenverex.timr.receiver.TimrMessageAlarmReceiver;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.LastUsedInfoService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.TimrMessageService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.syncservice.SyncWorker;
import com.fenverex.timr.ui.combinedrecording.actions.error.CombinedNoProjectTimeRunningErrorFragment;
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity;
import com.fenverex.timr.ui.recording.drivelog.DriveLogActivity_MembersInjector;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity;
import com.fenverex.timr.ui.recording.projecttime.ProjectTimeActivity_MembersInjector;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity;
import com.fenverex.timr.ui.recording.workingtime.WorkingTimeActivity_MembersInjector;
import com.fenverex.timr.widget.RecordingsActionWidgetReceiver;
import com.fenverex.timr.widget.RecordingsInfoWidgetReceiver;
import dagger.internal.Preconditions;

/**
 * Groups the subcomponent implementations and their factories. Each nested type holds only the
 * shared AppComponentImpl and gets every DAO, provider and app-wide service from it, so the
 * app-wide object graph has one source.
 */
public abstract class DaggerAppComponent {

    private static final class WorkingAndProjectTimeActivitySubcomponentImpl implements ActivityBuilder_BindWorkingAndProjectTimeActivity$WorkingAndProjectTimeActivitySubcomponent {
        private final AppComponentImpl appComponentImpl;

        WorkingTimeService workingTimeService() {
            WorkingTimeService service;
            // The fifteen arguments are positional and must follow WorkingTimeService's
            // constructor parameter order exactly. Several are DAOs, so a reordering that still
            // type-checks would wire the wrong store into a slot.
            service = new WorkingTimeService(databaseManager(), appComponentImpl.workingTimeDao(), appComponentImpl.projectTimeDao(), appComponentImpl.driveLogDao(), appComponentImpl.projectTimeReducedEntryDao(), appComponentImpl.workingTimeReducedEntryDao(), appComponentImpl.carDao(), lastUsedInfoService(), appComponentImpl.analyticsService(), appComponentImpl.workingTimeTypeDao(), timrMessageService(), appComponentImpl.preferencesProvider.get(), appComponentImpl.locationBasedReminderService(), appComponentImpl.permissionService(), appComponentImpl.workingTimeActionLocationDao());
            return service;
        }

    }

    /**
     * Injects one DriveLogActivity. The activity passed to the constructor is not stored, so the
     * subcomponent keeps no per-activity state beyond the app component reference.
     */
    private static final class DriveLogActivitySubcomponentImpl implements ActivityBuilder_BindDriveLogActivity$DriveLogActivitySubcomponent {
        private final DriveLogActivitySubcomponentImpl driveLogActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        /**
         * Fields are written into the given instance in place. The helper's return value is not
         * used here.
         */
        public void inject(DriveLogActivity driveLogActivity) {
            injectDriveLogActivity(driveLogActivity);
        }

        DriveLogActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                                         DriveLogActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Each call builds a new DriveLogService chain. Injecting the same activity twice replaces
         * its fields with fresh instances rather than reusing the first ones.
         */
        private DriveLogActivity injectDriveLogActivity(DriveLogActivity instance) {
            // hands the app-wide dispatching injector to the activity's base class
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            DriveLogActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            // driveLogService() also creates a new DatabaseManager and LastUsedInfoService
            // underneath, so no two injected activities share them through this path.
            DriveLogActivity_MembersInjector.injectDriveLogService(instance, driveLogService());
            // Read from the provider at injection time. The activity gets whatever instance the
            // provider yields at that moment.
            DriveLogActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
            return instance;
        }

        /**
         * A new DatabaseManager on every call, not cached in this subcomponent. The fourteen
         * arguments are positional and follow the constructor's order, and several are custom
         * field definition DAOs that sit next to each other.
         */
        DatabaseManager databaseManager() {
            return new DatabaseManager(
                    appComponentImpl.context(),
                    appComponentImpl.databaseHelperProvider.get(),
                    appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.workingTimeTypeDao(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.carDao(),
                    appComponentImpl.driveLogDao(),
                    appComponentImpl.customFieldDao(),
                    appComponentImpl.workingTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.projectTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.driveLogCustomFieldDefinitionsDao(),
                    appComponentImpl.positionDao(),
                    appComponentImpl.taskDao(),
                    appComponentImpl.projectTimeDao()
            );
        }

        /**
         * A new DriveLogService per call, with its own DatabaseManager and LastUsedInfoService.
         * Unlike ProjectTimeService it takes driveLogCategoryDao and no location based reminder
         * service.
         */
        DriveLogService driveLogService() {
            return new DriveLogService(
                    databaseManager(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.projectTimeDao(),
                    appComponentImpl.driveLogDao(),
                    appComponentImpl.projectTimeReducedEntryDao(),
                    appComponentImpl.workingTimeReducedEntryDao(),
                    appComponentImpl.carDao(),
                    lastUsedInfoService(),
                    appComponentImpl.analyticsService(),
                    appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.driveLogCategoryDao(),
                    appComponentImpl.permissionService()
            );
        }

        /**
         * Each call wraps the app component's lastUsedInfoDao in a new LastUsedInfoService, so
         * callers in this subcomponent never receive the same instance twice.
         */
        LastUsedInfoService lastUsedInfoService() {
            return new LastUsedInfoService(appComponentImpl.lastUsedInfoDao());
        }

    }

    /**
     * Injects one ProjectTimeActivity. It has the same shape as the drive log subcomponent, with
     * ProjectTimeService in place of DriveLogService. The activity argument is not kept.
     */
    private static final class ProjectTimeActivitySubcomponentImpl implements ActivityBuilder_BindProjectTimeActivity$ProjectTimeActivitySubcomponent {
        private final ProjectTimeActivitySubcomponentImpl projectTimeActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        public void inject(ProjectTimeActivity projectTimeActivity) {
            injectProjectTimeActivity(projectTimeActivity);
        }

        ProjectTimeActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                                            ProjectTimeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        private ProjectTimeActivity injectProjectTimeActivity(ProjectTimeActivity instance) {
            // hands the app-wide dispatching injector to the activity's base class
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            ProjectTimeActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            // projectTimeService() creates a fresh DatabaseManager and LastUsedInfoService for
            // this activity alone.
            ProjectTimeActivity_MembersInjector.injectProjectTimeService(instance, projectTimeService());
            ProjectTimeActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
            return instance;
        }

        /**
         * This builds the same DatabaseManager argument list as the other activity subcomponents.
         * A change to the DatabaseManager constructor has to be repeated in each copy.
         */
        DatabaseManager databaseManager() {
            return new DatabaseManager(
                    appComponentImpl.context(),
                    appComponentImpl.databaseHelperProvider.get(),
                    appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.workingTimeTypeDao(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.carDao(),
                    appComponentImpl.driveLogDao(),
                    appComponentImpl.customFieldDao(),
                    appComponentImpl.workingTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.projectTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.driveLogCustomFieldDefinitionsDao(),
                    appComponentImpl.positionDao(),
                    appComponentImpl.taskDao(),
                    appComponentImpl.projectTimeDao()
            );
        }

        LastUsedInfoService lastUsedInfoService() {
            return new LastUsedInfoService(appComponentImpl.lastUsedInfoDao());
        }

        /**
         * A new ProjectTimeService per call. It takes locationBasedReminderService and
         * permissionService from the app component, and its helpers are created fresh here.
         */
        ProjectTimeService projectTimeService() {
            return new ProjectTimeService(
                    databaseManager(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.projectTimeDao(),
                    appComponentImpl.driveLogDao(),
                    appComponentImpl.projectTimeReducedEntryDao(),
                    appComponentImpl.workingTimeReducedEntryDao(),
                    appComponentImpl.carDao(),
                    lastUsedInfoService(),
                    appComponentImpl.analyticsService(),
                    appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.locationBasedReminderService(),
                    appComponentImpl.permissionService()
            );
        }

    }

    /**
     * Injects one WorkingTimeActivity. Its service also needs a TimrMessageService, so this
     * subcomponent builds one in addition to the helpers the other activity subcomponents build.
     * The activity argument is not kept.
     */
    private static final class WorkingTimeActivitySubcomponentImpl implements ActivityBuilder_BindWorkingTimeActivity$WorkingTimeActivitySubcomponent {
        private final WorkingTimeActivitySubcomponentImpl workingTimeActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        public void inject(WorkingTimeActivity workingTimeActivity) {
            injectWorkingTimeActivity(workingTimeActivity);
        }

        WorkingTimeActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                                            WorkingTimeActivity activity) {
            this.appComponentImpl = appComponentImpl;
        }

        private WorkingTimeActivity injectWorkingTimeActivity(WorkingTimeActivity instance) {
            // hands the app-wide dispatching injector to the activity's base class
            K8.c_2.a(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            WorkingTimeActivity_MembersInjector.injectAnalyticsService(instance, appComponentImpl.analyticsService());
            // workingTimeService() creates three fresh helpers in one go: a DatabaseManager, a
            // LastUsedInfoService and a TimrMessageService.
            WorkingTimeActivity_MembersInjector.injectWorkingTimeService(instance, workingTimeService());
            WorkingTimeActivity_MembersInjector.injectPreferences(instance, appComponentImpl.preferencesProvider.get());
            return instance;
        }

        DatabaseManager databaseManager() {
            return new DatabaseManager(
                    appComponentImpl.context(),
                    appComponentImpl.databaseHelperProvider.get(),
                    appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.workingTimeTypeDao(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.carDao(),
                    appComponentImpl.driveLogDao(),
                    appComponentImpl.customFieldDao(),
                    appComponentImpl.workingTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.projectTimeCustomFieldDefinitionsDao(),
                    appComponentImpl.driveLogCustomFieldDefinitionsDao(),
                    appComponentImpl.positionDao(),
                    appComponentImpl.taskDao(),
                    appComponentImpl.projectTimeDao()
            );
        }

        LastUsedInfoService lastUsedInfoService() {
            return new LastUsedInfoService(appComponentImpl.lastUsedInfoDao());
        }

        /**
         * A new TimrMessageService per call, so each WorkingTimeService gets its own. Its eight
         * arguments are positional and follow the constructor's order.
         */
        TimrMessageService timrMessageService() {
            return new TimrMessageService(
                    appComponentImpl.context(),
                    appComponentImpl.notificationController(),
                    appComponentImpl.analyticsService(),
                    appComponentImpl.preferencesProvider.get(),
                    appComponentImpl.workingTimeDao(),
                    appComponentImpl.holidayDao(),
                    appComponentImpl.timrMessageDao(),
                    appComponentImpl.workingTimeReducedEntryDao()
            );
        }

        /**
         * Only DatabaseManager, LastUsedInfoService and TimrMessageService are built locally.
         * Every other argument comes from the app component, and the order must match the
         * constructor's parameters.
         */
        WorkingTimeService workingTimeService() {
            WorkingTimeService service;
            service = new WorkingTimeService(databaseManager(), appComponentImpl.workingTimeDao(), appComponentImpl.projectTimeDao(), appComponentImpl.driveLogDao(), appComponentImpl.projectTimeReducedEntryDao(), appComponentImpl.workingTimeReducedEntryDao(), appComponentImpl.carDao(), lastUsedInfoService(), appComponentImpl.analyticsService(), appComponentImpl.workingTimeTypeDao(), timrMessageService(), appComponentImpl.preferencesProvider.get(), appComponentImpl.locationBasedReminderService(), appComponentImpl.permissionService(), appComponentImpl.workingTimeActionLocationDao());
            return service;
        }

    }

    /**
     * Creates one subcomponent per RecordingsActionWidgetReceiver instance. The factory itself
     * holds only the app component, so the same factory can serve every receiver.
     */
    private static final class RecordingsActionWidgetReceiverSubcomponentFactory implements WidgetBuilder_BindWidgetActionReceiver$RecordingsActionWidgetReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        /**
         * Private, yet still callable from the enclosing component because the class is nested
         * inside it.
         */
        private RecordingsActionWidgetReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public WidgetBuilder_BindWidgetActionReceiver$RecordingsActionWidgetReceiverSubcomponent create(RecordingsActionWidgetReceiver receiver) {
            // Dagger's Preconditions.checkNotNull throws NullPointerException on null. A missing
            // receiver therefore fails here, at creation, rather than later inside the
            // subcomponent.
            Preconditions.checkNotNull(receiver);
            return new RecordingsActionWidgetReceiverSubcomponentImpl(appComponentImpl, receiver);
        }

    }

    /**
     * Same pattern as the widget action factory: a null check, then a new subcomponent bound to
     * this receiver.
     */
    private static final class RecordingsInfoWidgetReceiverSubcomponentFactory implements WidgetBuilder_BindRecordingsInfoWidgetReceiver$RecordingsInfoWidgetReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private RecordingsInfoWidgetReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public WidgetBuilder_BindRecordingsInfoWidgetReceiver$RecordingsInfoWidgetReceiverSubcomponent create(RecordingsInfoWidgetReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new RecordingsInfoWidgetReceiverSubcomponentImpl(appComponentImpl, receiver);
        }

    }

    /**
     * Each create call yields a separate subcomponent for the given FcmListenerService. A null
     * service is rejected before construction.
     */
    private static final class FcmListenerServiceSubcomponentFactory implements ServiceBuilder_BindFcmListenerService$FcmListenerServiceSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private FcmListenerServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ServiceBuilder_BindFcmListenerService$FcmListenerServiceSubcomponent create(FcmListenerService service) {
            Preconditions.checkNotNull(service);
            return new FcmListenerServiceSubcomponentImpl(appComponentImpl, service);
        }

    }

    private static final class NetworkChangedCallbackSubcomponentFactory implements ServiceBuilder_BindNetworkChangedCallback$NetworkChangedCallbackSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private NetworkChangedCallbackSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ServiceBuilder_BindNetworkChangedCallback$NetworkChangedCallbackSubcomponent create(NetworkChangedCallback callback) {
            Preconditions.checkNotNull(callback);
            return new NetworkChangedCallbackSubcomponentImpl(appComponentImpl, callback);
        }

    }

    /**
     * The worker is checked for null before its subcomponent is built. A separate subcomponent is
     * made for every worker instance passed in.
     */
    private static final class SyncWorkerSubcomponentFactory implements ServiceBuilder_BindSyncWorker$SyncWorkerSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private SyncWorkerSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ServiceBuilder_BindSyncWorker$SyncWorkerSubcomponent create(SyncWorker worker) {
            Preconditions.checkNotNull(worker);
            return new SyncWorkerSubcomponentImpl(appComponentImpl, worker);
        }

    }

    private static final class RegisterDeviceForPushIntentServiceSubcomponentFactory implements ServiceBuilder_BindRegisterDeviceForPushIntentService$RegisterDeviceForPushIntentServiceSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private RegisterDeviceForPushIntentServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public ServiceBuilder_BindRegisterDeviceForPushIntentService$RegisterDeviceForPushIntentServiceSubcomponent create(RegisterDeviceForPushIntentService service) {
            Preconditions.checkNotNull(service);
            return new RegisterDeviceForPushIntentServiceSubcomponentImpl(appComponentImpl, service);
        }

    }

    /**
     * Each alarm receiver instance gets its own subcomponent. All of them share the single app
     * component passed in here.
     */
    private static final class NewlyAssignedTaskAlarmReceiverSubcomponentFactory implements BroadcastReceiverBuilder_BindNewTaskAlarmReceiver$NewlyAssignedTaskAlarmReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private NewlyAssignedTaskAlarmReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public BroadcastReceiverBuilder_BindNewTaskAlarmReceiver$NewlyAssignedTaskAlarmReceiverSubcomponent create(NewlyAssignedTaskAlarmReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new NewlyAssignedTaskAlarmReceiverSubcomponentImpl(appComponentImpl, receiver);
        }

    }

    private static final class RecordChangedReceiverSubcomponentFactory implements BroadcastReceiverBuilder_BindRecordChangedReceiver$RecordChangedReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private RecordChangedReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public BroadcastReceiverBuilder_BindRecordChangedReceiver$RecordChangedReceiverSubcomponent create(RecordChangedReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new RecordChangedReceiverSubcomponentImpl(appComponentImpl, receiver);
        }

    }

    private static final class LocationBasedGeofenceBroadcastReceiverSubcomponentFactory implements BroadcastReceiverBuilder_BindLocationBasedGeofenceBroadcastReceiver$LocationBasedGeofenceBroadcastReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private LocationBasedGeofenceBroadcastReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public BroadcastReceiverBuilder_BindLocationBasedGeofenceBroadcastReceiver$LocationBasedGeofenceBroadcastReceiverSubcomponent create(LocationBasedGeofenceBroadcastReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new LocationBasedGeofenceBroadcastReceiverSubcomponentImpl(appComponentImpl, receiver);
        }

    }

    private static final class BootCompletedReceiverSubcomponentFactory implements BroadcastReceiverBuilder_BindBootCompletedReceiver$BootCompletedReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private BootCompletedReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public BroadcastReceiverBuilder_BindBootCompletedReceiver$BootCompletedReceiverSubcomponent create(BootCompletedReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new BootCompletedReceiverSubcomponentImpl(appComponentImpl, receiver);
        }

    }

    private static final class TimrMessageAlarmReceiverSubcomponentFactory implements BroadcastReceiverBuilder_BindTimrMessageAlarmReceiver$TimrMessageAlarmReceiverSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TimrMessageAlarmReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public BroadcastReceiverBuilder_BindTimrMessageAlarmReceiver$TimrMessageAlarmReceiverSubcomponent create(TimrMessageAlarmReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new TimrMessageAlarmReceiverSubcomponentImpl(appComponentImpl, receiver);
        }

    }

    /**
     * Fragment factories follow the same rule as the receiver and service factories: null input
     * throws at create, and every call returns a new subcomponent.
     */
    private static final class CombinedNoProjectTimeRunningErrorFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedNoProjectTimeRunningErrorFragment$CombinedNoProjectTimeRunningErrorFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private CombinedNoProjectTimeRunningErrorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        public FragmentBuilder_BindCombinedNoProjectTimeRunningErrorFragment$CombinedNoProjectTimeRunningErrorFragmentSubcomponent create(CombinedNoProjectTimeRunningErrorFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CombinedNoProjectTimeRunningErrorFragmentSubcomponentImpl(appComponentImpl, fragment);
        }

    }

    private static final class CombinedNoWorkingTimeRunningErrorFragmentSubcomponentFactory implements FragmentBuilder_BindCombinedNoWorkingTimeRunningErrorFragment$CombinedNoWorkingTimeRunningErrorFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
    }
}
