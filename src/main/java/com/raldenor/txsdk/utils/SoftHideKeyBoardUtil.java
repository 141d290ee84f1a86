package com.raldenor.txsdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/** Keeps the focused input above the soft keyboard in a full-screen activity. */
public class SoftHideKeyBoardUtil {

    public static void assistActivity(Activity activity) {
        final View child = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (child == null) {
            return;
        }
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int usableHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int height = r.bottom - r.top;
                if (height > 0 && height != usableHeight) {
                    int full = child.getRootView().getHeight();
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    // The keyboard covers more than a quarter of the screen: shrink the content above it.
                    params.height = full - height > full / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
                    child.requestLayout();
                    usableHeight = height;
                }
            }
        });
    }
}
