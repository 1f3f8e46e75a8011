package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.legacy.service.TimrApi;

import dagger.a.d;
import dagger.a.i;

import javax.a.a;

public final class NetworkModule_ProvideTimrApiFactory implements d<TimrApi> {
	private final NetworkModule module;

	private final a<Context> contextProvider;

	public NetworkModule_ProvideTimrApiFactory(NetworkModule module, a<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public TimrApi get() {
		return provideTimrApi(module, contextProvider.get());
	}

	public static NetworkModule_ProvideTimrApiFactory create(NetworkModule module, a<Context> contextProvider) {
		return new NetworkModule_ProvideTimrApiFactory(module, contextProvider);
	}

	public static TimrApi provideTimrApi(NetworkModule instance, Context context) {
		return i.a(instance.provideTimrApi(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
