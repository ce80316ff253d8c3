// Stand-in for the GL camera library's release event of the image view: lets go of its image.
package org.wysaid.view;

public class ImageReleaseRunnable implements Runnable {
    private final ImageGLSurfaceView view;

    public ImageReleaseRunnable(ImageGLSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setImageBitmap(null);
    }
}
