package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.notifications.NotificationIntentService;

import dagger.android.b;

public abstract class ServiceBuilder_BindNotificationIntentService {

	/**
	 * Subcomponent type for NotificationIntentService; the nested Factory is typed to it.
	 */
	public interface NotificationIntentServiceSubcomponent extends b<NotificationIntentService> {
		interface Factory extends b.a<NotificationIntentService> {}
	}
}
