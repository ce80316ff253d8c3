package app.editor.permission;

import android.Manifest;

/**
 * The permissions asked for by ImageUtils' camera (request code 1) and storage (code 3) requests.
 */
public final class PermissionArrays {

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
