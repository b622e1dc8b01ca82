// Stand-in for CameraKit (com.camerakit.CameraKitView), written for this app, not the library.
package com.camerakit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The camera is a stand-in. It opens on onResume when the camera permission is granted (onStart asks
 * for it, as the library does), and a capture hands back the bytes of the file named by the system
 * property kios.camera.image, or, when that is unset, a small grey JPEG.
 */
public class CameraKitView extends FrameLayout {

    public interface ImageCallback {
        void onImage(CameraKitView view, byte[] capturedImage);
    }

    private static final int PERMISSION_REQUEST_CODE = 99107;
    private static final String IMAGE_PROPERTY = "kios.camera.image";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int facing = 0;
    private int flash = 0;
    private boolean resumed = false;
    private boolean opened = false;

    public CameraKitView(Context context) {
        this(context, null);
    }

    public CameraKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void onStart() {
        Activity activity = findActivity();
        if (!hasCameraPermission() && activity != null) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        }
    }

    public void onResume() {
        resumed = true;
        opened = hasCameraPermission();
    }

    public void onPause() {
        resumed = false;
        opened = false;
    }

    public void onStop() {
        opened = false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && resumed) {
            opened = hasCameraPermission();
        }
    }

    /** Does nothing while the camera is closed, like the library. */
    public void captureImage(final ImageCallback callback) {
        if (!opened) return;
        final byte[] image = takePicture();
        if (image == null) return;
        mainHandler.post(() -> callback.onImage(this, image));
    }

    private byte[] takePicture() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path != null) {
            try {
                return Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                return null;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private boolean hasCameraPermission() {
        return getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
