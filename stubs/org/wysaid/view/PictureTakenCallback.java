// Stand-in for the GL camera library's take-picture callback: decodes the JPEG, turns it by the
// rotation set on the camera (mirrored for the front camera when asked), restarts the preview and
// hands the bitmap on. Filter configs are not rendered. When the device hands over no bytes it
// hands on a plain frame of the picture size; undecodable bytes give null.
package org.wysaid.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import app.camera.listeners.CapturedPictureCallback;

public class PictureTakenCallback implements Camera.PictureCallback {
    private final CameraRecordGLSurfaceView view;
    private final boolean mirrorFront;
    private final String config;
    private final float intensity;
    private final CapturedPictureCallback callback;

    public PictureTakenCallback(CameraRecordGLSurfaceView view, boolean mirrorFront, String config, float intensity,
               CapturedPictureCallback callback) {
        this.view = view;
        this.mirrorFront = mirrorFront;
        this.config = config;
        this.intensity = intensity;
        this.callback = callback;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Bitmap bmp;
        if (data == null || data.length == 0) {
            Camera.Size size = parameters.getPictureSize();
            bmp = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        } else {
            bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        if (bmp != null) {
            String rotation = parameters.get("rotation");
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation == null ? 0 : Integer.parseInt(rotation));
            if (mirrorFront && !view.mIsCameraBackForward) {
                matrix.postScale(-1, 1);
            }
            if (!matrix.isIdentity()) {
                Bitmap turned = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                if (turned != bmp) {
                    bmp.recycle();
                }
                bmp = turned;
            }
        }
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            // The camera was released meanwhile.
        }
        callback.takePictureOK(bmp);
    }
}
