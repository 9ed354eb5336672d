/*
 * Shows a payment confirmation dialog with the expected total and its currency, and makes the
 * courier type the amount collected before confirming. The Confirm click parses both values as
 * doubles. Only an exact match reaches DialogConfirmPaymentCallback and closes the dialog; any
 * other input sets an error on the field and keeps it open. removeDialog lets the caller close the
 * dialog from outside.
 */
package com.wellevia.tom.thelorrycourier.controllers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellevia.tom.thelorrycourier.R;

public class DialogConfirmPayment {

    /**
     * Replaced by each show call that passes the finishing check.
     */
    private Dialog dialog;

    public void show(final Context context, final String rawTotal, final String currency, DialogInterface.OnDismissListener onDismissListener,
                     final DialogConfirmPaymentCallback dialogConfirmPaymentCallback) {
        // The cast requires context to be an Activity.
        if (!((Activity) context).isFinishing()) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_confirm_payment);
            dialog.setOnDismissListener(onDismissListener);
            dialog.setCancelable(true);
            dialog.show();
            TextView tv_currency = dialog.findViewById(R.id.tv_currency);
            TextView tv_amount = dialog.findViewById(R.id.tv_amount);
            EditText et_price_collected = dialog.findViewById(R.id.et_price_collected);
            Button btn_confirm = dialog.findViewById(R.id.btn_confirm);

            // rawTotal is shown as given, so the user sees the same string that is parsed on
            // click.
            tv_amount.setText(rawTotal);
            tv_currency.setText(currency);

            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both rawTotal and the entered text are parsed on every click. rawTotal must
                    // be numeric; entered text that is not a number, such as "." or "-", counts as
                    // a wrong amount.
                    double total = Double.parseDouble(rawTotal);
                    if (!TextUtils.isEmpty(et_price_collected.getText().toString())) {
                        try {
                            // Exact double equality: with rawTotal "12.50", typing "12.5" parses
                            // to 12.5 and passes, while "12.49" sets the error.
                            if (Double.parseDouble(et_price_collected.getText().toString()) != total) {
                                et_price_collected.setError("Please collect the correct amount.");
                            } else {
                                // The parsed input, now equal to the total, is passed on, and the
                                // dialog is dismissed after the callback returns.
                                dialogConfirmPaymentCallback.onClick(Double.parseDouble(et_price_collected.getText().toString()));
                                dialog.dismiss();
                            }
                        } catch (NumberFormatException e) {
                            et_price_collected.setError("Please collect the correct amount.");
                        }
                    } else {
                        et_price_collected.setError("Please insert the collected amount.");
                    }
                }
            });

            // The dialog was already shown above, so this shows it again only if it is not showing
            // at this point.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void removeDialog(){
        try {
            // Does nothing when show never created a dialog or the dialog is already closed.
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }
    }

    public interface DialogConfirmPaymentCallback {
        /**
         * Receives the amount the user typed, which at this point equals the parsed total.
         */
        void onClick(double totalCollected);
    }
}
