/*
 * Shrinks an activity's content view to the visible window area while the soft keyboard covers
 * part of the screen, and restores full height once it is gone. install creates an instance that
 * stays reachable only through the global layout listener it registers. On each layout pass the
 * listener measures the visible frame and, if its height has changed, resets the view's layout
 * height and requests a new layout.
 */
package app.support;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {
    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams layoutParams;

    private SoftKeyboardResizer(Activity activity) {
        // Takes the first child of the content frame, so the activity's content must already be
        // set or the next line fails on null.
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SoftKeyboardResizer.this.adjustLayout();
            }
        });
        this.layoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    public static void install(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    private void adjustLayout() {
        int visibleHeight = computeVisibleHeight();
        // Skipping unchanged heights ends the loop in which requestLayout triggers this listener
        // again.
        if (visibleHeight != this.lastVisibleHeight) {
            int rootViewHeight = this.contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - visibleHeight;
            // treat a loss of more than a quarter of the height as the soft keyboard being shown
            if (heightDifference > rootViewHeight / 4) {
                // For example, with a root of 2000 and a visible height of 1200, the difference of
                // 800 exceeds 500, so the height becomes 1200.
                this.layoutParams.height = rootViewHeight - heightDifference;
            } else {
                this.layoutParams.height = rootViewHeight;
            }
            this.contentView.requestLayout();
            this.lastVisibleHeight = visibleHeight;
        }
    }
}
