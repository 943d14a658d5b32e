/*
 * Supplies the drawables for images in HTML shown in a TextView, loading each image asynchronously
 * with Glide. getDrawable returns an empty NetworkDrawable at once and hands it to a
 * NetworkTarget. When the bitmap arrives, the target sizes it to the TextView width and stores it
 * inside that drawable. On failure or clearing, the target empties the drawable again.
 */
package com.zenvatia.inkspired.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Very simple Html.ImageGetter implementation using Glide image loader
 * */
class GlideImageGetter(private val context: Context, private val textView: TextView) :
    Html.ImageGetter {


    @SuppressLint("CheckResult")
    override fun getDrawable(source: String?): Drawable {
        val drawable = NetworkDrawable(context)
        val target = NetworkTarget(drawable, textView, context)

        // Casts the view's context to Activity, so a non-Activity context throws here; once the
        // Activity is finishing, no load starts and the placeholder stays empty.
        if (!(textView.context as Activity).isFinishing) {
            Glide.with(textView.context as Activity)
                .asBitmap()
                .load(source)
                .apply(RequestOptions().fitCenter())
                .into(target)
        }
        return drawable
    }

    private class NetworkTarget(
        private val networkDrawable: NetworkDrawable,
        private val textView: TextView,
        val context: Context
    ) : CustomViewTarget<TextView, Bitmap>(textView) {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            networkDrawable.drawable = null
        }

        override fun onResourceCleared(placeHolder: Drawable?) {
            networkDrawable.drawable = null
        }

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            val drawable = BitmapDrawable(context.resources, resource)
            // Keeps the aspect ratio: a 400x200 bitmap in a 600 px wide view gives a ratio of 0.5
            // and bounds of 600x300; a view not yet laid out has width 0.
            val aspectRatio = resource.height / resource.width.toFloat()
            val width = textView.width
            val height = (width * aspectRatio).toInt()
            drawable.setBounds(0, 0, width, height)
            networkDrawable.drawable = drawable
            networkDrawable.setBounds(0, 0, width, height)
            // Setting the same text again makes the TextView measure the image spans anew with the
            // updated bounds.
            textView.text = textView.text
        }
    }

    private class NetworkDrawable(context: Context) :
        BitmapDrawable(context.resources, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
        var drawable: BitmapDrawable? = null
        /**
         * Draws only the loaded bitmap, so nothing appears until it arrives.
         */
        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }
}
