// Stand-in for the GL camera library's release event of the image view: lets go of its image.
package e.a.d;

import org.wysaid.view.ImageGLSurfaceView;

public class k implements Runnable {
    private final ImageGLSurfaceView view;

    public k(ImageGLSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setImageBitmap(null);
    }
}
