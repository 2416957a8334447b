/*
 * Builds a new fragment for a tag by comparing it with each fragment's FRAGMENT_TAG; an unknown or
 * null tag returns null.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.fragment;

import android.support.v4.app.Fragment;

/**
 * 按tag创建财务管理的fragment
 */
public class FragmentFactory {

    public static Fragment getFragmentByTag(String tag) {
        if (AppOrderFragment.FRAGMENT_TAG.equals(tag)) {
            return new AppOrderFragment();
        }
        if (CardOrderFragment.FRAGMENT_TAG.equals(tag)) {
            return new CardOrderFragment();
        }
        return null;
    }
}
