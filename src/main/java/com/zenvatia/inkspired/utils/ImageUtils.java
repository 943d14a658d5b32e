package com.zenvatia.inkspired.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.zenvatia.inkspired.R;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The picture shown in the view as JPEG bytes; no view gives no bytes.
     */
    public static byte[] getBytes(ImageView imageView) {
        if (imageView == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        drawableToBitmap(imageView.getDrawable()).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Fills the stars up to the rating rounded to a whole star. On a dark background (light
     * stars) the empty stars are drawn white so they still show.
     */
    public static void setStarRating(double rating, ImageView star1, ImageView star2, ImageView star3,
                                     ImageView star4, ImageView star5, boolean light) {
        ImageView[] stars = {star1, star2, star3, star4, star5};
        long filled = Math.round(rating);
        for (int i = 0; i < stars.length; i++) {
            boolean full = i < filled;
            stars[i].setImageResource(full ? R.drawable.star_selected : R.drawable.unselected_sendreview);
            if (light && !full) {
                stars[i].setColorFilter(Color.WHITE);
            } else {
                stars[i].clearColorFilter();
            }
        }
    }

    /**
     * A blurred copy of the bitmap, scaled by `scale` first: a box blur of the given radius over
     * the rows, then over the columns.
     */
    public static Bitmap fastblur(Bitmap source, float scale, int radius) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, radius, 1, width);
        boxBlur(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Blurs `lines` lines of `length` pixels: pixels of a line lie `step` apart, lines start
     * `lineStep` apart. Each pixel becomes the mean of the window around it, edges repeated.
     */
    private static void boxBlur(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
        int[] line = new int[length];
        int window = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[start + i * step];
            }
            long[] sums = new long[4];
            for (int i = -radius; i <= radius; i++) {
                addPixel(sums, line[Math.max(0, Math.min(length - 1, i))], 1);
            }
            for (int i = 0; i < length; i++) {
                pixels[start + i * step] = (int) (sums[0] / window) << 24 | (int) (sums[1] / window) << 16
                        | (int) (sums[2] / window) << 8 | (int) (sums[3] / window);
                addPixel(sums, line[Math.max(0, Math.min(length - 1, i - radius))], -1);
                addPixel(sums, line[Math.min(length - 1, i + radius + 1)], 1);
            }
        }
    }

    private static void addPixel(long[] sums, int pixel, int sign) {
        sums[0] += sign * (pixel >>> 24);
        sums[1] += sign * ((pixel >> 16) & 0xff);
        sums[2] += sign * ((pixel >> 8) & 0xff);
        sums[3] += sign * (pixel & 0xff);
    }
}
