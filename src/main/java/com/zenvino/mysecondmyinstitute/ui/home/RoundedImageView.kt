/*
 * Draws a profile image loaded by Picasso as a rounded bitmap stretched to the view's full size.
 * The view itself is the Picasso Target: the placeholder, error or loaded drawable arrives through
 * a callback and is stored, and a redraw is posted so onDraw paints it.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.zenvino.mysecondmyinstitute.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class RoundedImageView : View, Target {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context) : this(context, null)

    private var drawable: Drawable? = null

    private fun setDrawable(value: Drawable?) {
        drawable = value
        // postInvalidate schedules the redraw and can be called off the UI thread.
        postInvalidate()
    }

    fun loadImage(url: String?) {
        // A null URL clears the image, so nothing is drawn.
        if (url == null) {
            setDrawable(null)
        } else {
            Picasso
                    .get()
                    .load(url)
                    .placeholder(R.drawable.ic_user_profile_icon)

                    .error(android.R.drawable.stat_notify_error)
                    .into(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawable?.setBounds(0, 0, width, height)
        drawable?.draw(canvas)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = setDrawable(placeHolderDrawable)

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = setDrawable(errorDrawable)

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        val roundedBitmap = RoundedBitmapDrawableFactory.create(resources, bitmap)
        roundedBitmap.cornerRadius = dpToPx(DEFAULT_RADIUS)
        setDrawable(roundedBitmap)
    }

    companion object {

        private const val DEFAULT_RADIUS = 35
        fun dpToPx(dp: Int): Float {
            // Uses the system display density: with density 2.0, the DEFAULT_RADIUS of 35 dp gives
            // a 70 px corner radius.
            return dp * Resources.getSystem().displayMetrics.density
        }

        fun pxToDp(px: Int): Float {
            return px / Resources.getSystem().displayMetrics.density
        }
    }
}
