/*
 * Declares the app-wide Dagger component, scoped @Singleton, that injects TimrApplication; its
 * factory binds the passed application into the graph, where AppModule turns it into the shared
 * Context.
 */
package com.fenverex.timr.dependencyinjection

import com.fenverex.timr.TimrApplication

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidInjectionModule::class, AppBindings::class, AppModule::class, DataModule::class])
interface AppComponent : AndroidInjector<TimrApplication> {
	@Component.Factory
	interface Factory {
		fun create(@BindsInstance application: TimrApplication): AppComponent
	}
}
