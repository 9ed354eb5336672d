// Stand-in for Play services' vision Detector (play-services-vision is never operational here: it
// has no native module). Written from its callers: a CameraSource hands it preview frames, and
// whatever a frame is found to hold goes to the processor, on the thread that delivered the frame.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Finds the items in one NV21 frame; an empty array when there are none. */
    protected abstract SparseArray<T> detect(byte[] nv21, int width, int height);

    void receiveFrame(byte[] nv21, int width, int height) {
        Processor<T> target = processor;
        if (target == null) return;
        SparseArray<T> items = detect(nv21, width, height);
        if (items.size() > 0) {
            target.receiveDetections(new Detections<>(items));
        }
    }

    void release() {
        Processor<T> target = processor;
        processor = null;
        if (target != null) {
            target.release();
        }
    }

    public interface Processor<T> {

        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {

        private final SparseArray<T> items;

        Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
