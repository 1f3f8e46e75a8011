package com.fenverex.timr.dependencyinjection;

import com.fenverex.timr.syncservice.SyncWorker;

import dagger.android.b;

public abstract class ServiceBuilder_SyncWorker {

	/**
	 * Subcomponent type for SyncWorker; the nested Factory is typed to it.
	 */
	public interface SyncWorkerSubcomponent extends b<SyncWorker> {
		interface Factory extends b.a<SyncWorker> {}
	}
}
