package cn.szx.simplescanner.zbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.szx.simplescanner.base.IViewFinder;

/**
 * Stand-in for the camera scanner view (a device: camera preview plus the ZBar decoder). No camera
 * delivers frames here: startCamera only marks the camera open, and onFrameDecoded is where a
 * decoded camera frame arrives. As with the camera, a code is handed to the ResultHandler only
 * while the camera is open, and after each one no further code is handed over until
 * getOneMoreFrame asks for the next frame.
 */
public class ZBarScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    private final IViewFinder viewFinder;
    private final ResultHandler resultHandler;
    private boolean cameraOpen;
    private boolean wantsFrame;

    /** The viewfinder, when it is a View, lies over the preview. */
    public ZBarScannerView(Context context, IViewFinder viewFinder, ResultHandler resultHandler) {
        super(context);
        this.viewFinder = viewFinder;
        this.resultHandler = resultHandler;
        if (viewFinder instanceof View) {
            addView((View) viewFinder);
        }
    }

    public void startCamera() {
        cameraOpen = true;
        wantsFrame = true;
    }

    public void stopCamera() {
        cameraOpen = false;
    }

    public void getOneMoreFrame() {
        wantsFrame = true;
    }

    /** Torch on or off: there is no torch here. */
    public void isLightEnable(boolean enable) {
    }

    public void hidePlayViewFinder() {
        setViewFinderVisibility(View.GONE);
    }

    public void disPlayViewFinder() {
        setViewFinderVisibility(View.VISIBLE);
    }

    private void setViewFinderVisibility(int visibility) {
        if (viewFinder instanceof View) {
            ((View) viewFinder).setVisibility(visibility);
        }
    }

    /**
     * A camera frame in which the decoder found a code. Returns whether it reached the
     * ResultHandler (the camera must be open and a frame asked for).
     */
    public boolean onFrameDecoded(String contents, BarcodeFormat format) {
        if (!cameraOpen || !wantsFrame) {
            return false;
        }
        wantsFrame = false;
        resultHandler.handleResult(new Result(contents, format));
        return true;
    }
}
