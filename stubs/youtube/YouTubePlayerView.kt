// Stand-in for the YouTube player library's view (see YouTubePlayer.kt in this folder): a TextView that,
// once attached, calls each listener's onReady and then shows the id of the video that was cued.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class YouTubePlayerView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs), YouTubePlayer {
    class PlayerUiController {
        var fullScreenListener: View.OnClickListener? = null
        /**
         * Ignores show, unlike the library, which hides or shows the fullscreen button.
         */
        fun showFullscreenButton(show: Boolean): PlayerUiController = this
        fun setFullScreenButtonClickListener(listener: View.OnClickListener): PlayerUiController {
            fullScreenListener = listener
            return this
        }
    }

    val playerUiController = PlayerUiController()
    private val listeners = ArrayList<AbstractYouTubePlayerListener>()
    private var fullScreen = false
    var cuedVideoId: String? = null

    fun addYouTubePlayerListener(listener: AbstractYouTubePlayerListener): Boolean {
        listeners.add(listener)
        if (isAttachedToWindow) listener.onReady(this)
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listeners.forEach { it.onReady(this) }
    }

    /**
     * Only keeps and shows the id, unlike the library, which cues the video in its player.
     */
    override fun cueVideo(videoId: String, startSeconds: Float) {
        cuedVideoId = videoId
        text = "Video: $videoId"
    }

    fun isFullScreen() = fullScreen
    fun enterFullScreen() { fullScreen = true }
    fun exitFullScreen() { fullScreen = false }
}
