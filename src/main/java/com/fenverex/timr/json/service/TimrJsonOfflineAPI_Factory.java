/*
 * Builds TimrJsonOfflineAPI instances for Dagger and hands each one the Context obtained from its
 * provider.
 */
package com.fenverex.timr.json.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimrJsonOfflineAPI_Factory implements Factory<TimrJsonOfflineAPI> {
	private final Provider<Context> contextProvider;

	public TimrJsonOfflineAPI_Factory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public TimrJsonOfflineAPI get() {
		// A new object is constructed on every get(), so any sharing of instances has to come from
		// the component's scoping.
		return new TimrJsonOfflineAPI(contextProvider.get());
	}

	public static TimrJsonOfflineAPI_Factory create(Provider<Context> contextProvider) {
		return new TimrJsonOfflineAPI_Factory(contextProvider);
	}
}
