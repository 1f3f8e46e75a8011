// Stand-in for the Places SDK's com.google.android.libraries.places.api.model.AddressComponent:
// one part of a place's address (street, number, postal code, locality, country) and its types.
package com.google.android.libraries.places.api.model;

import java.util.List;

public final class AddressComponent {

    private final String name;
    private final List<String> types;

    private AddressComponent(String name, List<String> types) {
        this.name = name;
        this.types = types;
    }

    public static Builder builder(String name, List<String> types) {
        return new Builder(name, types);
    }

    public static final class Builder {
        private final String name;
        private final List<String> types;

        private Builder(String name, List<String> types) {
            this.name = name;
            this.types = types;
        }

        public AddressComponent build() {
            return new AddressComponent(name, types);
        }
    }

    public String getName() {
        return name;
    }

    public List<String> getTypes() {
        return types;
    }
}
