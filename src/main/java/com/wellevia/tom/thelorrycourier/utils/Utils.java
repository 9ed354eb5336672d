/*
 * Shared helpers for screens: session data, custom toasts, photo capture and picking, image
 * shrinking and base64 encoding, date formatting, connectivity, and dim-weight number parsing. The
 * logged-in user lives as JSON under the "data" preference key. getUser reads it, getUserGroup and
 * getUserCountry derive role and country from it, and logout removes it. Camera and gallery are
 * launched with the RECEIPT_* request codes so the fragment's result handler can tell them apart.
 * resizeImageTask runs isImageResized in a loop on a worker thread and hands the smaller bitmap to
 * its callback on the main thread.
 */
package com.wellevia.tom.thelorrycourier.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.base.App;
import com.wellevia.tom.thelorrycourier.controllers.activities.Login;
import com.wellevia.tom.thelorrycourier.mvp.model.scan.validatedimweight.Dimweight;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Utils {

    public static final int RECEIPT_CAMERA = 0;
    public static final int RECEIPT_GALLERY = 1;

    public interface ResizeImageCallback {
        void onReturn(Bitmap bitmap);
    }

    /**
     * The bitmap field is replaced on every pass, so only the final scaled bitmap reaches the
     * callback.
     */
    public static class resizeImageTask extends AsyncTask<Void, Void, Bitmap> {

        private Bitmap bitmap;
        private ResizeImageCallback callback;

        public resizeImageTask(Bitmap bitmap, ResizeImageCallback callback){
            this.bitmap = bitmap;
            this.callback = callback;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Bitmap doInBackground(Void... voids) {

            if (Looper.myLooper() == null)
                Looper.prepare();

            // Each pass scales both sides to 80% with truncation, e.g. 3000x2000, then 2400x1600,
            // then 1920x1280, until the JPEG encoding is under 400 KB. Every check re-encodes the
            // whole bitmap.
            while(!isImageResized(bitmap)){
                bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()*0.8F), (int)(bitmap.getHeight()*0.8F), true);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            callback.onReturn(bitmap);
        }
    }


    /**
     * Removes only the username, password and data keys and leaves other preferences; apply saves
     * the change asynchronously. Login is then started, and only the calling activity is finished.
     */
    public void logout(final Activity activity) {
        Timber.d("ic_logout");
        SharedPreferences sharedPreferences = App.getApp().getSharedPreferences(App.getApp().getResources().getString(R.string.shared_pref), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove("username");
        editor.remove("password");
        editor.remove("data");
        editor.apply();

        Intent login = new Intent(activity, Login.class);
        activity.startActivity(login);
        activity.finish();
    }

    public enum BroToastType {
        WARNING,
        INFO,
        SUCCESS
    }

    /**
     * Builds a custom toast view. SUCCESS gets a check icon and color_approve, WARNING a warning
     * icon and color_rejected, and INFO an info icon in colorWhite. The same colour tints both the
     * icon and the text; a null type keeps the layout's icon, tinted colorWhite.
     */
    public static void showToast(Context context, String text, BroToastType broToastType) {
        Timber.d("showToast");
        LayoutInflater li = LayoutInflater.from(context);
        View toastRoot = li.inflate(R.layout.custom_toast, null, false);
        TextView tv = toastRoot.findViewById(R.id.tv_msg);
        ImageView iv = toastRoot.findViewById(R.id.iv_icon);
        tv.setText(text);
        int colour =  context.getResources().getColor(R.color.colorWhite);
        if (broToastType == BroToastType.SUCCESS) {
            iv.setImageResource(R.drawable.ic_check);
            colour =  context.getResources().getColor(R.color.color_approve);
        } else if (broToastType == BroToastType.WARNING) {
            iv.setImageResource(R.drawable.ic_warning);
            colour =  context.getResources().getColor(R.color.color_rejected);
        } else if (broToastType == BroToastType.INFO) {
            iv.setImageResource(R.drawable.ic_info);
        }
        tv.setTextColor(colour);
        ColorStateList colorStateList = ColorStateList.valueOf(colour);
        iv.setImageTintList(colorStateList);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    /**
     * Maps the stored user's numeric user_group: 1 gives Admin, 2 or 4 gives Manager, and any
     * other number, e.g. 3, gives Driver. A stored user is required, or a NullPointerException is
     * thrown; a non-numeric value throws NumberFormatException.
     */
    public String getUserGroup(){
        JSONObject object = getUser(App.getApp());
        JSONObject user = object.optJSONObject("user");
        int roleGroup = Integer.parseInt(user.optString("user_group"));
        Timber.d("userGroup is %s", roleGroup);
        switch (roleGroup) {
            case 1:
                return Constants.USER_GROUP_ADMIN;
            case 2:
            case 4:
                return Constants.USER_GROUP_MANAGER;
            default:
                return Constants.USER_GROUP_DRIVER;
        }

    }

    /**
     * Returns the JSON stored under "data" in the app's preference file, or null when the key is
     * absent or its text is not a JSON object.
     */
    public static JSONObject getUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_pref), Context.MODE_PRIVATE);
        try {
            if (!sharedPreferences.getString("data", "").equals("")) {
                JSONObject result=  new JSONObject(sharedPreferences.getString("data", ""));
                return result;
            }else {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * No stored user, or a missing "country" object or "code" key, falls back to COUNTRY_MY.
     */
    public static String getUserCountry(Context context){
        JSONObject object = getUser(context);
        try {
            // optJSONObject gives null for a missing country, so that case reaches the catch as a
            // NullPointerException.
            String result = object.optJSONObject("country").getString("code");
            return result;
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return Constants.COUNTRY_MY;
        }
    }

    //CAMERA LOGIC//
    public Uri getCameraIntent(Fragment fragment) {
        // Creates an empty JPEG file under the app's external files folder and launches the camera
        // to write into it through a FileProvider URI. It returns that URI so the caller can read
        // the photo when RECEIPT_CAMERA comes back. If the folder or file cannot be made, it shows
        // a warning toast and returns null. The fragment must be attached, or requireNonNull
        // throws.
        Timber.d("getCameraIntent");
        String path = Objects.requireNonNull(fragment.getContext()).getExternalFilesDir(null).getAbsolutePath();
        File dir = new File(path + "/wellevia/temp/tlo_");
        // The file name carries Unix time in whole seconds, so two captures in the same second
        // share one file; the exists checks below reuse it rather than fail.
        File cameraFilePath = new File(path + "/wellevia/temp/tlo_","t002_" + System.currentTimeMillis() / 1000L + ".jpeg");

        try {
            boolean dirCreated = true;
            if(!dir.exists()){
                dirCreated = dir.mkdirs();
            }
            Timber.d("dir created" + dirCreated);
            if(dirCreated) {
                Timber.d("file created" +cameraFilePath.getPath() );
                boolean fileCreated = true;
                if (!cameraFilePath.exists()){
                    fileCreated = cameraFilePath.createNewFile();
                }
                Timber.d("file created " + fileCreated);
                if(fileCreated) {
                    Timber.d("file created");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The authority must match the FileProvider declared in the manifest, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri photoURI = FileProvider.getUriForFile(fragment.getActivity(),  "com.wellevia.tom.thelorrycourier.fileprovider", cameraFilePath);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    fragment.startActivityForResult(intent, Utils.RECEIPT_CAMERA);
                    return photoURI;
                } else {
                    showToast(fragment.getContext(), "Failed to create direction for store photos, please check your permission for this app.", BroToastType.WARNING);
                }
            }else {
                showToast(fragment.getContext(), "Failed to create direction for store photos, please check your permission for this app.", BroToastType.WARNING);
            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast(fragment.getContext(), "Failed to create direction for store photos, please check your permission for this app.", BroToastType.WARNING);
        }
        return null;
    }

    public void getGalleryIntent(Fragment fragment){
        // The picked image comes back as a content URI in the result intent under RECEIPT_GALLERY;
        // nothing is returned here.
        Timber.d("getGalleryIntent");
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        fragment.startActivityForResult(intent, Utils.RECEIPT_GALLERY);
    }

    //IMAGE BASE 64//
    public static String encodeBitmap(Bitmap bitmap) {
        // Encodes at JPEG quality 100 without scaling. A 400 KB JPEG, the cap resizeImageTask
        // works toward, grows by a third to about 533 KB of base64, plus line breaks.
        Timber.d("encodeBitmap");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bb = bos.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output.
        String imgBase64 = Base64.encodeToString(bb, Base64.DEFAULT);
        return imgBase64;
    }

    //DATE PARSING//
    public String formatDate(String date_str) {
        // Converts a yyyy-MM-dd HH:mm:ss timestamp to dd MMM yyyy with English month names,
        // dropping the time; text that does not parse gives null.
        Timber.d("formatDate %s", date_str);
        return parseDate(
                date_str,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US),
                new SimpleDateFormat("dd MMM yyyy", Locale.US)
        );
    }

    /**
     * A ParseException is printed and null is returned, so each caller must handle null.
     */
    private static String parseDate(String date, SimpleDateFormat fromMask, SimpleDateFormat toMask) {
        String toDate = null;
        try {
            toDate = toMask.format(fromMask.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return toDate;
    }

    //GENERAL NETWORK CONNECTION CHECKING//
    public static boolean isInternetAvailable(Context context) {
        // True only when an active network reports itself connected; a null manager or no active
        // network gives false. It does not check that any server answers.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }

    /**
     * Bolds the value in effect: the child (e.g. the measured dim weight) once it has a value,
     * otherwise the parent (the given one).
     */
    public static void setBold(TextView parent, String parentContent, TextView child,
                               String childContent) {
        // Empty, unparsable or zero child text counts as unset, e.g. "0.0" or "-" keeps the parent
        // bold and the child normal.
        boolean childSet = extractNumberfromString(childContent) != 0f;
        parent.setTypeface(null, childSet ? Typeface.NORMAL : Typeface.BOLD);
        child.setTypeface(null, childSet ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * All six values must parse to non-zero numbers; a single blank, unparsable or zero field,
     * e.g. a height of "0", gives false. Negative numbers count as present.
     */
    public static boolean checkIfDimWeightExist(Dimweight dimweight) {
        if ((extractNumberfromString(dimweight.getActualLength())!= 0f &&
                extractNumberfromString(dimweight.getActualWidth())!= 0f &&
                extractNumberfromString(dimweight.getActualHeight())!= 0f &&
                extractNumberfromString(dimweight.getActualWeight())!= 0f &&
                extractNumberfromString(dimweight.getActualDimweight())!= 0f &&
                extractNumberfromString(dimweight.getChargeableWeight()) != 0f ) ) {
            return true;
        }
        return false;
    }

    /**
     * Null, empty or non-numeric text gives 0, so a real zero and a missing value look the same.
     * Float.parseFloat trims surrounding spaces and accepts forms such as "1e3".
     */
    public static float extractNumberfromString(String number){

        if (!TextUtils.isEmpty(number)){
            try {
                return Float.parseFloat(number);
            } catch (Exception e){
                e.printStackTrace();
                return 0f;
            }
        }
        return 0f;
    }

    private static boolean isImageResized(Bitmap bitmap){
        Timber.d("isImageResized");

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        // Size is in whole kilobytes by integer division: 409,599 bytes is 399 KB and passes,
        // while 409,600 bytes is 400 KB and fails.
        int size = b.length / 1024;

        if (size < 400){
            return true;
        } else {
            return false;
        }

    }

}
