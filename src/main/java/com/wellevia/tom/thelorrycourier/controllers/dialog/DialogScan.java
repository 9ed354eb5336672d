/*
 * Shows a full-screen dialog that reads a barcode with the camera through the Mobile Vision
 * BarcodeDetector, or takes a typed code. Either way the code and the target request code go to
 * the target fragment, and the dialog dismisses itself. onResume builds a new detector, camera
 * source and surface callback, and onPause releases the camera and removes the callback.
 * Detections arrive off the UI thread and are posted to the SurfaceView; isPageShowing lets only
 * the first camera result through.
 */
package com.wellevia.tom.thelorrycourier.controllers.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.button.MaterialButton;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.utils.BaseDialogFragment;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import java.io.IOException;

import timber.log.Timber;

public class DialogScan extends BaseDialogFragment {

    /**
     * These request codes are for callers to pass as the target request code, which comes back in
     * onDetect.
     */
    public static int ADD_SUBPACKAGE_CODE = 400;

    public static int VALIDATE_SUBPACKAGE_CODE = 300;

    public static int SCAN_TRACKING_NUMBER = 500;

    /**
     * The permission request is made on the host activity, so the activity receives its result.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;

    private MainActivity activity;
    private View rootView;
    private SurfaceView surfaceView;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private SurfaceHolder.Callback surfaceCallback;
    private EditText etBarcode;
    private MaterialButton btnSubmit;
    /**
     * Set once a camera result is delivered and never reset here, so each instance delivers at
     * most one camera scan.
     */
    private boolean isPageShowing = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    /**
     * The target fragment must implement this interface; returnBarcode casts it.
     */
    public interface DialogScanCallback {
        void onDetect(String scan, int requestCode);
    }

    public static DialogScan newInstance() {
        DialogScan dialogScan = new DialogScan();
        return dialogScan;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFragmentStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_scan, container);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views come from rootView, the layout that onCreateView inflated.
        surfaceView = rootView.findViewById(R.id.surfaceView);
        etBarcode = rootView.findViewById(R.id.et_barcode);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        // A typed code is delivered directly, bypassing the isPageShowing guard.
        btnSubmit.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(etBarcode.getText().toString())) {
                returnBarcode(etBarcode.getText().toString());
            } else {
                Utils.showToast(getContext(), "Please insert barcode before submit!", Utils.BroToastType.WARNING);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog is created, so it is stretched to fill the screen
        // here rather than in onCreate.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scanner is rebuilt on every resume; its camera is released and its surface callback
        // removed in onPause.
        initializedScanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the old callback keeps the next onResume's new callback from running alongside
        // it.
        surfaceView.getHolder().removeCallback(surfaceCallback);
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    private void initializedScanner() {
        // All barcode formats are accepted, with a 1920x1080 preview size requested and autofocus
        // on.
        barcodeDetector = new BarcodeDetector.Builder(getActivity())
                .setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource = new CameraSource.Builder(getActivity(), barcodeDetector)
                .setRequestedPreviewSize(1920, 1080).setAutoFocusEnabled(true).build();

        surfaceView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without the permission, the request is sent to the activity and the camera
                    // stays off until a later resume finds the permission granted.
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the preview when the surface goes away, before onPause releases the
                // source.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // This runs on the detector's thread, so handling is posted to the view's UI
                // thread.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    surfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first detected item is read, and an item with an email
                            // field set is ignored.
                            if (barcodes.valueAt(0).email == null) {
                                String barcodeScan = barcodes.valueAt(0).displayValue;
                                // Only deliver the first detection
                                if (!isPageShowing) {
                                    isPageShowing = true;
                                    Timber.e("Barcode scan is %s", barcodeScan);
                                    returnBarcode(barcodeScan);
                                }
                            }
                        }
                    });
                }
            }
        });
        // A surface that outlived the pause, e.g. behind the permission prompt, gets no new
        // surfaceCreated, so the camera is started here once permission is given.
        Surface surface = surfaceView.getHolder().getSurface();
        if (surface != null && surface.isValid() && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            surfaceCallback.surfaceCreated(surfaceView.getHolder());
        }
    }

    private void returnBarcode(final String barcode) {
        Timber.d("returnBarcode %s", barcode);
        // Precondition: a target fragment was set and implements DialogScanCallback; otherwise the
        // cast or the call fails.
        DialogScanCallback callback = (DialogScanCallback) getTargetFragment();
        callback.onDetect(barcode, getTargetRequestCode());
        // Dismissing after delivery tears the scanner down through onPause.
        dismiss();
    }
}
