/*
 * Waits for barcodes from a broadcast-based scanner and moves straight to the result screen when
 * one arrives. A new BarcodeDataReceiver is created with each view, and this fragment is
 * registered as its static callback. The receiver is registered for ACTION_BARCODE_DATA only
 * between onResume and onPause, and the callback is removed in onDestroy. Each scan shows the
 * code, then replaces the main container with ScanQRResult. A long press on the scanner image
 * starts an endless wobble animation.
 */
package com.wellevia.tom.thelorrycourier.controllers.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.BarcodeDataReceiver;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;

import timber.log.Timber;

public class ScanQRScanner extends Fragment implements BarcodeDataReceiver.BarcodeCallback {

    /**
     * Set only when the host is MainActivity; onResume, onPause and onScan use it without a null
     * check, so the fragment must be hosted by MainActivity.
     */
    private MainActivity activity;
    private View rootView;
    private BarcodeDataReceiver barcodeDataReceiver;
    private TextView tvCode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    /**
     * Fills the same field as the Context overload, so whichever attach path the framework calls,
     * the activity reference is set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            this.activity = (MainActivity) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scan_qrscanner, container, false);
        barcodeDataReceiver = new BarcodeDataReceiver();
        // The callback is set through a static method, so it is shared state rather than tied to
        // this receiver instance; onDestroy clears it.
        BarcodeDataReceiver.setCallback(this);
        tvCode = rootView.findViewById(R.id.tv_code);
        ImageView ivScanner = rootView.findViewById(R.id.iv_scanner);
        ivScanner.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                shake(ivScanner);
                // Returning false leaves the long press unconsumed, so the view's other handling
                // still runs.
                return false;
            }
        });
        return rootView;
    }

    private void shake(View view) {
        // Pivots at the view's centre (0.5, 0.5 relative to itself) and swings between -5 and +5
        // degrees.
        RotateAnimation ranim = new RotateAnimation(-5f, 5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ranim.setDuration(3000);
        ranim.setStartOffset(50);
        ranim.setRepeatMode(Animation.REVERSE);
        // CycleInterpolator(5) packs five swings into each 3000 ms pass, one every 600 ms; with
        // INFINITE repeats the wobble continues until the view's animation is cleared.
        ranim.setInterpolator(new CycleInterpolator(5));
        ranim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(ranim);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.e("Registered scanner receiver.");
        // Registration here is paired with the unregister in onPause; unregistering a receiver
        // that is not registered throws IllegalArgumentException, so the two calls must stay
        // matched.
        activity.registerReceiver(barcodeDataReceiver, new IntentFilter(BarcodeDataReceiver.ACTION_BARCODE_DATA));
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.e("Unregister scanner receiver.");
        activity.unregisterReceiver(barcodeDataReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static callback stops later broadcasts from reaching this destroyed
        // fragment and its views.
        BarcodeDataReceiver.removeCallback();
    }

    @Override
    public void onScan(String code) {
        Timber.e("onScan %s", code);
        tvCode.setText(code);
        Fragment fragment = new ScanQRResult();
        Bundle bundle = new Bundle();
        // The raw code goes under "data", and "isCamera" is false for scans that arrive through
        // this screen.
        bundle.putString("data", code);
        bundle.putBoolean("isCamera", false);
        fragment.setArguments(bundle);
        // replace without addToBackStack leaves no back-stack entry, so Back does not return to
        // this scanner screen.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_container, fragment)
                .commit();
    }
}
