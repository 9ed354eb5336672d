/*
 * Shared string and number values for user roles, upload MIME types, list paging, page and cost
 * states, countries, upload and history statuses, payment methods and screen names. Most fields
 * are public static but not final, so any code can reassign them.
 */
package com.wellevia.tom.thelorrycourier.utils;

public class Constants {
    public final static String USER_GROUP_ADMIN = "Admin";
    public final static String USER_GROUP_MANAGER = "Manager";
    public final static String USER_GROUP_DRIVER = "Driver";
    public static String FILE_TYPE_IMAGE_JPG = "image/jpeg";
    public static String FILE_TYPE_IMAGE_PNG = "image/png";
    public static String FILE_TYPE_PDF = "application/pdf";
    /**
     * These sit far below the HTTP status range, so NetworkError.getResponseCode can return them
     * alongside real codes such as 404 without a clash.
     */
    public final static int RESPONSE_CODE_NO_INTERNET           = 1;
    public final static int RESPONSE_CODE_FAILED                = 2;
    public static int LOAD_LIST_LIMIT = 100;
    public static String CURRENT_PAGE_TYPE_PENDING = "pending";
    public static String CURRENT_PAGE_TYPE_COMPLETED = "completed";
    public static String CURRENT_PAGE_TYPE_FAILED = "failed";
    public static String COST_STATUS_COMPLETED = "completed";
    public static String COST_STATUS_FAILED = "failed";
    /**
     * COUNTRY_MY is the fallback that Utils.getUserCountry returns when no country code is stored.
     */
    public static String COUNTRY_MY = "my";
    public static String COUNTRY_TH = "th";
    public static int UPLOAD_STATUS_PENDING = 1;
    public static int UPLOAD_STATUS_INPROGRESS = 2;
    public static int UPLOAD_STATUS_COMPLETED = 3;
    public static int UPLOAD_STATUS_FAILED = 4;
    public static String PAYMENT_METHOD_CASH = "cash";
    public static String PAYMENT_METHOD_COD = "cod";
    public static String PAYMENT_METHOD_ONLINE = "online";

    public static String PAGE_CURRENT = "current";
    public static String PAGE_SCAN_QR = "scan_qr";
    public static String PAGE_SCAN_QR_CAMERA = "scan_qr_camera";

    public static String HISTORY_UPLOAD_PENDING = "pending";
    public static String HISTORY_UPLOAD_APPROVED = "approved";
    public static String HISTORY_UPLOAD_REJECTED = "rejected";
    public static final String PACKAGE_DELIVERY_SUCCEED     = "package_delivery_succeed";
}
