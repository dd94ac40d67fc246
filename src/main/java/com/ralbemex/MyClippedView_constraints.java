package com.ralbemex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

// A ConstraintLayout that clips its children to its rounded outline; its background stays for tinting
public class MyClippedView_constraints extends ConstraintLayout {

    public MyClippedView_constraints(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(MyClippedView.ROUNDED);
        setClipToOutline(true);
    }
}
