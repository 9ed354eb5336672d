// Stand-in for Play services' vision CameraSource (play-services-vision is never operational
// here). Written from its callers: opens the back camera with android.hardware.Camera, shows its
// preview on the given surface and hands each NV21 preview frame to the detector, on the thread
// the preview callback runs on.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraSource {

    private final Detector<?> detector;
    private final int requestedWidth;
    private final int requestedHeight;
    private final boolean autoFocus;
    private Camera camera;

    private CameraSource(Builder builder) {
        detector = builder.detector;
        requestedWidth = builder.requestedWidth;
        requestedHeight = builder.requestedHeight;
        autoFocus = builder.autoFocus;
    }

    /** Does nothing while already started. */
    public void start(SurfaceHolder holder) throws IOException {
        if (camera != null) return;
        Camera opened = Camera.open();
        if (opened == null) throw new IOException("No back-facing camera");
        Camera.Parameters parameters = opened.getParameters();
        Camera.Size size = closest(parameters.getSupportedPreviewSizes());
        if (size != null) parameters.setPreviewSize(size.width, size.height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (autoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        opened.setParameters(parameters);
        Camera.Size used = opened.getParameters().getPreviewSize();
        final int width = used.width;
        final int height = used.height;
        try {
            opened.setPreviewDisplay(holder);
        } catch (IOException e) {
            opened.release();
            throw e;
        }
        opened.setPreviewCallback((data, cam) -> detector.receiveFrame(data, width, height));
        opened.startPreview();
        camera = opened;
    }

    /** Closes the camera; no more frames reach the detector until the next start. */
    public void stop() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** Stops and lets the detector's processor go. */
    public void release() {
        stop();
        detector.release();
    }

    private Camera.Size closest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes == null) return null;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public static class Builder {

        private final Detector<?> detector;
        private int requestedWidth = 1024;
        private int requestedHeight = 768;
        private boolean autoFocus;

        /** The context is not needed to open the camera. */
        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            autoFocus = enabled;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(this);
        }
    }
}
