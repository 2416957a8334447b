/*
 * Gives fragments the request helpers of BaseActivity. encrytData forwards to the host activity,
 * and addSubscription gathers Rx subscriptions into one CompositeSubscription. A single
 * non-cancellable progress dialog is shown and hidden around requests. onDestroy hides the dialog
 * and unsubscribes everything gathered, which ties requests to the fragment's life.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;

import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the fragments that call the server: their subscriptions end with the fragment, and the
 * request parameters are signed as the host BaseActivity signs them.
 */
public class BaseFragment extends Fragment {

    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog progressDialog;

    public Map<String, String> encrytData(JSONObject object, String service_code) {
        // The host must be a BaseActivity and the fragment must be attached; otherwise the cast
        // fails or getActivity is null.
        return ((BaseActivity) getActivity()).encrytData(object, service_code);
    }

    public void addSubscription(Subscription s) {
        // Created lazily, and created again after onDestroy has set it to null.
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    public void showProgressDialog(Context context) {
        // The dialog is built once with the first context passed and then reused;
        // setCancelable(false) keeps Back from dismissing it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
        // Unsubscribing stops pending request callbacks from running after destruction, and
        // nulling lets a later add start a fresh composite.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
