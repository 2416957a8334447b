package com.dordadex.xiaosenchongdian.operationPlatform.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

/**
 * 包含很多极常用的方法:Toast,Dialog
 */

public class UtilsMZ {
	
	private static ProgressDialog progressDialog;
	private static Context mContext;
	
	/**
	 * Returns 0.0f when the package lookup or the parse throws. A name such as "2.5" gives 2.5f,
	 * while "3.1.3" does not parse and yields 0.0f.
	 */
	public static float getAppVersionName(Context context) {
		float versionName = 0.0f;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			String strversionName = packageInfo.versionName;
			// 版本名为空时赋值为1，但是当名字不为数字的时候，转换float会失败
			if (strversionName == null || strversionName.length() == 0) {
				versionName = 1.0f;
			} else {
				versionName = Float.parseFloat(strversionName);

			}
		} catch (Exception e) {
			Log.e("MZ", "Exception", e);
		}

		return versionName;
	}
	/**
	 * Fixed values that are not read from the installed package.
	 */
	public static String getAppVersionName() {
		return "3.1.3";
	}

	public static Integer getAppVersionCode(){
		return 11;
	}

	public static void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Released, so the static fields keep no finished screen.
		progressDialog = null;
		mContext = null;
	}
	
	/**
	 * Until hideProgressDialog, the dialog is rebuilt only for a new context. With the same context,
	 * the earlier message and cancel setting are kept, and msg and isCance are ignored.
	 */
	public static void showProgressDialog(Context context , String msg , Boolean isCance) {
		if(progressDialog == null || mContext == null || !mContext.equals(context) ){
			progressDialog = new ProgressDialog(context);
			mContext = context;
			if (msg == null) {
				progressDialog.setMessage("正在加载中...");
			} else {
				progressDialog.setMessage(msg);
			}
			if (isCance == null) {
				progressDialog.setCancelable(false);
			} else {
				progressDialog.setCancelable(isCance);
			}
		}
		progressDialog.show();
	}
	
	private static Toast toast;
	/**
	 * One Toast is shared, so a new message replaces the one being shown. The context is only
	 * needed until the first toast exists; the toast keeps its application context, not the screen.
	 */
	public static void showToast(Context mContext , String msg){
		if(msg == null){
			return;
		}
		if(toast == null){
			if(mContext == null){
				return;
			}else{
				toast = Toast.makeText(mContext.getApplicationContext(), msg,Toast.LENGTH_SHORT);
			}
		}else{
			toast.setText(msg);
		}
		toast.show();
	}
	
	
	
	
	
}
