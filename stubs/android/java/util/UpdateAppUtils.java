package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the app-update helper. Downloading and installing is the host's job: this shows the
 * offer (version name and description) and on confirm hands the download link to the system.
 * The callers compare versions themselves; version code, check and download options change nothing.
 */
public class UpdateAppUtils {

    private final Activity activity;
    private String versionName = "";
    private String apkPath;
    private String updateInfo = "";
    private boolean force;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils serverVersionCode(int versionCode) {
        return this;
    }

    public UpdateAppUtils serverVersionName(String versionName) {
        this.versionName = versionName == null ? "" : versionName;
        return this;
    }

    public UpdateAppUtils downloadBy(int downloadBy) {
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public UpdateAppUtils isForce(boolean force) {
        this.force = force;
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        this.updateInfo = updateInfo == null ? "" : updateInfo;
        return this;
    }

    public UpdateAppUtils showNotification(boolean show) {
        return this;
    }

    public UpdateAppUtils needFitAndroidN(boolean need) {
        return this;
    }

    public UpdateAppUtils checkBy(int checkBy) {
        return this;
    }

    /** A forced update can't be dismissed without going to the download. */
    public void update() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + versionName)
                .setMessage(updateInfo)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkPath)));
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
