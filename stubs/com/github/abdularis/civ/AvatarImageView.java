// Stand-in for com.github.abdularis.civ.AvatarImageView (CircularImageView library): a round avatar
// that shows either the initials of a name on a coloured circle (state 1) or its image (state 2).
package com.github.abdularis.civ;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView, so image loaders fill it as any other; the image is drawn clipped to a circle.
 */
public class AvatarImageView extends ImageView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int state = 2;
    private String initials = "";

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xFF607D8B);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        strokePaint.setColor(Color.TRANSPARENT);
    }

    /** 1 shows the initials, 2 the image. */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /**
     * The name whose initials show in state 1: the first letters of its first two words, or a
     * one-word text of up to two letters as it is; no text (null) shows none.
     */
    public void setText(String text) {
        String[] words = (text == null ? "" : text).trim().split("\\s+");
        String shown;
        if (words.length > 1) shown = words[0].substring(0, 1) + words[1].substring(0, 1);
        else shown = words[0].length() <= 2 ? words[0] : words[0].substring(0, 1);
        initials = shown.toUpperCase();
        invalidate();
    }

    /** Draws a ring of this colour around the avatar. */
    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (state == 1) {
            canvas.drawCircle(cx, cy, radius, circlePaint);
            textPaint.setTextSize(radius * 0.8f);
            canvas.drawText(initials, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        } else {
            clip.reset();
            clip.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        }
        float inset = strokePaint.getStrokeWidth() / 2;
        canvas.drawCircle(cx, cy, radius - inset, strokePaint);
    }
}
