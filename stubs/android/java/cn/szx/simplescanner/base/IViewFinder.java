package cn.szx.simplescanner.base;

import android.graphics.Rect;

/** Stand-in for the camera scanner library's viewfinder: the frame inside which codes are read. */
public interface IViewFinder {

    Rect getFramingRect();
}
