/*
 * Shows the server's check result for one scanned tracking code and lets the driver change that
 * package's status. onCreateView reads the code from the arguments, then performCodeChecking posts
 * a scan check through CostRepository, and assignData either fills the details card or sends the
 * driver back to the scanner screen when the server says details should not be shown. Picking a
 * status in the bottom sheet can pass through payment confirmation and sub package validation
 * before updateStatus opens the Signature screen, a remarks dialog or a confirm dialog; the last
 * two end in performCodeConfirming and updateCost. Fields such as statusId, remarksId,
 * remarksOther, mAmountCollected and adapter carry choices from earlier dialogs into later
 * requests. Each repository subscription goes into subscriptions so onDetach can cancel it.
 */
package com.wellevia.tom.thelorrycourier.controllers.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.base.FragmentSubPackage;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogConfirmPayment;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogEditDimension;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogError;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogScan;
import com.wellevia.tom.thelorrycourier.databinding.FragmentScanQrresultBinding;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.SubpackageModel;
import com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.request.CheckSubRequest;
import com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.request.CheckSubRequestData;
import com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.response.CheckSubResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.AvailableStatus;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.scan.ScanCheckResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.scan.ScanCheckReturnModel;
import com.wellevia.tom.thelorrycourier.mvp.recycler.StatusAdapter;
import com.wellevia.tom.thelorrycourier.mvp.recycler.SubpackagesAdapter;
import com.wellevia.tom.thelorrycourier.repo.CostRepository;
import com.wellevia.tom.thelorrycourier.repo.SubPackageRepository;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.Resources;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/*
    Scan Result page
 */
public class ScanQRResult extends Fragment implements FragmentSubPackage, DialogScan.DialogScanCallback {

    /**
     * Argument key for a flag read in onCreateView. When the flag is true and the cost allows
     * dimension editing, a prompt leading to the edit dimension dialog appears once the check has
     * loaded. The prompt's dismiss listener writes false back into the arguments so a recreated
     * view does not prompt again.
     */
    public static String BUNDLE_OPEN_DIMENSION_DIALOG = "openDimensionDialog";

    /**
     * Set in onCreateView and cleared in onDestroyView, so it only points at views while the
     * fragment's view exists.
     */
    FragmentScanQrresultBinding binding;

    /**
     * The default "0" is sent as the remarks id with every confirm request unless the remarks
     * spinner has stored another id. remarksStatus holds the chosen remark's status text, which
     * decides whether a free-text reason is asked for.
     */
    String remarksId = "0";
    String remarksStatus = "";
    /**
     * Taken from the cost in assignData. It identifies the package that addSubPackages adds codes
     * to.
     */
    private String packageId;
    private String costId;
    /**
     * The scanned tracking code from the arguments. It is sent in the scan check and the sub
     * package check, and shown after the code title.
     */
    private String codeData;
    /**
     * Free-text reason from the "other" dialog. Once set it stays set for the life of the
     * fragment, and performCodeConfirming sends it whenever it is not empty.
     */
    private String remarksOther = "";

    /**
     * Chooses the screen to return to: the camera scanner when true, the other scanner screen when
     * false.
     */
    private boolean isCamera;
    /**
     * Recorded by updateStatus from the chosen status. When it is true and an adapter exists, the
     * scanned sub package codes are added to the request.
     */
    private boolean needSubValidation;

    /**
     * JSON built by prepareParams. Only the "signature" action is built here, and the result is
     * handed to the Signature screen as a string.
     */
    private JSONObject params;
    MainActivity activity;
    /**
     * The last scan check result, stored by assignData and null until the first successful check.
     * The status, remarks, call, copy and dimension flows read it when the user acts, so they use
     * the latest reload.
     */
    ScanCheckReturnModel response;
    private Spinner remarksSpinner;
    /**
     * Holds the most recent remarks or reason dialog so that its show listener can look up views
     * inside its custom layout.
     */
    private MaterialDialog dialog;
    private MaterialDialog.Builder dialogBuilder;

    private SubPackageRepository subPackageRepository;
    private CostRepository costRepository;
    String statusId;
    /**
     * Sub package rows with their scanned codes. It is created in assignData only when statuses
     * are available and the result lists sub packages, and it stays null otherwise; the status
     * flows test for null before validating.
     */
    SubpackagesAdapter adapter;
    private CompositeSubscription subscriptions;
    /**
     * Non-null while the dimension prompt is open, so a reload that calls setupOnClickListeners
     * again does not stack a second prompt.
     */
    private DialogError dialogError = null;
    /**
     * Row index of the sub package being scanned. launchDialogScanSubPackage stores it before
     * opening the scanner, and onDetect reads it when the code arrives.
     */
    private int position = 0;
    /**
     * Non-null while the payment dialog is open, so a second status tap is ignored. Its dismiss
     * listener sets it back to null.
     */
    DialogConfirmPayment dialogConfirmPayment = null;

    /**
     * Amount confirmed in the payment dialog. Zero means no amount was confirmed, and in that case
     * the collected amount is left out of requests.
     */
    double mAmountCollected = 0;
    /**
     * Read from the arguments in onCreateView and unboxed in setupOnClickListeners.
     */
    private Boolean openDimensionDialog;
    private DialogEditDimension dialogEditDimension;

    //attaching context with current session
    @Override
    public void onAttach(Context context) {
        // Keeps the host only when it is a MainActivity. The rest of the fragment calls activity
        // without a null check, so it relies on that host.
        super.onAttach(context);
        if (context instanceof MainActivity) activity = (MainActivity) context;
    }

    //attaching context with current session legacy
    @Override
    public void onAttach(Activity activity) {
        // The older Activity overload stores the host in the same way.
        super.onAttach(activity);
        if (activity instanceof MainActivity) this.activity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root view itself.
        binding = FragmentScanQrresultBinding.inflate(inflater, container, false);

        activity.getSupportActionBar().setTitle("Scan Result");

        // "data" is the scanned code. "isCamera" defaults to true, which means returning to the
        // camera scanner. The dimension flag defaults to false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            codeData = bundle.getString("data");
            isCamera = bundle.getBoolean("isCamera", true);
            openDimensionDialog = bundle.getBoolean(BUNDLE_OPEN_DIMENSION_DIALOG, false);

            Timber.d("Received data is %s", codeData);
        } else activity.onBackPressed();

        // Must run before performCodeChecking, because it creates costRepository and
        // subscriptions, which the check uses straight away.
        initializeFields();
        performCodeChecking();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment does not keep the destroyed view hierarchy alive. Code that
        // runs after this and touches binding depends on the isAdded checks in the callbacks.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Hides any progress indicator left by a request that has not answered yet.
        activity.removeWait();

        // Cancels pending repository calls so their callbacks do not run against a detached
        // fragment. The null check covers a fragment that never created its view.
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    @Override
    public void launchDialogScanSubPackage(int pos) {
        Timber.d("launchDialogScanSubPackage");
        position = pos;
        FragmentManager fm = activity.getSupportFragmentManager();
        DialogScan dialogScan = DialogScan.newInstance();
        dialogScan.setTargetFragment(this, DialogScan.VALIDATE_SUBPACKAGE_CODE);
        dialogScan.show(fm, "");
    }

    /**
     * Opens the same scanner dialog with the add request code, so the result is sent to the server
     * as a new sub package rather than written into a row.
     */
    private void launchDialogAddSubPackage() {
        Timber.d("launchDialogAddSubPackage");

        FragmentManager fm = activity.getSupportFragmentManager();
        DialogScan dialogScan = DialogScan.newInstance();
        dialogScan.setTargetFragment(this, DialogScan.ADD_SUBPACKAGE_CODE);
        dialogScan.show(fm, "");
    }

    @Override
    public void onDetect(String codeData, int targetRequestCode) {
        Timber.e("onDetect %s", codeData);
        Timber.e("targetRequestCode %s", targetRequestCode);
        if (targetRequestCode == DialogScan.VALIDATE_SUBPACKAGE_CODE) {
            adapter.insertBarcode(position, codeData);
        } else if (targetRequestCode == DialogScan.ADD_SUBPACKAGE_CODE) {
            addSubPackages(codeData);
        }
    }

    /**
     * Posts one scanned code, as a one-element list, for the package in packageId. packageId is
     * only set after assignData has run, and the add button is only shown after that. On success
     * the whole result is reloaded so the new sub package appears as a row; on failure only an
     * error dialog is shown.
     */
    private void addSubPackages(String codeData) {
        Timber.d("addSubPackages ");
        activity.showWait("");

        DefaultRequestModel requestModel = new DefaultRequestModel();
        requestModel.setApiKey(getResources().getString(R.string.api_key));
        DefaultDataRequestModel dataRequestModel = new DefaultDataRequestModel();

        dataRequestModel.setDriverId(activity.getCurrentLocalUserid().getId());
        dataRequestModel.setPackageId(packageId);

        List<String> stringList = new ArrayList<>();
        stringList.add(codeData);
        dataRequestModel.setListSubPackages(stringList);

        requestModel.setData(dataRequestModel);

        Subscription subscription = subPackageRepository.addSubPackages(requestModel, new SubPackageRepository.AddSubPackagesCallback() {
            @Override
            public void onSuccess(DefaultResponse response) {
                // The answer can arrive after the fragment has left its activity. In that case
                // nothing is touched and the reload is skipped.
                if (isAdded()) {
                    activity.removeWait();
                    activity.showSnackBar(response.getMsg());
                    performCodeChecking();
                }
            }

            @Override
            public void onFailure(int errorCode, DefaultResponse response) {
                if (isAdded()) {
                    activity.removeWait();
                    activity.showDialogError(response.getMsg(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                }
            }
        });

        subscriptions.add(subscription);
    }

    private void initializeFields() {

        binding.layoutDetails.rvSubpackages.setHasFixedSize(true);
        binding.layoutDetails.rvSubpackages.setLayoutManager(new LinearLayoutManager(activity));

        binding.layoutDetails.cardSubpackages.setVisibility(View.GONE);

        subPackageRepository = new SubPackageRepository();
        costRepository = new CostRepository(activity);
        subscriptions = new CompositeSubscription();

        // The error layout's button goes back to the scanner screen chosen by isCamera, replacing
        // this fragment without a back stack entry.
        binding.layoutDetails.btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                if (isCamera) ft.replace(R.id.main_container, new ScanQRCamera()).commit();
                else ft.replace(R.id.main_container, new ScanQRScanner()).commit();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void assignData(final ScanCheckReturnModel response, String msg) {
        binding.layoutDetails.tvCode.setText(getString(R.string.title_code_).concat(codeData));
        binding.layoutDetails.tvStatus.setText(getString(R.string.title_status_).concat(msg));
        this.response = response;

        if (response.getAppConfig() != null && response.getAppConfig().getViewDetails().equals("false")) {
            activity.showSnackBar(msg);
            // Uses commitAllowingStateLoss because this runs from a network callback that can
            // arrive after the activity has saved its state.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            if (isCamera) ft.replace(R.id.main_container, new ScanQRCamera()).commitAllowingStateLoss();
            else ft.replace(R.id.main_container, new ScanQRScanner()).commitAllowingStateLoss();
        } else {
            costId = response.getCost().getId();
            packageId = response.getCost().getPackageId();

            binding.layoutDetails.layoutError.setVisibility(View.GONE);
            binding.layoutDetails.layoutCostDetails.setVisibility(View.VISIBLE);
            binding.layoutDetails.tvStatus.setVisibility(View.VISIBLE);

            // When pickup or dropoff is missing, those labels keep whatever text they already had.
            if (response.getCost().getPickup() != null) {
                binding.layoutDetails.tvPickupName.setText(response.getCost().getPickup().getName());
                binding.layoutDetails.tvPickupPhone.setText(response.getCost().getPickup().getPhone());
                binding.layoutDetails.tvPickupAddress.setText(response.getCost().getPickup().getFullAddress());
            }

            if (response.getCost().getDropoff() != null) {
                binding.layoutDetails.tvDropoffName.setText(response.getCost().getDropoff().getName());
                binding.layoutDetails.tvDropoffPhone.setText(response.getCost().getDropoff().getPhone());
                binding.layoutDetails.tvDropoffAddress.setText(response.getCost().getDropoff().getFullAddress());
            }

            // The unit gets a leading space so it reads as a suffix. For example, weight "12" with
            // unit "kg" shows "12 kg". An empty weight shows "- kg". An empty unit leaves a
            // trailing space, as in "12 ".
            String weightUnit = " " + valueChecker(response.getCost().getWeightUnit(), "");
            String dimUnit = " " + valueChecker(response.getCost().getDimensionUnit(), "");

            binding.layoutDetails.tvGivenWeight.setText(valueChecker(response.getCost().getPackageWeight(), "-").concat(weightUnit));
            binding.layoutDetails.tvActualWeight.setText(valueChecker(response.getCost().getActualWeight(), "-").concat(weightUnit));
            binding.layoutDetails.tvWidth.setText(valueChecker(response.getCost().getActualWidth(), "-").concat(dimUnit));
            binding.layoutDetails.tvHeight.setText(valueChecker(response.getCost().getActualHeight(), "-").concat(dimUnit));
            binding.layoutDetails.tvLength.setText(valueChecker(response.getCost().getActualLength(), "-").concat(dimUnit));

            binding.layoutDetails.tvActualDimWeight.setText(valueChecker(response.getCost().getActualDimWeight(), "-").concat(weightUnit));
            binding.layoutDetails.tvChargeableWeight.setText(valueChecker(response.getCost().getChargeableWeight(), "-").concat(weightUnit));

            binding.layoutDetails.tvGivenDimWeight.setText(valueChecker(response.getCost().getPackageVolumeWeight(), "-").concat(weightUnit));
            Utils.setBold(binding.layoutDetails.tvGivenDimWeight, response.getCost().getPackageVolumeWeight(), binding.layoutDetails.tvActualDimWeight, response.getCost().getActualDimWeight());

            // Missing currency falls back to "RM" and a missing price to "0", so the price row
            // never shows blank.
            binding.layoutDetails.tvPriceCurrency.setText(valueChecker(response.getCost().getPackageRetailPriceCurrency(), "RM"));
            binding.layoutDetails.tvPrice.setText(valueChecker(response.getCost().getPackageRetailPrice(), "0"));

            // A missing method shows "...". Only COD or cash, compared after trimming and ignoring
            // case, shows the price and the collect note. The price row's visibility set here is
            // later read as the sign that money is due, both in the status flow and when building
            // the confirm request.
            String paymentMethod = valueChecker(response.getCost().getPaymentMethod(), "...");
            binding.layoutDetails.tvPaymentMethod.setText(paymentMethod.toUpperCase());
            if (paymentMethod.trim().equalsIgnoreCase(Constants.PAYMENT_METHOD_COD) || paymentMethod.trim().equalsIgnoreCase(Constants.PAYMENT_METHOD_CASH)) {
                binding.layoutDetails.tvPaymentInfo.setText("*Please collect money from customer.");
                binding.layoutDetails.tvTitlePrice.setVisibility(View.VISIBLE);
                binding.layoutDetails.tvPrice.setVisibility(View.VISIBLE);
                binding.layoutDetails.tvPriceCurrency.setVisibility(View.VISIBLE);
            } else {
                binding.layoutDetails.tvPaymentInfo.setText("*Customer already paid. Please don't collect money from customer.");
                binding.layoutDetails.tvTitlePrice.setVisibility(View.GONE);
                binding.layoutDetails.tvPrice.setVisibility(View.GONE);
                binding.layoutDetails.tvPriceCurrency.setVisibility(View.GONE);
            }
            // Adding sub packages needs the cost's permission and a cost status other than
            // completed, compared ignoring case.
            if (response.getCost().isAddSubPackages() &&
                    !response.getCost().getCostStatus().equalsIgnoreCase(Constants.COST_STATUS_COMPLETED)) {
                binding.layoutDetails.btnAddSubpackage.setVisibility(View.VISIBLE);
            } else {
                binding.layoutDetails.btnAddSubpackage.setVisibility(View.GONE);
            }

            // Cleared first because assignData runs again after every reload, and without this the
            // item cards would pile up.
            binding.layoutDetails.layoutContainer.removeAllViews();
            if ((response.getItems() != null) && (response.getItems().size() > 0)) {
                for (int i = 0; i < response.getItems().size(); i++) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.card_package_item, null);
                    TextView quantity = view.findViewById(R.id.card_package_item_quantity);
                    TextView description = view.findViewById(R.id.card_package_item_description);

                    // Each item object must carry "item_quantity" and "item_name". Card i shows
                    // item i.
                    quantity.setText(response.getItems().get(i).get("item_quantity").getAsString());
                    description.setText(response.getItems().get(i).get("item_name").getAsString());
                    binding.layoutDetails.layoutContainer.addView(view);
                }
                if (response.getItems().size() > 0) binding.layoutDetails.cardItem.setVisibility(View.VISIBLE);
            }

            // The update button and the sub package rows appear only when the server offers at
            // least one status.
            if (response.getAvailableStatuses().size() > 0) {
                binding.layoutDetails.tvStatus.setVisibility(View.VISIBLE);
                binding.layoutDetails.btnUpdateStatus.setVisibility(View.VISIBLE);

                // One row per sub package, each starting with an empty scanned code. The adapter
                // is rebuilt on every reload, so codes scanned before a reload are lost.
                int itemCount = response.getSubpackagesItem().size();
                if (itemCount > 0) {
                    binding.layoutDetails.cardSubpackages.setVisibility(View.VISIBLE);
                    ArrayList<SubpackageModel> subpackageModelList = new ArrayList<>();
                    for (int i = 0; i < itemCount; i++) {
                        SubpackageModel subpackageModel = new SubpackageModel();
                        subpackageModel.setTrackingNo(response.getSubpackagesItem().get(i).getTrackingNumber());
                        subpackageModel.setScanTrackingNo("");
                        subpackageModelList.add(subpackageModel);
                    }

                    adapter = new SubpackagesAdapter(activity, this, subpackageModelList);
                    binding.layoutDetails.rvSubpackages.setItemAnimator(new DefaultItemAnimator());
                    binding.layoutDetails.rvSubpackages.setAdapter(adapter);

                } else {
                    binding.layoutDetails.cardSubpackages.setVisibility(View.GONE);
                }

                binding.layoutDetails.btnUpdateStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        proceedChangeStatus();
                    }
                });

            } else {
                binding.layoutDetails.cardSubpackages.setVisibility(View.GONE);
                binding.layoutDetails.btnUpdateStatus.setVisibility(View.GONE);
            }

            // Only the details path wires these listeners, because they read response.getCost().
            setupOnClickListeners();
        }
    }

    /**
     * Returns defaultString when toCheck is null or has length zero, and returns toCheck unchanged
     * otherwise. For example, ("", "-") gives "-", while (" ", "-") gives " ", because the check
     * does not trim.
     */
    final String valueChecker(String toCheck, String defaultString) {
        return TextUtils.isEmpty(toCheck) ? defaultString : toCheck;
    }

    /**
     * Sends every row's scanned code, in row order and including empty strings for rows not yet
     * scanned, with the driver id and the main tracking code. A successful answer first blanks the
     * rows the server lists as invalid, then reports false with a rescan message if any were
     * invalid, or true otherwise. A failed call reports false with the server message. The
     * callback is skipped when the fragment is no longer added. adapter must be non-null, which
     * callers check.
     */
    final void performCheckSubPackages(final PerformCheckSubPackagesCallback callback) {
        Timber.d("performCheckSubPackages");
        activity.showWait("");
        List<String> subpackagesList = new ArrayList<>();
        for (SubpackageModel subpackage : adapter.getList()) {
            subpackagesList.add(subpackage.getScanTrackingNo());
        }

        CheckSubRequest checkSubRequest = new CheckSubRequest();
        checkSubRequest.setApiKey(getResources().getString(R.string.api_key));
        CheckSubRequestData checkSubRequestData = new CheckSubRequestData();
        checkSubRequestData.setDriverId(activity.getCurrentLocalUserid().getId());
        checkSubRequestData.setSubPackageTrackingNumbers(subpackagesList);

        checkSubRequestData.setTrackingNumber(codeData);
        checkSubRequest.setData(checkSubRequestData);

        Subscription subscription = subPackageRepository.checkSubPackage(checkSubRequest, new SubPackageRepository.CheckSubPackageCallback() {
            @Override
            public void onSuccess(CheckSubResponse checkSubResponse) {
                Timber.d("onSuccess performCheckSubPackages");
                if (isAdded()) {
                    activity.removeWait();
                    // Rows are cleared before the callback so the driver can see which sub
                    // packages need scanning again.
                    checkInvalidSubpackage(checkSubResponse.getReturn().getInvalidSubPackages());
                    if (checkSubResponse.getReturn().getInvalidSubPackages().size() > 0) {
                        callback.onCompleted(false, "Please scan all the correct sub packages for this tracking number.");
                    } else {
                        callback.onCompleted(true, "");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, DefaultResponse response) {
                Timber.e("onFailure performCheckSubPackages");
                if (isAdded()) {
                    activity.removeWait();
                    callback.onCompleted(false, response.getMsg());
                }
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * For each invalid code, every row whose scanned code matches it ignoring case is emptied and
     * redrawn. For example, invalid "ab1" clears a row scanned as "AB1". An empty list changes
     * nothing.
     */
    private void checkInvalidSubpackage(List<String> invalidSubPackages) {
        Timber.d("checkInvalidSubpackage");
        if (invalidSubPackages.size() > 0) {
            for (String invalid : invalidSubPackages) {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    SubpackageModel model = adapter.getList().get(i);
                    if (invalid.equalsIgnoreCase(model.getScanTrackingNo())) {
                        model.setScanTrackingNo("");
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Shows the available statuses in a bottom sheet; picking one leads to updateStatus. When the
     * price is visible and the status is delivery succeed, the collected amount is confirmed
     * first. The sheet stays open while that payment dialog is up, and it closes once an amount is
     * entered or right after any other choice.
     */
    private void proceedChangeStatus() {
        // Retrieve view from bottom_sheet_update_status.xml
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_update_status, null);
        // Set up the BottomSheetDialog with the view
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        dialog.show();

        TextView statusTitle = dialog.findViewById(R.id.tv_status_title);
        statusTitle.setText(getString(R.string.title_choose_status_option_));
        // Set up the RecyclerView and its adapter
        RecyclerView rvStatus = dialog.findViewById(R.id.rv_status);
        rvStatus.setHasFixedSize(true);
        rvStatus.setLayoutManager(new LinearLayoutManager(activity));

        // Copied into a new list so the status adapter gets its own list rather than the
        // response's.
        ArrayList<AvailableStatus> statuses = new ArrayList<>();
        if (response.getAvailableStatuses().size() > 0)
            statuses.addAll(response.getAvailableStatuses());
        StatusAdapter adapter =
                new StatusAdapter(activity, statuses, new StatusAdapter.ItemClickCallback() {
                    @Override
                    public void onItemClick(AvailableStatus status) {
                        // Stored before any dialog opens, so the signature parameters and the
                        // confirm request both use this status.
                        statusId = status.getId();

                        // Set description dialog, if driver have to update the price amount when status is going to update
                        // to Delivery Succeed.
                        if (binding.layoutDetails.tvPrice.getVisibility() == View.VISIBLE &&
                                status.getTloStatus().equalsIgnoreCase(Constants.PACKAGE_DELIVERY_SUCCEED)) {
                            // Show payment dialog (to confirm price).
                            if (dialogConfirmPayment == null) {
                                // Only opened when none is showing, so a second tap on a status is
                                // ignored until the payment dialog is dismissed.
                                dialogConfirmPayment = new DialogConfirmPayment();
                                dialogConfirmPayment.show(activity,
                                        response.getCost().getPackageRetailPrice(),
                                        valueChecker(response.getCost().getPackageRetailPriceCurrency(), "RM"),
                                        dialog -> dialogConfirmPayment = null,
                                        insertValue -> {
                                            Timber.d("Insert value is %s", insertValue);
                                            // Saved for performCodeConfirming, which sends it only
                                            // while the price row is visible and the amount is not
                                            // zero.
                                            mAmountCollected = insertValue;

                                            // Sub packages are checked with the server only when
                                            // the status asks for it and rows exist, and a failed
                                            // check shows the message instead of updating. The
                                            // flag must be the text "true", compared ignoring
                                            // case.
                                            if (status.getNeedValidateSubPackpage().equalsIgnoreCase("true") && ScanQRResult.this.adapter != null) {
                                                performCheckSubPackages((isSuccess, msg) -> {
                                                    if (isSuccess) {
                                                        updateStatus(status);
                                                    } else {
                                                        activity.showDialogError(msg,
                                                                new DialogInterface.OnDismissListener() {
                                                                    @Override
                                                                    public void onDismiss(DialogInterface dialog) {
                                                                    }
                                                                });
                                                    }
                                                });
                                            } else {
                                                updateStatus(status);
                                            }

                                            // Here dialog is the bottom sheet. It is closed once
                                            // the amount is entered, while the check or update may
                                            // still be running.
                                            dialog.dismiss();
                                        });
                            }
                        } else {
                            // Same validation gate as the payment path, without asking for an
                            // amount.
                            if (status.getNeedValidateSubPackpage().equalsIgnoreCase("true") && ScanQRResult.this.adapter != null) {
                                performCheckSubPackages((isSuccess, msg) -> {
                                    if (isSuccess) {
                                        updateStatus(status);
                                    } else {
                                        activity.showDialogError(msg,
                                                new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                    }
                                                });
                                    }
                                });
                            } else {
                                updateStatus(status);
                            }

                            dialog.dismiss();
                        }
                    }
                });
        rvStatus.setItemAnimator(new DefaultItemAnimator());
        rvStatus.setAdapter(adapter);
    }

    final void updateStatus(AvailableStatus status) {
        // Records whether scanned sub packages must be sent with the later request. The status
        // then takes one of three routes, tested in order: signature needed, remarks needed, or a
        // plain confirmation.
        needSubValidation = status.getNeedValidateSubPackpage().equalsIgnoreCase("true");

        if (status.getNeedSignature().equalsIgnoreCase("true")) {
            prepareParams("signature", "", "");
            Bundle bundle = new Bundle();
            // The Signature screen gets the prepared JSON, the scanner page constant, and the code
            // label's text, which is the code title followed by codeData.
            bundle.putString("data", params.toString());
            bundle.putString("tab", Constants.PAGE_SCAN_QR_CAMERA);
            bundle.putString("trackingNumber", binding.layoutDetails.tvCode.getText().toString());

            Fragment fragment = new Signature();
            fragment.setArguments(bundle);

            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // Added to the back stack so back returns here. Recreating the view then runs the scan
            // check again.
            ft.addToBackStack(null);
            ft.replace(R.id.main_container, fragment).commit();

        } else if (status.getNeedRemarks().equalsIgnoreCase("true")) {
            openRemarksDialog(response.getAvailableRemarks());
        } else {
            createDialog("Confirm status update?", "Status: " + status.getTloStatusDescription(),
                    "Confirm", "Cancel", (dialog, which) -> {
                        // Sets statusId again from the same status before sending the update.
                        statusId = status.getId();
                        performCodeConfirming();
                    });
        }
    }

    private void openRemarksDialog(final List<JsonObject> data) {
        // data must hold at least one remark, because the type comes from the first entry. An
        // empty "type" becomes "delivery", and only the exact text "pickup" gives the pickup
        // title. Confirming sends the update straight away, unless the chosen remark's status
        // contains "other", in which case a free-text reason is asked for first.
        Timber.e("openRemarksDialog size %s", data.size());
        final String type = valueChecker(data.get(0).get("type").getAsString(),
                "delivery");

        dialogBuilder = new MaterialDialog.Builder(activity);
        dialog = dialogBuilder.title(type.equals("pickup") ? "Failed Pickup" : "Failed Delivery")
                .customView(R.layout.dialog_remarks, true)
                .positiveText("Failed").negativeText("Cancel")
                .onPositive((dialog, which) -> {
                    if (remarksStatus.toLowerCase().contains("other")) {
                        showRemarksReason(type);
                    } else {
                        performCodeConfirming();
                    }
                }).showListener(dialog -> {
                    // Views are looked up through the field, because the custom layout only exists
                    // once the dialog is showing.
                    TextView textView = (TextView) this.dialog.findViewById(R.id.dialog_remarks_msg);
                    textView.setText(type.equalsIgnoreCase("pickup") ?
                            getString(R.string.title_select_the_reason_for_failed_pickup_) :
                            getString(R.string.title_select_the_reason_for_failed_delivery_));
                    remarksSpinner = this.dialog.getCustomView()
                            .findViewById(R.id.dialog_remarks_options);

                    int count = data.size();
                    String[] options = new String[count];
                    for (int i = 0; i < count; i++) {
                        // Option i is the name of remark i, so the spinner position indexes data
                        // directly in the selection listener.
                        options[i] = data.get(i).get("name").getAsString();
                    }
                    ArrayAdapter<String> spAdapter =
                            new ArrayAdapter<>(activity
                                    , android.R.layout.simple_spinner_dropdown_item
                                    , options);
                    remarksSpinner.setAdapter(spAdapter);
                    remarksSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent
                                , View view, int position, long id) {
                            remarksId = data.get(position).get("id").getAsString();
                            remarksStatus = data.get(position).get("status").getAsString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }).show();
    }

    /**
     * Asks for a free-text reason and sends the update only when the trimmed text is not empty.
     * The text is stored untrimmed. For blank input a warning toast is shown and nothing is sent.
     */
    private void showRemarksReason(final String remarksType) {
        Timber.e("showRemarksReason %s", remarksType);

        // Skipped when the fragment is detached, because the builder needs the activity and string
        // resources.
        if (isDetached()) return;

        String title = remarksType.equalsIgnoreCase("pickup") ?
                getResources().getString(R.string.title_reasons_for_failed_pickup) :
                getResources().getString(R.string.title_reasons_for_failed_delivery);

        dialog = new MaterialDialog.Builder(activity)
                .title(title)
                .customView(R.layout.dialog_remarks_other, false)
                .positiveText(getResources().getString(R.string.action_confirm))
                .negativeText(getResources().getString(R.string.action_cancel))
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        TextView textView = (TextView) ScanQRResult.this.dialog.findViewById(R.id.dialog_remarks_msg);
                        textView.setText(remarksType.equalsIgnoreCase("pickup") ?
                                getString(R.string.title_please_insert_the_reason_why_the_pickup_is_failed) :
                                getString(R.string.title_please_insert_the_reason_why_the_delivery_is_failed));
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        TextInputEditText editText = dialog.getCustomView()
                                .findViewById(R.id.et_other_reason);
                        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                            remarksOther = editText.getText().toString();
                            performCodeConfirming();
                        } else {
                            Utils.showToast(activity, getResources().getString(R.string.title_please_insert_reason_before_submit), Utils.BroToastType.WARNING);
                        }
                    }
                })
                .show();

    }

    /**
     * Two-button confirmation where only the positive button runs listener. The negative button
     * just closes the dialog.
     */
    private void createDialog(String title, String content, String positiveLabel,
                              String negativeLabel, MaterialDialog.SingleButtonCallback listener) {
        Timber.d("createDialog");
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .positiveText(positiveLabel)
                .negativeText(negativeLabel)
                .onPositive(listener)
                .show();
    }

    /**
     * Builds a confirmation from a JSON object for the types "status", "call" and "copy".
     * Confirming a status sets statusId from "id" and sends the update, "call" opens the dialer,
     * and "copy" puts "full_address" on the clipboard. Any other type shows nothing. optString
     * gives an empty string for a missing key.
     */
    private void openConfirmationDialog(String type, final JSONObject object) {
        if (type.equals("status")) {
            new MaterialDialog.Builder(activity)
                    .title("Confirm status update?")
                    .content("Status: " + object.optString("tlo_status_description"))
                    .positiveText("Confirm").negativeText("Cancel")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog
                                , @NonNull DialogAction which) {
                            statusId = object.optString("id");
                            performCodeConfirming();
                        }
                    })
                    .show();
        } else if (type.equals("call")) {
            new MaterialDialog.Builder(activity)
                    .title("Confirm make call?")
                    .content("Name: " + object.optString("name")
                            + "\nPhone: " + object.optString("phone")
                            + "\nAddress: " + object.optString("full_address"))
                    .positiveText("Call").negativeText("Cancel")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog
                                , @NonNull DialogAction which) {
                            launchCallIntent(object.optString("phone"));
                        }
                    })
                    .show();
        } else if (type.equals("copy")) {
            new MaterialDialog.Builder(activity)
                    .title("Confirm copy address?")
                    .content("Name: " + object.optString("name")
                            + "\nPhone: " + object.optString("phone")
                            + "\nAddress: " + object.optString("full_address"))
                    .positiveText("Copy").negativeText("Cancel")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog
                                , @NonNull DialogAction which) {
                            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Address", object.optString("full_address"));
                            clipboard.setPrimaryClip(clip);
                            Utils.showToast(getActivity(), "Address copied", Utils.BroToastType.SUCCESS);
                        }
                    })
                    .show();
        }
    }

    /**
     * Wires the contact cards, the add button and the dimension controls after each render. The
     * pickup and dropoff cards open the same action sheet, and each choice is confirmed through
     * createDialog. The lambdas read the response field when they are clicked, so they use the
     * latest reload.
     */
    private void setupOnClickListeners() {
        binding.layoutDetails.cardPickup.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                View view = getLayoutInflater().inflate(R.layout.bottom_sheet_action, null);

                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setContentView(view);
                dialog.show();
                LinearLayout btnCall = dialog.findViewById(R.id.btn_call);
                LinearLayout btnAddress = dialog.findViewById(R.id.btn_address);

                TextView statusTitle = dialog.findViewById(R.id.tv_status_title);
                statusTitle.setText(getString(R.string.title_choose_pickup_option_));

                btnCall.setOnClickListener(v1 -> {
                    createDialog("Confirm make call?",
                            "Name: " + response.getCost().getPickup().getName()
                                    + "\nPhone: " + response.getCost().getPickup().getPhone()
                                    + "\nAddress: " + response.getCost().getPickup().getFullAddress(),
                            "Call", "Cancel", (dialog1, which) -> launchCallIntent(response.getCost().getPickup().getPhone()));
                    dialog.dismiss();
                });

                btnAddress.setOnClickListener(v12 -> {
                    createDialog("Confirm copy address?",
                            "Name: " + response.getCost().getPickup().getName()
                                    + "\nPhone: " + response.getCost().getPickup().getPhone()
                                    + "\nAddress: " + response.getCost().getPickup().getFullAddress(),
                            "Copy", "Cancel", (dialog2, which) -> copyToClipboard(response.getCost().getPickup().getFullAddress()));
                    dialog.dismiss();
                });

            }
        });
        binding.layoutDetails.cardDropoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getLayoutInflater().inflate(R.layout.bottom_sheet_action, null);

                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setContentView(view);
                dialog.show();
                LinearLayout btnCall = dialog.findViewById(R.id.btn_call);
                LinearLayout btnAddress = dialog.findViewById(R.id.btn_address);

                TextView statusTitle = dialog.findViewById(R.id.tv_status_title);
                statusTitle.setText(getString(R.string.title_choose_dropoff_option_));

                btnCall.setOnClickListener(v1 -> {
                    createDialog("Confirm make call?",
                            "Name: " + response.getCost().getDropoff().getName()
                                    + "\nPhone: " + response.getCost().getDropoff().getPhone()
                                    + "\nAddress: " + response.getCost().getDropoff().getFullAddress(),
                            "Call", "Cancel", (dialog1, which) -> launchCallIntent(response.getCost().getDropoff().getPhone()));
                    dialog.dismiss();
                });

                btnAddress.setOnClickListener(v12 -> {
                    createDialog("Confirm copy address?",
                            "Name: " + response.getCost().getDropoff().getName()
                                    + "\nPhone: " + response.getCost().getDropoff().getPhone()
                                    + "\nAddress: " + response.getCost().getDropoff().getFullAddress(),
                            "Copy", "Cancel", (dialog2, which) -> copyToClipboard(response.getCost().getDropoff().getFullAddress()));
                    dialog.dismiss();
                });

            }
        });
        binding.layoutDetails.btnAddSubpackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchDialogAddSubPackage();
            }
        });

        // The edit button shows only when the cost allows it. The prompt opens only when the
        // argument flag asked for it and no prompt is already showing.
        if (response.getCost().isDimEditEnable()) {
            binding.layoutDetails.btnEditDim.setVisibility(View.VISIBLE);
            binding.layoutDetails.btnEditDim.setOnClickListener(view -> showDialogEditDimension());
            if (openDimensionDialog && dialogError == null) {
                dialogError = new DialogError();
                dialogError.showDialog(activity, "Please enter new dimension value.", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears the flag in the field and in the arguments, so neither a reload
                        // nor a recreated view prompts again. The arguments must exist here.
                        dialogError = null;
                        openDimensionDialog = false;
                        getArguments().putBoolean(BUNDLE_OPEN_DIMENSION_DIALOG, false);
                    }
                }, new DialogError.DialogErrorCallback() {
                    @Override
                    public void onClick() {
                        // The prompt's button leads into the same dialog as the edit button.
                        showDialogEditDimension();
                    }
                });
            }
        } else {
            binding.layoutDetails.btnEditDim.setVisibility(View.GONE);
        }
    }

    private void showDialogEditDimension() {
        // Edits the current cost. A successful save reloads the check, so the new dimensions and
        // weights are shown from the server.
        dialogEditDimension = DialogEditDimension.newInstance(response.getCost(),
                new DialogEditDimension.DialogEditDimensionCallback() {
                    @Override
                    public void onSuccess() {
                        performCodeChecking();
                    }
                });
        dialogEditDimension.show(activity.getSupportFragmentManager(),
                DialogEditDimension.class.getSimpleName());
    }

    private void copyToClipboard(String address) {
        // Stores the address as a plain-text clip labelled "Address" and confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Address", address);
        clipboard.setPrimaryClip(clip);
        Utils.showToast(getActivity(), "Address copied", Utils.BroToastType.SUCCESS);
    }

    private void launchCallIntent(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. The driver still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Requests the check result for codeData with the driver id and Resources.pickupStatus. It
     * runs on first display, after a sub package is added and after dimensions are saved. Success
     * renders through assignData. Failure swaps the details for the error layout and shows the
     * server message both inline and in a dialog.
     */
    private void performCodeChecking() {
        activity.showWait("");
        DefaultRequestModel requestModel = new DefaultRequestModel();
        requestModel.setApiKey(getActivity().getResources().getString(R.string.api_key));
        DefaultDataRequestModel dataRequestModel = new DefaultDataRequestModel();
        dataRequestModel.setDriverId(getUserId());
        dataRequestModel.setTrackingNumber(codeData);
        dataRequestModel.setStatus(Resources.pickupStatus);
        requestModel.setData(dataRequestModel);

        Subscription subscription = costRepository.postScanCheck(requestModel, new CostRepository.PostScanCheckCallback() {

            @Override
            public void onSuccess(ScanCheckResponseModel model) {
                if (isAdded()) {
                    activity.removeWait();
                    assignData(model.getReturn(), model.getMsg());
                }

            }

            @Override
            public void onFailure(int errorCode, DefaultResponse response) {
                if (isAdded()) {
                    activity.removeWait();
                    binding.layoutDetails.layoutError.setVisibility(View.VISIBLE);
                    binding.layoutDetails.layoutCostDetails.setVisibility(View.GONE);
                    binding.layoutDetails.tvStatus.setVisibility(View.GONE);
                    binding.layoutDetails.tvErrorMsg.setText(response.getMsg());
                    binding.layoutDetails.tvErrorMsg.setTextColor(activity.getResources().getColor(R.color.colorError));
                    // The code is still shown on failure so the driver can see which scan failed.
                    binding.layoutDetails.tvCode.setText(getString(R.string.title_code_).concat(codeData));
                    activity.showDialogError(response.getMsg(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                }
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * The location is fetched first and the request is built in the callback. It uses the current
     * statusId, remarksId and remarksOther, which keep whatever earlier choices on this screen set
     * them to. Scanned sub package codes are attached only when the chosen status required
     * validation, and the confirmed collected amount only when money is due, as prepareParams does.
     */
    private void performCodeConfirming() {
        activity.showWait("");
        activity.getUserLocation(new MainActivity.GetLocationCallback() {
            @Override
            public void onPoint(String latitude, String longitude) {
                // Runs once the activity reports a position. The request is built here, so the
                // status and remarks fields are read at this moment, not when the update was first
                // requested.
                Timber.e("onPoint " + latitude + " " + longitude);
                DefaultRequestModel requestModel = new DefaultRequestModel();
                requestModel.setApiKey(getActivity().getResources().getString(R.string.api_key));
                DefaultDataRequestModel dataRequestModel = new DefaultDataRequestModel();
                dataRequestModel.setDriverId(getUserId());
                dataRequestModel.setCostId(response.getCost().getId());
                dataRequestModel.setStatusId(statusId);
                dataRequestModel.setRemarksId(remarksId);
                dataRequestModel.setLatitude(latitude);
                dataRequestModel.setLongitude(longitude);

                // An empty reason is left out. A reason entered earlier on this screen is still
                // sent.
                if (!TextUtils.isEmpty(remarksOther)) {
                    dataRequestModel.setOtherReason(remarksOther);
                }
                if (needSubValidation && adapter != null) {
                    List<String> subPackList = new ArrayList<>();
                    for (SubpackageModel subpackage : adapter.getList()) {
                        subPackList.add(subpackage.getScanTrackingNo());
                    }
                    dataRequestModel.setListSubPackages(subPackList);
                }
                // For example, a confirmed amount of 25.5 is sent as the text "25.5". An amount of
                // 0, or a hidden price row, leaves the field out.
                if (binding.layoutDetails.tvPrice.getVisibility() == View.VISIBLE && mAmountCollected != 0) {
                    dataRequestModel.setCollectedAmount(String.valueOf(mAmountCollected));
                }

                requestModel.setData(dataRequestModel);

                updateCost(requestModel);
            }
        });
    }

    private void updateCost(DefaultRequestModel requestModel) {
        // Sends the update along with the code label's text and two zero arguments to the
        // repository. On success the driver sees the message and returns to the scanner screen. On
        // failure the error dialog is shown and the fragment stays, so the shared fields are
        // reused if the driver tries again.
        Subscription subscription = costRepository.updateCostStatus(requestModel,
                binding.layoutDetails.tvCode.getText().toString(),
                new CostRepository.UpdateCostStatusCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        if (isAdded()) {
                            activity.removeWait();
                            activity.showSnackBar(msg);
                            FragmentTransaction ft = getActivity().getSupportFragmentManager()
                                    .beginTransaction();
                            // The answer may come after the activity saved its state.
                            if (isCamera)
                                ft.replace(R.id.main_container, new ScanQRCamera()).commitAllowingStateLoss();
                            else ft.replace(R.id.main_container, new ScanQRScanner()).commitAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, DefaultResponse response) {
                        if (isAdded()) {
                            activity.removeWait();
                            activity.showDialogError(response.getMsg(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                }
                            });
                        }
                    }
                }, 0, 0);
        subscriptions.add(subscription);


    }

    private void prepareParams(String action, String latitude, String longitude) {
        // Builds params for one action: "check", "confirm" or "signature"; here only "signature"
        // is used. Each branch creates a "data" object, and the scanned sub package codes and the
        // collected amount are then added under the same conditions as in performCodeConfirming.
        // The amount is added as a number here, not as text.
        params = new JSONObject();
        try {
            if (action.equals("check")) {
                params.put("apiKey", getActivity().getResources().getString(R.string.api_key));
                params.put("data", new JSONObject()
                        .put("driverId", getUserId())
                        .put("trackingNumber", codeData)
                        .put("status", Resources.pickupStatus));

            } else if (action.equals("confirm")) {
                params.put("apiKey", getActivity().getResources().getString(R.string.api_key));
                params.put("data", new JSONObject()
                        .put("driverId", getUserId())
                        .put("costId", response.getCost().getId())
                        .put("statusId", statusId)
                        .put("remarksId", remarksId));

                if (!TextUtils.isEmpty(remarksOther)) {
                    params.getJSONObject("data").put("otherReason", remarksOther);
                }

                params.getJSONObject("data").put("latitude", latitude)
                        .put("longitude", longitude);

            } else if (action.equals("signature")) {
                params.put("apiKey", getActivity().getResources().getString(R.string.api_key));
                params.put("data", new JSONObject()
                        .put("driverId", getUserId())
                        .put("costId", response.getCost().getId())
                        .put("statusId", statusId));
            }

            // Codes are taken in row order, and unscanned rows add empty strings.
            if (needSubValidation && adapter != null) {
                List<String> subPackList = new ArrayList<>();
                for (SubpackageModel subpackage : adapter.getList()) {
                    subPackList.add(subpackage.getScanTrackingNo());
                }
                JSONArray subPackListArray = new JSONArray(subPackList);
                try {
                    params.optJSONObject("data").put("subPackageTrackingNumbers",
                            subPackListArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (binding.layoutDetails.tvPrice.getVisibility() == View.VISIBLE && mAmountCollected != 0) {
                try {
                    params.optJSONObject("data").put("collectedAmount",
                            mAmountCollected);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the id from the "user" object in the stored user JSON. optString gives an empty string
     * when there is no id.
     */
    private String getUserId() {
        return Utils.getUser(activity).optJSONObject("user").optString("id");
    }

    /**
     * Result of the sub package check. When isSuccess is false, msg holds the text to show in the
     * error dialog.
     */
    interface PerformCheckSubPackagesCallback {
        void onCompleted(boolean isSuccess, String msg);
    }
}
