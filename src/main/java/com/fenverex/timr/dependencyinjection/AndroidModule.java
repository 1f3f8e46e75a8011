/*
 * Supplies the three time-tracking services to the injection graph, each built from the
 * DatabaseManager and LocationService instances obtained for the application. The @Singleton marks
 * let the component cache each result, so one service object is shared per component.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.application.TimrApplication;
import com.fenverex.timr.service.DriveLogService;
import com.fenverex.timr.service.LocationService;
import com.fenverex.timr.service.ProjectTimeService;
import com.fenverex.timr.service.WorkingTimeService;
import com.fenverex.timr.sql.DatabaseManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AndroidModule {

    /**
     * Passed to both getInstance calls in every provider method; set once in the constructor and
     * never replaced.
     */
    private final TimrApplication application;

    public AndroidModule(TimrApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    WorkingTimeService provideWorkingTimeService() {
        return new WorkingTimeService(DatabaseManager.getInstance(application), LocationService.getInstance(application));
    }

    @Provides
    @Singleton
    ProjectTimeService provideProjectTimeService() {
        return new ProjectTimeService(DatabaseManager.getInstance(application), LocationService.getInstance((application)));
    }

    @Provides
    @Singleton
    DriveLogService provideDriveLogService() {
        return new DriveLogService(DatabaseManager.getInstance(application), LocationService.getInstance((application)));
    }
}
