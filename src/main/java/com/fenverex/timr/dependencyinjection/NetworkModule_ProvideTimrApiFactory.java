/*
 * Supplies the TimrApi binding from NetworkModule. get() takes a Context from its provider, passes
 * it to the module's provideTimrApi method and rejects a null result. Nothing is cached here, so
 * each get() returns whatever a fresh module call produces.
 */
package com.fenverex.timr.dependencyinjection;

import android.content.Context;

import com.fenverex.timr.legacy.service.TimrApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class NetworkModule_ProvideTimrApiFactory implements Factory<TimrApi> {
	private final NetworkModule module;

	private final Provider<Context> contextProvider;

	public NetworkModule_ProvideTimrApiFactory(NetworkModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public TimrApi get() {
		// The Context is fetched on each call rather than at construction, so the provider is
		// resolved only when a TimrApi is requested.
		return provideTimrApi(module, contextProvider.get());
	}

	public static NetworkModule_ProvideTimrApiFactory create(NetworkModule module, Provider<Context> contextProvider) {
		return new NetworkModule_ProvideTimrApiFactory(module, contextProvider);
	}

	public static TimrApi provideTimrApi(NetworkModule instance, Context context) {
		// A null from the module throws NullPointerException with this message instead of
		// injecting null.
		return Preconditions.checkNotNull(instance.provideTimrApi(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
