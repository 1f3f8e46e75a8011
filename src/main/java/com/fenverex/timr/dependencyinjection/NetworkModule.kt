/*
 * Exposes the app's API interfaces to Dagger by delegating each one to a getter on
 * TimrApiProvider, which must itself be obtainable from the graph. The providers are unscoped, so
 * whether callers share one API instance depends on what TimrApiProvider returns.
 */
package com.fenverex.timr.dependencyinjection

import com.fenverex.timr.api.GetAccessTokenAPI
import com.fenverex.timr.api.RegistrationAPI
import com.fenverex.timr.api.SetupWizardAPI
import com.fenverex.timr.api.TimrClientAPI
import com.fenverex.timr.api.TimrOfflineAPI
import com.fenverex.timr.service.TimrApiProvider

import dagger.Module
import dagger.Provides

@Suppress("UNUSED")
@Module
class NetworkModule {

	@Provides
	fun provideGetAccessTokenApi(timrApiProvider: TimrApiProvider): GetAccessTokenAPI {
		// Dagger calls this getter anew on every injection of GetAccessTokenAPI.
		return timrApiProvider.getGetAccessTokenApi()
	}

	@Provides
	fun provideRegistrationApi(timrApiProvider: TimrApiProvider): RegistrationAPI {
		return timrApiProvider.getRegistrationApi()
	}

	@Provides
	fun provideSetupWizardApi(timrApiProvider: TimrApiProvider): SetupWizardAPI {
		return timrApiProvider.getSetupWizardApi()
	}

	@Provides
	fun provideTimrClientApi(timrApiProvider: TimrApiProvider): TimrClientAPI {
		return timrApiProvider.getTimrClientApi()
	}

	@Provides
	fun provideTimrOfflineApi(timrApiProvider: TimrApiProvider): TimrOfflineAPI {
		return timrApiProvider.getTimrOfflineApi()
	}
}
