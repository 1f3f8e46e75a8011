/*
 * Declares the injection component that fills service fields in the working-time, project-time,
 * drive-log and combined screens, their fragments and the notification service. It is backed by
 * AndroidModule and scoped @Singleton, so the module's singleton services are held once per
 * component instance. Each inject overload takes one concrete type and is picked by the argument's
 * static type at compile time. An object passed as a supertype therefore gets only the fields that
 * supertype's injector knows.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.activity.DriveLogActivity;
import com.fenverex.timr.activity.ProjectTimeActivity;
import com.fenverex.timr.activity.WorkingAndProjectTimeActivity;
import com.fenverex.timr.activity.WorkingTimeActivity;
import com.fenverex.timr.fragment.DriveLogAddFragment;
import com.fenverex.timr.fragment.DriveLogRunningFragment;
import com.fenverex.timr.fragment.DriveLogStartFragment;
import com.fenverex.timr.fragment.ProjectTimeAddFragment;
import com.fenverex.timr.fragment.ProjectTimeRunningFragment;
import com.fenverex.timr.fragment.ProjectTimeStartFragment;
import com.fenverex.timr.fragment.WorkingAndProjectTimeAddFragment;
import com.fenverex.timr.fragment.WorkingAndProjectTimeRunningFragment;
import com.fenverex.timr.fragment.WorkingAndProjectTimeStartFragment;
import com.fenverex.timr.fragment.WorkingTimeAddFragment;
import com.fenverex.timr.fragment.WorkingTimeRunningFragment;
import com.fenverex.timr.fragment.WorkingTimeStartFragment;
import com.fenverex.timr.notifications.NotificationIntentService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AndroidModule.class)
public interface ApplicationComponent {
    void inject(WorkingTimeStartFragment fragment);

    void inject(WorkingTimeRunningFragment fragment);

    void inject(WorkingTimeAddFragment fragment);

    void inject(ProjectTimeStartFragment fragment);

    void inject(ProjectTimeRunningFragment fragment);

    void inject(ProjectTimeAddFragment fragment);

    void inject(DriveLogStartFragment fragment);

    void inject(DriveLogRunningFragment fragment);

    void inject(DriveLogAddFragment fragment);

    void inject(WorkingAndProjectTimeStartFragment fragment);

    void inject(WorkingAndProjectTimeRunningFragment fragment);

    void inject(WorkingAndProjectTimeAddFragment fragment);

    /**
     * The one non-screen type here; its implementing injector receives both the working-time and
     * project-time services.
     */
    void inject(NotificationIntentService service);

    /**
     * Activity overloads follow the fragment ones: each activity type has its own injector.
     */
    void inject(WorkingTimeActivity service);

    void inject(ProjectTimeActivity service);

    void inject(DriveLogActivity service);

    void inject(WorkingAndProjectTimeActivity service);
}
