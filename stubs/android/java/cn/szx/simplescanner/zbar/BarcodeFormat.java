package cn.szx.simplescanner.zbar;

/** Stand-in for the camera scanner library's code formats. */
public enum BarcodeFormat {
    QRCODE;

    public String getName() {
        return name();
    }
}
