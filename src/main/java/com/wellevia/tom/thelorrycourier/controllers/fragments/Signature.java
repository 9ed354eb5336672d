/*
 * Collects delivery proof and reports the parcel as delivered: recipient name, NRIC, a drawn
 * signature and a photo that must first be uploaded to the server. The photo goes through
 * permission check, camera or gallery chooser, onActivityResult, background resize, then upload. A
 * successful upload stores the returned attachment id in uploadedAttachmentId, which gates the
 * complete button and is sent with the completion. On confirmation the user's location is fetched.
 * The "data" argument is then turned into a request, filled with the attachment, coordinates and
 * encoded signature, and sent through CostRepository. The "tab" argument decides where to navigate
 * on success. All network subscriptions go into one CompositeSubscription, which is cancelled in
 * onDestroyView.
 */
package com.wellevia.tom.thelorrycourier.controllers.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogChoosePhoto;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.SignatureRequestModel;
import com.wellevia.tom.thelorrycourier.repo.CostRepository;
import com.wellevia.tom.thelorrycourier.repo.UploadImageRepository;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class Signature extends Fragment {

    /**
     * data holds the parsed "data" argument and is the base of the completion request built in
     * performCompletion.
     */
    private JSONObject data, params;
    private MainActivity activity;
    private View rootView;
    private SignatureCanvas signatureCanvas;
    private Button clear, complete;
    private String[] status = new String[3];
    private EditText name, nric;
    private CompositeSubscription subscriptions;
    private CardView btnPhoto;
    private ImageView ivPhoto;
    private AppCompatImageButton btnDelete;
    private UploadImageRepository repository;
    private CostRepository costRepository;
    /**
     * Set when the camera option is picked and read back in onActivityResult to load the captured
     * photo.
     */
    private Uri imageUri;
    /**
     * Non-null only while the chooser is open; this guard prevents a second dialog, and the
     * dismiss listener resets it.
     */
    private DialogChoosePhoto dialogChoosePhoto;
    // Marker value meaning no attachment has been uploaded yet
    private static int notUploadImage = 1;
    /**
     * Holds the marker until an upload succeeds, then the server's id; deleting the photo puts the
     * marker back.
     */
    private int uploadedAttachmentId = notUploadImage;
    /**
     * tab selects the screen to show after a successful completion, and trackingNumber is passed
     * to the status update call.
     */
    private String tab, trackingNumber = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            this.activity = (MainActivity) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_signature, container, false);
        activity.getSupportActionBar().setTitle("Complete Delivery");
        try {
            // The JSON parse runs first, so if it throws, tab and trackingNumber are never read:
            // tab stays null, trackingNumber stays "" and data stays null.
            data = new JSONObject(getArguments().getString("data"));
            tab = getArguments().getString("tab");
            trackingNumber = getArguments().getString("trackingNumber");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Must run before setupOnClickListeners, because the listeners are attached to views and
        // objects looked up here.
        initializeFields();
        setupOnClickListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscriptions != null) {
            // Unsubscribing stops pending upload or status callbacks from being delivered after
            // the view is gone.
            subscriptions.unsubscribe();
        }
    }

    private void hideSoftKeyboard() {
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus() instanceof EditText) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Uses the canvas's window token, which is the same window as the focused EditText, so
            // the keyboard closes when the user starts signing.
            inputMethodManager.hideSoftInputFromWindow(signatureCanvas.getWindowToken(), 0);
        }
    }

    private void initializeFields() {
        name = rootView.findViewById(R.id.fragment_signature_name);
        nric = rootView.findViewById(R.id.fragment_signature_nric);
        clear = rootView.findViewById(R.id.fragment_signature_clear);
        complete = rootView.findViewById(R.id.fragment_signature_complete);
        signatureCanvas = rootView.findViewById(R.id.signature_canvas);
        // Keeps the drawing cache available so performCompletion can read the signature bitmap
        // with getDrawingCache.
        signatureCanvas.setDrawingCacheEnabled(true);
        signatureCanvas.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                // Returning false lets the canvas still receive the touch and draw the stroke.
                return false;
            }
        });

        btnPhoto = rootView.findViewById(R.id.btn_photo);
        ivPhoto = rootView.findViewById(R.id.iv_photo);
        btnDelete = rootView.findViewById(R.id.btn_delete);
        // Hidden until a photo is set; setImage toggles it afterwards.
        btnDelete.setVisibility(View.GONE);
        repository = new UploadImageRepository();
        costRepository = new CostRepository(activity);
        subscriptions = new CompositeSubscription();
    }

    private void setupOnClickListeners() {
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four conditions must hold. Otherwise messages are checked in order:
                // signature, attachment, then the rest. Example: name empty, signature drawn and
                // photo uploaded gives "Fill up all details first". Only exact "" counts as empty,
                // so whitespace passes.
                if (!name.getText().toString().equals("") && !nric.getText().toString().equals("") && !signatureCanvas.isEmpty() && uploadedAttachmentId != notUploadImage) {
                    openConfirmationDialog("complete", null);
                } else {
                    if (signatureCanvas.isEmpty()) {
                        activity.showSnackBar("Please insert a signature first");
                    } else {
                        if (uploadedAttachmentId == notUploadImage) {
                            showMandatoryAttachmentDialog();
                        } else {
                            activity.showSnackBar("Fill up all details first");
                        }
                    }
                }
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the text fields and the canvas, but leaves the photo and
                // uploadedAttachmentId untouched.
                name.setText("");
                nric.setText("");
                signatureCanvas.clearCanvas();
            }
        });

        btnPhoto.setOnClickListener(view -> {
            checkCameraPermission();
        });

        btnDelete.setOnClickListener(view -> {
            // Passing null resets the preview to the placeholder and returns the attachment id to
            // the not-uploaded marker.
            setImage(null);
        });
    }

    private void showDialogPhotoOrGallery() {
        if (dialogChoosePhoto == null) {
            dialogChoosePhoto = new DialogChoosePhoto();
            dialogChoosePhoto.showDialog(activity, dialogInterface -> {
                dialogChoosePhoto = null;
            }, new DialogChoosePhoto.DialogChoosePhotoCallback() {
                @Override
                public void onCamera() {
                    // The camera intent's output URI is stored because the camera result does not
                    // carry it; a gallery pick arrives in the result intent instead.
                    imageUri = new Utils().getCameraIntent(Signature.this);
                }

                @Override
                public void onGallery() {
                    new Utils().getGalleryIntent(Signature.this);
                }
            });
        }
    }

    private void checkCameraPermission() {
        // From Android M, storage and camera permissions are requested at runtime through
        // TedPermission and the chooser opens only once they are granted; older versions hold them
        // from install, so the chooser opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionListener permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    showDialogPhotoOrGallery();
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    Toast.makeText(activity, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                }

            };

            TedPermission.with(activity)
                    .setPermissionListener(permissionListener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .check();
        } else {
            showDialogPhotoOrGallery();
        }
    }

    private void showWait() {
        activity.showWait("");
    }

    private void removeWait() {
        activity.removeWait();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult requestCode " + requestCode + " resultCode " + resultCode);
        // Cancelled or failed results are ignored, so the current photo and attachment id stay as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = null;
            try {
                // RECEIPT_CAMERA is the camera capture, anything else comes from the gallery
                if (requestCode == Utils.RECEIPT_CAMERA) {
                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), imageUri);
                } else {
                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
                }
                if (bitmap != null) {
                    showWait();
                    Timber.d("bitmap != null");
                    // Resizing runs on the thread-pool executor so parallel AsyncTasks do not
                    // queue behind it; the wait indicator stays up until onReturn hands the
                    // smaller bitmap to setImage.
                    new Utils.resizeImageTask(bitmap, new Utils.ResizeImageCallback() {
                        @Override
                        public void onReturn(Bitmap resizedBitmap) {
                            Timber.d("onReturn resizeImage");
                            removeWait();
                            setImage(resizedBitmap);
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Timber.e("BITMAP IS NULL");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failure to decode the picked or captured image is shown to the user with the
                // IOException message.
                activity.showSnackBar(e.getMessage());
            }
        }
    }

    private void setImage(Bitmap bitmap) {
        if (bitmap != null) {
            ivPhoto.setImageBitmap(bitmap);
            btnDelete.setVisibility(View.VISIBLE);
            // uploadedAttachmentId changes only when this upload succeeds, not when the preview is
            // shown.
            uploadImageToServer(bitmap);
        } else {
            ivPhoto.setImageDrawable(activity.getDrawable(R.drawable.ic_photo_camera_black));
            btnDelete.setVisibility(View.GONE);
            uploadedAttachmentId = notUploadImage;
        }
    }

    private void uploadImageToServer(Bitmap bitmap) {
        Timber.e("uploadImageToServer");
        // The wait indicator is shown only when the fragment is attached.
        if (isAdded()) {
            showWait();
        }
        DefaultRequestModel defaultRequestModel = new DefaultRequestModel();
        defaultRequestModel.setApiKey(getString(R.string.api_key));
        DefaultDataRequestModel data = new DefaultDataRequestModel();
        // The driver id comes from the stored user JSON at user.id; optString yields "" if the key
        // is missing.
        data.setDriverId(Utils.getUser(activity).optJSONObject("user").optString("id"));
        data.setAttachment(Utils.encodeBitmap(bitmap));
        defaultRequestModel.setData(data);

        Subscription subscription = repository.uploadImage(defaultRequestModel, new UploadImageRepository.UploadImageCallback() {
            @Override
            public void onSuccess(int attachmentId) {
                Timber.d("onSuccess uploadImage");
                // isAdded guards both callbacks because getString and the activity UI need an
                // attached fragment, and the result can arrive after the user has left.
                if (isAdded()) {
                    removeWait();
                    uploadedAttachmentId = attachmentId;
                    activity.showSnackBar(getString(R.string.msg_image_uploaded));
                }
            }

            @Override
            public void onFailure(int errorCode, DefaultResponse response) {
                Timber.d("onFailure uploadImage");
                if (isAdded()) {
                    removeWait();
                    activity.showSnackBar(response.getMsg());
                }
            }
        });
        // Added to the composite so onDestroyView cancels an in-flight upload.
        subscriptions.add(subscription);
    }

    private void openConfirmationDialog(String type, final JSONObject data) {
        // Only the "complete" type opens a dialog; Cancel just closes it and sends nothing.
        if (type.equals("complete")) {
            new MaterialDialog.Builder(activity)
                    .title("Confirm complete?")
                    .content("confirm this delivery has been completed? If delivery is completed, please proceed to confirm. If delivery is not completed and failed, please cancel and update failed delivery.")
                    .positiveText("Confirm")
                    .negativeText("Cancel")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Completion waits for the location callback, so the request is sent
                            // only once coordinates are available.
                            activity.getUserLocation(new MainActivity.GetLocationCallback() {
                                @Override
                                public void onPoint(String latitude, String longitude) {
                                    Timber.e("onPoint " + latitude + " " + longitude);
                                    performCompletion(latitude, longitude);
                                }
                            });
                        }
                    }).show();
        }
    }

    private void showMandatoryAttachmentDialog() {
        new MaterialDialog.Builder(activity)
                .title("Note")
                .content("Please ensure delivery proof of delivery (POD) image is attached before updating to deliver success status.")
                .positiveText("ATTACH")
                .negativeText("CANCEL")
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .titleColorRes(R.color.colorPrimary)
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // ATTACH starts the same permission and chooser flow as the photo button.
                        checkCameraPermission();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void performCompletion(String latitude, String longitude) {
        Timber.e("performCompletion");
        // Converts the JSON argument to DefaultRequestModel through its string form, so data must
        // have parsed in onCreateView.
        DefaultRequestModel defaultRequestModel = new Gson().fromJson(this.data.toString(), DefaultRequestModel.class);
        showWait();

        // The complete button already requires an upload, so the list normally holds one id, for
        // example 57 becoming [57].
        if (uploadedAttachmentId != notUploadImage) {
            ArrayList<Integer> listAttachmentId = new ArrayList<>();
            listAttachmentId.add(uploadedAttachmentId);
            defaultRequestModel.getData().setListAttachmentId(listAttachmentId);
        }

        defaultRequestModel.getData().setLatitude(latitude);
        defaultRequestModel.getData().setLongitude(longitude);

        SignatureRequestModel signature = new SignatureRequestModel();
        signature.setName(name.getText().toString());
        signature.setNric(nric.getText().toString());
        // The signature is sent as an encoded copy of the canvas drawing cache, enabled in
        // initializeFields.
        signature.setSignature(Utils.encodeBitmap(signatureCanvas.getDrawingCache()));
        defaultRequestModel.getData().setSignatureRequestModel(signature);

        Subscription subscription = costRepository.updateCostStatus(defaultRequestModel, trackingNumber, new CostRepository.UpdateCostStatusCallback() {
            @Override
            public void onSuccess(String statusMessage) {
                if (isAdded()) {
                    removeWait();
                    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                    // A tab matching one of the three page constants replaces the main container
                    // with that page; Current gets the pending type. Any other tab pops the back
                    // stack. commitAllowingStateLoss lets the asynchronous callback commit even
                    // after state has been saved.
                    if (tab.equals(Constants.PAGE_SCAN_QR_CAMERA)) {
                        fragmentTransaction.replace(R.id.main_container, new ScanQRCamera())
                                .commitAllowingStateLoss();
                    } else if (tab.equals(Constants.PAGE_CURRENT)) {
                        Bundle bnd = new Bundle();
                        bnd.putString("type", Constants.CURRENT_PAGE_TYPE_PENDING);
                        Fragment currentFrag = new Current();
                        currentFrag.setArguments(bnd);
                        fragmentTransaction.replace(R.id.main_container, currentFrag)
                                .commitAllowingStateLoss();
                    } else if (tab.equals(Constants.PAGE_SCAN_QR)) {
                        fragmentTransaction.replace(R.id.main_container, new ScanQR())
                                .commitAllowingStateLoss();
                    } else {
                        activity.getSupportFragmentManager().popBackStack();
                    }
                    // The server's status message is shown after navigation starts.
                    activity.showSnackBar(statusMessage);
                }
            }

            @Override
            public void onFailure(int errorCode, DefaultResponse error) {
                if (isAdded()) {
                    removeWait();
                    // On failure the form, signature and attachment stay as they are, so the user
                    // can confirm again.
                    activity.showSnackBar(error.getMsg());
                }
            }
        }, 0, 0);
        subscriptions.add(subscription);
    }

}
