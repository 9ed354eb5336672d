/*
 * Keeps the server base URL as mutable static state: it starts equal to the live value, setBaseUrl
 * replaces it, and getLoginUrl builds on whatever value is current.
 */
package com.wellevia.tom.thelorrycourier.utils;

public class TloAPI {
    private static String baseUrl = "https://terminalapi.example";
    private static String baseUrlLive = "https://terminalapi.example";
    private static String baseUrlTest = "http://terminalapitest.example";
    private static String loginUrl = "login";

    public static String getBaseUrl(){
        return baseUrl;
    }
    public static String setBaseUrl(String baseUrl){
        return TloAPI.baseUrl = baseUrl;
    }

    public static String getBaseUrlLive() {
        return baseUrlLive;
    }

    public static String getBaseUrlTest() {
        return baseUrlTest;
    }

    public static String getLoginUrl(){
        // The base and the path are joined with no separator added between them.
        return getBaseUrl() + loginUrl;
    }
}
