/*
 * Shows a cancelable dialog that offers camera or gallery as the photo source, and tells a
 * DialogChoosePhotoCallback which one was picked only after permissions are granted. showDialog
 * builds the dialog from a layout and wires both buttons. Each click goes through checkPermission,
 * and the PermissionUtils result decides whether the callback runs or a toast asks the user to
 * grant permission. The dialog is kept in a field so removeDialog can close it from either branch,
 * and nothing is shown while the hosting activity is finishing.
 */
package com.wellevia.tom.thelorrycourier.controllers.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.utils.PermissionUtils;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import timber.log.Timber;

/**
 * This dialog is used to choose the photo from camera or gallery
 */

public class DialogChoosePhoto {

    /**
     * Set by each showDialog call that passes the finishing check; a later call replaces it, so
     * removeDialog closes only the latest dialog.
     */
    private Dialog dialog;

    /**
     * This method used for showing the dialog
     *
     * @param context                 The Context
     * @param onDismissListener       this parameter needed to listen when the dialog is dismissed
     * @param dialogChoosePhotoCallback  will return the response
     */
    public void showDialog(final Context context, DialogInterface.OnDismissListener onDismissListener,
                           final DialogChoosePhotoCallback dialogChoosePhotoCallback){
        Timber.d("showDialog");
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        if (!((Activity) context).isFinishing()) {
            dialog = new Dialog(context);
            if (dialog.getWindow() != null) {
                // A transparent window background lets the layout's own background show instead of
                // the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The listener runs however the dialog closes: back press, outside touch, or
            // removeDialog.
            dialog.setOnDismissListener(onDismissListener);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_take_photos);
            dialog.show();

            // These ids must exist in dialog_take_photos, or the setText and setOnClickListener
            // calls below throw.
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            ConstraintLayout btn_camera = dialog.findViewById(R.id.btn_camera);
            ConstraintLayout btn_gallery = dialog.findViewById(R.id.btn_gallery);

            tv_title.setText(context.getResources().getString(R.string.title_complete_action_using));

            btn_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPermission(context, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onResult(boolean isGranted) {
                            // On grant the callback runs before the dialog is closed; on denial
                            // the dialog closes first and a toast explains why nothing happened.
                            if(isGranted){
                                dialogChoosePhotoCallback.onCamera();
                                removeDialog();
                            } else{
                                removeDialog();
                                Utils.showToast(context, context.getString(R.string.msg_grant_permission),Utils.BroToastType.INFO);
                            }
                        }
                    });
                }
            });

            btn_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same permission request as the camera button, with onGallery in
                    // place of onCamera.
                    checkPermission(context, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onResult(boolean isGranted) {
                            if(isGranted){
                                dialogChoosePhotoCallback.onGallery();
                                removeDialog();
                            } else{
                                removeDialog();
                                Utils.showToast(context, context.getString(R.string.msg_grant_permission),Utils.BroToastType.INFO);
                            }
                        }
                    });
                }
            });
        }
    }

    private void checkPermission(Context context, PermissionUtils.PermissionCallback permissionCallback) {
        Timber.d("checkPermission");

        // A new PermissionUtils is made on each click, and the answer arrives through
        // permissionCallback, so callers act inside onResult.
        PermissionUtils permissionUtils = new PermissionUtils(context);
        // Storage read, storage write and camera are requested together, whichever button was
        // pressed.
        permissionUtils.getPermission(permissionCallback, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private void removeDialog(){
        try {
            // Does nothing when showDialog never created a dialog or the dialog is already closed,
            // so a repeated call has no effect.
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }
    }

    /**
     * The caller implements this; onCamera or onGallery runs once for each click that is granted.
     */
    public interface DialogChoosePhotoCallback {
        void onCamera();
        void onGallery();
    }
}
