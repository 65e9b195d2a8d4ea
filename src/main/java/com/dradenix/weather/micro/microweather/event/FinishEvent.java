package com.dradenix.weather.micro.microweather.event;

/**
 * Asks the city screens to close.
 */
public class FinishEvent {
}
