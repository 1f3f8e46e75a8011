/*
 * Notifies a subclass when an internet-capable network becomes available after the device had
 * none. register reads the current connectivity to prime the inner callback, then registers it for
 * networks with internet capability. The inner callback tracks available networks and forwards
 * only the change from zero networks to one, posting it to the main thread. unregister removes the
 * system callback and resets the tracking.
 */
package com.fenverex.timr.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper

abstract class NetworkCallback() {

    private val networkCallback = StateAwareNetworkCallback(this::onAvailable)

    abstract fun onAvailable(network: Network)

    fun register(context: Context) {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val isOnline = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        // If the device is already online the flag starts false, so the system's immediate
        // onAvailable for the current network is absorbed. If it is offline the flag starts true,
        // so the first network is forwarded.
        networkCallback.setActive(!isOnline)
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
    }

    fun unregister(context: Context) {
        context.getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
        // Resetting clears the tracked networks; register() sets the flag from the current state again.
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
         * Holds the networks currently reported as available; an empty set means offline as far as
         * this callback knows.
         */
        private val availableNetworks = mutableSetOf<Network>()
        /**
         * When registered while online, the first onAvailable only sets the flag. Later ones
         * are forwarded only if no network was available before.
         */
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            val wasOffline = availableNetworks.isEmpty()
            availableNetworks.add(network)
            if (!isActive) {
                isActive = true
            } else if (wasOffline) {
                // Example: network A is available at register, then A is lost, then B becomes
                // available. The set is empty before B arrives, so B is forwarded on the main
                // looper.
                Handler(Looper.getMainLooper()).post {
                    onNetworkAvailable(network)
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            availableNetworks.remove(network)
        }

        fun setActive(isActive: Boolean) {
            this.isActive = isActive
            availableNetworks.clear()
        }
    }
}
