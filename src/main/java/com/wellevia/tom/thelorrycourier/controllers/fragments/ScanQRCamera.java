/*
 * Scans barcodes with the camera. Each resume builds a Mobile Vision barcode detector and a
 * CameraSource that previews into the SurfaceView, and each pause releases the source. The first
 * detected code becomes the tracking number, which CostRepository.validateDimWeight checks while
 * the isPageShowing flag keeps later frames from starting a second check. If the server asks for
 * no dialog, ScanQRResult opens with the code. Otherwise, when dimension weight data exists,
 * DialogDimensionConfimation lets the user agree (open the result) or not (open CurrentView with
 * its dimension dialog); without that data CurrentView opens directly. The flag is reset only when
 * that dialog or an error dialog is dismissed.
 */
package com.wellevia.tom.thelorrycourier.controllers.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogDimensionConfimation;
import com.wellevia.tom.thelorrycourier.databinding.FragmentScanQrcameraBinding;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.scan.validatedimweight.ValidateDimWeightResponse;
import com.wellevia.tom.thelorrycourier.repo.CostRepository;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import java.io.IOException;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ScanQRCamera extends Fragment {

    private MainActivity activity;
    /**
     * Begun once in initializeFields and committed in openResultPage. A FragmentTransaction can be
     * committed only once.
     */
    private FragmentTransaction transaction;
    private FragmentScanQrcameraBinding binding;
    /**
     * Same request code as the one ScanQR uses.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;

    private CameraSource cameraSource;
    private SurfaceHolder.Callback surfaceCallback;
    private BarcodeDetector barcodeDetector;
    private CostRepository costRepository;
    private CompositeSubscription subscriptions;

    private DialogDimensionConfimation dialogDimensionConfimation;
    /**
     * True while a validation or its dialog is in progress, so detections that arrive meanwhile
     * only update trackingNumber.
     */
    private boolean isPageShowing = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            this.activity = (MainActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentScanQrcameraBinding.inflate(inflater, container, false);
        initializeFields();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // The set always exists here, because initializeFields creates it in onCreateView.
        // Unsubscribing cancels a validation that is still pending.
        subscriptions.unsubscribe();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released and the surface callback removed on pause. A new detector, camera
        // source and callback are built on every resume.
        binding.surfaceView.getHolder().removeCallback(surfaceCallback);
        cameraSource.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the release in onPause, so the camera is held only while the screen is
        // resumed.
        initialiseDetectorsAndSources();
    }

    private void initializeFields() {
        transaction = activity.getSupportFragmentManager().beginTransaction();
        costRepository = new CostRepository(activity);
        subscriptions = new CompositeSubscription();
    }

    /**
     * The most recent scanned value, written on the UI thread by the posted detection handler.
     */
    String trackingNumber = "";

    private void openResultPage(String data) {
        Fragment fragment = new ScanQRResult();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        // isCamera is true, marking the camera as the source of the code.
        bundle.putBoolean("isCamera", true);
        fragment.setArguments(bundle);
        transaction.replace(R.id.main_container, fragment).commit();
    }

    private void runValidateDimWeight(final String trackingNumber) {
        validateDimWeight(new ValidateDimWeightCallback() {
            @Override
            public void showDialog(final ValidateDimWeightResponse response) {
                // With dimension weight data the user confirms it first; without it, CurrentView
                // opens straight away.
                if (Utils.checkIfDimWeightExist(response.getReturn().getDimweight())) {
                    dialogDimensionConfimation = DialogDimensionConfimation.newInstance(trackingNumber, response.getReturn().getDimweight(), new DialogDimensionConfimation.DialogDimensionConfimationCallback() {
                        @Override
                        public void onSuccess(DialogDimensionConfimation.DECISION decision) {
                            // Any decision other than AGREE opens the cost detail page with its
                            // dimension dialog.
                            if (decision == DialogDimensionConfimation.DECISION.AGREE) {
                                openResultPage(trackingNumber);
                            } else {
                                openCostDetailPage(response);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            // Reopens the gate, so the next detected code is validated.
                            isPageShowing = false;
                        }
                    });
                    dialogDimensionConfimation.show(activity.getSupportFragmentManager(), DialogDimensionConfimation.class.getSimpleName());
                } else {
                    openCostDetailPage(response);
                }
            }

            @Override
            public void runPackageCheck() {
                // The server asked for no dialog, so the scan goes straight to the result page.
                openResultPage(trackingNumber);
            }
        }, trackingNumber);
    }

    private void openCostDetailPage(ValidateDimWeightResponse response) {
        // Uses a fresh transaction, so the shared field transaction stays uncommitted for
        // openResultPage.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString(CurrentView.BUNDLE_CURRENT_VIEW_COST_ID, response.getReturn().getCostId());
        bundle.putBoolean(CurrentView.BUNDLE_CURRENT_VIEW_IS_OWNER, true);
        bundle.putString(CurrentView.BUNDLE_CURRENT_VIEW_PREVIOUS_PAGE, Constants.PAGE_SCAN_QR_CAMERA);
        // Tells CurrentView to open its dimension dialog on arrival.
        bundle.putBoolean(CurrentView.BUNDLE_OPEN_DIMENSION_DIALOG, true);
        Fragment fragment = new CurrentView();
        fragment.setArguments(bundle);
        transaction.replace(R.id.main_container, fragment).commit();
    }

    /**
     * Splits the server's answer into its two outcomes: a confirmation dialog, or a direct package
     * check.
     */
    interface ValidateDimWeightCallback {
        void showDialog(ValidateDimWeightResponse response);

        void runPackageCheck();
    }

    private void validateDimWeight(ValidateDimWeightCallback callback, String trackingNumber) {
        activity.showWait("");
        DefaultRequestModel defaultRequestModel = new DefaultRequestModel();
        defaultRequestModel.setApiKey(activity.getResources().getString(R.string.api_key));
        DefaultDataRequestModel dataRequestModel = new DefaultDataRequestModel();
        // The driver id is read from the stored user JSON, under user and then id.
        dataRequestModel.setDriverId(Utils.getUser(activity).optJSONObject("user").optString("id"));
        dataRequestModel.setTrackingNumber(trackingNumber);
        defaultRequestModel.setData(dataRequestModel);
        Subscription scanUpdateSubscription = costRepository.validateDimWeight(defaultRequestModel, new CostRepository.ValidateDimWeightCallback() {
            @Override
            public void onSuccess(ValidateDimWeightResponse validateDimWeightResponse) {
                if (isAdded()) {
                    activity.removeWait();
                    // The server's showDialog flag alone chooses the branch.
                    if (validateDimWeightResponse.getReturn().getShowDialog()) {
                        callback.showDialog(validateDimWeightResponse);
                    } else {
                        callback.runPackageCheck();
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, DefaultResponse defaultResponse) {
                if (isAdded()) {
                    activity.removeWait();
                    // Dismissing the error dialog clears the gate, so scanning can try again.
                    activity.showDialogError(defaultResponse.getMsg(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isPageShowing = false;
                        }
                    });
                }
            }
        });
        subscriptions.add(scanUpdateSubscription);
    }

    private void initialiseDetectorsAndSources() {
        // Accepts every barcode format the detector supports.
        barcodeDetector = new BarcodeDetector.Builder(getActivity())
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // 1920x1080 is a requested preview size; the camera source picks the closest size the
        // device supports.
        cameraSource = new CameraSource.Builder(activity, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();
        // The callback is kept in a field so onPause can remove this exact instance before a new
        // one is added on the next resume.
        binding.surfaceView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {

                    // Start preview if camera permission is granted, otherwise ask for it
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(binding.surfaceView.getHolder());
                    } else {
                        // After the user grants permission, the next resume starts the preview
                        // through the valid-surface check at the end of this method.
                        ActivityCompat.requestPermissions(activity, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }

                } catch (IOException e) {
                    // A failed start is only logged, and the preview stays blank.
                    e.printStackTrace();
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only stops the preview; release happens in onPause.
                cameraSource.stop();
            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive off the UI thread, so the handling is posted to the surface
                // view to run on the UI thread, where the gate and navigation live.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    binding.surfaceView.post(() -> {
                        // Only the first detected barcode is used. Example: a code held in view
                        // yields many frames; the first one closes the gate and starts validation,
                        // and the rest only overwrite this field.
                        trackingNumber = barcodes.valueAt(0).displayValue.toString();
                        if (!isPageShowing) {
                            isPageShowing = true;
                            Timber.e("Barcode scan is %s", trackingNumber);
                            runValidateDimWeight(trackingNumber);
                        }
                    });
                }
            }
        });
        // A surface that outlived the pause, e.g. behind the permission prompt, gets no new
        // surfaceCreated, so the camera is started here once permission is given.
        Surface surface = binding.surfaceView.getHolder().getSurface();
        if (surface != null && surface.isValid() && ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Calls the callback directly, the same way the surface would, to start the preview.
            surfaceCallback.surfaceCreated(binding.surfaceView.getHolder());
        }

    }
}
