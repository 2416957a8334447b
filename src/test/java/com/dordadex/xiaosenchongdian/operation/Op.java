package com.dordadex.xiaosenchongdian.operation;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordadex.xiaosenchongdian.TestSupport;
import com.example.zmbp.mzsenyuan.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** What the operator platform's tests share: the operator's login and reading/driving the screens. */
final class Op {

    static final String PHONE = "13900000000";
    static final String PASSWORD = "admin123";

    /** A fresh stand-in with the operator logged in. */
    static StubServer loginOperator() {
        StubServer server = TestSupport.startServer();
        TestSupport.login(PHONE, PASSWORD, 2);
        return server;
    }

    /** Lays the window out (a phone-sized screen) so the lists bind the rows they show. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row on screen at position, after a layout pass. */
    static View row(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(activity);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the keyword into the search head and taps 搜索. */
    static void search(View root, String keyWord) {
        ((EditText) root.findViewById(R.id.et_key_words)).setText(keyWord);
        root.findViewById(R.id.tv_search).performClick();
    }

    /** True when a TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        for (TextView v : all(root, TextView.class)) {
            if (text.equals(v.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds the last row while the stand-in can't be reached, so loading the next page fails, then
     * scrolls down to the end again once it can: the list asks for that page again.
     */
    static void failedPageIsAskedAgain(Activity activity, RecyclerView list) {
        int last = rows(list) - 1;
        ShadowToast.reset();
        TestSupport.reachable(false);
        row(activity, list, last);
        TestSupport.await(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.reachable(true);
        row(activity, list, 0);
        list.scrollBy(0, 100000);
    }

    /** Waits for the BottomDialog and returns its content. */
    static View bottomDialog(FragmentManager fm) {
        TestSupport.await(() -> fm.findFragmentByTag("BottomDialog") != null
                && fm.findFragmentByTag("BottomDialog").getView() != null);
        return ((DialogFragment) fm.findFragmentByTag("BottomDialog")).getView();
    }

    /** Waits until a TextView under root shows the text (e.g. a list's count line). */
    static void awaitText(View root, String text) {
        TestSupport.await(() -> shows(root, text));
    }

    /** Every view of the type under root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
