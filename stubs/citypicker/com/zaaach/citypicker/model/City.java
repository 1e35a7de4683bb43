// Stand-in for the unserved CityPicker library (com.zaaach.citypicker): a city; only its name is read.
package com.zaaach.citypicker.model;

public class City {
    private final String name;

    /**
     * Province and code are dropped here, unlike the library's City, which keeps them and returns
     * them through its getters.
     */
    public City(String name, String province, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
