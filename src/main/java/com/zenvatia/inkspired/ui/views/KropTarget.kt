/*
 * Receives a bitmap from a Glide request and hands it to a KropView cropping view. Only
 * onResourceReady acts, and the start, stop, failure, clear and destroy callbacks leave the view
 * untouched, so a failed load keeps whatever bitmap the view showed before.
 */
package com.zenvatia.inkspired.ui.views

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.avito.android.krop.KropView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

import timber.log.Timber

class KropTarget(view: KropView, val resetZoom: Boolean): CustomViewTarget<KropView, Bitmap>(view) {
    override fun onStart() {

    }

    override fun onStop() {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Timber.d("loaded")
        view.setBitmap(resource)

        // When resetZoom is true, the new bitmap starts at zoom 1 instead of keeping the earlier
        // zoom level.
        if (resetZoom) {
            view.setZoom(1f)
        }
    }

    override fun onDestroy() {

    }

    override fun onResourceCleared(placeholder: Drawable?) {

    }
}
