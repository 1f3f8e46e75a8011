/*
 * Names an injector interface for SyncWorker, together with a factory type that creates one
 * injector per worker instance.
 */
package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.syncservice.SyncWorker;

import dagger.android.AndroidInjector;

public abstract class ServiceBuilder_SyncWorker {

	public interface SyncWorkerSubcomponent extends AndroidInjector<SyncWorker> {
		interface Factory extends AndroidInjector.Factory<SyncWorker> {}
	}
}
