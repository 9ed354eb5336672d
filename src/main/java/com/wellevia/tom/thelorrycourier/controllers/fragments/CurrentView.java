/*
 * Shows one delivery cost record to a driver and drives its status changes. Once arguments arrive,
 * onCreateView sets up the repositories and a subscription group, then getCostDetail fetches the
 * record and assignData fills the screen. assignData shows the price only for COD or cash, builds
 * the sub-package list for owners, and wires the pickup, dropoff, dimension and status buttons.
 * Choosing a status may pass through an amount prompt and a server check of scanned sub-packages,
 * then leads to a signature page, a remarks dialog or a plain confirmation; the last two end in
 * performCodeConfirming, which adds the device location and sends the update through updateCost.
 * Scan results return through onDetect, keyed by the request code each scan dialog was given.
 * Fields carry statusId, remark choices and the collected amount from earlier dialogs to later
 * requests.
 */
package com.wellevia.tom.thelorrycourier.controllers.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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
import androidx.annotation.Nullable;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.base.FragmentSubPackage;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogConfirmPayment;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogEditDimension;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogError;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogScan;
import com.wellevia.tom.thelorrycourier.databinding.FragmentCurrentViewBinding;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.SubpackageModel;
import com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.request.CheckSubRequest;
import com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.request.CheckSubRequestData;
import com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.response.CheckSubResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.AvailableStatus;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.Cost;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.CostDetailResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.PickupDropoffModel;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.SubpackagesItem;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.recycler.StatusAdapter;
import com.wellevia.tom.thelorrycourier.mvp.recycler.SubpackagesAdapter;
import com.wellevia.tom.thelorrycourier.repo.CostDetailRepository;
import com.wellevia.tom.thelorrycourier.repo.CostRepository;
import com.wellevia.tom.thelorrycourier.repo.SubPackageRepository;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Fragment for a single cost record that also serves as the FragmentSubPackage host for
 * SubpackagesAdapter and as the DialogScan callback target. Its fields stay in step through a
 * fixed order of steps: status pick, optional checks, then the request.
 */
public class CurrentView extends Fragment implements FragmentSubPackage, DialogScan.DialogScanCallback {

    /**
     * Argument key for the cost id, read in onCreateView and sent as costId with every detail and
     * status request.
     */
    public static String BUNDLE_CURRENT_VIEW_COST_ID = "costId";
    /**
     * Argument key for the owner flag; when false, assignData hides the status button and the
     * sub-package list whenever the record lists available statuses.
     */
    public static String BUNDLE_CURRENT_VIEW_IS_OWNER = "isOwner";
    /**
     * Argument key for the page this screen was opened from. updateCost compares it with the
     * scanner page constants to pick where to go after a successful update, and the signature page
     * receives it as "tab".
     */
    public static String BUNDLE_CURRENT_VIEW_PREVIOUS_PAGE = "previousPage";
    /**
     * Argument key asking for a one-time prompt to enter a new dimension, honoured only when the
     * record allows dimension editing.
     */
    public static String BUNDLE_OPEN_DIMENSION_DIALOG = "openDimensionDialog";

    /**
     * View binding for the layout, valid only between onCreateView and onDestroyView. Every async
     * callback checks isAdded before touching it.
     */
    private FragmentCurrentViewBinding binding;

    /**
     * Adapter for the sub-package rows, built in assignData only for owners of records that have
     * sub-packages. A null value means no sub-package checks or lists are added to requests.
     */
    private SubpackagesAdapter adapter;

    /**
     * Host activity, set by either onAttach overload only when it is a MainActivity. Waits,
     * snackbars, location, fragment transactions and the user id all go through it.
     */
    private MainActivity activity;
    /**
     * JSON body built by prepareParams; updateStatus hands it, as a string, to the signature page.
     */
    private JSONObject params;
    /**
     * Status-flow state shared across dialogs: statusId comes from the status pick, remarksId and
     * remarksStatus from the remarks spinner (defaults "0" and ""), and remarksOther from the
     * free-text reason. codeData and packageId are copied from the last loaded record.
     */
    private String costId, remarksId = "0", remarksStatus = "", remarksOther = "", packageId, statusId, codeData, previousClassName = "";
    /**
     * needSubValidation is set by updateStatus from the chosen status and decides whether the
     * scanned sub-package numbers go into the update body.
     */
    private boolean needSubValidation, isOwner;

    /**
     * Spinner inside the remarks dialog, looked up each time that dialog is shown.
     */
    private Spinner remarksSpinner;
    /**
     * Holds every network subscription started here, so that onDetach can cancel any still
     * pending.
     */
    private CompositeSubscription subscriptions;
    private SubPackageRepository subPackageRepository;
    private CostDetailRepository costDetailRepository;
    private CostRepository costRepository;
    /**
     * Builder and instance of the most recent remarks or reason dialog. Each new dialog overwrites
     * the field.
     */
    private MaterialDialog.Builder dialogBuilder;
    private MaterialDialog dialog;
    /**
     * Non-null while the dimension prompt is showing. The dismiss listener resets it, and the null
     * check stops a second prompt when assignData runs again.
     */
    private DialogError dialogError = null;
    private DialogEditDimension dialogEditDimension;
    /**
     * Non-null while the payment amount dialog is open, so repeated taps on a status do not stack
     * several amount prompts.
     */
    private DialogConfirmPayment dialogConfirmPayment = null;
    /**
     * Boxed flag from the arguments, assigned only when arguments exist. Arguments are also the
     * only path that leads to assignData unboxing it.
     */
    private Boolean openDimensionDialog;
    /**
     * Amount the driver entered as collected. Zero means nothing was entered, and prepareParams
     * then leaves collectedAmount out.
     */
    private double mAmountCollected = 0;

    /**
     * Row index of the sub-package being scanned, stored before the scan dialog opens so onDetect
     * knows which row gets the barcode.
     */
    private int openPosition = 0;

    /**
     * Context-based attach callback. It records the host only when it is a MainActivity, so other
     * hosts leave activity null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    /**
     * Older Activity-based attach callback, kept alongside the Context one; both set the same
     * field under the same type check.
     */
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

        binding = FragmentCurrentViewBinding.inflate(inflater, container, false);

        Bundle bundle = getArguments();

        // Without arguments nothing is initialised or fetched, so the screen stays empty and the
        // later flows never start.
        if (bundle != null) {
            costId = bundle.getString(BUNDLE_CURRENT_VIEW_COST_ID);
            isOwner = bundle.getBoolean(BUNDLE_CURRENT_VIEW_IS_OWNER);
            previousClassName = bundle.getString(BUNDLE_CURRENT_VIEW_PREVIOUS_PAGE);
            openDimensionDialog = bundle.getBoolean(BUNDLE_OPEN_DIMENSION_DIALOG, false);

            // Must run before getCostDetail, because that call adds its subscription to the group
            // created here.
            initializeFields();

            getCostDetail(costId);
        }


        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding to release the view tree; pending callbacks rely on isAdded rather
        // than on this field.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides the activity's wait indicator and cancels pending requests, so no callback fires
        // after the fragment leaves its activity.
        removeWait();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    private void initializeFields() {
        binding.rvSubpackages.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvSubpackages.setLayoutManager(layoutManager);
        // Sub-package card starts hidden; assignData shows it only for an owner when the record
        // has statuses and sub-packages.
        binding.cardSubpackages.setVisibility(View.GONE);

        subPackageRepository = new SubPackageRepository();
        costRepository = new CostRepository(activity);
        costDetailRepository = new CostDetailRepository();

        // A fresh group per view creation, because an unsubscribed CompositeSubscription rejects
        // later subscriptions.
        subscriptions = new CompositeSubscription();
    }

    /**
     * Wires the tap handlers for pickup, dropoff, adding a sub-package and dimension editing. It
     * runs at the end of every assignData, so each reload replaces the listeners with ones bound
     * to the latest record.
     */
    private void setupOnClickListeners(PickupDropoffModel pickup, PickupDropoffModel dropoff, Cost response) {
        binding.cardPickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pickup and dropoff cards share one bottom-sheet layout. Only the title and
                // the contact passed on differ, and each button closes the sheet after opening its
                // dialog.
                View viewSheet = getLayoutInflater().inflate(R.layout.bottom_sheet_action, null);
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setContentView(viewSheet);
                dialog.show();

                ((TextView) dialog.findViewById(R.id.tv_status_title)).setText(getString(R.string.title_choose_pickup_option_));
                LinearLayout btnCall = dialog.findViewById(R.id.btn_call);
                LinearLayout btnAddress = dialog.findViewById(R.id.btn_address);

                btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDialogCall(pickup);
                        dialog.dismiss();
                    }
                });

                btnAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDialogCopyAddress(pickup);
                        dialog.dismiss();
                    }
                });
            }
        });

        binding.cardDropoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View viewSheet = getLayoutInflater().inflate(R.layout.bottom_sheet_action, null);
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setContentView(viewSheet);
                dialog.show();

                ((TextView) dialog.findViewById(R.id.tv_status_title)).setText(getString(R.string.title_choose_dropoff_option_));
                LinearLayout btnCall = dialog.findViewById(R.id.btn_call);
                LinearLayout btnAddress = dialog.findViewById(R.id.btn_address);

                btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDialogCall(dropoff);
                        dialog.dismiss();
                    }
                });

                btnAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDialogCopyAddress(dropoff);
                        dialog.dismiss();
                    }
                });
            }
        });

        // Tapping add sub-package opens the scanner in add mode; the button's visibility is
        // decided in assignData.
        binding.btnAddSubpackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchDialogAddSubPackage();
            }
        });
        // Dimension editing follows a flag in the record, so the button appears or hides again on
        // every reload.
        if (response.isDimEditEnable()) {
            binding.btnEditDim.setVisibility(View.VISIBLE);
            binding.btnEditDim.setOnClickListener(v -> {
                showDialogEditDimension(response);
            });
            // Prompts once for a new dimension when the caller asked for it. The dismiss listener
            // clears openDimensionDialog and its argument, so neither the reload after an edit nor
            // a return from the back stack prompts again.
            if (openDimensionDialog && dialogError == null) {
                // Assigned before the dialog shows, so a reload arriving while the prompt is open
                // sees a non-null field and skips a second prompt.
                dialogError = new DialogError();
                dialogError.showDialog(activity,
                        getString(R.string.msg_please_enter_new_dimension_value),
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                dialogError = null;
                                openDimensionDialog = false;
                                getArguments().putBoolean(BUNDLE_OPEN_DIMENSION_DIALOG, false);
                            }
                        }, new DialogError.DialogErrorCallback() {
                            @Override
                            public void onClick() {
                                // Choosing the prompt's action opens the same editor as the
                                // dimension button.
                                showDialogEditDimension(response);
                            }
                        });
            }
        } else {
            binding.btnEditDim.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the dimension editor for the current record; a successful edit reloads the record,
     * which redraws every field through assignData.
     */
    private void showDialogEditDimension(Cost response) {
        dialogEditDimension = DialogEditDimension.newInstance(response, new DialogEditDimension.DialogEditDimensionCallback() {
            @Override
            public void onSuccess() {
                getCostDetail(costId);
            }
        });
        dialogEditDimension.show(activity.getSupportFragmentManager(), DialogEditDimension.class.getSimpleName());
    }

    /**
     * Shows the activity's blocking wait indicator; each request's callbacks remove it again.
     */
    private void showWait() {
        activity.showWait("");
    }

    private void removeWait() {
        activity.removeWait();
    }

    /**
     * Loads the cost record for the given id with the current driver's id and the API key. On
     * success the result goes to assignData; on failure the server message shows as a snackbar.
     * Both paths do nothing once the fragment is no longer added.
     */
    private void getCostDetail(String id) {
        Timber.d("getCostDetail %s", id);
        showWait();
        DefaultRequestModel defaultRequestModel = new DefaultRequestModel();
        defaultRequestModel.setApiKey(getResources().getString(R.string.api_key));
        DefaultDataRequestModel defaultDataRequestModel = new DefaultDataRequestModel();
        defaultDataRequestModel.setCostId(id);
        defaultDataRequestModel.setDriverId(activity.getCurrentLocalUserid().getId());
        defaultRequestModel.setData(defaultDataRequestModel);

        Subscription subscription =
                costDetailRepository.getCostDetail(defaultRequestModel, new CostDetailRepository.CostDetailCallback() {
                    @Override
                    public void onSuccess(CostDetailResponseModel response) {
                        Timber.d("onSuccess getCostDetail");
                        // The answer can arrive after the fragment was removed, when binding and
                        // resources are gone, so it is only applied while the fragment is added.
                        if (isAdded()) {
                            removeWait();
                            assignData(response.getReturn().getCost());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, DefaultResponse response) {
                        Timber.d("onFailure getCostDetail");
                        if (isAdded()) {
                            removeWait();
                            activity.showSnackBar(response.getMsg());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Fills every view from the record and rebuilds the parts that depend on it. It also records
     * packageId and codeData for later sub-package requests and sets the button visibilities that
     * the status flow reads back.
     */
    private void assignData(final Cost response) {

        Timber.d("assignData");

        packageId = response.getPackageId();
        binding.tvCode.setText(getString(R.string.title_code_).concat(response.getPackageTrackingNumber()));
        codeData = response.getPackageTrackingNumber();
        binding.tvStatus.setText(getString(R.string.title_status_).concat(response.getTloStatusDescription()));
        binding.tvPickupName.setText(response.getPickup().getName());
        binding.tvPickupPhone.setText(response.getPickup().getPhone());
        binding.tvPickupAddress.setText(response.getPickup().getFullAddress());
        binding.tvDropoffName.setText(response.getDropoff().getName());
        binding.tvDropoffPhone.setText(response.getDropoff().getPhone());
        binding.tvDropoffAddress.setText(response.getDropoff().getFullAddress());

        // Units get a leading space, and a missing unit adds nothing. For example, weight "12"
        // with unit "kg" shows "12 kg", and an empty weight shows "- kg".
        String dimensionUnit = (response.getDimensionUnit() != null) ? " " + response.getDimensionUnit() : "";
        String volumeUnit = (response.getVolumeUnit() != null) ? " " + response.getVolumeUnit() : "";
        String weightUnit = (response.getWeightUnit() != null) ? " " + response.getWeightUnit() : "";

        String givenWeight =
                (!TextUtils.isEmpty(response.getPackageWeight())) ? response.getPackageWeight() : "-";
        binding.tvGivenWeight.setText(givenWeight.concat(weightUnit));

        String givenDimWeight =
                (!TextUtils.isEmpty(response.getPackageVolumeWeight())) ? response.getPackageVolumeWeight() : "-";
        binding.tvGivenDimWeight.setText(givenDimWeight.concat(weightUnit));

        String actualWeight =
                (!TextUtils.isEmpty(response.getActualWeight())) ? response.getActualWeight() : "-";
        binding.tvActualWeight.setText(actualWeight.concat(weightUnit));

        String width =
                (!TextUtils.isEmpty(response.getActualWidth())) ? response.getActualWidth() : "-";
        binding.tvWidth.setText(width.concat(dimensionUnit));

        String height =
                (!TextUtils.isEmpty(response.getActualHeight())) ? response.getActualHeight() : "-";
        binding.tvHeight.setText(height.concat(dimensionUnit));

        String length =
                (!TextUtils.isEmpty(response.getActualLength())) ? response.getActualLength() : "-";
        binding.tvLength.setText(length.concat(dimensionUnit));

        String volume =
                (!TextUtils.isEmpty(response.getActualVolume())) ? response.getActualVolume() : "-";
        binding.tvVolume.setText(volume.concat(volumeUnit));

        String cubicWeight =
                (!TextUtils.isEmpty(response.getActualDimWeight())) ? response.getActualDimWeight() : "-";
        binding.tvActualDimWeight.setText(cubicWeight.concat(weightUnit));

        Utils.setBold(binding.tvGivenDimWeight, response.getPackageVolumeWeight(),
                binding.tvActualDimWeight, response.getActualDimWeight());

        String weight =
                (!TextUtils.isEmpty(response.getChargeableWeight())) ? response.getChargeableWeight() : "-";
        binding.tvChargeableWeight.setText(weight.concat(weightUnit));

        binding.tvPriceCurrency.setText(response.getPackageRetailPriceCurrency());
        binding.tvPrice.setText(response.getPackageRetailPrice());
        binding.tvPaymentMethod.setText(response.getPaymentMethod().toUpperCase());

        String paymentMethod = response.getPaymentMethod();
        // Only COD or cash orders show the price. The price's visibility then acts as the flag for
        // the amount prompt in proceedChangeStatus and for collectedAmount in prepareParams.
        if (paymentMethod.trim().equalsIgnoreCase(Constants.PAYMENT_METHOD_COD) ||
                paymentMethod.trim().equalsIgnoreCase(Constants.PAYMENT_METHOD_CASH)) {
            binding.tvPaymentInfo.setText("*Please collect money from customer.");
            binding.tvTitlePrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setVisibility(View.VISIBLE);
            binding.tvPriceCurrency.setVisibility(View.VISIBLE);
        } else {
            binding.tvPaymentInfo.setText("*Customer already paid. Please don't collect money from customer.");
            binding.tvTitlePrice.setVisibility(View.GONE);
            binding.tvPrice.setVisibility(View.GONE);
            binding.tvPriceCurrency.setVisibility(View.GONE);
        }

        // New sub-packages can be added only when the record allows it and its cost status is not
        // completed, compared without regard to case.
        if (response.isAddSubPackages() && !response.getCostStatus().equalsIgnoreCase(Constants.COST_STATUS_COMPLETED)) {
            binding.btnAddSubpackage.setVisibility(View.VISIBLE);
        } else {
            binding.btnAddSubpackage.setVisibility(View.GONE);
        }


        // Clears the item cards first, so a reload after an edit or a sub-package add does not
        // duplicate them.
        binding.layoutContainer.removeAllViews();
        if (response.getItems() != null) {
            for (int i = 0; i < response.getItems().size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.card_package_item, null);
                TextView tv_quantity = view.findViewById(R.id.card_package_item_quantity);
                TextView tv_description = view.findViewById(R.id.card_package_item_description);

                // Each item is a JSON object read by the keys item_quantity and item_name.
                tv_quantity.setText(response.getItems().get(i).get("item_quantity").getAsString());
                tv_description.setText(response.getItems().get(i).get("item_name").getAsString());

                binding.layoutContainer.addView(view);
            }
            // The item card is only ever made visible here; a reload with no items leaves it as it
            // was.
            if (response.getItems().size() > 0) {
                binding.cardItem.setVisibility(View.VISIBLE);
            }
        }

        // Records with available statuses let an owner update the status. The sub-package adapter
        // is rebuilt from the record's tracking numbers with empty scan values, so any reload
        // clears earlier scans.
        if (response.getAvailableStatuses().size() > 0) {
            if (isOwner) {
                binding.btnUpdateStatus.setVisibility(View.VISIBLE);
                if (response.getSubpackagesItem().size() > 0) {
                    binding.cardSubpackages.setVisibility(View.VISIBLE);

                    ArrayList<SubpackageModel> dataSet = new ArrayList<>();
                    for (int i = 0; i < response.getSubpackagesItem().size(); i++) {
                        SubpackageModel model = new SubpackageModel();
                        model.setTrackingNo(response.getSubpackagesItem().get(i).getTrackingNumber());
                        model.setScanTrackingNo("");
                        dataSet.add(model);
                    }

                    adapter = new SubpackagesAdapter(activity, CurrentView.this, dataSet);
                    binding.rvSubpackages.setItemAnimator(new DefaultItemAnimator());
                    binding.rvSubpackages.setAdapter(adapter);
                } else {
                    binding.cardSubpackages.setVisibility(View.GONE);
                }

            } else {
                binding.btnUpdateStatus.setVisibility(View.GONE);
                binding.cardSubpackages.setVisibility(View.GONE);
            }

            // The listener is attached even for non-owners, whose button was hidden just above.
            binding.btnUpdateStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    proceedChangeStatus(response);
                }
            });

        } else {
            // With no available statuses, only non-owners get these views hidden; an owner keeps
            // whatever visibility the layout or an earlier load set.
            if (!isOwner) {
                binding.btnUpdateStatus.setVisibility(View.GONE);
                binding.cardSubpackages.setVisibility(View.GONE);
                binding.btnAddSubpackage.setVisibility(View.GONE);
            }
        }

        // Runs last, so the pickup, dropoff and dimension handlers always refer to the record just
        // shown.
        setupOnClickListeners(response.getPickup(), response.getDropoff(), response);
    }

    /**
     * Lists the record's available statuses in a bottom sheet. A tap stores statusId, may ask for
     * the collected amount, runs the sub-package check when the status needs it, and passes the
     * status to updateStatus.
     */
    private void proceedChangeStatus(final Cost response) {
        View viewSheet = getLayoutInflater().inflate(R.layout.bottom_sheet_update_status, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(viewSheet);
        dialog.show();

        ((TextView) dialog.findViewById(R.id.tv_status_title)).setText(getString(R.string.title_choose_status_option_));
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_status);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        StatusAdapter adapter = new StatusAdapter(activity, response.getAvailableStatuses(), new StatusAdapter.ItemClickCallback() {

            @Override
            public void onItemClick(final AvailableStatus model) {
                Timber.d("onItemClick %s", new Gson().toJson(model));
                // Stored at tap time; performCodeConfirming and prepareParams read this field
                // later, after any dialogs.
                statusId = model.getId();

                // Delivery success on a cash or COD order first asks how much money was collected;
                // every other case skips straight to validation or the update.
                if (binding.tvPrice.getVisibility() == View.VISIBLE &&
                        model.getTloStatus().equalsIgnoreCase(Constants.PACKAGE_DELIVERY_SUCCEED)) {
                    if (dialogConfirmPayment == null) {
                        dialogConfirmPayment = new DialogConfirmPayment();
                        dialogConfirmPayment.show(activity, response.getPackageRetailPrice(),
                                response.getPackageRetailPriceCurrency(),
                                new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        dialogConfirmPayment = null;
                                    }
                                }, new DialogConfirmPayment.DialogConfirmPaymentCallback() {
                                    @Override
                                    public void onClick(double value) {
                                        Timber.d("Insert value is %s", value);
                                        mAmountCollected = value;

                                        // The sub-package check runs only when the status asks for
                                        // it and an adapter exists. For a non-owner, or a record
                                        // without sub-packages, the status goes straight to
                                        // updateStatus.
                                        if (model.getNeedValidateSubPackpage().equalsIgnoreCase("true") && CurrentView.this.adapter != null) {
                                            performCheckSubPackages(new PerformCheckSubPackagesCallback() {
                                                @Override
                                                public void onCompleted(boolean isSuccess, String message) {
                                                    if (isSuccess) {
                                                        updateStatus(model, response.getAvailableRemarks());
                                                    } else {
                                                        activity.showDialogError(message, dialogInterface -> {

                                                        });
                                                    }
                                                }
                                            });
                                        } else {
                                            updateStatus(model, response.getAvailableRemarks());
                                        }
                                        // The status sheet closes as soon as an amount is entered,
                                        // while the sub-package check may still be running.
                                        dialog.dismiss();
                                    }
                                });
                    }
                } else {
                    // Same validation path as above, without an amount, for statuses that need no
                    // payment confirmation.
                    if (model.getNeedValidateSubPackpage().equalsIgnoreCase("true") && CurrentView.this.adapter != null) {
                        performCheckSubPackages(new PerformCheckSubPackagesCallback() {
                            @Override
                            public void onCompleted(boolean isSuccess, String message) {
                                if (isSuccess) {
                                    updateStatus(model, response.getAvailableRemarks());
                                } else {
                                    activity.showDialogError(message, dialogInterface -> {

                                    });
                                }
                            }
                        });
                    } else {
                        updateStatus(model, response.getAvailableRemarks());
                    }
                    dialog.dismiss();
                }
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Chooses the next step for the chosen status: signature first, else remarks, else a plain
     * confirmation. A status that needs both signature and remarks goes to the signature page.
     */
    private void updateStatus(AvailableStatus model, List<JsonObject> remarksArray) {
        // Remembered for the final request, because performCodeConfirming runs later from a dialog
        // callback and no longer has the status object.
        needSubValidation = model.getNeedValidateSubPackpage().equalsIgnoreCase("true");
        if (model.getNeedSignature().equalsIgnoreCase("true")) {
            activity.getUserLocation(new MainActivity.GetLocationCallback() {
                @Override
                public void onPoint(String lat, String lng) {
                    Timber.e("onPoint " + lat + " " + lng);
                    // Builds the signature body with the stored costId and statusId, then hands it
                    // to the Signature page with the origin tab and the code text as displayed,
                    // which includes its title prefix.
                    prepareParams("signature", lat, lng);
                    Bundle bundle = new Bundle();
                    bundle.putString("data", params.toString());
                    bundle.putString("tab", previousClassName);
                    bundle.putString("trackingNumber", binding.tvCode.getText().toString());
                    Fragment fragment = new Signature();
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                    // Placed on the back stack so going back from the signature page returns to
                    // this record.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.main_container, fragment).commit();
                }
            });

        } else if (model.getNeedRemarks().equalsIgnoreCase("true")) {
            openRemarksDialog(remarksArray);
        } else {
            openDialogStatusUpdate(model);
        }
    }

    /**
     * Called by the sub-package adapter for a row's scan action. It keeps the row index and opens
     * the scanner in validate mode, with this fragment as target so the result reaches onDetect.
     */
    @Override
    public void launchDialogScanSubPackage(int position) {
        Timber.d("launchDialogScanSubPackage");
        openPosition = position;
        FragmentManager fm = activity.getSupportFragmentManager();
        DialogScan dialogScan = DialogScan.newInstance();
        dialogScan.setTargetFragment(CurrentView.this, DialogScan.VALIDATE_SUBPACKAGE_CODE);
        dialogScan.show(fm, "");
    }

    /**
     * Opens the scanner in add mode; onDetect sends the scanned code to addSubPackages.
     */
    private void launchDialogAddSubPackage() {
        Timber.d("launchDialogAddSubPackage");
        FragmentManager fm = activity.getSupportFragmentManager();
        DialogScan dialogScan = DialogScan.newInstance();
        dialogScan.setTargetFragment(CurrentView.this, DialogScan.ADD_SUBPACKAGE_CODE);
        dialogScan.show(fm, "");
    }

    /**
     * Attaches one scanned tracking number to the loaded packageId on the server. Success shows
     * the server message and reloads the record, which rebuilds the sub-package list with empty
     * scans.
     */
    private void addSubPackages(String subTrackingNo) {
        Timber.d("addSubPackages ");
        showWait();

        DefaultRequestModel defaultRequestModel = new DefaultRequestModel();
        defaultRequestModel.setApiKey(getResources().getString(R.string.api_key));
        DefaultDataRequestModel dataRequestModel = new DefaultDataRequestModel();
        dataRequestModel.setDriverId(activity.getCurrentLocalUserid().getId());
        dataRequestModel.setPackageId(packageId);

        final List<String> subPackageTrackingNumbers = new ArrayList<>();
        subPackageTrackingNumbers.add(subTrackingNo);
        dataRequestModel.setListSubPackages(subPackageTrackingNumbers);

        defaultRequestModel.setData(dataRequestModel);

        Subscription subscription =
                subPackageRepository.addSubPackages(defaultRequestModel, new SubPackageRepository.AddSubPackagesCallback() {
                    @Override
                    public void onSuccess(DefaultResponse response) {
                        if (isAdded()) {
                            removeWait();
                            activity.showSnackBar(response.getMsg());

                            getCostDetail(costId);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, DefaultResponse response) {
                        if (isAdded()) {
                            removeWait();
                            activity.showDialogError(response.getMsg(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {

                                }
                            });
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sends each barcode according to the scanner's mode: validate mode writes it into the row
     * saved in openPosition, and add mode sends it to the server. Other codes are ignored.
     */
    @Override
    public void onDetect(String barcode, int targetRequestCode) {
        Timber.e("onDetect barCode is %s", barcode);
        Timber.e("targetRequestCode %s", targetRequestCode);
        if (targetRequestCode == DialogScan.VALIDATE_SUBPACKAGE_CODE) {
            adapter.insertBarcode(openPosition, barcode);
        } else if (targetRequestCode == DialogScan.ADD_SUBPACKAGE_CODE) {
            addSubPackages(barcode);
        }
    }

    /**
     * Sends the scanned value of every sub-package row, with an empty string for rows not yet
     * scanned, together with the main tracking number. The server returns the invalid ones, and
     * the callback reports success only when that list is empty.
     */
    private void performCheckSubPackages(PerformCheckSubPackagesCallback callback) {
        Timber.d("performCheckSubPackages");
        showWait();
        List<String> values = new ArrayList<>();
        for (SubpackageModel model : adapter.getList()) {
            values.add(model.getScanTrackingNo());
        }
        CheckSubRequest checkSubRequest = new CheckSubRequest();
        checkSubRequest.setApiKey(getResources().getString(R.string.api_key));
        CheckSubRequestData checkSubRequestData = new CheckSubRequestData();
        checkSubRequestData.setDriverId(activity.getCurrentLocalUserid().getId());
        checkSubRequestData.setSubPackageTrackingNumbers(values);
        checkSubRequestData.setTrackingNumber(codeData);
        checkSubRequest.setData(checkSubRequestData);

        Subscription subscription =
                subPackageRepository.checkSubPackage(checkSubRequest, new SubPackageRepository.CheckSubPackageCallback() {
                    @Override
                    public void onSuccess(CheckSubResponse response) {
                        Timber.d("onSuccess performCheckSubPackages");
                        if (isAdded()) {
                            removeWait();
                            // Invalid scans are cleared from their rows before the result is
                            // reported, so the driver sees which rows need scanning again.
                            checkInvalidSubpackage(response.getReturn().getInvalidSubPackages());
                            // For example, with three rows and one invalid code returned, that row
                            // is emptied and the callback gets false with the rescan message, so
                            // updateStatus is not reached.
                            if (response.getReturn().getInvalidSubPackages().size() > 0) {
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
                            removeWait();
                            // A request failure counts as a failed check and passes the server
                            // message to the callback.
                            callback.onCompleted(false, response.getMsg());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Empties every row whose scanned value matches an invalid code without regard to case.
     * Duplicate scans of the same code are all cleared, and each changed row is redrawn on its
     * own.
     */
    private void checkInvalidSubpackage(List<String> invalidSubPackages) {
        Timber.d("checkInvalidSubpackage");
        if (invalidSubPackages.size() > 0) {
            for (String code : invalidSubPackages) {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    SubpackageModel model = adapter.getList().get(i);
                    if (code.equalsIgnoreCase(model.getScanTrackingNo())) {
                        model.setScanTrackingNo("");
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Lets the driver pick a failure reason. The first remark's type decides between pickup and
     * delivery wording, so the array must hold at least one entry. Picking a reason whose status
     * contains "other" asks for free text; any other reason submits at once.
     */
    private void openRemarksDialog(List<JsonObject> remarksArray) {
        final String remarksType = remarksArray.get(0).get("type").getAsString();
        dialogBuilder = new MaterialDialog.Builder(activity);
        dialog = dialogBuilder
                .title(remarksType.equals("pickup") ? "Failed Pickup" : "Failed Delivery")
                .customView(R.layout.dialog_remarks, true)
                .positiveText("Failed")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // remarksStatus holds the last spinner selection. Until a selection is
                        // reported it keeps its earlier value, starting at the empty default.
                        if (remarksStatus.toLowerCase().contains("other")) {
                            showRemarksReason(remarksType);
                        } else {
                            performCodeConfirming();
                        }
                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        ((TextView) dialog.findViewById(R.id.dialog_remarks_msg)).setText(remarksType.equalsIgnoreCase("pickup") ?
                                getString(R.string.title_select_the_reason_for_failed_pickup_) : getString(R.string.title_select_the_reason_for_failed_delivery_));
                        // The spinner is filled in the show listener because the dialog's custom
                        // view is only reachable once the dialog exists.
                        remarksSpinner = dialog.getCustomView().findViewById(R.id.dialog_remarks_options);
                        String[] name = new String[remarksArray.size()];
                        for (int i = 0; i < remarksArray.size(); i++) {
                            name[i] = remarksArray.get(i).get("name").getAsString();
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, name);
                        remarksSpinner.setAdapter(adapter);
                        remarksSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                                // The names were built in array order, so the spinner position
                                // indexes the same remark, whose id and status are kept for the
                                // request.
                                remarksId = remarksArray.get(pos).get("id").getAsString();
                                remarksStatus = remarksArray.get(pos).get("status").getAsString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Asks for a written reason for a failed pickup or delivery. Confirming with blank text shows
     * a warning toast instead of sending; otherwise the text is stored and the update goes out.
     */
    private void showRemarksReason(final String type) {
        Timber.e("showRemarksReason %s", type);
        // Stops when the fragment is detached, because the resource lookups below need an attached
        // fragment.
        if (isDetached()) return;
        String title = type.equalsIgnoreCase("pickup")
                ? getResources().getString(R.string.title_reasons_for_failed_pickup)
                : getResources().getString(R.string.title_reasons_for_failed_delivery);
        dialog = new MaterialDialog.Builder(activity)
                .title(title)
                .customView(R.layout.dialog_remarks_other, false)
                .positiveText(getResources().getString(R.string.action_confirm))
                .negativeText(getResources().getString(R.string.action_cancel))
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        String msg = type.equalsIgnoreCase("pickup") ?
                                getString(R.string.title_please_insert_the_reason_why_the_pickup_is_failed) :
                                getString(R.string.title_please_insert_the_reason_why_the_delivery_is_failed);
                        ((TextView) dialog.findViewById(R.id.dialog_remarks_msg)).setText(msg);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        TextInputEditText editText = dialog.getCustomView().findViewById(R.id.et_other_reason);
                        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                            // The check trims the text, but the stored reason is the text as
                            // typed.
                            remarksOther = editText.getText().toString();
                            performCodeConfirming();
                        } else {
                            String msg = getResources().getString(R.string.title_please_insert_reason_before_submit);
                            Utils.showToast(activity, msg, Utils.BroToastType.WARNING);
                        }
                    }
                }).show();
    }

    /**
     * Asks for a plain confirmation of the chosen status, then sends the update without remarks or
     * signature.
     */
    private void openDialogStatusUpdate(final AvailableStatus model) {
        Timber.d("openDialogStatusUpdate");
        new MaterialDialog.Builder(activity)
                .title("Confirm status update?")
                .content("Status: " + model.getTloStatusDescription())
                .positiveText("Confirm")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        statusId = model.getId();
                        performCodeConfirming();
                    }
                })
                .show();
    }

    /**
     * Confirms before dialling a contact. ACTION_DIAL only opens the phone app with the number
     * filled in; it does not place the call.
     */
    private void openDialogCall(final PickupDropoffModel model) {
        new MaterialDialog.Builder(activity)
                .title("Confirm make call?")
                .content("Name: " + model.getName() + "\nPhone: " + model.getPhone() + "\nAddress: " + model.getFullAddress())
                .positiveText("Call")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + model.getPhone()));
                        startActivity(callIntent);
                    }
                })
                .show();
    }

    /**
     * Confirms, then puts the contact's full address on the clipboard as plain text labelled
     * "Address".
     */
    private void openDialogCopyAddress(final PickupDropoffModel model) {
        new MaterialDialog.Builder(activity)
                .title("Confirm copy address?")
                .content("Name: " + model.getName() + "\nPhone: " + model.getPhone() + "\nAddress: " + model.getFullAddress())
                .positiveText("Copy")
                .negativeText("Cancel")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Address", model.getFullAddress());
                        clipboardManager.setPrimaryClip(clipData);
                        activity.showSnackBar("Address copied");
                    }
                })
                .show();
    }

    /**
     * Sends the final status update. It shows the wait indicator, waits for the device location,
     * then builds the request from the stored statusId, remarksId, optional free-text reason and
     * coordinates, adding the scanned sub-packages when the status required validation.
     */
    private void performCodeConfirming() {
        Timber.e("performCodeConfirming");
        showWait();
        activity.getUserLocation(new MainActivity.GetLocationCallback() {
            @Override
            public void onPoint(String lat, String lng) {
                Timber.e("onPoint " + lat + " " + lng);
                DefaultRequestModel defaultRequestModel = new DefaultRequestModel();
                defaultRequestModel.setApiKey(getActivity().getResources().getString(R.string.api_key));
                DefaultDataRequestModel dataRequestModel = new DefaultDataRequestModel();
                dataRequestModel.setDriverId(getUserId());
                dataRequestModel.setCostId(costId);
                dataRequestModel.setStatusId(statusId);
                dataRequestModel.setRemarksId(remarksId);
                dataRequestModel.setLatitude(lat);
                dataRequestModel.setLongitude(lng);
                // The reason field is sent only when free text is present; for reasons chosen from
                // the list it is omitted.
                if (!TextUtils.isEmpty(remarksOther)) {
                    dataRequestModel.setOtherReason(remarksOther);
                }

                // Sub-package numbers go with the update only for statuses that needed validation
                // and only when a sub-package list exists, in the same row order as the check.
                if (needSubValidation && adapter != null) {
                    List<String> subPackageTrackingNumbers = new ArrayList<>();
                    for (SubpackageModel model : adapter.getList()) {
                        subPackageTrackingNumbers.add(model.getScanTrackingNo());
                    }
                    dataRequestModel.setListSubPackages(subPackageTrackingNumbers);
                }

                defaultRequestModel.setData(dataRequestModel);

                updateCost(defaultRequestModel);
            }
        });
    }

    /**
     * Posts the status change along with the code text as displayed. On success it shows the
     * server message and leaves this screen; on failure it shows the message and stays, so the
     * driver can try again.
     */
    private void updateCost(DefaultRequestModel defaultRequestModel) {
        Subscription subscription = costRepository.updateCostStatus(defaultRequestModel, binding.tvCode.getText().toString(), new CostRepository.UpdateCostStatusCallback() {
            @Override
            public void onSuccess(String message) {
                if (isAdded()) {
                    removeWait();
                    Utils.showToast(activity, message, Utils.BroToastType.SUCCESS);
                    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                    // After a successful update, the user returns to the scanner they came from.
                    // Otherwise the package list opens, filtered by the current action bar title.
                    // Neither the scanners nor the list are put on the back stack. The answer may
                    // come after the activity saved its state.
                    if (previousClassName.equalsIgnoreCase(Constants.PAGE_SCAN_QR_CAMERA)) {
                        fragmentTransaction.replace(R.id.main_container, new ScanQRCamera()).commitAllowingStateLoss();
                    } else if (previousClassName.equalsIgnoreCase(Constants.PAGE_SCAN_QR)) {
                        fragmentTransaction.replace(R.id.main_container, new ScanQR()).commitAllowingStateLoss();
                    } else {
                        // For any other origin the bundle carries a type only when the title
                        // matches one of the two known titles; otherwise the package list gets no
                        // type.
                        Bundle bundle = new Bundle();
                        if (activity.getSupportActionBar().getTitle().equals("Current Packages")) {
                            bundle.putString("type", Constants.CURRENT_PAGE_TYPE_PENDING);
                        } else if (activity.getSupportActionBar().getTitle().equals("Failed Packages")) {
                            bundle.putString("type", Constants.CURRENT_PAGE_TYPE_FAILED);
                        }
                        Fragment fragment = new Current();
                        fragment.setArguments(bundle);
                        fragmentTransaction.replace(R.id.main_container, fragment).commitAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, DefaultResponse response) {
                if (isAdded()) {
                    removeWait();
                    activity.showDialogError(response.getMsg(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {

                        }
                    });
                }
            }
        }, 0, 0);
        subscriptions.add(subscription);
    }

    /**
     * Builds the JSON body for the given kind: "check" with the tracking number, "confirm" with
     * status, remark and location, or "signature" with cost and status. The same sub-package list
     * and collected amount as in the direct request are then added to it.
     */
    private void prepareParams(String type, String lat, String lng) {
        params = new JSONObject();
        try {
            if (type.equals("check")) {
                params.put("apiKey", getActivity().getResources().getString(R.string.api_key));
                params.put("data", new JSONObject()
                        .put("driverId", getUserId())
                        .put("trackingNumber", codeData));
            } else if (type.equals("confirm")) {
                params.put("apiKey", getActivity().getResources().getString(R.string.api_key));
                params.put("data", new JSONObject()
                        .put("driverId", getUserId())
                        .put("costId", costId)
                        .put("statusId", statusId)
                        .put("remarksId", remarksId));
                if (!TextUtils.isEmpty(remarksOther)) {
                    params.getJSONObject("data").put("otherReason", remarksOther);
                }
                params.getJSONObject("data").put("latitude", lat).put("longitude", lng);
            } else if (type.equals("signature")) {
                params.put("apiKey", getActivity().getResources().getString(R.string.api_key));
                params.put("data", new JSONObject()
                        .put("driverId", getUserId())
                        .put("costId", costId)
                        .put("statusId", statusId));
            }

            // Adds scanned sub-package numbers under the same condition performCodeConfirming
            // uses, kept in adapter order.
            if (needSubValidation && adapter != null) {
                List<String> subPackageTrackingNumbers = new ArrayList<>();
                for (SubpackageModel model : adapter.getList()) {
                    subPackageTrackingNumbers.add(model.getScanTrackingNo());
                }
                JSONArray subPackListArray =
                        new JSONArray(subPackageTrackingNumbers);
                try {
                    params.optJSONObject("data").put("subPackageTrackingNumbers", subPackListArray);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            // The collected amount is sent only for cash or COD records, and only when an amount
            // was entered. For example, entering 25.5 adds "collectedAmount": 25.5, while 0 leaves
            // the key out.
            if (binding.tvPrice.getVisibility() == View.VISIBLE && mAmountCollected != 0) {
                try {
                    params.optJSONObject("data").put("collectedAmount", mAmountCollected);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the driver id from the stored user JSON under user.id; optString yields an empty
     * string when the id key is absent.
     */
    private String getUserId() {
        JSONObject user = Utils.getUser(activity);
        return user.optJSONObject("user").optString("id");
    }

    /**
     * Result of the sub-package check. The message is empty on success and holds the text to show
     * in the error dialog on failure.
     */
    private interface PerformCheckSubPackagesCallback {
        void onCompleted(boolean success, String message);
    }
}
