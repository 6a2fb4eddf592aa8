/*
 * Stand-in for the animated RecyclerView library, which no registry here serves: a plain
 * RecyclerView that layouts can inflate. scheduleLayoutAnimation is RecyclerView's own.
 */
package com.mlsdev.animatedrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatedRecyclerView extends RecyclerView {

    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
