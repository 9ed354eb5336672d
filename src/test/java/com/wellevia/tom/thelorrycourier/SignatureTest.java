/*
 * Drives a delivery from the package detail through the payment dialog and the signature page to
 * completion, then checks what the test server stored for the package. The PackageDetailTestCase
 * helpers open a package from the pending list and choose a status. Photos come from a small JPEG
 * written where the camera would write it, or from a JPEG registered as a content stream for a
 * gallery pick, and results are fed back with receiveResult. The second test walks the page's
 * refusals in order: missing signature, then the photo note, then missing name or NRIC. It then
 * checks that the package status is unchanged.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.wellevia.tom.thelorrycourier.controllers.fragments.Current;
import com.wellevia.tom.thelorrycourier.controllers.fragments.Signature;
import com.wellevia.tom.thelorrycourier.controllers.fragments.SignatureCanvas;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Job 17: completing a delivery with the recipient's name, NRIC, signature and a photo. */
public class SignatureTest extends PackageDetailTestCase {

    @Test
    public void deliveryIsCompletedWithSignatureAndCameraPhoto() throws Exception {
        openFromPendingList(false, "LM-CASH-101");
        chooseStatus("Delivered");
        // A cash package asks for the amount collected, which reaches the server as
        // collectedAmount.
        Dialog payment = latestDialog();
        ((EditText) payment.findViewById(R.id.et_price_collected)).setText("45");
        payment.findViewById(R.id.btn_confirm).performClick();
        waitFor("the signature page", () -> page() instanceof Signature);
        assertEquals("Complete Delivery", main.getSupportActionBar().getTitle().toString());

        ((EditText) view(R.id.fragment_signature_name)).setText("Tan Mei Ling");
        ((EditText) view(R.id.fragment_signature_nric)).setText("880808-14-5566");
        sign();
        click(R.id.btn_photo);
        latestDialog().findViewById(R.id.btn_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedActivity leaves the intent queued, and the same intent is later handed to
        // receiveResult.
        Intent capture = shadowOf(main).peekNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The FileProvider Uri's last path segment is the file name, so the photo is written under
        // the app's external files directory.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes its photo to the file behind the FileProvider Uri it was handed.
        File photo = new File(main.getExternalFilesDir(null), "wellevia/temp/tlo_/" + output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg(Color.BLUE));
        }
        // The result carries no data, since the camera output is already in the file.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        waitForSnackbar(string(R.string.msg_image_uploaded));
        // The delete button appears only once a photo is attached.
        assertEquals(View.VISIBLE, view(R.id.btn_delete).getVisibility());

        // The upload snackbar is let to expire before completing, so the later snackbar check sees
        // the update message.
        letSnackbarsTimeOut();
        click(R.id.fragment_signature_complete);
        confirm("Confirm complete?");
        waitFor("the list", () -> page() instanceof Current);

        assertEquals("Current Packages", main.getSupportActionBar().getTitle().toString());
        waitForSnackbar("Package LM-CASH-101 updated to Delivered.");
        // The last stored change holds the chosen status id, the collected amount, the photo's
        // attachment id, the signature with its own attachment and the device latitude.
        JsonObject change = lastChange(101);
        assertEquals(6, change.get("status_id").getAsInt());
        assertEquals("45", change.get("collectedAmount").getAsString());
        assertEquals("[4]", change.get("attachmentIds").toString());
        assertEquals("Tan Mei Ling", change.getAsJsonObject("signature").get("name").getAsString());
        assertEquals("880808-14-5566", change.getAsJsonObject("signature").get("nric").getAsString());
        assertTrue(change.getAsJsonObject("signature").has("attachment_id"));
        assertEquals("3.1478", change.get("latitude").getAsString());
    }

    @Test
    public void missingSignaturePhotoNameOrNricIsRefusedAndClearEmptiesThePage() throws Exception {
        openFromPendingList(false, "LM-ONL-103");
        chooseStatus("Delivered");
        waitFor("the signature page", () -> page() instanceof Signature);

        // Nothing is signed yet, so completing is refused first for the signature.
        clickForSnackbar(R.id.fragment_signature_complete, "Please insert a signature first");

        sign();
        // With a signature but no photo, completing shows a note instead.
        click(R.id.fragment_signature_complete);
        // The note leads to the photo chooser; this photo comes from the gallery.
        confirm("Note");
        latestDialog().findViewById(R.id.btn_gallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(main).peekNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/31");
        // Registers the JPEG bytes so the content resolver can open the picked Uri.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(Color.GREEN)));
        letSnackbarsTimeOut();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitForSnackbar(string(R.string.msg_image_uploaded));

        // Now a photo is attached but name and NRIC are empty; a name alone is still refused.
        clickForSnackbar(R.id.fragment_signature_complete, "Fill up all details first");
        ((EditText) view(R.id.fragment_signature_name)).setText("Nurul Huda");
        clickForSnackbar(R.id.fragment_signature_complete, "Fill up all details first");

        ((EditText) view(R.id.fragment_signature_nric)).setText("950505-10-1234");
        // Clear empties the name, the NRIC and the signature canvas together.
        click(R.id.fragment_signature_clear);
        assertEquals("", ((EditText) view(R.id.fragment_signature_name)).getText().toString());
        assertEquals("", ((EditText) view(R.id.fragment_signature_nric)).getText().toString());
        assertTrue(((SignatureCanvas) view(R.id.signature_canvas)).isEmpty());
        // After clearing, the signature check comes first again, the page stays, and the server
        // still holds the earlier status.
        clickForSnackbar(R.id.fragment_signature_complete, "Please insert a signature first");
        assertTrue(page() instanceof Signature);
        assertEquals("Out For Delivery", serverCost(103).get("tlo_status_description").getAsString());
    }

    /** Draws a stroke on the signature pad with the finger. */
    private void sign() {
        SignatureCanvas canvas = view(R.id.signature_canvas);
        // One stroke is a down, a move and an up event at 0, 20 and 40 ms, passing through three
        // points with no meta state.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 30, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 120, 90, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 200, 60, 0));
    }

    private static byte[] jpeg(int colour) throws IOException {
        // A 64 by 48 bitmap filled with one colour, compressed as JPEG at quality 90; the colour
        // only tells the two tests' photos apart.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }
}
