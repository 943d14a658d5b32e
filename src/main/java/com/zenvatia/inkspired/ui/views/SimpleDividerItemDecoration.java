/*
 * Paints the dividers after the rows are drawn, so each line sits on top of the row edges.
 */
package com.zenvatia.inkspired.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a thin grey line under every row of a vertical list but the last.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final float height;

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(Color.LTGRAY);
        // The line height is one dp in pixels: at density 2.0 the line is 2 px tall.
        height = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The loop stops one short of the child count, so the last attached row gets no line.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // Adding translationY keeps the line under its row while the row animates.
            float top = child.getBottom() + child.getTranslationY();
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
