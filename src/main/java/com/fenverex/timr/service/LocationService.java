/*
 * Keeps one shared connection to the Google Play services fused location provider and hands out a
 * recent device position. Callers connect with connectApiClient; once the client reports
 * connected, onConnected registers two update requests that keep the provider's last location
 * current, and disconnectApiClient removes them before closing the connection. getLocation reads
 * the provider's last location and returns it only if it is within the configured age limit,
 * optionally blocking first until the client connects. Connecting, requesting updates and reading
 * a position each require the app's location setting to be on and a location permission to be
 * granted.
 */
package com.fenverex.timr.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.fenverex.timr.R;
import com.fenverex.timr.diagnostics.Log;
import com.fenverex.timr.util.TimrSettings;

import java.util.concurrent.TimeUnit;

/**
 * Implements the client callbacks so that a successful connect leads to onConnected, which
 * registers the updates.
 */
public class LocationService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Created once under getInstance's lock and kept for the life of the process.
	 */
	private static LocationService instance;

	private final Context context;
	private final GoogleApiClient googleApiClient;
	private final int locationTimeThreshold;

	LocationRequest timeIntervalLocationRequest;
	LocationRequest displacementLocationRequest;
	LocationListener locationListener;
	LocationListener displacementLocationListener;

	private LocationService(Context context) {
		// Keeps only the application context, so the long-lived singleton does not hold the
		// caller's activity.
		this.context = context.getApplicationContext();

		Log.getLogger().debug("LocationService.ctor");
		// Converts the resource value from minutes to milliseconds; e.g. 5 becomes 300000.
		// getLastKnownLocation compares a fix's age against this limit.
		locationTimeThreshold = context.getResources().getInteger(R.integer.location_threshold_minutes) * 60 * 1000;
		googleApiClient = new GoogleApiClient.Builder(this.context)
				.addApi(LocationServices.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.build();

		// Two requests, each with its own listener: a low-power one on a fixed interval, and a balanced one
		// that fires after 10 m of movement, checked every second.
		timeIntervalLocationRequest = LocationRequest.create()
				.setPriority(LocationRequest.PRIORITY_LOW_POWER)
				.setInterval(context.getResources().getInteger(R.integer.location_request_interval_minutes) * 60 * 1000);

		displacementLocationRequest = LocationRequest.create()
				.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
				.setSmallestDisplacement(10)
				.setInterval(1000);

		locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				Log.getLogger().debug("got location from location listener: " + location.toString());
			}
		};

		// Forwards to locationListener so that fixes from both requests get the same handling.
		displacementLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				locationListener.onLocationChanged(location);
			}
		};

		Log.getLogger().debug("GoogleApiClient.build()");
	}


	/**
	 * Synchronized so that concurrent first calls build a single instance; the first caller's
	 * context is used and later contexts are ignored.
	 */
	public static synchronized LocationService getInstance(Context context) {
		if (instance == null) {
			instance = new LocationService(context);
		}

		return instance;
	}


	/**
	 * Connects to the fused location provider via the google client api;
	 * only connects to client when location service enabled
	 */
	public void connectApiClient() {
		// Without both the setting and a permission no connect happens, so onConnected never runs
		// and no updates are requested.
		if (TimrSettings.isLocationServiceEnabled(context) && checkLocationPermission()) {
			Log.getLogger().debug("connecting GoogleApiClient");
			googleApiClient.connect();
		}
	}

	/**
	 * Updates are removed first because stopLocationUpdates skips removal once the client is no
	 * longer connected.
	 */
	public void disconnectApiClient() {
		stopLocationUpdates();
		googleApiClient.disconnect();
	}

	/**
	 * Reads only the GPS provider's on/off state through LocationManager, independent of the fused
	 * client.
	 */
	public boolean isGPSEnabled(){
		LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public Location getLocation() {
		// A zero timeout means no connect attempt, so a position comes back only if the client is
		// already connected.
		return getLocation(0);
	}

	/**
	 * A nonzero timeout blocks the calling thread for up to that many milliseconds while
	 * connecting. The connect result is not checked here because getLastKnownLocation tests
	 * isConnected again. Returns null when the setting is off or no permission is granted.
	 */
	public Location getLocation(int timeout) {
		Log.getLogger().debug("getLocation()");
		Location location = null;

		if(TimrSettings.isLocationServiceEnabled(context) && checkLocationPermission()) {
			// ensure client is connected
			if (timeout != 0 && !googleApiClient.isConnected()) {
				googleApiClient.blockingConnect(timeout, TimeUnit.MILLISECONDS);
			}

			location = getLastKnownLocation();
		}

		return location;
	}


	private void startLocationUpdates() {
		// Checked again because the setting or the permission can change between the connect call
		// and this callback.
		if (TimrSettings.isLocationServiceEnabled(context) && checkLocationPermission()) {
			LocationServices.FusedLocationApi.requestLocationUpdates(
					googleApiClient, timeIntervalLocationRequest, locationListener);

			LocationServices.FusedLocationApi.requestLocationUpdates(
					googleApiClient, displacementLocationRequest, displacementLocationListener);

			Log.getLogger().debug("registered locationListener");
		}
	}


	/**
	 * Does nothing when the client is not connected.
	 */
	private void stopLocationUpdates() {
		if (googleApiClient.isConnected()) {
			LocationServices.FusedLocationApi.removeLocationUpdates(
					googleApiClient, locationListener);
			LocationServices.FusedLocationApi.removeLocationUpdates(
					googleApiClient, displacementLocationListener);
			Log.getLogger().debug("deregistered locationListener");
		}
	}


	@Nullable
	private Location getLastKnownLocation() {
		// Returns a fix only when the client is connected and the fix is present and fresh. Each
		// null path logs an Answers event naming the cause: too old, null location, or not
		// connected.
		Location lastLocation = googleApiClient.isConnected() ? LocationServices.FusedLocationApi.getLastLocation(googleApiClient) : null;
		if (lastLocation != null) {
			// ensure location is not older than locationTreshold
			long millisecondTimeDiff = System.currentTimeMillis() - lastLocation.getTime();
			// Example: with a 300000 ms limit, a fix 200000 ms old is returned, while a fix 400000
			// ms old leads to null.
			if (millisecondTimeDiff <= locationTimeThreshold) {
				Log.getLogger().info("getLastKnownLocation: position found");
				return lastLocation;
			} else {
				Log.getLogger().info("getLastKnownLocation: position found but older than locationTreshold");
				Answers.getInstance().logCustom(new CustomEvent("Location not available")
						.putCustomAttribute("Reason", "Location to old."));
			}

		} else {
			Answers.getInstance().logCustom(new CustomEvent("Location not available")
					.putCustomAttribute("Reason", googleApiClient.isConnected() ? "location null" : "googleApiClient not connected"));
		}
		Log.getLogger().info("getLastKnownLocation: returned null position");

		return null;
	}


	private boolean checkLocationPermission() {
		// Either fine or coarse permission is enough to pass.
		return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}


	@Override
	public void onConnected(@Nullable Bundle bundle) {
		Log.getLogger().debug("GoogleApiClient connected");
		startLocationUpdates();
	}


	@Override
	public void onConnectionSuspended(int cause) {
		Log.getLogger().debug("GoogleApiClient suspended");
	}


	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		Log.getLogger().debug("GoogleApiClient connection failed");
	}
}
