/*
 * Shows a dialog fragment where the courier agrees or disagrees with a parcel's measured weights
 * and dimensions compared with the given ones. newInstance puts the tracking number and a
 * Dimweight into the arguments and keeps the callback in a static field. onCreate reads the
 * arguments, turns each measurement string into a float and fills in default units. onCreateView
 * then inflates the binding, writes each value with its unit and wires the two buttons. Each
 * button dismisses the dialog and reports its DECISION, and onDismiss reports to the same
 * callback, so a button press leads to both onSuccess and onDismiss.
 */
package com.wellevia.tom.thelorrycourier.controllers.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.databinding.DialogDimensionConfimationBinding;
import com.wellevia.tom.thelorrycourier.mvp.model.scan.validatedimweight.Dimweight;
import com.wellevia.tom.thelorrycourier.utils.BaseDialogFragment;
import com.wellevia.tom.thelorrycourier.utils.Utils;

public class DialogDimensionConfimation extends BaseDialogFragment {

    /**
     * Keys for the arguments Bundle, written in newInstance and read back in onCreate.
     */
    public static String BUNDLE_DIALOG_DIMENSION_CONFIRM_TN = "trackingNumber";
    public static String BUNDLE_DIALOG_DIMENSION_CONFIRM_DIMWEIGHT = "dimWeight";

    public enum DECISION {
        AGREE, DISAGREE  }

    /**
     * Static and not in the arguments Bundle, so every instance uses the callback from the latest
     * newInstance call. It is null in a new process, where a dialog the system restores only
     * closes.
     */
    private static DialogDimensionConfimationCallback callback;
    /**
     * Stays null when the host is not a MainActivity.
     */
    private MainActivity activity;

    private DialogDimensionConfimationBinding binding;

    // Values are expressed in weightUnit / dimensionUnit
    private float   givenWeight         = 0,
            givenDimWeight              = 0,
            actualWeight                = 0,
            actualDimWeight             = 0,
            height                      = 0,
            width                       = 0,
            length                      = 0,
            chargeableWeight            = 0;
    /**
     * When Dimweight gives no units, setDefaultValue uses "CM" and "KG". The unit is appended
     * straight after the number, so 2.5 with KG shows as "2.5KG".
     */
    private String  dimensionUnit       = "",
            weightUnit                  = "";
    /**
     * Replaced by the Bundle value in onCreate when arguments are present; setView upper-cases it
     * for the title.
     */
    private String  trackingNumber      = "";

    public static DialogDimensionConfimation newInstance(String trackingNumber,
                                                         Dimweight dimweight,
                                                         DialogDimensionConfimationCallback dialogDimensionConfimationCallback){
        DialogDimensionConfimation fragment = new DialogDimensionConfimation();
        Bundle args = new Bundle();

        args.putString(BUNDLE_DIALOG_DIMENSION_CONFIRM_TN, trackingNumber);
        args.putParcelable(BUNDLE_DIALOG_DIMENSION_CONFIRM_DIMWEIGHT, dimweight);

        // The callback is set here before the fragment is shown, and the fragment reads it only on
        // a click or a dismissal, not in onCreate.
        callback = dialogDimensionConfimationCallback;

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads make the same instanceof check, so either attach path sets
        // activity.
        if (context instanceof MainActivity)
            this.activity = (MainActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity)
            this.activity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so DialogFragmentStyle
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentStyle);

        if (getArguments() != null){
            String trackingNumber = getArguments().getString(BUNDLE_DIALOG_DIMENSION_CONFIRM_TN);
            // The Parcelable is read back as a Dimweight, and its string getters feed
            // setDefaultValue in parameter order.
            Dimweight dimweight = getArguments().getParcelable(BUNDLE_DIALOG_DIMENSION_CONFIRM_DIMWEIGHT);
            setDefaultValue(dimweight.getGivenWeight(), dimweight.getGivenDimweight(), dimweight.getActualWeight(), dimweight.getActualDimweight(),
                    dimweight.getActualHeight(), dimweight.getActualWidth(), dimweight.getActualLength(), dimweight.getChargeableWeight(),
                    dimweight.getDimensionUnit(), dimweight.getWeightUnit(), trackingNumber);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogDimensionConfimationBinding.inflate(inflater, container,false);
        // setView relies on the fields filled in onCreate, which runs before onCreateView, and on
        // the binding created just above.
        setView();

        binding.btnDisagree.setOnClickListener(v -> {
            // Each button closes the dialog and then reports its decision to the callback.
            dismiss();
            if (callback != null) callback.onSuccess(DECISION.DISAGREE);
        });

        binding.btnAgree.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onSuccess(DECISION.AGREE);
        });

        return binding.getRoot();
    }

    private void setView(){
        // toUpperCase uses the default locale.
        binding.tvTitle.setText(trackingNumber.toUpperCase());

        // String.valueOf on a float always keeps a fractional digit, so 3 shows as "3.0KG".
        binding.tvGivenWeight.setText(String.valueOf(givenWeight).concat(weightUnit));
        binding.tvGivenDimWeight.setText(String.valueOf(givenDimWeight).concat(weightUnit));
        binding.tvActualWeight.setText(String.valueOf(actualWeight).concat(weightUnit));
        binding.tvActualDimWeight.setText(String.valueOf(actualDimWeight).concat(weightUnit));
        binding.tvHeight.setText(String.valueOf(height).concat(dimensionUnit));
        binding.tvWidth.setText(String.valueOf(width).concat(dimensionUnit));
        binding.tvLength.setText(String.valueOf(length).concat(dimensionUnit));
        binding.tvChargeableWeight.setText(String.valueOf(chargeableWeight).concat(weightUnit));

    }

    private void setDefaultValue(String givenWeight, String givenDimWeight, String actualWeight, String actualDimweight, String actualHeight, String actualWidth,
                                 String actualLength,String chargeableWeight, String dimensionUnit, String weightUnit, String trackingNumber){
        // Each string becomes a float through Utils.extractNumberfromString, which decides how
        // text with units or with no digits is handled.
        this.givenWeight        = Utils.extractNumberfromString(givenWeight);
        this.givenDimWeight     = Utils.extractNumberfromString(givenDimWeight);
        this.actualWeight       = Utils.extractNumberfromString(actualWeight);
        this.actualDimWeight    = Utils.extractNumberfromString(actualDimweight);
        this.height             = Utils.extractNumberfromString(actualHeight);
        this.width              = Utils.extractNumberfromString(actualWidth);
        this.length             = Utils.extractNumberfromString(actualLength);
        this.chargeableWeight   = Utils.extractNumberfromString(chargeableWeight);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the default
        // unit.
        this.dimensionUnit      = TextUtils.isEmpty(dimensionUnit) ? "CM" : dimensionUnit;
        this.weightUnit         = TextUtils.isEmpty(weightUnit) ? "KG" : weightUnit;
        this.trackingNumber     = trackingNumber;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views after its view is destroyed; setView must not run
        // after this point.
        binding = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether by a button or by cancel, so callers get onDismiss even
        // when no decision was made.
        if (callback != null) callback.onDismiss();
    }

    public interface DialogDimensionConfimationCallback {
        /**
         * Called with AGREE or DISAGREE from the matching button.
         */
        void onSuccess(DECISION data);
        void onDismiss();
    }
}
