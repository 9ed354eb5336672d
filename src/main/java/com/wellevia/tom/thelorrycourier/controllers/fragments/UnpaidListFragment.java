/*
 * Lists the driver's unpaid packages and uploads a payment receipt photo for a chosen set of them.
 * loadList fetches the packages into packageList, then filter narrows them by the search text and
 * displayList puts them in a fresh adapter. The upload button opens a camera-or-gallery chooser,
 * onActivityResult turns the result into a bitmap, a detail dialog confirms the amount, and
 * uploadImage sends the receipt before reloading the list. selectedList and imageUri carry state
 * across the external activity round-trip. loadingDialog is the single wait dialog shared by every
 * step, and each network call is added to subscriptions so it can be cancelled with the view.
 */
package com.wellevia.tom.thelorrycourier.controllers.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.HistoryUploadActivity;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogChoosePhoto;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogUnpaidDetail;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.unpaid.UnpaidListResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.unpaid.UnpaidPackage;
import com.wellevia.tom.thelorrycourier.mvp.recycler.UnpaidPackageAdapter;
import com.wellevia.tom.thelorrycourier.repo.DeliveryRepository;
import com.wellevia.tom.thelorrycourier.repo.UploadReceiptRepository;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Needs a MainActivity host: activity is set only when the host is one, and initView dereferences
 * it straight away.
 */
public class UnpaidListFragment extends Fragment {
    private ProgressDialog loadingDialog = null;
    private DialogChoosePhoto mDialogChoosePhoto;
    private DialogUnpaidDetail mDialogUnpaidDetail = null;
    /**
     * Set by either onAttach overload, so it is filled whichever one the platform calls.
     */
    private MainActivity activity;

    /**
     * Holds the camera output location between launching the camera and onActivityResult, because
     * the camera result is read from here rather than from the returned Intent.
     */
    private Uri imageUri;

    /**
     * Created in initView and unsubscribed in onDestroyView so that pending load or upload
     * callbacks stop once the view is gone.
     */
    private CompositeSubscription subscriptions;
    private TextView tvListSize;
    private EditText etSearch;
    private MaterialButton btnHistory;
    private RecyclerView rvList;
    private FloatingActionButton fabUpload;
    private SwipeRefreshLayout swipeRefreshLayout;

    private DeliveryRepository repository;
    private UploadReceiptRepository uploadReceiptRepository;

    /**
     * Master list from the last successful load; filter always searches this, never a filtered
     * subset.
     */
    private List<UnpaidPackage> packageList = new ArrayList<UnpaidPackage>();
    /**
     * Packages chosen when the upload dialog opened, kept so onActivityResult can still pass them
     * on after the external picker returns.
     */
    private List<UnpaidPackage> selectedList = new ArrayList<UnpaidPackage>();

    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof MainActivity) {
            this.activity = (MainActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_unpaid, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dismissing the wait dialog here keeps it from outliving the view it was shown for.
        super.onDestroyView();
        removeWait();
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
    }

    private void initView() {
        activity.getSupportActionBar().setTitle("Unpaid Packages");
        etSearch = rootView.findViewById(R.id.et_search);
        tvListSize = rootView.findViewById(R.id.tv_list_size);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        fabUpload = rootView.findViewById(R.id.fab_upload);
        // Hidden until displayList finds a selection, since nothing is selected on first display.
        fabUpload.hide();
        btnHistory = rootView.findViewById(R.id.btn_history);
        rvList = rootView.findViewById(R.id.rv_list);

        repository = new DeliveryRepository();
        uploadReceiptRepository = new UploadReceiptRepository();

        subscriptions = new CompositeSubscription();

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        rvList.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvList.setLayoutManager(linearLayoutManager);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList();
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = String.valueOf(charSequence);
                filter(text);
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(activity, HistoryUploadActivity.class);
                startActivity(intent);
            }
        });


        // Starts the first fetch only after every view and listener above exists, because the
        // callback uses etSearch, rvList and fabUpload.
        loadList();
    }

    /**
     * Matches case-insensitively on the trimmed tracking number, e.g. text " AB " matches "xab123"
     * because both sides become "ab"-containing lowercase strings. Empty text shows the master
     * list itself, unfiltered.
     */
    private void filter(String text) {
        Timber.d("filter %s", text);
        if(text.isEmpty()) {
            displayList(packageList);
        } else {
            List<UnpaidPackage> filterList = new ArrayList<UnpaidPackage>();
            for (UnpaidPackage unpaidPackage: packageList) {
                Timber.d("Looping ");
                if(unpaidPackage.getPackageTrackingNumber().toLowerCase().trim().contains(text.toLowerCase().trim())) {
                    Timber.d("Adding");
                    filterList.add(unpaidPackage);
                }
            }
            Timber.d("Display shet filterList size %s", filterList.size());
            displayList(filterList);
        }
    }

    private void loadList() {
        Timber.d("loadList");
        // Shows the modal wait even during a swipe refresh; removeWait clears both the dialog and
        // the swipe spinner.
        showWait();
        DefaultRequestModel mDefaultRequestModel = new DefaultRequestModel();
        mDefaultRequestModel.setApiKey(getResources().getString(R.string.api_key));
        DefaultDataRequestModel defaultDataRequestModel = new DefaultDataRequestModel();
        // The driver id is read from the stored user JSON's nested "user" object, and both
        // loadList and uploadImage send it.
        defaultDataRequestModel.setDriverId(Utils.getUser(activity).optJSONObject("user").optString("id"));
        mDefaultRequestModel.setData(defaultDataRequestModel);
        Subscription subscription = repository.getUnpaidList(mDefaultRequestModel, new DeliveryRepository.GetUnpaidListCallback() {
            @Override
            public void onSuccess(UnpaidListResponseModel model) {
                Timber.d("onSuccess loadList");
                // Guards against a response arriving after the fragment is detached, when views
                // and resources must not be touched.
                if(isAdded()) {
                    removeWait();
                    // Replaces the master list that filter searches, then shows it as narrowed by
                    // the search box's text.
                    packageList = model.getReturn().getPackages();
                    filter(etSearch.getText().toString());
                }
            }

            @Override
            public void onFailure(int statusCode, DefaultResponse response) {
                Timber.d("onFailure loadList");
                if(isAdded()) {
                    removeWait();
                    // On failure packageList is left as it was, so the old list stays on screen
                    // with the server's message.
                    activity.showSnackBar(response.getMsg());
                }
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Builds a new adapter on every call; a reload brings new, unselected packages. The FAB is shown
     * only while the adapter now on screen has a selection, and its listener is bound again so that
     * it reads that selection.
     */
    private void displayList(List<UnpaidPackage> packages) {
        // The count is appended to the resource text, so three visible packages show that label
        // followed by "3".
        tvListSize.setText(getString(R.string.title_no_of_unpaid_packages_0).concat(String.valueOf(packages.size())));
        rvList.setVisibility(View.VISIBLE);
        final UnpaidPackageAdapter adapter = new UnpaidPackageAdapter(this, packages);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        if (adapter.getSelectedPackages().isEmpty()) {
            hideFabUpload();
        } else {
            showFabUpload();
        }
        fabUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogUpload(adapter.getSelectedPackages());
            }
        });
    }

    private void showDialogUpload(List<UnpaidPackage> selectedList) {
        Timber.d("showDialogUpload");
        // Saved to the field because the next step arrives through onActivityResult, which gets no
        // reference to this list.
        this.selectedList = selectedList;
        // A non-null dialog means one is already open; the guard stops a second chooser and the
        // dismiss listener clears it for the next tap.
        if(mDialogChoosePhoto == null) {
            mDialogChoosePhoto = new DialogChoosePhoto();
            mDialogChoosePhoto.showDialog(activity, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialogChoosePhoto = null;
                }
            }, new DialogChoosePhoto.DialogChoosePhotoCallback() {
                @Override
                public void onCamera() {
                    Timber.d("onCamera");
                    // The wait dialog stays up while the external camera or gallery runs; every
                    // branch of onActivityResult removes it.
                    showWait();
                    imageUri = new Utils().getCameraIntent(UnpaidListFragment.this);
                }

                @Override
                public void onGallery() {
                    Timber.d("onGallery");
                    showWait();
                    new Utils().getGalleryIntent(UnpaidListFragment.this);
                }
            });
        }
    }

    /**
     * Creates a dialog only when none exists, so nested or repeated calls never stack dialogs, and
     * a single removeWait clears it.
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
     * Safe to call when nothing is showing; it also ends a swipe refresh so both loading
     * indicators stop together.
     */
    private void removeWait() {
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult requestCode " + requestCode + " resultCode " + resultCode);
        // A cancelled or failed pick only clears the wait dialog, and selectedList is kept.
        if(resultCode == Activity.RESULT_OK) {
            try {
                Bitmap originalBitmap = null;
                // RECEIPT_CAMERA is the camera capture, anything else comes from the gallery
                if(requestCode == Utils.RECEIPT_CAMERA) {
                    originalBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), imageUri);
                } else {
                    originalBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
                }

                // Only a decoded bitmap moves on to confirmation; a null result or an IOException
                // just drops the wait dialog.
                if(originalBitmap != null) {
                    Timber.d("bitmap != null");
                    removeWait();
                    showDialogUploadConfirm(selectedList, originalBitmap);
                }else {
                    Timber.e("BITMAP IS NULL");
                    removeWait();
                }
            } catch (IOException e) {
                e.printStackTrace();
                removeWait();
            }
        } else {
            removeWait();
        }
    }

    /**
     * Shows the wait dialog behind the detail dialog; dismissing the detail dialog clears both.
     */
    private void showDialogUploadConfirm(List<UnpaidPackage> selectedPackages, Bitmap imageBitmap) {
        if(isAdded()) {
            showWait();
        }
        if(mDialogUnpaidDetail == null) {
            String currency = "";
            double sum = 0;
            // Prices are parsed as decimal strings and summed; for "10.5" and "4.5" the dialog
            // gets "15.0". The currency shown is that of the last package in the list.
            for (UnpaidPackage up: selectedPackages) {
                sum += Double.parseDouble(up.getPackageRetailPrice());
                currency = up.getPackageRetailPriceCurrency();
            }
            mDialogUnpaidDetail = new DialogUnpaidDetail();
            mDialogUnpaidDetail.showDialog(activity, currency, String.valueOf(sum), imageBitmap, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialogUnpaidDetail = null;
                    removeWait();
                }
            }, new DialogUnpaidDetail.DialogUnpaidDetailCallback() {
                @Override
                public void onClick(String totalAmount, Bitmap bitmap) {
                    // The wait dialog is cleared before uploadImage shows its own, so the upload
                    // gets a fresh dialog.
                    removeWait();
                    uploadImage(totalAmount, bitmap, selectedPackages);
                }
            });
        }
    }

    /**
     * The amount sent is the one the detail dialog hands back, not the sum computed in
     * showDialogUploadConfirm.
     */
    private void uploadImage(String totalAmount, Bitmap originalBitmap, List<UnpaidPackage> selectedList) {
        Timber.d("uploadImage");
        if(isAdded()) {
            showWait();
        }
        List<String> pakageIds = new ArrayList<String>();
        for (UnpaidPackage pckg: selectedList){
            pakageIds.add(pckg.getId());
        }
        DefaultRequestModel mDefaultRequestModel = new DefaultRequestModel();
        mDefaultRequestModel.setApiKey(getString(R.string.api_key));
        DefaultDataRequestModel defaultDataReq = new DefaultDataRequestModel();
        defaultDataReq.setDriverId(Utils.getUser(activity).optJSONObject("user").optString("id"));
        defaultDataReq.setPackageIds(pakageIds);
        // The bitmap travels inside the request body as an encoded string, not as a separate file
        // part.
        defaultDataReq.setImage(Utils.encodeBitmap(originalBitmap));
        defaultDataReq.setTotalAmount(totalAmount);
        mDefaultRequestModel.setData(defaultDataReq);

        Subscription subscription = uploadReceiptRepository.uploadReceipt(mDefaultRequestModel, new UploadReceiptRepository.UploadReceiptCallback() {
            @Override
            public void onSuccess(DefaultResponse response) {
                Timber.d("onSuccess");
                if(isAdded()) {
                    removeWait();
                    activity.showSnackBar(response.getMsg());
                    // Reloading rebuilds the adapter through displayList, which drops the current
                    // selection and hides the upload button.
                    loadList();
                }
            }

            @Override
            public void onFailure(int statusCode, DefaultResponse response) {
                Timber.e("onFailure");
                if(isAdded()) {
                    removeWait();
                    activity.showSnackBar(response.getMsg());
                }
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Public, unlike the other helpers, so code outside this class can toggle the button;
     * displayList also sets it for each new adapter.
     */
    public void showFabUpload() {
        fabUpload.show();
    }

    public void hideFabUpload() {
        fabUpload.hide();
    }
}
