// Stands in for the device camera (android.hardware.Camera preview frames), which exists only on a phone.
// Whatever is held in front of the lens is put here as a Bitmap; the scanner takes the current frame.
package com.library.zxing.camera;

import android.graphics.Bitmap;

public class CameraFrames {
    private static Bitmap scene;

    /** what the camera sees from now on (null: nothing) */
    public static void put(Bitmap frame) {
        scene = frame;
    }

    /** the current preview frame, null while nothing is in view */
    public static Bitmap next() {
        // Returns the same frame on every call until put replaces it, where a live camera gives a
        // new frame each time.
        return scene;
    }
}
