// Stand-in for the Places SDK's com.google.android.libraries.places.api.Places (no served version
// has the API the code calls). With no places server, the client answers from a small data file
// of places, places.json on the class path (stubs/places/places.json): autocomplete matches the
// query text against name and address and measures the distance from the request's origin; the
// current place ranks the places near the device's last known location by distance.
package com.google.android.libraries.places.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Every client answers from one list of places, read from the data file on the first request that
 * needs it and then kept in a static field; each answer holds a copy trimmed by withFields to the
 * requested fields. Unlike the Places SDK, no request leaves the device, and each task is already
 * complete when it is returned. A read or parse failure of the file, an unknown id or no known
 * location comes back as a failed task. initialize has to run before createClient, which otherwise
 * throws.
 */
public final class Places {

    private static final String PLACES_RESOURCE = "places.json";
    private static final int MAX_PREDICTIONS = 5;
    private static final int MAX_CURRENT_PLACES = 20;
    private static final float CURRENT_PLACE_RADIUS_METERS = 1000f;
    private static final float LIKELIHOOD_FALLOFF_METERS = 50f;

    private static Context applicationContext;
    private static List<Place> places;

    private Places() {
    }

    /** The key is not used: there is no places server to send it to. */
    public static synchronized void initialize(Context context, String apiKey) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (applicationContext == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new LocalPlacesClient(applicationContext);
    }

    /** The places of the data file with every field, read once. */
    private static synchronized List<Place> allPlaces() throws IOException, JSONException {
        if (places == null) {
            InputStream stream = Places.class.getClassLoader().getResourceAsStream(PLACES_RESOURCE);
            if (stream == null) {
                throw new IOException(PLACES_RESOURCE + " is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
            } finally {
                stream.close();
            }
            JSONArray array = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("places");
            List<Place> loaded = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                loaded.add(parsePlace(array.getJSONObject(i)));
            }
            places = Collections.unmodifiableList(loaded);
        }
        return places;
    }

    private static Place parsePlace(JSONObject json) throws JSONException {
        List<Place.Type> types = new ArrayList<>();
        JSONArray typeNames = json.getJSONArray("types");
        for (int i = 0; i < typeNames.length(); i++) {
            types.add(Place.Type.valueOf(typeNames.getString(i)));
        }
        List<AddressComponent> components = new ArrayList<>();
        JSONArray componentArray = json.getJSONArray("addressComponents");
        for (int i = 0; i < componentArray.length(); i++) {
            JSONObject component = componentArray.getJSONObject(i);
            List<String> componentTypes = new ArrayList<>();
            JSONArray componentTypeNames = component.getJSONArray("types");
            for (int j = 0; j < componentTypeNames.length(); j++) {
                componentTypes.add(componentTypeNames.getString(j));
            }
            components.add(AddressComponent.builder(component.getString("name"), componentTypes).build());
        }
        return Place.builder()
                .setId(json.getString("id"))
                .setName(json.getString("name"))
                .setAddress(json.getString("address"))
                .setLatLng(new LatLng(json.getDouble("lat"), json.getDouble("lng")))
                .setTypes(types)
                .setAddressComponents(AddressComponents.newInstance(components))
                .build();
    }

    /** A copy of the place that holds only the requested fields. */
    private static Place withFields(Place place, List<Place.Field> fields) {
        Place.Builder builder = Place.builder();
        if (fields.contains(Place.Field.ID)) {
            builder.setId(place.getId());
        }
        if (fields.contains(Place.Field.NAME)) {
            builder.setName(place.getName());
        }
        if (fields.contains(Place.Field.ADDRESS)) {
            builder.setAddress(place.getAddress());
        }
        if (fields.contains(Place.Field.LAT_LNG)) {
            builder.setLatLng(place.getLatLng());
        }
        if (fields.contains(Place.Field.TYPES)) {
            builder.setTypes(place.getTypes());
        }
        if (fields.contains(Place.Field.ADDRESS_COMPONENTS)) {
            builder.setAddressComponents(place.getAddressComponents());
        }
        return builder.build();
    }

    private static float distanceMeters(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }

    private static final class LocalPlacesClient implements PlacesClient {

        private final Context context;

        LocalPlacesClient(Context context) {
            this.context = context;
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            try {
                for (Place place : allPlaces()) {
                    if (place.getId().equals(request.getPlaceId())) {
                        return Tasks.forResult(FetchPlaceResponse.newInstance(withFields(place, request.getPlaceFields())));
                    }
                }
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.getPlaceId())));
            } catch (IOException | JSONException e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.getDefault());
            List<String> terms = query.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(query.split("\\s+"));
            final RectangularBounds bounds = request.getLocationBias() instanceof RectangularBounds
                    ? (RectangularBounds) request.getLocationBias() : null;
            final LatLng origin = request.getOrigin();
            List<Place> matches = new ArrayList<>();
            try {
                for (Place place : allPlaces()) {
                    String text = (place.getName() + " " + place.getAddress()).toLowerCase(Locale.getDefault());
                    boolean matchesAll = !terms.isEmpty();
                    for (String term : terms) {
                        matchesAll &= text.contains(term);
                    }
                    if (matchesAll) {
                        matches.add(place);
                    }
                }
            } catch (IOException | JSONException e) {
                return Tasks.forException(e);
            }
            // Places inside the bias come first, then the nearer ones, then by name.
            Collections.sort(matches, new Comparator<Place>() {
                @Override
                public int compare(Place first, Place second) {
                    if (bounds != null) {
                        int inside = Boolean.compare(bounds.contains(second.getLatLng()), bounds.contains(first.getLatLng()));
                        if (inside != 0) {
                            return inside;
                        }
                    }
                    if (origin != null) {
                        int nearer = Float.compare(distanceMeters(origin, first.getLatLng()), distanceMeters(origin, second.getLatLng()));
                        if (nearer != 0) {
                            return nearer;
                        }
                    }
                    return first.getName().compareToIgnoreCase(second.getName());
                }
            });
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Place place : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
                predictions.add(AutocompletePrediction.builder(place.getId())
                        .setPrimaryText(place.getName())
                        .setSecondaryText(place.getAddress())
                        .setDistanceMeters(origin == null ? null : Math.round(distanceMeters(origin, place.getLatLng())))
                        .setQueryTerms(terms)
                        .build());
            }
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
        }

        @Override
        public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("ACCESS_FINE_LOCATION is needed to find the current place");
            }
            Location location = lastKnownLocation();
            if (location == null) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "No current location known")));
            }
            final LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
            List<Place> nearby = new ArrayList<>();
            try {
                for (Place place : allPlaces()) {
                    // Only places within 1000 m of the last known location are candidates, and at
                    // most 20 of the nearest are kept, whereas the SDK looks the current place up
                    // on its servers.
                    if (distanceMeters(here, place.getLatLng()) <= CURRENT_PLACE_RADIUS_METERS) {
                        nearby.add(place);
                    }
                }
            } catch (IOException | JSONException e) {
                return Tasks.forException(e);
            }
            Collections.sort(nearby, new Comparator<Place>() {
                @Override
                public int compare(Place first, Place second) {
                    return Float.compare(distanceMeters(here, first.getLatLng()), distanceMeters(here, second.getLatLng()));
                }
            });
            nearby = nearby.subList(0, Math.min(MAX_CURRENT_PLACES, nearby.size()));
            // The likelihood falls with the distance; the likelihoods add up to 1.
            double[] weights = new double[nearby.size()];
            double sum = 0;
            for (int i = 0; i < nearby.size(); i++) {
                // Unlike the SDK, whose likelihoods come from its servers, these come from
                // distance alone: a place 50 m away weighs 1/(1+1) = 0.5 and one at 0 m weighs 1,
                // so those two alone get 0.5/1.5 ≈ 0.33 and 1/1.5 ≈ 0.67.
                weights[i] = 1.0 / (1.0 + distanceMeters(here, nearby.get(i).getLatLng()) / LIKELIHOOD_FALLOFF_METERS);
                sum += weights[i];
            }
            List<PlaceLikelihood> likelihoods = new ArrayList<>();
            for (int i = 0; i < nearby.size(); i++) {
                likelihoods.add(PlaceLikelihood.newInstance(withFields(nearby.get(i), request.getPlaceFields()), weights[i] / sum));
            }
            return Tasks.forResult(FindCurrentPlaceResponse.newInstance(likelihoods));
        }

        /** The newest last known location of the enabled providers, or null. */
        private Location lastKnownLocation() {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return null;
            }
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }
    }
}
