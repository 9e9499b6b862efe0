// Stand-in for the YouTube player library (com.pierfrancescosoffritti.androidyoutubeplayer:core 10.x), which is
// not served and renders YouTube, which can't be had here. Only the members AndroidYoutubePlayerActivity calls:
// the view calls onReady once it is attached, and shows the id of the video that was cued.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player

interface YouTubePlayer {
    fun cueVideo(videoId: String, startSeconds: Float)
}
