package com.dradenix.weather.micro.microweather.view;

/**
 * Hears the permission check: the dialog text for missing ones, or all granted.
 */
public interface PermissionView {
    void showDialog(String message);

    void hasPermission();
}
