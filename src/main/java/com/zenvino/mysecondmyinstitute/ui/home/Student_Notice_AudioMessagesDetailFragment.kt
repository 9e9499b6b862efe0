/*
 * Plays an audio notice streamed from a URL made of AppFunctions.baseUrl followed by the notice's
 * file path. newInstance stores the notice, onCreateView binds the controls and sends play taps to
 * playaudio, and onDestroy stops and releases the player. playaudio replaces any earlier
 * MediaPlayer and starts the new one once asynchronous preparation finishes. playseekbaraudio
 * installs fuller play, pause, stop and seek handlers that share the pause flag and the
 * mediaPlayer field, and initializeSeekBar keeps the seek bar and the two second labels updated
 * once a second through a self-reposting Runnable.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.StudentGetNoticeResponse

import java.io.IOException

class Student_Notice_AudioMessagesDetailFragment : Fragment() {
    /**
     * Set only by newInstance and kept out of the arguments Bundle; reading it before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedmsg: StudentGetNoticeResponse

    companion object {

        fun newInstance(selectedmsg: StudentGetNoticeResponse): Student_Notice_AudioMessagesDetailFragment {

            val args = Bundle()

            val fragment =
                Student_Notice_AudioMessagesDetailFragment ()
            fragment.selectedmsg = selectedmsg
            // The Bundle stays empty, so the arguments carry nothing about the notice.
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.student_notice_audiofile, container, false)

           // These lateinit fields must be assigned here before any click or seek handler reads
           // them.
           playBtn=view.findViewById(R.id.playBtn)
            pauseBtn=view.findViewById<Button>(R.id.pauseBtn)
            stopBtn=view.findViewById<Button>(R.id.stopBtn)
            seek_bar=view.findViewById<SeekBar>(R.id.seek_bar)

        // Listeners
        playBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                playaudio()
            }

        })

        return view
    }

    lateinit var playBtn: Button
    lateinit var pauseBtn: Button
    lateinit var stopBtn: Button
    lateinit var seek_bar: SeekBar
    lateinit var mediaPlayer: MediaPlayer
    /**
     * True only while the pause handler has paused playback; the play and stop handlers read it
     * and reset it to false.
     */
    internal var pause = false
    private lateinit var runnable: Runnable
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * the runnable runs on that thread.
     */
    private var handler= Handler()
    internal fun initializeSeekBar()
    {
        // Creates a player separate from the one playaudio builds and prepares it with the
        // blocking prepare().
        var fullPath= "${AppFunctions.baseUrl}${selectedmsg.file}"
        mediaPlayer= MediaPlayer()
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        try{
            mediaPlayer.setDataSource(fullPath)
            mediaPlayer.prepare()

        }
        catch (e:IOException)
        {

        }

        // The maximum is the duration in whole seconds; for example, 95,400 ms gives 95.
        seek_bar.max = getSeconds(mediaPlayer)

        // Refreshes the seek bar and the elapsed/remaining labels once a second
        runnable= Runnable {
            // For example, at position 30,500 ms of 95,400 ms the labels read "30 sec" and "65
            // sec".
            seek_bar.progress = getCurrentSeconds(mediaPlayer)
            val curSec=requireView().findViewById<TextView>(R.id.tv_pass)
            curSec.text = "${getCurrentSeconds(mediaPlayer)} sec"
            val completedSeconds = getSeconds(mediaPlayer) - getCurrentSeconds(mediaPlayer)
            val dueSec=requireView().findViewById<TextView>(R.id.tv_due)
            dueSec.text = "${completedSeconds} sec"
            // Reposting keeps the refresh running until the stop handler calls removeCallbacks.
            handler.postDelayed(runnable,1000)

        }
        handler.postDelayed(runnable,1000)
    }
    fun getSeconds(player: MediaPlayer): Int {
        // Integer division drops the leftover milliseconds.
        return player.duration/1000
    }
    fun getCurrentSeconds(player: MediaPlayer): Int {
        return player.currentPosition/1000
    }

    fun playaudio() {


        var fullPath= "${AppFunctions.baseUrl}${selectedmsg.file}"
        // The earlier player is released before the field is replaced, so every tap starts a fresh
        // player from the beginning.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        mediaPlayer= MediaPlayer()
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        try{
            mediaPlayer.setDataSource(fullPath)
            // prepareAsync() returns at once, so start() follows only once the source is ready.
            mediaPlayer.setOnPreparedListener { player -> player.start() }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call an
            // OnCompletionListener.
            mediaPlayer.setOnErrorListener { _, _, _ ->
                context?.let { Toast.makeText(it, "media error", Toast.LENGTH_SHORT).show() }
                true
            }
            mediaPlayer.prepareAsync()
        }
        catch (e:IOException)
        {
            // setDataSource can throw IOException before preparation is ever requested.
            context?.let { Toast.makeText(it, "media error", Toast.LENGTH_SHORT).show() }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard is needed because the player exists only after the first play.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.stop()
            mediaPlayer.release()
        }
    }
    fun playseekbaraudio() {

        playBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                if (pause) {
                    // Seeking to the current position resumes from where the pause handler stopped
                    // playback.
                    mediaPlayer.seekTo(mediaPlayer.currentPosition)
                    mediaPlayer.start()
                    pause = false
                    Toast.makeText(context!!, "media playing", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context!!, "media playing", Toast.LENGTH_SHORT).show()
                }
                // initializeSeekBar puts a new player in mediaPlayer, so the completion listener
                // below and the pause, stop and seek handlers all act on that player.
                initializeSeekBar()

                // While audio plays, only pause and stop remain usable.
                playBtn.isEnabled = false
                pauseBtn.isEnabled = true
                stopBtn.isEnabled = true

                mediaPlayer.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(player: MediaPlayer) {
                        playBtn.isEnabled = true
                        pauseBtn.isEnabled = false
                        stopBtn.isEnabled = false
                        Toast.makeText(context!!, "end", Toast.LENGTH_SHORT).show()
                    }
                })

            }

        })

        pauseBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if (mediaPlayer.isPlaying){
                    mediaPlayer.pause()
                    pause = true


                    playBtn.isEnabled = true
                    pauseBtn.isEnabled = false
                    stopBtn.isEnabled = true
                    Toast.makeText(context!!, "media pause", Toast.LENGTH_SHORT).show()

                }
            }
        })
        stopBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // After release, this player cannot be restarted; the next play tap gets a new one
                // from initializeSeekBar.
                if ((mediaPlayer.isPlaying) || pause){
                    pause = false
                    seek_bar.progress = 0
                    mediaPlayer.stop()
                    mediaPlayer.reset()
                    mediaPlayer.release()
                    // Ends the once-a-second refresh that initializeSeekBar scheduled.
                    handler.removeCallbacks(runnable)


                    playBtn.isEnabled = true
                    pauseBtn.isEnabled = false
                    stopBtn.isEnabled = false

                        val curSec=requireView().findViewById<TextView>(R.id.tv_pass)
                        curSec.text =""
                        val dueSec=requireView().findViewById<TextView>(R.id.tv_due)
                        dueSec.text = ""


                    Toast.makeText(context!!, "media stop", Toast.LENGTH_SHORT).show()
                }
            }
        })

        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // b is true only for user drags, so the runnable's own progress updates never
                // seek; for example, dragging to 12 seeks to 12,000 ms.
                if (b) {
                    mediaPlayer.seekTo( i * 1000)
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
    }
}
