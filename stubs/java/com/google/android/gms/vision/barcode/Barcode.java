// Stand-in for Play services' vision Barcode (play-services-vision is never operational here);
// written from its callers. One code a BarcodeDetector read from a frame.
package com.google.android.gms.vision.barcode;

public class Barcode {

    /** Asks a detector for every format it can read. */
    public static final int ALL_FORMATS = 0;

    /** The code's text. */
    public String displayValue;

    /** Set when the code holds an e-mail (a mailto:, MATMSG: or bare address); null otherwise. */
    public Email email;

    /** Marks e-mail content; its parts are not read by any caller. */
    public static class Email {
    }
}
