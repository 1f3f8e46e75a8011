/*
 * Names the injector interface for NotificationIntentService and its nested factory type, which
 * builds an injector for a given service instance.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.notifications.NotificationIntentService;

import dagger.android.AndroidInjector;

public abstract class ServiceBuilder_BindNotificationIntentService {

	public interface NotificationIntentServiceSubcomponent extends AndroidInjector<NotificationIntentService> {
		interface Factory extends AndroidInjector.Factory<NotificationIntentService> {}
	}
}
