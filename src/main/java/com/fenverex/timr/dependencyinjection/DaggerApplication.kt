/*
 * Exposes one Dagger DispatchingAndroidInjector per Android component kind through the matching
 * interface overrides, and builds the app-wide AppComponent. inject must run before component() is
 * used, and each injector field must be assigned before its accessor is read, because every
 * backing field is lateinit and reading it unassigned throws UninitializedPropertyAccessException.
 */
package com.fenverex.timr.dependencyinjection

import android.app.Activity
import android.app.Application
import android.app.Fragment
import android.app.Service
import android.content.BroadcastReceiver

import com.fenverex.timr.application.TimrApplication

import dagger.android.DispatchingAndroidInjector
import dagger.android.a.f
import dagger.android.g
import dagger.android.h
import dagger.android.i
import dagger.android.j

open class DaggerApplication : Application(), f,
    dagger.android.f, g, h, i, j {

    /**
     * Never assigned in this class; each accessor below returns its field directly.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<androidx.fragment.app.Fragment>
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>
    lateinit var serviceInjector: DispatchingAndroidInjector<Service>
    lateinit var broadcastReceiverInjector: DispatchingAndroidInjector<BroadcastReceiver>

    /**
     * Assigned only in inject, so component() throws until inject has run.
     */
    private lateinit var component: AppComponent

    override fun activityInjector(): DispatchingAndroidInjector<Activity> = activityInjector

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun fragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentInjector

    override fun serviceInjector(): DispatchingAndroidInjector<Service> = serviceInjector

    override fun supportFragmentInjector(): DispatchingAndroidInjector<androidx.fragment.app.Fragment> =
        supportFragmentInjector

    override fun broadcastReceiverInjector(): DispatchingAndroidInjector<BroadcastReceiver> =
        broadcastReceiverInjector

    fun component(): AppComponent = component

    fun inject(timrApplication: TimrApplication) {
        // The component is built around the given application and then injects into that same
        // instance, so one TimrApplication is both the bound application and the injection target.
        component = DaggerAppComponent.builder().application(timrApplication).build()

        component.inject(timrApplication)
    }
}
