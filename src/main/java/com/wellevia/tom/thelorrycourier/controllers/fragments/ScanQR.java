/*
 * Runs the scan home screen: it titles the action bar, asks for camera permission, and offers
 * pickup and drop-off scanning by camera or hardware scanner, plus a tracking-number search by
 * typed text or a scan dialog. Pickup first asks in a bottom sheet whether the pickup succeeded or
 * failed, and drop-off clears that answer. The answer is kept in the shared Resources.pickupStatus
 * before ScanQRCamera or ScanQRScanner replaces the main container. A search sends the driver id
 * and tracking number through CostRepository and, on success, stacks CurrentView over this screen.
 * Tapping the version label ten times opens a text dialog whose input can rewrite the stored base
 * URL and restart the activity.
 */
package com.wellevia.tom.thelorrycourier.controllers.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wellevia.tom.thelorrycourier.BuildConfig;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogScan;
import com.wellevia.tom.thelorrycourier.databinding.FragmentScanQrBinding;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.search.CostSearchModel;
import com.wellevia.tom.thelorrycourier.repo.CostRepository;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.Resources;
import com.wellevia.tom.thelorrycourier.utils.TloAPI;

import es.dmoral.toasty.Toasty;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the DialogScan callback, so a scan dialog that has this fragment as its target can
 * report its code back through onDetect.
 */
public class ScanQR extends Fragment implements DialogScan.DialogScanCallback {

    /**
     * Set only when the host is a MainActivity. Most methods use it without a null check, so the
     * fragment relies on that host.
     */
    private MainActivity activity;
    private FragmentScanQrBinding binding;

    /**
     * Request code sent with the camera permission request; ScanQRCamera uses the same value.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private CostRepository costRepository;
    /**
     * Collects network subscriptions so onDestroyView can cancel every pending call at once.
     */
    private CompositeSubscription subscriptions;

    private DialogScan dialogScan;

    /**
     * Both onAttach overloads store the host in the same way, so the result is the same whichever
     * one runs.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentScanQrBinding.inflate(inflater, container, false);

        activity.getSupportActionBar().setTitle("Scan");
        activity.getSupportActionBar().setElevation(0);
        // Taps from an earlier view of this screen do not count toward the ten needed to open the
        // dialog.
        count = 0; // set the variable to 0 upon entering the fragment

        // initializeFields must run first: it creates the repository and the subscription set that
        // the listeners and searches use.
        initializeFields();
        setupOnClickListeners();
        // Permission is requested each time the view is created, whether or not it was already
        // granted.
        requestPermission();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The set is created during onCreateView, so the guard covers a view that was torn down
        // before that step finished.
        if(subscriptions != null){
            subscriptions.unsubscribe();
        }
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initializeFields() {

        binding.tvVersion.setText(BuildConfig.VERSION_NAME);
        //handling the secret code to change environements

        // Set OnClickListener for the version label
        binding.tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the tenth tap opens the dialog and resets the counter, so the twentieth
                // tap opens it again.
                count++; // increment the variable each time the label is clicked

                // Check if the variable is equal to 10
                if (count == 10) {
                    showChangeEnvironmentDialog();
                    count = 0; // reset the variable to 0
                }
            }
        });

        costRepository = new CostRepository(activity);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Package-visible counter shared by the label listener and onCreateView.
     */
    int count = 0;
    /**
     * The dialog takes 3 to 50 characters, and autoDismiss(false) keeps the buttons from closing
     * it on their own, so each button callback calls dismiss itself.
     */
    private void showChangeEnvironmentDialog() {
        new MaterialDialog.Builder(activity)
                .title("Thank you for using " + "CourierApp!")
                .content("How do you rate your experience?")
                .positiveText("rate")
                .negativeText("back")
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .titleColorRes(R.color.colorPrimary)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .inputRangeRes(3, 50, R.color.colorPrimary)
                .input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Example: "ab" (2 characters) disables the positive button, and "abc" (3)
                        // enables it again.
                        if (input.toString().length() < 3 || (input.toString().length() > 50)) {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        } else {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        }
                    }
                }).autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The input is lowercased before comparison, so each of the two fixed
                        // codes matches in any letter case.
                        String code = dialog.getInputEditText().getText().toString();
                        // Opens the app's private shared preferences named by the shared_pref
                        // string resource; the editor is only used when a code matches.
                        SharedPreferences.Editor preferences = activity.getSharedPreferences(getResources().getString(R.string.shared_pref), Context.MODE_PRIVATE).edit();
                        if (code.toLowerCase().equals("fokl")) {
                            // Shared preferences
                            Toasty.warning(activity, "No one cares about your LIVE stupid experience").show();
                            // The chosen base URL is stored under "baseurl".
                            preferences.putString("baseurl", TloAPI.getBaseUrlLive());
                            preferences.apply();
                            // The activity is finished and relaunched from its own intent after
                            // the preference is written.
                            activity.finish();
                            startActivity(activity.getIntent());
                        } else if (code.toLowerCase().equals("fokt")) {
                            // Shared preferences
                            Toasty.warning(activity, "No one cares about your TEST stupid experience").show();
                            preferences.putString("baseurl", TloAPI.getBaseUrlTest());
                            preferences.apply();
                            activity.finish();
                            startActivity(activity.getIntent());
                        } else {
                            // Any other text shows only a thank-you toast and changes nothing.
                            Toasty.success(activity, "Thanks for Sharing!").show();
                        }
                        dialog.dismiss();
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

    private void setupOnClickListeners() {
        // Returning false leaves the long press unconsumed.
        binding.tvVersion.setOnLongClickListener(v -> {
            return false;
        });

        binding.btnPickupCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pickup buttons pass true for the camera screen and false for the hardware
                // scanner screen.
                openPickupScan(true);
            }
        });

        binding.btnPickupScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPickupScan(false);
            }
        });

        binding.btnDropoffCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drop-off skips the bottom sheet and opens the scan screen directly.
                openDropoffScan(true);
            }
        });

        binding.btnDropoffScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDropoffScan(false);
            }
        });

        binding.btnSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is rejected; the text is searched trimmed.
                if (TextUtils.isEmpty(binding.etSearchText.getText().toString().trim())) {
                    activity.showSnackBar("Enter tracking code first");
                } else {
                    searchPackage(binding.etSearchText.getText().toString().trim());
                }
            }
        });

        binding.btnSearchScan.setOnClickListener(v -> {
            openDialogScan();
        });
    }

    private void openDialogScan() {
        FragmentManager manager = activity.getSupportFragmentManager();
        dialogScan = DialogScan.newInstance();
        // The request code travels with the target, so onDetect can tell which scan produced the
        // code.
        dialogScan.setTargetFragment(this, DialogScan.SCAN_TRACKING_NUMBER);
        dialogScan.show(manager, DialogScan.class.getSimpleName());
    }

    @Override
    public void onDetect(String barcode, int callingCode) {
        // Only tracking-number scans start a search; any other calling code is ignored.
        if (callingCode == DialogScan.SCAN_TRACKING_NUMBER) {
            searchPackage(barcode);
        }
    }

    private void openDropoffScan(boolean usingCamera) {
        // Drop-off resets the shared status that pickup sets to "success" or "failed".
        Resources.pickupStatus = "";
        if (activity != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (usingCamera) {
                // The scan screen replaces this one without being added to the back stack.
                transaction.replace(R.id.main_container, new ScanQRCamera()).commit();
            } else {
                transaction.replace(R.id.main_container, new ScanQRScanner()).commit();
            }
        }
    }

    private void openPickupScan(final boolean usingCamera) {
        // Inflated with no parent, because the bottom sheet supplies the container.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_scan_qr, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        dialog.show();
        // The views belong to the sheet's content, so they are found through the dialog rather
        // than the fragment's binding.
        TextView tvStatusTitle = dialog.findViewById(R.id.tv_status_title);
        tvStatusTitle.setText(getString(R.string.title_multiple_pickups_scan_option_));
        LinearLayout btnScanSuccess = dialog.findViewById(R.id.btn_scan_success_pickup);
        btnScanSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The status is set before navigation, so the scan screen that opens next sees the
                // chosen result.
                Resources.pickupStatus = "success";
                if (activity != null) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    if (usingCamera) {
                        transaction.replace(R.id.main_container, new ScanQRCamera()).commit();
                    } else {
                        transaction.replace(R.id.main_container, new ScanQRScanner()).commit();
                    }
                }
            }
        });

        LinearLayout btnScanFailed = dialog.findViewById(R.id.btn_scan_failed_pickup);
        btnScanFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Resources.pickupStatus = "failed";
                if (activity != null) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    if (usingCamera) {
                        transaction.replace(R.id.main_container, new ScanQRCamera()).commit();
                    } else {
                        transaction.replace(R.id.main_container, new ScanQRScanner()).commit();
                    }
                }
            }
        });
    }

    private void searchPackage(final String text) {
        // Shows a wait indicator that both callbacks remove.
        activity.showWait("");
        DefaultRequestModel defaultRequestModel = new DefaultRequestModel();
        // The request carries the api_key string resource, the logged-in driver id and the
        // tracking number as given; typed text arrives here already trimmed.
        defaultRequestModel.setApiKey(getString(R.string.api_key));
        DefaultDataRequestModel defaultDataRequestModel = new DefaultDataRequestModel();
        defaultDataRequestModel.setDriverId(activity.getLoginUserId());
        defaultDataRequestModel.setTrackingNumber(text);
        defaultRequestModel.setData(defaultDataRequestModel);
        Subscription costSearchSubscription = costRepository.costSearch(defaultRequestModel, new CostRepository.CostSearchCallback() {
            @Override
            public void onSuccess(CostSearchModel costSearchModel) {
                // A response that arrives after the fragment is detached is dropped, so it never
                // touches the activity or the binding.
                if (isAdded()) {
                    activity.removeWait();
                    activity.showSnackBar(costSearchModel.getMsg());
                    binding.etSearchText.setText("");
                    // The cost id from the response selects the record that CurrentView shows.
                    openCostDetail(costSearchModel.getReturn().getCostId());
                }
            }

            @Override
            public void onFailure(int responseCode, DefaultResponse defaultResponse) {
                if (isAdded()) {
                    activity.removeWait();
                    String msg;
                    // TextUtils.isEmpty covers both null and "", so either one falls back to the
                    // default error message.
                    if (!TextUtils.isEmpty(defaultResponse.getMsg())) {
                        msg = defaultResponse.getMsg();
                    } else {
                        msg = activity.getString(R.string.msg_error_default);
                    }
                    activity.showDialogError(msg, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                }
            }
        });
        // Registered so that leaving the view cancels a search still in flight.
        subscriptions.add(costSearchSubscription);
    }

    /**
     * Adds CurrentView on the back stack rather than replacing this screen, so going back returns
     * here. It marks the viewer as owner and names this scan page as the previous page.
     */
    private void openCostDetail(String costId) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle data = new Bundle();
        data.putString(CurrentView.BUNDLE_CURRENT_VIEW_COST_ID, costId);
        data.putBoolean(CurrentView.BUNDLE_CURRENT_VIEW_IS_OWNER, true);
        data.putString(CurrentView.BUNDLE_CURRENT_VIEW_PREVIOUS_PAGE, Constants.PAGE_SCAN_QR);
        Fragment fragment = new CurrentView();
        fragment.setArguments(data);
        transaction.addToBackStack(null);
        transaction.add(R.id.main_container, fragment).commit();
    }

    private void requestPermission() {
        // Requested through the activity, so the result is delivered to the activity's permission
        // callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }
}
