/*
 * Carries one change of the city pages from its sender to its listeners. Only the two-argument
 * constructor sets anything at creation: type and city. position stays 0 and both flags stay false
 * until their setters are called.
 */
package com.dradenix.weather.micro.microweather.event;

import com.dradenix.weather.micro.microweather.beans.City;

/**
 * A change of the city pages. type 0: add or choose a city, 1: delete the page at position,
 * 2: switch to position.
 */
public class CityChangEvent {
    private int type;
    private City city;
    /**
     * Only meaningful for types 1 and 2; type 0 uses city instead.
     */
    private int position;
    private boolean location;
    private boolean chooseDefault;

    public CityChangEvent() {
    }

    /**
     * Callers of type 1 or 2 must still call setPosition, or the event points at page 0.
     */
    public CityChangEvent(int type, City city) {
        this.type = type;
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public boolean isChooseDefault() {
        return chooseDefault;
    }

    public void setChooseDefault(boolean chooseDefault) {
        this.chooseDefault = chooseDefault;
    }
}
