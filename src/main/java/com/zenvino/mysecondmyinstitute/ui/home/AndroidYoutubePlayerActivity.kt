/*
 * Plays a single video in an embedded YouTube player that can go full screen. When the player
 * reports ready, youtubeid reduces the link held in StudentMessages.strvideourl to a video ID, and
 * that video is cued. A custom fullscreen button listener keeps the player's fullscreen state, the
 * status bar and the action bar in step.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenvino.mysecondmyinstitute.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.util.regex.Pattern

class AndroidYoutubePlayerActivity : AppCompatActivity() {
    /**
     * Finds the first run of characters after watch?v=, /videos/ or embed/, stopping at #, & or ?.
     * For text containing watch?v=abc12&t=5 it returns abc12. With no match it returns the input
     * whole, so a bare ID passes through.
     */
    fun youtubeid(ytUrl: String): String {
        val pattern =
            "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern = Pattern.compile(pattern)
        val matcher = compiledPattern.matcher(ytUrl)
        return if (matcher.find()) {
            matcher.group()
        } else ytUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.youtubeplayer2)

        findViewById<YouTubePlayerView>(R.id.third_party_player_view).playerUiController.showFullscreenButton(true)
        findViewById<YouTubePlayerView>(R.id.third_party_player_view).addYouTubePlayerListener(object :
            AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                val videoId = youtubeid("" + StudentMessages.strvideourl)
                // Cueing at 0 seconds loads the video without starting playback.
                youTubePlayer.cueVideo(videoId, 0f)
            }
        })

        findViewById<YouTubePlayerView>(R.id.third_party_player_view).
        playerUiController.setFullScreenButtonClickListener(object:
            View.OnClickListener{
            override fun onClick(v: View?) {
                // Leaving full screen restores the status bar and action bar, and entering it
                // hides both.
                if (findViewById<YouTubePlayerView>(R.id.third_party_player_view).isFullScreen()) {
                    findViewById<YouTubePlayerView>(R.id.third_party_player_view).exitFullScreen()
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
                    getSupportActionBar()?.show()
                } else {
                    findViewById<YouTubePlayerView>(R.id.third_party_player_view).enterFullScreen()
                    // hide the status bar
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN)
                    // hide the action bar
                    getSupportActionBar()?.hide()
                }
            }

        })
    }

}
