/*
 * Names the injector interface for TimrMessageIntentService and its nested factory type, which
 * builds an injector for a given service instance.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.messages.TimrMessageIntentService;

import dagger.android.AndroidInjector;

public abstract class ServiceBuilder_BindTimrMessageIntentService {

	public interface TimrMessageIntentServiceSubcomponent extends AndroidInjector<TimrMessageIntentService> {
		interface Factory extends AndroidInjector.Factory<TimrMessageIntentService> {}
	}
}
