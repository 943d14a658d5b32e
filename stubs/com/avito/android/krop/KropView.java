// Stand-in for com.avito.android.krop.KropView (Krop library): shows a bitmap under a square crop
// window and crops it to what the window shows.
package com.avito.android.krop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The crop window is the largest square centred in the view. At zoom 1 the bitmap, centred, just
 * covers it; a zoom of z shows 1/z of that, so the window always shows the centred square of side
 * min(width, height) / z of the bitmap.
 */
public class KropView extends FrameLayout {
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private Bitmap bitmap;
    private float zoom = 1f;

    public KropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        shadePaint.setColor(0x99000000);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** Zooms in on the centre of the crop window; values under 1 count as 1. */
    public void setZoom(float zoom) {
        this.zoom = Math.max(1f, zoom);
        invalidate();
    }

    /** The part of the bitmap inside the crop window, or null while no bitmap is set. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        int side = visibleSide();
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /** The side, in bitmap pixels, of the centred square of the bitmap that the crop window shows. */
    private int visibleSide() {
        return Math.max(1, Math.round(Math.min(bitmap.getWidth(), bitmap.getHeight()) / zoom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float window = Math.min(getWidth(), getHeight());
        float scale = window / visibleSide();
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(scale, scale);
        canvas.translate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();
        // Shade what lies outside the crop window.
        float left = (getWidth() - window) / 2f;
        float top = (getHeight() - window) / 2f;
        canvas.drawRect(0, 0, getWidth(), top, shadePaint);
        canvas.drawRect(0, top + window, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, top, left, top + window, shadePaint);
        canvas.drawRect(left + window, top, getWidth(), top + window, shadePaint);
    }
}
