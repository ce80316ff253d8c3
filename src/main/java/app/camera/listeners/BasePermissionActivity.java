package app.camera.listeners;

/**
 * Base activity that forwards the result of permission request 52 to a hook.
 */
public class BasePermissionActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results for request codes other than 52, and an interrupted request with no results, are
        // ignored, and the hook is not called for them.
        if (requestCode != 52 || grantResults.length == 0) {
            return;
        }
        int result = grantResults[0];
        String permission = permissions[0];
        onPermissionGranted();
    }

    /** Hook that subclasses override; called whenever a result for request 52 arrives. */
    public void onPermissionGranted() {

    }
}
