/*
 * Shows a paged list of delivery packages (Cost records) for one page type, which comes from the
 * "type" argument: pending, failed or completed. The user can filter the list, view another
 * driver's list and mark selected packages as failed pickups in bulk. loadList chooses a
 * first-mile or last-mile request from ButtonState and from the driver MainActivity currently
 * holds. displayList appends each page to PackageAdapterV and advances itemLoaded, the offset of
 * the next page, which the adapter's load-more callback requests. Applied filters live in the
 * selected* fields; the filter dialog edits preselect* drafts that its Filter button copies over.
 * Any change to the query calls resetList before loadList so paging restarts at zero, and every
 * request joins one CompositeSubscription that onDetach unsubscribes.
 */
package com.wellevia.tom.thelorrycourier.controllers.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.bulkupdatefailed.BulkUpdateFailedDataModel;
import com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.bulkupdatefailed.BulkUpdateFailedRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.failedreason.AvailableFailedReasonModel;
import com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.failedreason.FailedReasonModel;
import com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.request.DeliveryListData;
import com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.request.DeliveryListRequest;
import com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.response.Cost;
import com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.response.DeliveryListResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.driverlist.Driver;
import com.wellevia.tom.thelorrycourier.mvp.model.driverlist.DriverListData;
import com.wellevia.tom.thelorrycourier.mvp.model.driverlist.DriverListRequest;
import com.wellevia.tom.thelorrycourier.mvp.model.driverlist.DriverListResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.merchant.Assignment;
import com.wellevia.tom.thelorrycourier.mvp.model.merchant.Merchant;
import com.wellevia.tom.thelorrycourier.mvp.model.merchant.MerchantResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.merchant.MerchantReturnResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.status.Status;
import com.wellevia.tom.thelorrycourier.mvp.model.status.StatusResponse;
import com.wellevia.tom.thelorrycourier.mvp.recycler.DriversAdapter;
import com.wellevia.tom.thelorrycourier.mvp.recycler.MerchantAdapter;
import com.wellevia.tom.thelorrycourier.mvp.recycler.PackageAdapterV;
import com.wellevia.tom.thelorrycourier.mvp.recycler.StatusFilterAdapter;
import com.wellevia.tom.thelorrycourier.repo.CostRepository;
import com.wellevia.tom.thelorrycourier.repo.DeliveryRepository;
import com.wellevia.tom.thelorrycourier.utils.ButtonState;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import ir.farshid_roohi.customadapterrecycleview.listener.OnLoadMoreListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Needs a MainActivity host and a "type" argument; nearly every method reaches the host through
 * the activity field.
 */
public class Current extends Fragment {

    /**
     * Built once in initViews with this fragment and the own-list flag. It holds the loaded rows
     * and the bulk selection that getSelectedCost returns.
     */
    private PackageAdapterV adapterV;
    private DeliveryRepository deliveryModel;
    private CostRepository costRepository;
    /**
     * Set only when the host is a MainActivity. It supplies the current driver, location,
     * snackbars and dialogs.
     */
    private MainActivity activity;

    private RecyclerView mRecyclerView;

    private RelativeLayout mLoadingLayout;
    /**
     * The picker and filter dialogs are kept in fields so their show listeners can find views
     * inside them and item clicks can dismiss them.
     */
    private MaterialDialog dialogDriverList;
    private MaterialDialog dialogMerchantList;
    private MaterialDialog dialogStatusList;
    private MaterialDialog dialogFilter;

    private TextView itemCount;

    private LinearLayout layoutBtnMile;
    private MaterialButton btnFirstMile;
    private MaterialButton btnLastMile;
    private ExtendedFloatingActionButton btnFilter;

    private FloatingActionButton btnBulkUpdate;
    private ExtendedFloatingActionButton btnBulkSelectAll;
    private TextView tvBulkCount;

    private LinearLayout layoutDrivers;
    private ImageView btnCloseDriver;
    private TextView tvDriverName;
    private TextView tvDriverPlate;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View rootView;
    private ProgressDialog loadingDialog = null;
    /**
     * Number of costs appended since the last resetList, sent as the offset of the next page
     * request. After pages of 20 and 20 it is 40, so the third request asks from offset 40.
     */
    private int itemLoaded = 0;
    /**
     * Holds the first-mile or last-mile tab. It decides which request loadList sends and whether
     * the filter dialog offers a merchant.
     */
    private ButtonState buttonState;
    /**
     * Written by the reason spinner in loadFailedRemarks. A remarkStatus of "other" (any case)
     * sends the user to the free-text dialog, and updateBulk parses remarkId with
     * Integer.parseInt, so it must hold an integer string by then.
     */
    String remarkId = "";
    String remarkStatus = "";
    /**
     * Applied filters. Each list request sends only the non-null ones, and a tracking number only
     * when it is non-empty.
     */
    private Merchant selectedMerchant = null;
    private Status selectedStatus = null;
    private String selectedTrackingNumber = null;
    /**
     * Draft filter values edited inside the filter dialog. Its Filter button copies them into the
     * applied fields, and its dismiss listener sets them back to null.
     */
    private Merchant preselectMerchant = null;
    private Status preselectStatus = null;
    private Driver preselectDriver = null;

    private String preselectTrackingNumber = null;
    /**
     * Read from the "type" argument and sent as the status of every list request, so all three
     * pages share the same two endpoints.
     */
    private String pageType;
    private Utils utils;
    private CompositeSubscription subscriptions;
    /**
     * The list page request last sent. resetList() cancels it, so a page asked for under the
     * previous tab, filter or driver is never appended.
     */
    private Subscription listSubscription;
    /**
     * The bulk-remarks or other-reason dialog shown last. Failure callbacks dismiss it if it is
     * still showing.
     */
    MaterialDialog dialog;


    /**
     * Either attach override stores the host, but only when it is a MainActivity.
     */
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

    /**
     * onCreateView reads the page type from the arguments bundle under the key "type".
     */
    public Current() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_current, container, false);

        // Used below only for the title, which depends on the page type.
        ActionBar actionBar = activity.getSupportActionBar();
        utils = new Utils();

        // Must run before toggleMileButton, which uses layoutBtnMile, and before loadList, which
        // uses the adapter and the repositories.
        initViews();
        // The arguments must carry "type", because equals is called on the value right away.
        pageType = getArguments().getString("type");

        // Only the pending page shows the first/last mile switch. The failed and completed pages
        // hide it, so they stay on ButtonState's initial tab.
        if (pageType.equals(Constants.CURRENT_PAGE_TYPE_PENDING)) {
            actionBar.setTitle("Current Packages");
            toggleMileButton(true);
        } else if (pageType.equals(Constants.CURRENT_PAGE_TYPE_FAILED)) {
            actionBar.setTitle("Failed Packages");
            toggleMileButton(false);
        } else if (pageType.equals(Constants.CURRENT_PAGE_TYPE_COMPLETED)) {
            actionBar.setTitle("Completed Packages");
            toggleMileButton(false);

        }

        setupOnClickListeners();
        // The first request goes out with itemLoaded at 0.
        loadList();
        return rootView;
    }

    /**
     * Finds every view, builds the adapter, the repositories and a fresh CompositeSubscription,
     * and starts in normal mode with the filter button shown and the bulk controls hidden.
     */
    private void initViews() {
        mRecyclerView = rootView.findViewById(R.id.fragment_current_recycler);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // True when the driver MainActivity holds has the logged-in user's id (compared as
        // strings, ignoring case). The adapter is built only here, so it keeps this value when the
        // driver changes later.
        boolean isLoginList = activity.getCurrentLocalUserid().getId().equalsIgnoreCase(getUserId());
        adapterV = new PackageAdapterV(this,isLoginList);
        // The adapter's load-more callback is set later, in displayList, once the first page has
        // arrived.
        adapterV.endLessScrolled(mRecyclerView);
        mRecyclerView.setAdapter(adapterV);
        buttonState = new ButtonState();
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        layoutBtnMile = rootView.findViewById(R.id.layout_btn_mile);
        btnFirstMile = rootView.findViewById(R.id.btn_first_mile);
        btnLastMile = rootView.findViewById(R.id.btn_last_mile);
        itemCount = rootView.findViewById(R.id.fragment_current_item_count);
        tvBulkCount = rootView.findViewById(R.id.tv_bulk_selected_item);
        btnFilter = rootView.findViewById(R.id.btnFilter);
        tvDriverName = rootView.findViewById(R.id.tv_Driver_Name);
        tvDriverPlate = rootView.findViewById(R.id.tv_plate_no);
        btnCloseDriver = rootView.findViewById(R.id.btn_close);
        layoutDrivers = rootView.findViewById(R.id.layout_drivers);
        // The driver strip stays hidden until toggleManagerLayout finds that another driver's list
        // is shown.
        layoutDrivers.setVisibility(View.GONE);
        mLoadingLayout = rootView.findViewById(R.id.layout_loading_more);
        btnBulkUpdate = rootView.findViewById(R.id.btnBulkUpdate);
        btnBulkSelectAll = rootView.findViewById(R.id.btnBulkSelectAll);

        deliveryModel = new DeliveryRepository();
        costRepository = new CostRepository(activity);
        // A new composite on each view creation. A CompositeSubscription that has been
        // unsubscribed, as onDetach does, immediately unsubscribes anything added to it
        // afterwards.
        subscriptions = new CompositeSubscription();
        btnFilter.show();
        tvBulkCount.setVisibility(View.GONE);
        btnBulkSelectAll.hide();
        btnBulkUpdate.hide();
    }

    /**
     * Enters bulk-selection mode: the counter shows the selected count and the loaded count, the
     * select-all and update buttons appear, and the filter button hides.
     */
    public void showUpdateBulkBtn() {
        Timber.e("showUpdateBulkBtn");
        tvBulkCount.setVisibility(View.VISIBLE);
        // The second number is the number of rows loaded into the adapter, not the server total.
        // For example, 3 of 20 loaded rows selected.
        setSelectedStatus(adapterV.getSelectedCost().size(), adapterV.getList().size());
        btnBulkSelectAll.show();
        btnBulkUpdate.show();
        btnFilter.hide();
    }

    /**
     * Fills the title_selected_cost string resource with the two counts, e.g. selectedCount 3 and
     * itemCount 20.
     */
    public void setSelectedStatus(int selectedCount, int itemCount) {
        String txt = getResources().getString(R.string.title_selected_cost, selectedCount, itemCount);
        tvBulkCount.setText(txt);
    }


    /**
     * Leaves bulk mode; resetButtonState makes the same view changes.
     */
    public void removeUpdateBulkBtn() {
        Timber.e("removeUpdateBulkBtn");
        tvBulkCount.setVisibility(View.GONE);
        btnBulkSelectAll.hide();
        btnBulkUpdate.hide();
        btnFilter.show();
    }


    /**
     * Stops every pending request. The callbacks also check isAdded, so a late response does not
     * touch the views.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    private void toggleMileButton(boolean show) {
        if (show) {
            layoutBtnMile.setVisibility(View.VISIBLE);
        } else {
            layoutBtnMile.setVisibility(View.GONE);

        }
    }

    /**
     * Sends no reset of its own: it requests from offset itemLoaded, so the same call serves both
     * the first page and every later page. Any caller that changes the tab, filter or driver must
     * call resetList first.
     */
    private void loadList() {
        Timber.d("loadList");
        mLoadingLayout.setVisibility(View.VISIBLE);
        // Shows the driver strip and hides the filter button when the list belongs to a driver
        // other than the logged-in user.
        toggleManagerLayout(activity.getCurrentLocalUserid());

        // Colors the filter button as active when any filter is applied: a merchant, a status,
        // another driver, or a non-empty tracking number.
        if (selectedMerchant != null || selectedStatus != null || !activity.getCurrentLocalUserid().getId().equalsIgnoreCase(getUserId()) || !TextUtils.isEmpty(selectedTrackingNumber)) {
            btnFilter.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorPrimaryLight));
            btnFilter.setTextColor(ContextCompat.getColor(activity, R.color.gray_0));
            btnFilter.setIconTint(ContextCompat.getColorStateList(activity,R.color.gray_0));
        } else {
            btnFilter.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorPrimary));
            btnFilter.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
            btnFilter.setIconTint(ContextCompat.getColorStateList(activity,android.R.color.white));
        }
        // The first-mile request also sends the merchant filter; the last-mile request never does.
        if (buttonState.getCurrentState() == ButtonState.BUTTONSTATE.FIRST_MILE) {
            btnFirstMile.setBackgroundColor(ContextCompat.getColor(activity, R.color.orange_3));
            btnLastMile.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            // Requests the list of the driver MainActivity holds, which can differ from the
            // logged-in user.
            getFirstMileDeliveryList(activity.getCurrentLocalUserid().getId());
        } else {
            btnFirstMile.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            btnLastMile.setBackgroundColor(ContextCompat.getColor(activity, R.color.orange_3));
            getLastMileDeliveryList(activity.getCurrentLocalUserid().getId());
        }
    }

    private void setupOnClickListeners() {
        // A pull-to-refresh cancels the pending page, empties the list and reloads from offset 0.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetList();
                loadList();
            }
        });


        // Switching tab clears the merchant, status and tracking filters but keeps the selected
        // driver, then reloads from offset 0.
        btnFirstMile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMerchant = null;
                selectedStatus = null;
                selectedTrackingNumber = null;
                buttonState.setCurrentState(ButtonState.BUTTONSTATE.FIRST_MILE);
                resetList();
                loadList();
            }
        });

        btnLastMile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMerchant = null;
                selectedStatus = null;
                selectedTrackingNumber = null;
                buttonState.setCurrentState(ButtonState.BUTTONSTATE.LAST_MILE);
                resetList();
                loadList();
            }
        });

        // Opens the filter dialog seeded with the applied filters and the driver held by
        // MainActivity.
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog(selectedMerchant, activity.getCurrentLocalUserid(), selectedStatus, selectedTrackingNumber);
            }
        });

        // Closing the driver strip switches back to the logged-in user and reloads that user's
        // list from offset 0.
        btnCloseDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelectedDriver();
                resetList();
                loadList();
            }
        });

        // Opens the failed-pickup dialog. Its spinner is filled when it shows, and Failed either
        // asks for a free-text reason, when the chosen reason's status is "other", or posts at
        // once with no extra text.
        btnBulkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterV != null) {
                    // Stored in the field so the show listener and the failure path of
                    // loadFailedRemarks can reach this dialog.
                    dialog = new MaterialDialog.Builder(activity)
                            .title("Failed Pickup")
                            .customView(R.layout.dialog_remarks, true)
                            .positiveText("Failed")
                            .negativeText(getResources().getString(R.string.action_cancel))
                            .showListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    TextView remarkMsg = (TextView) dialog.findViewById(R.id.dialog_remarks_msg);
                                    Spinner spinner = dialog.getCustomView().findViewById(R.id.dialog_remarks_options);
                                    remarkMsg.setText(getString(R.string.title_select_the_reason_for_failed_pickup_));
                                    loadFailedRemarks(spinner);
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // remarkStatus holds the status of the last item chosen in the
                                    // spinner, compared ignoring case.
                                    if (remarkStatus.equalsIgnoreCase("other")) {
                                        showInsertFailedReason(adapterV.getSelectedCost(), remarkStatus);
                                    } else {
                                        // The empty string means no other reason; updateBulk sends
                                        // one only when the text is non-empty.
                                        updateBulk(adapterV.getSelectedCost(), remarkStatus, "");
                                    }
                                }
                            })
                            .show();

                }
            }
        });

        // Selects every loaded row. The toast reminds the user to filter by status first, since
        // select-all ignores status.
        btnBulkSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showToast(
                        activity,
                        "Please make sure to filter the status you want to bulk update.",
                        Utils.BroToastType.INFO);
                if (adapterV != null) {
                    adapterV.bulkSelectAll();
                }
            }
        });
    }

    /**
     * Points MainActivity back at the logged-in user with a blank plate and name, so
     * toggleManagerLayout hides the driver strip on the next load. getUserId must return a numeric
     * string for parseInt.
     */
    private void clearSelectedDriver() {
        activity.setCurrentLocalUserId(Integer.parseInt(getUserId()), "", "");
    }

    /**
     * Appends one page of results and re-arms paging. totalCost is the server's count across all
     * pages and is shown as the package count.
     */
    private void displayList(final List<Cost> costs, final int totalCost) {
        Timber.d("displayList");
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mLoadingLayout.setVisibility(View.GONE);
        itemCount.setText("No. of packages: " + totalCost);
        Timber.d("is login list %s", activity.getCurrentLocalUserid().getId().equalsIgnoreCase(getUserId()));
        // Advances the offset by the size of this page. If the first page holds 20 costs, the next
        // request asks from offset 20.
        itemLoaded += costs.size();

        adapterV.addItems(costs, buttonState);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The listener is replaced on every page, so its stop check always compares against the
        // latest total.
        adapterV.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Timber.e("onLoadMore");
                // Stops paging once the adapter holds the whole total. With a total of 45 and
                // pages of 20, the pages arrive as 20, 20 and 5; after the third, 45 equals 45 and
                // no further request is sent.
                if (adapterV.getItems().size() == totalCost) return;
                adapterV.showLoading();
                // Requests the next page with the current tab and filters at the new offset.
                loadList();

            }
        });
    }

    /**
     * Returns the logged-in user's id from the stored user JSON at user.id. optString gives an
     * empty string when the id is absent.
     */
    private String getUserId() {
        JSONObject obj = Utils.getUser(activity);
        return obj.optJSONObject("user").optString("id");
    }

    /**
     * Builds and sends one first-mile page request for the given driver, using the page type, page
     * limit, current offset and the applied filters.
     */
    private void getFirstMileDeliveryList(String userId) {
        Timber.d("getFirstMileDeliveryList for userId %s", userId);
        DeliveryListRequest request = new DeliveryListRequest();
        request.setApiKey(getResources().getString(R.string.api_key));

        DeliveryListData data = new DeliveryListData();
        data.setDriverId(userId);
        data.setStatus(pageType);
        data.setLimit(Constants.LOAD_LIST_LIMIT);
        // itemLoaded is the offset, so after resetList this is 0.
        data.setOffset(itemLoaded);
        if (selectedMerchant != null)
            data.setMerchantId(selectedMerchant.getId());
        if (selectedStatus != null)
            data.setStatusId(selectedStatus.getId());
        if (!TextUtils.isEmpty(selectedTrackingNumber))
            data.setTrackingNumber(selectedTrackingNumber);
        request.setData(data);

        // Kept in listSubscription so resetList can cancel this exact page, and in the composite
        // so onDetach stops it too.
        Subscription subscription = listSubscription = deliveryModel.getFirstMileDeliveryList(request, new DeliveryRepository.GetDeliveryListCallback() {
            @Override
            public void onSuccess(DeliveryListResponse response) {
                Timber.d("onSuccess getLastMileDeliveryList");
                // Skips all UI work if the fragment is no longer attached when the response
                // arrives.
                if (isAdded()) {
                    // showWait and removeWait share one ProgressDialog field, so this also closes
                    // a wait dialog opened by any other request.
                    removeWait();
                    displayList(response.getReturn().getCosts(), response.getReturn().getTotalCost());

                }
            }

            @Override
            public void onFailure(int statusCode, DefaultResponse response) {
                Timber.e("onFailure getLastMileDeliveryList");
                if (isAdded()) {
                    removeWait();
                    mLoadingLayout.setVisibility(View.GONE);
                    activity.showSnackBar(response.getMsg());

                }
            }
        });

        subscriptions.add(subscription);

    }

    /**
     * Same request as the first-mile one but sent to the last-mile endpoint, and without the
     * merchant filter.
     */
    private void getLastMileDeliveryList(String userId) {
        Timber.d("getLastMileDeliveryList for userId %s", userId);

        DeliveryListRequest request = new DeliveryListRequest();
        request.setApiKey(getResources().getString(R.string.api_key));

        DeliveryListData data = new DeliveryListData();
        data.setDriverId(userId);
        data.setStatus(pageType);
        data.setLimit(Constants.LOAD_LIST_LIMIT);
        data.setOffset(itemLoaded);
        if (selectedStatus != null)
            data.setStatusId(selectedStatus.getId());
        if (!TextUtils.isEmpty(selectedTrackingNumber))
            data.setTrackingNumber(selectedTrackingNumber);
        request.setData(data);

        Subscription subscription = listSubscription = deliveryModel.getLastMileDeliveryList(request, new DeliveryRepository.GetDeliveryListCallback() {
            @Override
            public void onSuccess(DeliveryListResponse response) {
                Timber.d("onSuccess getLastMileDeliveryList");
                if (isAdded()) {
                    removeWait();
                    displayList(response.getReturn().getCosts(), response.getReturn().getTotalCost());
                }
            }

            @Override
            public void onFailure(int statusCode, DefaultResponse response) {
                Timber.e("onFailure getLastMileDeliveryList");
                if (isAdded()) {
                    removeWait();
                    mLoadingLayout.setVisibility(View.GONE);
                    activity.showSnackBar(response.getMsg());
                }
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * The parameters shadow the fields of the same names. Any open filter dialog is dismissed
     * first, so the Clear button's reopen replaces the old dialog instead of stacking a second
     * one.
     */
    private void showFilterDialog(Merchant selectedMerchant, Driver currentLocalUserid, Status selectedStatus, String selectedTrackingNumber) {
        Timber.d("showFilterDialog");
        if (dialogFilter != null) {
            dialogFilter.dismiss();
        }
        dialogFilter = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_filter, false)
                .cancelable(true)
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // The dialog's views exist only once it shows, so they are wired here.
                        initDialogFilter(dialogFilter, selectedMerchant, currentLocalUserid, selectedStatus, selectedTrackingNumber);
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Dismissing drops the drafts. Cancelling therefore leaves the applied
                        // filters unchanged, and the Filter button copies the drafts before it
                        // dismisses.
                        preselectMerchant = null;
                        preselectStatus = null;
                        preselectDriver = null;
                        preselectTrackingNumber = null;
                    }
                })
                .show();
    }

    /**
     * The parameters are the values to show; this.selectedMerchant and Current.this refer to the
     * fields. Pickers change only the preselect* drafts, and nothing is applied until the Filter
     * button is pressed.
     */
    private void initDialogFilter(MaterialDialog dialogFilter, Merchant selectedMerchant, Driver currentLocalUserid, Status selectedStatus, String selectedTrackingNumber) {
        Group merchantGroup = (Group) dialogFilter.findViewById(R.id.group_merchant);
        Group driverGroup = (Group) dialogFilter.findViewById(R.id.group_driver);
        EditText etTrackingNumber = (EditText) dialogFilter.findViewById(R.id.et_tracking_number);
        MaterialButton btnFilter = (MaterialButton) dialogFilter.findViewById(R.id.btn_filter);
        MaterialButton btnClear = (MaterialButton) dialogFilter.findViewById(R.id.btn_clear);
        TextView tvCurrentMerchant = (TextView) dialogFilter.findViewById(R.id.tv_current_merchant);
        TextView tvCurrentStatus = (TextView) dialogFilter.findViewById(R.id.tv_current_status);
        TextView tvCurrentDriver = (TextView) dialogFilter.findViewById(R.id.tv_current_driver);
        CardView cvMerchant = (CardView) dialogFilter.findViewById(R.id.cv_merchant);
        CardView cvStatus = (CardView) dialogFilter.findViewById(R.id.cv_status);
        CardView cvDriver = (CardView) dialogFilter.findViewById(R.id.cv_drivers);

        // A merchant can be chosen only on the pending page's first-mile tab. Otherwise the group
        // is hidden and the applied merchant field is cleared.
        if (pageType.equalsIgnoreCase(Constants.CURRENT_PAGE_TYPE_PENDING) && buttonState.getCurrentState() == ButtonState.BUTTONSTATE.FIRST_MILE) {
            merchantGroup.setVisibility(View.VISIBLE);
        } else {
            merchantGroup.setVisibility(View.GONE);
            this.selectedMerchant = null;
        }

        // The driver picker appears only for users in the manager group.
        if (utils.getUserGroup().equalsIgnoreCase(Constants.USER_GROUP_MANAGER)) {
            driverGroup.setVisibility(View.VISIBLE);
        } else {
            driverGroup.setVisibility(View.GONE);
        }

        // Seeds the drafts from the shown values, so pressing Filter without changes reapplies
        // them.
        if (selectedMerchant != null) {
            preselectMerchant = selectedMerchant;
            tvCurrentMerchant.setText(selectedMerchant.getName());
        }

        if (selectedStatus != null) {
            preselectStatus = selectedStatus;
            tvCurrentStatus.setText(selectedStatus.getTloStatusDescription());
        }

        // A driver counts as chosen only when it has a full name. After clearSelectedDriver the
        // name is blank, so no driver is shown or preselected.
        if (currentLocalUserid != null && !TextUtils.isEmpty(currentLocalUserid.getUserFullname())) {
            this.preselectDriver = currentLocalUserid;
            String name;
            if (!TextUtils.isEmpty(currentLocalUserid.getPlateNumber())) {
                // Shows the driver as "Name (PLATE)", or the name alone when there is no plate.
                name = currentLocalUserid.getUserFullname().concat(" (").concat(currentLocalUserid.getPlateNumber()).concat(")");
            } else {
                name = currentLocalUserid.getUserFullname();
            }

            tvCurrentDriver.setText(name);
        }

        if (!TextUtils.isEmpty(selectedTrackingNumber)) {
            preselectTrackingNumber = selectedTrackingNumber;
            etTrackingNumber.setText(selectedTrackingNumber);
        }

        // Each tap fetches the merchant list from the server; the choice updates only the draft
        // and its label.
        cvMerchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMerchantList(new OnMerchantClickCallback() {
                    @Override
                    public void onClick(Merchant merchant) {
                        preselectMerchant = merchant;
                        tvCurrentMerchant.setText(merchant.getName());
                    }
                });
            }
        });

        // Each tap fetches the status list; the choice becomes the draft status.
        cvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStatusList(new OnStatusClickCallback() {
                    @Override
                    public void onClick(Status status) {
                        preselectStatus = status;
                        tvCurrentStatus.setText(status.getTloStatusDescription());
                    }
                });
            }
        });

        // Each tap fetches the driver list. The label is updated only when the chosen driver has a
        // full name.
        cvDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDriverList(new OnDriverClickCallback() {
                    @Override
                    public void onClick(Driver driver) {
                        preselectDriver = driver;
                        if (preselectDriver != null && !TextUtils.isEmpty(driver.getUserFullname())) {
                            String name;
                            if (!TextUtils.isEmpty(preselectDriver.getPlateNumber())) {
                                name = driver.getUserFullname().concat(" (").concat(driver.getPlateNumber()).concat(")");
                            } else {
                                name = driver.getUserFullname();
                            }

                            tvCurrentDriver.setText(name);
                        }
                    }
                });
            }
        });


        // Clear is shown only when the dialog opened with some value set.
        if ((currentLocalUserid != null && !TextUtils.isEmpty(currentLocalUserid.getUserFullname())) || selectedMerchant != null || selectedStatus != null || !TextUtils.isEmpty(selectedTrackingNumber)) {
            btnClear.setVisibility(View.VISIBLE);
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preselectDriver = null;
                    preselectMerchant = null;
                    preselectStatus = null;
                    preselectTrackingNumber = null;
                    // Reopens an empty dialog; showFilterDialog dismisses this one first. The
                    // applied filters stay as they were until Filter is pressed in the new dialog.
                    showFilterDialog(preselectMerchant, preselectDriver, preselectStatus, preselectTrackingNumber);
                }
            });
        } else {
            btnClear.setVisibility(View.GONE);
        }

        // Applies the drafts and reloads from offset 0.
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the fields change, so the pending page of the old query is cancelled
                // and paging restarts at 0.
                resetList();
                if (preselectMerchant != null)
                    Current.this.selectedMerchant = preselectMerchant;
                else
                    Current.this.selectedMerchant = null;

                if (preselectStatus != null)
                    Current.this.selectedStatus = preselectStatus;
                else
                    Current.this.selectedStatus = null;

                // Any chosen driver becomes MainActivity's current driver; the driver id must
                // parse as an integer. With no driver chosen, the list returns to the logged-in
                // user.
                if (preselectDriver != null)
                    activity.setCurrentLocalUserId(Integer.parseInt(preselectDriver.getId()),
                            preselectDriver.getPlateNumber(),
                            preselectDriver.getUserFullname());
                else
                    clearSelectedDriver();

                // Whitespace-only input counts as no filter. Otherwise the text is stored exactly
                // as typed, without trimming.
                if (!TextUtils.isEmpty(etTrackingNumber.getText().toString().trim())) {
                    preselectTrackingNumber = etTrackingNumber.getText().toString();
                    Current.this.selectedTrackingNumber = etTrackingNumber.getText().toString();
                } else {
                    preselectTrackingNumber = null;
                    Current.this.selectedTrackingNumber = null;
                }

                // Dismissing fires the listener that clears the drafts, which is why it comes
                // after they have been copied.
                if (dialogFilter != null) {
                    dialogFilter.dismiss();
                }
                // loadList reads the new driver from MainActivity and the new filters from the
                // fields.
                loadList();
            }
        });


    }

    /**
     * Cancels the pending page request, empties the adapter, restarts paging at offset 0 and leaves
     * bulk-selection mode.
     */
    private void resetList() {
        // Cancelled before the adapter is emptied, so a late page from the old query cannot be
        // appended to the new list.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        adapterV.removeAll();
        itemLoaded = 0;
        resetButtonState();
    }

    /**
     * Returns to normal mode: filter button shown, bulk controls and counter hidden.
     */
    private void resetButtonState() {
        btnFilter.show();
        btnBulkUpdate.hide();
        btnBulkSelectAll.hide();
        tvBulkCount.setVisibility(View.GONE);
    }

    /**
     * Passes the chosen item from a picker dialog back to the filter dialog.
     */
    private interface OnDriverClickCallback {
        void onClick(Driver driver);
    }


    private interface OnMerchantClickCallback {
        void onClick(Merchant merchant);
    }


    /**
     * Fetches the driver list for the logged-in user, not for the driver currently shown, behind a
     * blocking wait dialog.
     */
    private void getDriverList(OnDriverClickCallback callback) {
        Timber.d("GetDriverList");
        showWait();
        DriverListRequest request = new DriverListRequest();
        request.setApiKey(getResources().getString(R.string.api_key));
        DriverListData data = new DriverListData();
        data.setDriverId(getUserId());
        request.setData(data);

        Subscription sub = deliveryModel.getDriverList(request, new DeliveryRepository.GetDriverListCallback() {
            @Override
            public void onSuccess(DriverListResponse response) {
                Timber.d("onSuccess getDriverList");
                if (isAdded()) {
                    removeWait();
                    // The dialog is built only after the list arrives, so it always has data to
                    // show.
                    showListOfDrivers(response, callback);

                }
            }

            @Override
            public void onFailure(int statusCode, DefaultResponse response) {
                Timber.d("onFailure getDriverList");
                if (isAdded()) {
                    removeWait();
                    activity.showSnackBar(response.getMsg());

                }
            }
        });
        subscriptions.add(sub);

    }


    /**
     * Builds the picker; its list is wired in the show listener because the custom view is ready
     * only then.
     */
    private void showListOfDrivers(final DriverListResponse response, OnDriverClickCallback callback) {
        Timber.d("showListOfDrivers size %s", response.getReturn().getDrivers().size());
        dialogDriverList = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_driver_list, false)
                .cancelable(true)
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        loadDriverDialogView(response, callback);

                    }
                })
                .show();
    }

    private void loadDriverDialogView(final DriverListResponse response, OnDriverClickCallback callback) {
        // The list is read from the dialog field, which showListOfDrivers assigns.
        if (dialogDriverList != null) {
            Timber.d("loadDriverDialogView");
            ListView driverList = (ListView) dialogDriverList.findViewById(R.id.list_view_drivers);

            driverList.setAdapter(new DriversAdapter(activity, R.layout.item_drivers, response.getReturn().getDrivers()));
            driverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Timber.d("onItemClick %s", response.getReturn().getDrivers().get(position).getUserFullname());
                    // The picker closes before the callback updates the filter dialog's draft.
                    dialogDriverList.dismiss();
                    // The position indexes the same driver list given to the adapter.
                    callback.onClick(response.getReturn().getDrivers().get(position));
                }
            });


        }

    }

    /**
     * Fetches the merchant assignments for the logged-in user behind a blocking wait dialog.
     */
    private void getMerchantList(OnMerchantClickCallback callback) {
        Timber.d("getMerchantList");
        showWait();
        DefaultRequestModel request = new DefaultRequestModel();
        request.setApiKey(getResources().getString(R.string.api_key));
        DefaultDataRequestModel data = new DefaultDataRequestModel();
        data.setDriverId(getUserId());
        request.setData(data);

        Subscription sub = deliveryModel.getMerchantList(request, new DeliveryRepository.GetMerchantListCallback() {
            @Override
            public void onSuccess(MerchantResponse response) {
                Timber.d("onSuccess getDriverList");
                if (isAdded()) {
                    removeWait();
                    showListOfMerchant(response.getMerchantReturn(), callback);

                }
            }

            @Override
            public void onFailure(int statusCode, DefaultResponse response) {
                Timber.d("onFailure getDriverList");
                if (isAdded()) {
                    removeWait();
                    activity.showSnackBar(response.getMsg());

                }
            }
        });

        subscriptions.add(sub);
    }

    /**
     * Shares the generic list layout with the status picker; the title is set when the dialog
     * shows.
     */
    private void showListOfMerchant(MerchantReturnResponse response, OnMerchantClickCallback callback) {
        Timber.d("showListOfMerchant size %s", response.getAssignments().size());
        dialogMerchantList = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_list, false)
                .cancelable(true)
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        initMerchantDialogView(response, callback);
                    }
                })
                .show();
    }

    private void initMerchantDialogView(MerchantReturnResponse response, OnMerchantClickCallback clickListener) {
        Timber.d("initMerchantDialogView");

        TextView title = (TextView) dialogMerchantList.findViewById(R.id.tv_title);
        ListView listView = (ListView) dialogMerchantList.findViewById(R.id.list_view);
        title.setText(getResources().getString(R.string.title_merchant));

        listView.setAdapter(new MerchantAdapter(activity, R.layout.list_item, response.getAssignments()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Timber.d("onItemClick %s", response.getAssignments().get(position).getMerchant().getName());
                dialogMerchantList.dismiss();
                // The callback receives the Merchant inside the tapped assignment, not the
                // assignment itself.
                clickListener.onClick(response.getAssignments().get(position).getMerchant());
            }
        });
    }

    private interface OnStatusClickCallback {
        void onClick(Status status);
    }

    /**
     * Fetches the selectable statuses for the logged-in user behind a blocking wait dialog.
     */
    private void getStatusList(OnStatusClickCallback callback) {
        Timber.d("getStatusList");
        showWait();
        DefaultRequestModel request = new DefaultRequestModel();
        request.setApiKey(getResources().getString(R.string.api_key));
        DefaultDataRequestModel data = new DefaultDataRequestModel();
        data.setDriverId(getUserId());
        request.setData(data);

        Subscription sub = deliveryModel.getStatusList(request, new DeliveryRepository.GetStatusListCallback() {
            @Override
            public void onSuccess(StatusResponse response) {
                Timber.d("onSuccess getDriverList");
                if (isAdded()) {
                    removeWait();
                    showListOfStatus(response.getStatusReturn().getStatuses(), callback);
                }
            }

            @Override
            public void onFailure(int statusCode, DefaultResponse response) {
                Timber.d("onFailure getStatusList");
                if (isAdded()) {
                    removeWait();
                    activity.showSnackBar(response.getMsg());
                }
            }
        });

        subscriptions.add(sub);
    }

    private void showListOfStatus(List<Status> statuses, OnStatusClickCallback callback) {
        Timber.d("showListOfStatus size %s", statuses.size());
        dialogStatusList = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_list, false)
                .cancelable(true)
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        initStatusDialogView(statuses, callback);
                    }
                })
                .show();
    }

    /**
     * Titles the generic list layout as a status list and returns the tapped Status by position.
     */
    private void initStatusDialogView(List<Status> statuses, OnStatusClickCallback callback) {
        Timber.d("initStatusDialogView");

        TextView title = (TextView) dialogStatusList.findViewById(R.id.tv_title);
        ListView listView = (ListView) dialogStatusList.findViewById(R.id.list_view);
        title.setText(getResources().getString(R.string.title_status));
        listView.setAdapter(new StatusFilterAdapter(activity, R.layout.list_item, statuses));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Timber.d("onItemClick %s", statuses.get(position).getTloStatusDescription());
                dialogStatusList.dismiss();
                callback.onClick(statuses.get(position));
            }
        });
    }


    /**
     * Compares the logged-in user's id with the requested driver's id. For the user's own list it
     * hides the driver strip, raises the action bar to elevation 8 and shows the filter button.
     * For another driver it shows the strip, flattens the action bar and hides the filter button.
     */
    private void toggleManagerLayout(Driver requestUserId) {
        Timber.d("toggleManagerLayout");
        if (getUserId().equalsIgnoreCase(requestUserId.getId())) {
            Timber.d("User id " + getUserId() + " equal to requestUserId " + requestUserId);
            layoutDrivers.setVisibility(View.GONE);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setElevation(8.0f);

            }
            btnFilter.show();
        } else {

            layoutDrivers.setVisibility(View.VISIBLE);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setElevation(0);
                // The driver's name and plate are written only when an action bar exists.
                tvDriverName.setText(requestUserId.getUserFullname());
                tvDriverPlate.setText(requestUserId.getPlateNumber());
            }
            btnFilter.hide();

        }
    }

    /**
     * Only one wait dialog exists at a time; a call made while one is showing does nothing. The
     * dialog cannot be cancelled, so the UI stays blocked until removeWait.
     */
    private void showWait() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setMessage(getResources().getString(R.string.dialog_current_loading));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * Nulling the field lets the next showWait create a new dialog.
     */
    private void removeWait() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    // Remarks Dialog

    public void loadFailedRemarks(Spinner remarksSpinner) {
        // Fills the failed-pickup spinner with the reasons for the user's country, fetched behind
        // the wait dialog.
        showWait();
        DefaultRequestModel request = new DefaultRequestModel();
        request.setApiKey(getString(R.string.api_key));

        DefaultDataRequestModel data = new DefaultDataRequestModel();
        data.setUserId(getUserId());
        data.setCountry(Utils.getUserCountry(activity));
        // Asks only for the reasons of type "pickup".
        data.setType("pickup");
        request.setData(data);

        Subscription subscription = costRepository.getFailedReason(request, new CostRepository.GetFailedReasonCallback() {
            @Override
            public void onSuccess(AvailableFailedReasonModel response) {
                if (isAdded()) {
                    removeWait();
                    mLoadingLayout.setVisibility(View.GONE);

                    List<FailedReasonModel> reasons = response.getReturn().getReasons();

                    // The names array is filled in the same order as reasons, so a spinner
                    // position also indexes into reasons.
                    String[] remarks = new String[reasons.size()];

                    for (int i = 0; i < reasons.size(); i++) {
                        remarks[i] = String.valueOf(reasons.get(i).getName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, remarks);
                    remarksSpinner.setAdapter(adapter);

                    // remarkId and remarkStatus change only through this listener, so they keep
                    // their earlier values until a selection is reported.
                    remarksSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            remarkId = reasons.get(position).getId();
                            remarkStatus = reasons.get(position).getStatus();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, DefaultResponse response) {
                Timber.e("onFailure loadFailedRemarks");
                if (isAdded()) {
                    removeWait();
                    mLoadingLayout.setVisibility(View.GONE);
                    // On failure there is nothing to choose, so the remarks dialog is closed along
                    // with the wait dialog.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    activity.showSnackBar(response.getMsg());
                }
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Asks for a free-text reason when the chosen reason's status is "other". It replaces the
     * dialog field, so failure paths close this dialog.
     */
    private void showInsertFailedReason(List<Cost> selectedCost, String statusId) {
        Timber.e("showInsertFailedReason");
        dialog = new MaterialDialog.Builder(activity)
                .title("Failed Pickup")
                .customView(R.layout.dialog_remarks_other, true)
                .positiveText("Failed")
                .negativeText("Cancel")
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        TextView remarkMsg = (TextView) dialog.findViewById(R.id.dialog_remarks_msg);
                        remarkMsg.setText(getString(R.string.title_please_insert_the_reason_why_the_pickup_is_failed));
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        TextInputEditText editText = dialog.getCustomView().findViewById(R.id.et_other_reason);
                        // Whitespace-only text is refused with a warning toast and nothing is
                        // posted.
                        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                            String otherText = editText.getText().toString();
                            // Posts the text as typed, untrimmed, together with the reason chosen
                            // earlier.
                            updateBulk(selectedCost, statusId, otherText);
                        } else {
                            Utils.showToast(activity,
                                    getResources().getString(R.string.title_please_insert_reason_before_submit),
                                    Utils.BroToastType.WARNING);
                        }
                    }
                })
                .show();
    }


    /**
     * Marks each selected package with the chosen failed reason, tagged with the current location.
     * The wait dialog shows and the request is built only once a location arrives, and the dialog
     * stays open until the post ends.
     */
    private void updateBulk(List<Cost> selectedCost, String statusId, String other) {
        Timber.e("updateBulk");
        // The whole request is built inside the location callback, so it carries the coordinates
        // the activity reports.
        activity.getUserLocation(new MainActivity.GetLocationCallback() {
            @Override
            public void onPoint(String latitude, String longitude) {
                showWait();
                Timber.e("onPoint " + latitude + " " + longitude);
                BulkUpdateFailedRequestModel request = new BulkUpdateFailedRequestModel();
                request.setApiKey(getString(R.string.api_key));

                BulkUpdateFailedDataModel data = new BulkUpdateFailedDataModel();
                List<Integer> ids = new ArrayList<>();
                List<String> trackingNumbers = new ArrayList<>();
                // Builds two lists in the same order: each cost's id, which must be an integer
                // string, and its package tracking number.
                for (Cost cost : selectedCost) {
                    ids.add(Integer.valueOf(cost.getId()));
                    trackingNumbers.add(cost.getPackageTrackingNumber());
                }
                data.setCostIds(ids);
                // The driver sent is the logged-in user, even when another driver's list is shown.
                data.setDriverId(Integer.parseInt(getUserId()));
                data.setStatusId(4);
                // The other reason is added only when non-empty; the direct path passes "".
                if (!TextUtils.isEmpty(other)) {
                    data.setOtherReason(other);
                }
                // Uses the remarkId the spinner last set.
                data.setRemarksId(Integer.parseInt(remarkId));
                data.setSubPackageTrackingNumbers(trackingNumbers);
                data.setLatitude(latitude);
                data.setLongitude(longitude);
                request.setData(data);

                Subscription subscription = costRepository.postBulkUpdate(request, new CostRepository.PostBulkFailedUpdateCallback() {
                    @Override
                    public void onSuccess(DefaultResponse response) {
                        if (isAdded()) {
                            removeWait();
                            mLoadingLayout.setVisibility(View.GONE);
                            activity.showSnackBar(response.getMsg());
                            // After success the list reloads from offset 0, and resetList also
                            // leaves bulk mode, so the updated packages are fetched again.
                            resetList();
                            loadList();

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, DefaultResponse response) {
                        Timber.e("onFailure updateBulk");
                        if (isAdded()) {
                            removeWait();
                            mLoadingLayout.setVisibility(View.GONE);
                            // On failure the open remarks dialog is closed and the server message
                            // is shown in the activity's error dialog, whose dismiss listener does
                            // nothing.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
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
        });

    }

}
