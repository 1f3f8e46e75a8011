/*
 * Supplies platform and Google service clients to the Dagger graph, all built from the Context
 * that the first provider derives from the bound TimrApplication. Singleton-scoped providers build
 * their client once per component, while unscoped ones run again on every injection. The Places
 * client and the GeoApiContext read the same key from string resources.
 */
package com.fenverex.timr.dependencyinjection

import com.android.installreferrer.api.InstallReferrerClient

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.maps.GeoApiContext
import com.fenverex.android.changelog.Changelog.ChangelogBuilder
import com.fenverex.timr.R
import com.fenverex.timr.TimrApplication

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Suppress("unused")
@Module
class AppModule {

	/**
	 * Returning the application itself means every Context injected from here is the application
	 * context, not an activity's.
	 */
	@Provides
	fun provideContext(application: TimrApplication): Context = application

	@Singleton
	@Provides
	fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
		return FirebaseAnalytics.getInstance(context)
	}

	/**
	 * Unscoped, so each injection gets a freshly built referrer client.
	 */
	@Provides
	fun provideInstallReferrerClient(context: Context): InstallReferrerClient {
		return InstallReferrerClient.newBuilder(context).build()
	}

	@Provides
	fun provideLocalBroadcastManager(context: Context): LocalBroadcastManager {
		return LocalBroadcastManager.getInstance(context)
	}

	@Singleton
	@Provides
	fun provideChangelogBuilder(context: Context): ChangelogBuilder {
		return ChangelogBuilder(context)
			.setPreferences("com.fenverex.android.changelog", "lastVersionCode")
	}

	@Singleton
	@Provides
	fun providePlacesClient(context: Context): PlacesClient {
		// Places is process-global and must be initialized before createClient; the guard skips a
		// second initialize if it already ran.
		if (!Places.isInitialized()) {
			Places.initialize(context, context.getString(R.string.google_api_key))
		}

		return Places.createClient(context)
	}

	@Singleton
	@Provides
	fun provideGeoApiContext(context: Context): GeoApiContext {
		return GeoApiContext.Builder()
			.apiKey(context.getString(R.string.google_api_key))
			.build()
	}

	@Singleton
	@Provides
	fun provideGeofencingClient(context: Context): GeofencingClient {
		return LocationServices.getGeofencingClient(context)
	}
}
