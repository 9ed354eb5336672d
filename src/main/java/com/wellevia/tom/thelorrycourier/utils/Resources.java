/*
 * Holds one global, mutable pickup status string shared across the app.
 */
package com.wellevia.tom.thelorrycourier.utils;

public class Resources {

    public static String pickupStatus = "";

}
