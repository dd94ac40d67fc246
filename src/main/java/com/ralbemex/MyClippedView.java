/*
 * Gives a LinearLayout rounded corners by pairing one shared outline provider with outline
 * clipping, both set once in the constructor.
 */
package com.ralbemex;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

// A LinearLayout that clips its children to its rounded outline; its background stays for tinting
public class MyClippedView extends LinearLayout {
    /**
     * Package-visible so the ConstraintLayout variant reuses the same shape.
     */
    static final ViewOutlineProvider ROUNDED = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // Radius is 8 density-independent pixels turned into pixels, e.g. 16 px at density
            // 2.0, and follows the view's current size.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 8 * view.getResources().getDisplayMetrics().density);
        }
    };

    public MyClippedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(ROUNDED);
        setClipToOutline(true);
    }
}
