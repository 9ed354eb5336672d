package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.wellevia.tom.thelorrycourier.controllers.activities.Login;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.db.CostDatabase;
import com.wellevia.tom.thelorrycourier.utils.BaseDialogFragment;
import com.wellevia.tom.thelorrycourier.utils.TloAPI;

import com.google.android.gms.vision.CameraSource;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app as its host would: under Robolectric, with the manifest's WorkManager provider
 * created at process start, against a fresh backend replacement the app is pointed at through its
 * own settings (TloAPI and the "baseurl" preference MainActivity applies).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer server;
    /** Drives the MainActivity that loginAs started through the lifecycle, as the system would. */
    protected ActivityController<MainActivity> mainController;

    @Before
    public void startHost() throws IOException, ReflectiveOperationException {
        // WorkManager's singleton outlives the Application Robolectric makes for each test.
        WorkManagerImpl.setDelegate(null);
        Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.wellevia.tom.thelorrycourier.workmanager-init");
        // So does FileProvider's static cache of roots, which name the last test's files directory.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // So does Material's snackbar queue, whose last snackbar would hold back the next test's.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // And the app's own: the dialog flag a dialog left open sets, and the Room database.
        ReflectionHelpers.setStaticField(BaseDialogFragment.class, "isShowing", false);
        ReflectionHelpers.setStaticField(CostDatabase.class, "instance", null);
        server = BackendServer.start(0);
        pointAppAt(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void pointAppAt(String url) {
        TloAPI.setBaseUrl(url);
        RuntimeEnvironment.getApplication().getSharedPreferences(string(R.string.shared_pref), 0)
                .edit().putString("baseurl", url).commit();
    }

    /**
     * Logs in through Login's form as a user typing it would, then starts the MainActivity that
     * Login launches.
     */
    protected MainActivity loginAs(String username, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor("login", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        return mainController.get();
    }

    /** Grants the location permissions and gives the device a last known location. */
    protected static void deviceIsAt(MainActivity main, double latitude, double longitude) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(main.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the last toast, whether plain or on the app's custom toast view. */
    protected static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks the backend replacement through its own HTTP API, as another client would. */
    protected JsonObject post(String path, String data) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/" + path).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"apiKey\":\"" + string(R.string.api_key) + "\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** The cost as the server holds it, asked as its driver (driver, id 3). */
    protected JsonObject serverCost(int costId) throws IOException {
        return post("partner/cost/details", "{\"driverId\":\"3\",\"costId\":\"" + costId + "\"}")
                .getAsJsonObject("return").getAsJsonObject("cost");
    }

    /** Starts the camera on the screen's surface and shows it one frame holding a QR code. */
    protected static void cameraSees(Fragment screen, SurfaceView surface, String code) {
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        CameraSource source = ReflectionHelpers.getField(screen, "cameraSource");
        Camera camera = ReflectionHelpers.getField(source, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame(code, size.width, size.height));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] qrFrame(String code, int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, width * height, (byte) 255);
        try {
            BitMatrix qr = new MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE, width / 2, height / 2);
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    if (qr.get(x, y)) nv21[(height / 4 + y) * width + width / 4 + x] = 0;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return nv21;
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
