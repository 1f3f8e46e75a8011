package com.fenverex.timr.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper

abstract class NetworkCallback() {

    /**
     * Only this wrapper is registered, so unregister must pass the same instance.
     */
    private val networkCallback = StateAwareNetworkCallback(this::onAvailable)

    abstract fun onAvailable(network: Network)

    fun register(context: Context) {
        context.getSystemService(ConnectivityManager::class.java).registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
    }

    fun unregister(context: Context) {
        context.getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
        // Resetting the flag makes the next register() swallow its first onAvailable again.
        networkCallback.setActive(false)
    }

    /*
    only call onNetworkAvailable if we were offline previously
     */
    internal class StateAwareNetworkCallback(
        private val onNetworkAvailable: (network: Network) -> Unit
    ) : ConnectivityManager.NetworkCallback() {
        private var isActive = false
        /**
         * The first onAvailable after registering only sets the flag. Every later one is
         * forwarded.
         */
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            if (!isActive) {
                isActive = true
            } else {
                // Posts to the main thread, since ConnectivityManager callbacks arrive on a
                // background thread.
                Handler(Looper.getMainLooper()).post {
                    onNetworkAvailable(network)
                }
            }
        }

        fun setActive(isActive: Boolean) {
            this.isActive = isActive
        }
    }
}
