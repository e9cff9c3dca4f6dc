/*
 * Stand-in for the device camera with a QR decoder behind it, which QRCodeCaptureActivity scans
 * with. No camera can be had here: the camera "sees" the code that was last put in view with
 * setCodeInView (none at first), and reports it once, on the main thread, after it is opened.
 */
package qrcamera;

import android.os.Handler;
import android.os.Looper;

public class QrCamera {

    public interface Callback {
        void onDecoded(String text);
    }

    private static String codeInView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean open;

    /** Puts a code in front of the camera; null takes it away. */
    public static void setCodeInView(String text) {
        codeInView = text;
    }

    public static QrCamera open(final Callback callback) {
        final QrCamera camera = new QrCamera();
        camera.open = true;
        final String text = codeInView;
        if (text != null) {
            camera.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (camera.open) {
                        callback.onDecoded(text);
                    }
                }
            });
        }
        return camera;
    }

    public void close() {
        open = false;
        handler.removeCallbacksAndMessages(null);
    }
}
