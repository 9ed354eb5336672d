/*
 * Shows a transparent-background Dialog with a message and one action button. The button runs the
 * callback and then dismisses the dialog. The dismiss listener passed in runs on every dismissal,
 * including a back-press cancel, because the dialog is cancelable.
 */
package com.wellevia.tom.thelorrycourier.controllers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.wellevia.tom.thelorrycourier.R;

import timber.log.Timber;

public class DialogError {

    private DialogErrorCallback callback;

    private Dialog dialog;

    private TextView tvMsg;
    private MaterialButton btnAction;

    public void showDialog(Context context, String msg, DialogInterface.OnDismissListener listener, final DialogErrorCallback callback) {

        Timber.d("showDialog");

        // The context is cast to Activity, so callers must pass an Activity; nothing is shown
        // while it is finishing.
        if (!((Activity) context).isFinishing()) {
            dialog = new Dialog(context);

            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialog.setOnDismissListener(listener);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_error);
            dialog.show();

            this.callback = callback;

            // Views are found only after setContentView, or the lookups would return null.
            tvMsg = dialog.findViewById(R.id.tv_msg);
            btnAction = dialog.findViewById(R.id.btn_action);

            tvMsg.setText(msg);

            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so the dismiss listener fires after it.
                    callback.onClick();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Dismisses only a dialog that exists and is still showing.
     */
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

    public interface DialogErrorCallback {
        void onClick();
    }
}
