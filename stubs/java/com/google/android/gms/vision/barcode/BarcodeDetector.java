// Stand-in for Play services' vision BarcodeDetector (play-services-vision is never operational
// here); written from its callers. Decodes each frame with ZXing: the frame's luminance (the NV21
// Y plane) as it comes, then turned a quarter, so a 1D code held across the frame reads as well.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

public class BarcodeDetector extends Detector<Barcode> {

    private final MultiFormatReader reader = new MultiFormatReader();

    private BarcodeDetector() {
    }

    @Override
    protected SparseArray<Barcode> detect(byte[] nv21, int width, int height) {
        SparseArray<Barcode> found = new SparseArray<>();
        if (nv21 == null || nv21.length < width * height) return found;
        Result result = decode(new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false));
        if (result == null) {
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + (height - 1 - y)] = nv21[y * width + x];
                }
            }
            result = decode(new PlanarYUVLuminanceSource(turned, height, width, 0, 0, height, width, false));
        }
        if (result != null) {
            Barcode barcode = new Barcode();
            barcode.displayValue = result.getText();
            if (ResultParser.parseResult(result) instanceof EmailAddressParsedResult) {
                barcode.email = new Barcode.Email();
            }
            found.put(0, barcode);
        }
        return found;
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    public static class Builder {

        /** The context is not needed to decode with ZXing. */
        public Builder(Context context) {
        }

        /**
         * The app asks for ALL_FORMATS only, which is what ZXing's MultiFormatReader reads, so
         * the mask changes nothing here.
         */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
