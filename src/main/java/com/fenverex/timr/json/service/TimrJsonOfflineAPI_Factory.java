package com.fenverex.timr.json.service;

import android.content.Context;

import dagger.a.d;

import javax.a.a;

public final class TimrJsonOfflineAPI_Factory implements d<TimrJsonOfflineAPI> {
	private final a<Context> contextProvider;

	public TimrJsonOfflineAPI_Factory(a<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public TimrJsonOfflineAPI get() {
		return new TimrJsonOfflineAPI(contextProvider.get());
	}

	public static TimrJsonOfflineAPI_Factory create(a<Context> contextProvider) {
		return new TimrJsonOfflineAPI_Factory(contextProvider);
	}
}
