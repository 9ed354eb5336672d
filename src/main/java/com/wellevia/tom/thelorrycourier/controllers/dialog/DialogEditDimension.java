/*
 * Shows a dialog for editing one cost item's height, length, width and weight, and sends the new
 * values through CostRepository. newInstance puts one of two Cost parcelable types under a single
 * argument key and keeps the callback in a field. onCreate reads that parcelable into limits,
 * current values and units, and onCreateView sets hints and prefills the fields. The confirm
 * button runs checkData, then checkIfValuePass, then updateDimensionToApi; on success the dialog
 * calls the callback and dismisses itself. The request's Subscription lives in a
 * CompositeSubscription that onDestroyView unsubscribes.
 */
package com.wellevia.tom.thelorrycourier.controllers.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.databinding.DialogEditDimensionBinding;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.Cost;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.repo.CostRepository;
import com.wellevia.tom.thelorrycourier.utils.BaseDialogFragment;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class DialogEditDimension extends BaseDialogFragment {

    /**
     * Set by newInstance for this dialog only. A dialog the system restores has none, so onSuccess
     * then only closes it.
     */
    private DialogEditDimensionCallback callback;

    /**
     * Set only when the host is a MainActivity; the repository, the wait indicator and every toast
     * use it.
     */
    private MainActivity activity;
    private DialogEditDimensionBinding binding;

    /**
     * Holds the pending update request so onDestroyView can cancel its callbacks.
     */
    private CompositeSubscription subscriptions;
    private CostRepository repository;
    public static String BUNDLE_DIALOG_EDIT_DIMENSION_DATA = "data";

    /**
     * Static, so it is shared by every instance: the last onCreate that reads a Cost sets it, and
     * updateDimensionToApi sends it.
     */
    private static String costId;

    /**
     * These 250 defaults last only when the arguments hold neither Cost type.
     */
    private float maxHeight = 250f, maxLength = 250f, maxWidth = 250f, maxWeight = 250f;
    /**
     * Parsed current values; zero is shown as an empty field by setMaxValueToView.
     */
    private float height = 0, length = 0, width = 0, weight = 0;

    /**
     * Appended to hints and errors; setDefaultValue substitutes "CM" and "KG" when the model gives
     * an empty unit.
     */
    private String dimensionUnit = "", weightUnit = "";

    /**
     * Both onAttach overloads store the host only when it is a MainActivity, before onCreate needs
     * it for the repository.
     */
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
     * Both Cost classes go under the same key, and onCreate tells them apart by runtime type. Any
     * other model leaves the bundle empty, so the field defaults stay.
     */
    public static DialogEditDimension newInstance(Object model, DialogEditDimensionCallback callback) {
        DialogEditDimension dialogEditDimension = new DialogEditDimension();
        Bundle bundle = new Bundle();
        if (model instanceof Cost) {
            Cost cost = (Cost) model;
            bundle.putParcelable(DialogEditDimension.BUNDLE_DIALOG_EDIT_DIMENSION_DATA, cost);
        } else if (model instanceof com.wellevia.tom.thelorrycourier.mvp.model.scan.Cost) {
            com.wellevia.tom.thelorrycourier.mvp.model.scan.Cost cost = (com.wellevia.tom.thelorrycourier.mvp.model.scan.Cost) model;
            bundle.putParcelable(DialogEditDimension.BUNDLE_DIALOG_EDIT_DIMENSION_DATA, cost);
        }
        dialogEditDimension.setArguments(bundle);
        // Kept in a field, not in the arguments bundle.
        dialogEditDimension.callback = callback;
        return dialogEditDimension;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFragmentStyle);
        // Only one branch can match, because each one checks the runtime class of the same stored
        // value. The callback passed to setDefaultValue is the field that newInstance already set,
        // so it is kept unchanged.
        if (getArguments() != null) {
            if (getArguments().get(DialogEditDimension.BUNDLE_DIALOG_EDIT_DIMENSION_DATA) instanceof Cost) {
                Cost data = getArguments().getParcelable(DialogEditDimension.BUNDLE_DIALOG_EDIT_DIMENSION_DATA);
                setDefaultValue(callback, data.getId(), data.getMaxHeight(), data.getMaxLength(), data.getMaxWidth(), data.getMaxWeight(),
                        data.getActualHeight(), data.getActualLength(), data.getActualWidth(), data.getActualWeight(), data.getDimensionUnit(), data.getWeightUnit());
            }
            if (getArguments().get(DialogEditDimension.BUNDLE_DIALOG_EDIT_DIMENSION_DATA) instanceof com.wellevia.tom.thelorrycourier.mvp.model.scan.Cost) {
                com.wellevia.tom.thelorrycourier.mvp.model.scan.Cost data = getArguments().getParcelable(DialogEditDimension.BUNDLE_DIALOG_EDIT_DIMENSION_DATA);
                setDefaultValue(callback, data.getId(), data.getMaxHeight(), data.getMaxLength(), data.getMaxWidth(), data.getMaxWeight(),
                        data.getActualHeight(), data.getActualLength(), data.getActualWidth(), data.getActualWeight(), data.getDimensionUnit(), data.getWeightUnit());
            }
        }
        // Built here because onAttach has already stored the activity by this point.
        repository = new CostRepository(activity);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogEditDimensionBinding.inflate(inflater, container, false);
        // Must run after inflation because it reads views from the binding.
        setMaxValueToView();
        binding.btnCancel.setOnClickListener(view -> dismiss());
        binding.btnConfirm.setOnClickListener(v -> checkData());
        return binding.getRoot();
    }

    /**
     * The actual sizes arrive as strings and become floats through Utils.extractNumberfromString;
     * the limits are already floats.
     */
    private void setDefaultValue(DialogEditDimensionCallback callback, String id, float maxHeight, float maxLength, float maxWidth, float maxWeight, String height, String length, String width, String weight, String dimensionUnit, String weightUnit) {
        DialogEditDimension.costId = id;
        this.maxHeight = maxHeight;
        this.maxLength = maxLength;
        this.maxWidth = maxWidth;
        this.maxWeight = maxWeight;
        this.height = Utils.extractNumberfromString(height);
        this.length = Utils.extractNumberfromString(length);
        this.width = Utils.extractNumberfromString(width);
        this.weight = Utils.extractNumberfromString(weight);
        this.callback = callback;
        this.dimensionUnit = TextUtils.isEmpty(dimensionUnit) ? "CM" : dimensionUnit;
        this.weightUnit = TextUtils.isEmpty(weightUnit) ? "KG" : weightUnit;
    }

    private void setMaxValueToView() {
        // Watchers are attached before the fields are prefilled, so setText fires them and a
        // prefilled value that is out of range shows its error at once.
        attachKeyListener("Height", binding.tilHeight, binding.etHeight, maxHeight, dimensionUnit);
        attachKeyListener("Length", binding.tilLength, binding.etLength, maxLength, dimensionUnit);
        attachKeyListener("Width", binding.tilWidth, binding.etWidth, maxWidth, dimensionUnit);
        attachKeyListener("Weight", binding.tilWeight, binding.etWeight, maxWeight, weightUnit);

        // For example, a height of 0 leaves the field blank for the user to fill, while 12.5 shows
        // "12.5".
        binding.etHeight.setText(height != 0 ? String.valueOf(height) : "");
        binding.etLength.setText(length != 0 ? String.valueOf(length) : "");
        binding.etWidth.setText(width != 0 ? String.valueOf(width) : "");
        binding.etWeight.setText(weight != 0 ? String.valueOf(weight) : "");
    }

    private void attachKeyListener(String title, TextInputLayout textInputLayout, final EditText editText, final float maxValue, final String unit) {
        // For example, the title "Height", a maxValue of 250 and the unit "CM" give the hint "Max
        // Height: 250.0CM".
        textInputLayout.setHint("Max " + title + ": " + String.valueOf(maxValue).concat(unit));
        textInputLayout.setBoxStrokeErrorColor(ColorStateList.valueOf(getResources().getColor(R.color.colorErrorDark)));
        textInputLayout.setErrorTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorErrorDark)));
        textInputLayout.setErrorIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorErrorDark)));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Timber.e("GG %s", editText.getText().toString());

                try {
                    if (!TextUtils.isEmpty(editText.getText())) {
                        // With a max of 250 and unit CM, "300" gives "Max Height is 250.0CM", "0"
                        // or "-3" gives "Value cannot be 0CM or less than 0CM", and "120" clears
                        // the error. An emptied field keeps whatever error it last showed.
                        if (isDimensionMax(Float.parseFloat(editText.getText().toString()), maxValue) || (Float.parseFloat(editText.getText().toString()) <= 0)) {
                            if (Float.parseFloat(editText.getText().toString()) <= 0) {
                                textInputLayout.setError("Value cannot be 0".concat(unit).concat(" or less than 0").concat(unit));

                            } else {
                                textInputLayout.setError("Max ".concat(title).concat(" is ").concat(String.valueOf(maxValue)).concat(unit));
                            }
                        } else {
                            textInputLayout.setError(null);
                        }
                    }
                } catch (NumberFormatException e) {
                    // Partial text such as "-" or "." fails Float.parseFloat, so the error is
                    // cleared rather than flagged.
                    e.printStackTrace();
                    textInputLayout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * An empty field gives a warning toast, and so does unparsable text through the catch. Only
     * fully parsable input reaches the bounds check and the request.
     */
    private void checkData() {
        try {
            if (TextUtils.isEmpty(binding.etHeight.getText().toString()) || TextUtils.isEmpty(binding.etLength.getText().toString()) || TextUtils.isEmpty(binding.etWidth.getText().toString()) || TextUtils.isEmpty(binding.etWeight.getText().toString())) {
                Utils.showToast(activity, "Please fill all the data.", Utils.BroToastType.WARNING);
            } else {
                // checkIfValuePass tests the same bounds as the watcher's errors: above zero and
                // within each maximum.
                if (checkIfValuePass()) {
                    // The values are parsed again from the fields; nothing is reused from the
                    // watchers.
                    updateDimensionToApi(Float.parseFloat(binding.etHeight.getText().toString()), Float.parseFloat(binding.etLength.getText().toString()), Float.parseFloat(binding.etWidth.getText().toString()), Float.parseFloat(binding.etWeight.getText().toString()));
                } else {
                    Utils.showToast(activity, "Please make sure all the data not more than max value.", Utils.BroToastType.INFO);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Utils.showToast(activity, "Please fill all the data.", Utils.BroToastType.WARNING);
        }
    }

    /**
     * Parsing can throw NumberFormatException, which the caller checkData catches.
     */
    private boolean checkIfValuePass() {
        float height = Float.parseFloat(binding.etHeight.getText().toString());
        float length = Float.parseFloat(binding.etLength.getText().toString());
        float width = Float.parseFloat(binding.etWidth.getText().toString());
        float weight = Float.parseFloat(binding.etWeight.getText().toString());

        // Each value may equal its maximum; zero or below fails, as the field's error says.
        return !(height > maxHeight) && !(length > maxLength) && !(width > maxWidth) && !(weight > maxWeight)
                && height > 0 && length > 0 && width > 0 && weight > 0;
    }

    /**
     * Uses a strict comparison, so a value equal to its maximum is accepted.
     */
    private boolean isDimensionMax(float value, float maxValue) {
        return (value > maxValue);
    }

    /**
     * Builds the request from the API key resource, the driver id read from the stored user JSON
     * at "user" then "id", the static costId, and the four values. The wait indicator shown here
     * is removed in either callback.
     */
    private void updateDimensionToApi(final float height, final float length, final float width, final float weight) {
        activity.showWait("");
        DefaultRequestModel requestModel = new DefaultRequestModel();
        requestModel.setApiKey(getActivity().getResources().getString(R.string.api_key));
        DefaultDataRequestModel dataRequestModel = new DefaultDataRequestModel();
        dataRequestModel.setDriverId(Utils.getUser(activity).optJSONObject("user").optString("id"));
        dataRequestModel.setCostId(costId);
        dataRequestModel.setHeight(height);
        dataRequestModel.setLength(length);
        dataRequestModel.setWidth(width);
        dataRequestModel.setWeight(weight);
        requestModel.setData(dataRequestModel);
        Subscription subscription = repository.updateCostDimension(requestModel, new CostRepository.UpdateCostDimensionCallback() {
            @Override
            public void onSuccess(DefaultResponse defaultResponse) {
                // The reply may come after the dialog has left its host, so nothing is touched
                // unless the fragment is still added.
                if (isAdded()) {
                    activity.removeWait();
                    Utils.showToast(activity, defaultResponse.getMsg(), Utils.BroToastType.SUCCESS);
                    if (callback != null) callback.onSuccess();
                    dismiss();
                }
            }

            @Override
            public void onFailure(int code, DefaultResponse defaultResponse) {
                // The dialog stays open with the entries kept, so the user can retry.
                if (isAdded()) {
                    activity.removeWait();
                    Utils.showToast(activity, defaultResponse.getMsg(), Utils.BroToastType.WARNING);
                }
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the callbacks of any pending request; the null check covers a view destroyed
        // before onCreate created the set.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        // Drops the view references once the view is gone.
        binding = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Called after a successful update and before the dialog is dismissed.
     */
    public interface DialogEditDimensionCallback {
        void onSuccess();
    }
}
