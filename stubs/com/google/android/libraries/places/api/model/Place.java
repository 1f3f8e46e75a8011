// Stand-in for the Places SDK's com.google.android.libraries.places.api.model.Place: a place with
// the fields that a request asked for; fields not asked for are null.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Holds only what its builder was given, so any field that the parser or withFields left unset
 * reads as null.
 */
public final class Place {

    /** The fields a request can ask for. */
    public enum Field {
        /**
         * Only six fields exist here, far fewer than the Places SDK's Place.Field offers.
         */
        ID, NAME, ADDRESS, LAT_LNG, TYPES, ADDRESS_COMPONENTS
    }

    /** The kinds of place that the places data file uses. */
    public enum Type {
        STREET_ADDRESS, POINT_OF_INTEREST, ESTABLISHMENT, RESTAURANT, CAFE, STORE, SUPERMARKET,
        LODGING, HOSPITAL, SCHOOL, TRAIN_STATION, PARKING, GAS_STATION
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final List<Type> types;
    private final AddressComponents addressComponents;

    private Place(Builder builder) {
        id = builder.id;
        name = builder.name;
        address = builder.address;
        latLng = builder.latLng;
        types = builder.types;
        addressComponents = builder.addressComponents;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Type> getTypes() {
        return types;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    public static final class Builder {
        private String id;
        private String name;
        private String address;
        private LatLng latLng;
        private List<Type> types;
        private AddressComponents addressComponents;

        private Builder() {
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Builder setTypes(List<Type> types) {
            this.types = types;
            return this;
        }

        public Builder setAddressComponents(AddressComponents addressComponents) {
            this.addressComponents = addressComponents;
            return this;
        }

        public Place build() {
            return new Place(this);
        }
    }
}
