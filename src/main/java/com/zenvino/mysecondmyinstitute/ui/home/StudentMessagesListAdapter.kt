/*
 * Shows a list of notices as rows with date, detail, heading and an icon picked by noticeType.
 * Tapping the icon or the row calls onclickprocess, which routes by type. Audio notices and pdf
 * Documents open baseUrl + file through an ACTION_VIEW intent. Video passes the file through
 * StudentMessages.strvideourl and starts AndroidYoutubePlayerActivity. Anything else replaces the
 * fragment in mycontainer with a MessagesDetailFragment built from a StudentMessagesRowItem.
 * imgview and mediaPlayer are shared between binding, playaudio and detaching.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.StudentGetNoticeResponse
import java.io.IOException

class StudentMessagesListAdapter: RecyclerView.Adapter<StudentMessagesListAdapter.Holder>
{
    /**
     * Set only by the two-argument constructor, as are contxt and inflater; reading any of them
     * after the one-argument constructor alone throws UninitializedPropertyAccessException.
     */
    lateinit var mylist:ArrayList<StudentGetNoticeResponse>
    lateinit var contxt: Context
    lateinit var inflater: LayoutInflater
    /**
     * Holds the icon of whichever row was bound last, since every bind overwrites it; playaudio
     * changes this view's background.
     */
    lateinit var imgview:ImageView
    /**
     * A new instance is created on each playaudio call, so onDetachedFromRecyclerView must check
     * isInitialized first.
     */
    lateinit var mediaPlayer:MediaPlayer
    private var play = false
    private var pause = false

    constructor(cxt: Context): super()
    {

    }

    /**
     * Chains to the one-argument constructor, then fills the lateinit fields that every other
     * method reads.
     */
    constructor(cxt: Context,mydatalist:ArrayList<StudentGetNoticeResponse>): this(cxt)
    {
        mylist=mydatalist
        contxt=cxt
        inflater=contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder
    {
        val v=inflater.inflate(R.layout.studenmessagesrowitem,parent,false)
        return Holder(v)
    }

    override fun getItemCount(): Int {
        return mylist.size
    }

    override fun onBindViewHolder(hdl: Holder, position: Int)
    {
        // If a field is null, the string concatenation renders the text "null" instead of failing.
        hdl.txtdate.text = ""+mylist.get(position).date
        hdl.txtdetail!!.text = ""+mylist.get(position).detail
        hdl.txtgivenby.text = ""+mylist.get(position).heading

        imgview=hdl.imgsubmitted


        // The comparison is exact and case-sensitive, so "video" gets the generic ic_file icon.
        if(mylist.get(position).noticeType=="Video")
            hdl.imgsubmitted.setBackgroundResource(R.drawable.ic_video)
        else if(mylist.get(position).noticeType=="Audio")
            hdl.imgsubmitted.setBackgroundResource(R.drawable.ic_play_button)
        else if(mylist.get(position).noticeType=="Document")
            hdl.imgsubmitted.setBackgroundResource(R.drawable.ic_document)
        else
            hdl.imgsubmitted.setBackgroundResource(R.drawable.ic_file)

        // The position is captured when the row is bound, and both listeners use that captured
        // value.
        hdl.imgsubmitted.setOnClickListener {

            onclickprocess(position)

        }

        hdl.itemView.setOnClickListener{
            onclickprocess(position)
        }

    }

    fun onclickprocess(position: Int)
    {
        if(mylist.get(position).noticeType=="Audio")
        {
            var browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(AppFunctions.baseUrl + mylist.get(position).file))
            contxt.startActivity(browserIntent)
        }
        else if(mylist.get(position).noticeType=="Video")
        {
            var response = mylist.get(position)
            // The URL reaches the player activity through this shared field rather than an intent
            // extra, so it must be set before startActivity.
            StudentMessages.strvideourl = response.file

            var intent=Intent(contxt.applicationContext, AndroidYoutubePlayerActivity::class.java)
            contxt.startActivity(intent)


        }else if(mylist.get(position).noticeType=="Document")
        {
            // Checks the last three characters, case-sensitive: "notes.pdf" opens in a viewer,
            // while "notes.PDF" or "notes.docx" go to the detail fragment.
            if(mylist.get(position).file.takeLast(3) =="pdf")
            {
                var browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(AppFunctions.baseUrl+mylist.get(position).file))
                contxt.startActivity(browserIntent)
            }else {

                // Throws ClassCastException if the adapter was built with any context other than
                // MainActivity.
                val ft= (contxt as MainActivity).supportFragmentManager.beginTransaction()
                // The heading fills the remarks argument, which becomes givenby, and marks is
                // passed as 0.
                val frg = MessagesDetailFragment.newInstance(StudentMessagesRowItem(mylist.get(position).noticeType,mylist.get(position).heading,mylist.get(position).date,mylist.get(position).detail,0,mylist.get(position).file))
                // No back-stack entry is added, so the detail fragment replaces the list outright.
                ft.replace(R.id.mycontainer,frg).commit()
            }
        }
        else
        {
            val ft= (contxt as MainActivity).supportFragmentManager.beginTransaction()
            val frg = MessagesDetailFragment.newInstance(StudentMessagesRowItem(mylist.get(position).noticeType,mylist.get(position).heading,mylist.get(position).date,mylist.get(position).detail,0,mylist.get(position).file))
            ft.replace(R.id.mycontainer,frg).commit()

        }



    }

    fun playaudio(position: Int)
    {

            // After the first call, play stays true, so each later call stops the previous player
            // before a new one is created.
            if (play) {

                imgview.setBackgroundResource(R.drawable.ic_play_button);
                mediaPlayer.stop()

            } else {
                imgview.setBackgroundResource(R.drawable.ic_pause);



            }
                play=true

            var msreal =AppFunctions.baseUrl + mylist.get(position).file
            mediaPlayer=MediaPlayer()
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare() blocks the calling thread until the remote stream is ready; an IOException
            // leaves the player unstarted.
            try {

                mediaPlayer.setDataSource(msreal)
                mediaPlayer.prepare()
                mediaPlayer.start();


            } catch (e: IOException) {

            }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView)
        // The player only exists once audio has been played
        if (::mediaPlayer.isInitialized)
            mediaPlayer.stop()

    }

    class Holder:RecyclerView.ViewHolder
    {
        var imgsubmitted:ImageButton
        var txtgivenby:TextView
        var txtdate:TextView
        // The only nullable view here, which is why onBindViewHolder dereferences it with !!.
        var txtdetail:TextView?
        constructor(rowview: View):super(rowview)
        {
            imgsubmitted=rowview.findViewById(R.id.imgsubmitted)
            txtgivenby=rowview.findViewById(R.id.txtgivenby)

            txtdate=rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdate)
            txtdetail=rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdetail)
        }
    }

    /**
     * Item IDs are simply positions, so they follow the row's position rather than the notice.
     */
    override fun getItemId(position: Int): Long
    {
        return position.toLong()
    }

}
