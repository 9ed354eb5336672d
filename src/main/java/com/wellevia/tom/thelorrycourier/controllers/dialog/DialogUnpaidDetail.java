/*
 * Shows a Dialog with a currency, a total amount and a receipt bitmap, and asks for the amount
 * banked in. The upload button checks only that the amount is not empty, then passes the text as
 * typed and the same bitmap to the callback and closes the dialog. An empty amount shows a field
 * error and keeps the dialog open. Nothing is shown while the Activity is finishing.
 */
package com.wellevia.tom.thelorrycourier.controllers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevia.tom.thelorrycourier.R;

import timber.log.Timber;

public class DialogUnpaidDetail {

    private DialogUnpaidDetailCallback callback;

    private Dialog dialog;

    private TextView tvTitle;
    private TextView tvCurrency;
    private TextView tvTotalAmount;
    private TextInputLayout tilBankInTotal;
    private ImageView ivReceipt;
    private TextInputEditText etBankInTotal;
    private MaterialButton btnUpload;

    public void showDialog(Context context, String currency, String totalAmount, final Bitmap bitmap, DialogInterface.OnDismissListener listener, final DialogUnpaidDetailCallback callback) {

        Timber.d("showDialog");

        // The context is cast to Activity, so callers must pass an Activity.
        if (!((Activity) context).isFinishing()) {
            dialog = new Dialog(context);

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialog.setOnDismissListener(listener);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_upload_detail);
            dialog.show();

            this.callback = callback;

            // Views are found only after setContentView and show.
            tvTitle = dialog.findViewById(R.id.tv_title);
            tvCurrency = dialog.findViewById(R.id.tv_currency);
            tvTotalAmount = dialog.findViewById(R.id.tv_total_amount);
            tilBankInTotal = dialog.findViewById(R.id.til_amount_inserted);
            ivReceipt = dialog.findViewById(R.id.iv_receipt);
            etBankInTotal = dialog.findViewById(R.id.et_amount_inserted);
            btnUpload = dialog.findViewById(R.id.btn_action);

            tvTitle.setText(context.getResources().getString(R.string.title_upload_confirmation));
            // The currency is shown upper-cased; the total is shown as given.
            tvCurrency.setText(currency.toUpperCase());
            tvTotalAmount.setText(totalAmount);
            ivReceipt.setImageBitmap(bitmap);

            btnUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit(bitmap);
                }
            });
        }
    }

    /**
     * Any non-empty text is accepted; the amount is not parsed or compared with the total.
     */
    private void submit(Bitmap bitmap) {

        Timber.d("submit");

        if (!TextUtils.isEmpty(etBankInTotal.getText().toString())) {
            // Clears an error left by an earlier empty attempt.
            tilBankInTotal.setErrorEnabled(false);
            tilBankInTotal.setError(null);
            callback.onClick(etBankInTotal.getText().toString(), bitmap);
            // The callback runs before the dismissal, so the dismiss listener fires after it.
            removeDialog();
        } else {
            tilBankInTotal.setErrorEnabled(true);
            tilBankInTotal.setError("Please insert amount you bank-in before upload!");
        }
    }

    private void removeDialog() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Receives the amount string exactly as typed and the bitmap passed to showDialog.
     */
    public interface DialogUnpaidDetailCallback {
        void onClick(String amount, Bitmap bitmap);
    }
}
