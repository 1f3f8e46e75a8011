// Stand-in for the Places SDK's com.google.android.libraries.places.api.net.PlacesClient (no
// served version has the API the code calls): the place requests, each answered by a Task.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    /** Needs the ACCESS_FINE_LOCATION permission; throws SecurityException without it. */
    Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request);
}
