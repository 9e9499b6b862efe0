/*
 * Lists a teacher's lecture entries in a RecyclerView and, when a row is tapped, opens a
 * full-screen dialog with taken and not-taken lecture counts. The adapter owns the entry list.
 * Each bind fills one HomeworkHolder's text views from one entry. A tap stores that entry in
 * selecteditem and calls GetCounts, which counts over the whole list and over the tapped entry's
 * standardId, then passes the four totals to TeacherTotalLectureStandardWise. The dialog keeps the
 * totals in fields, saves them with the standard name to its instance-state bundle, and reads them
 * back when it is recreated without its constructor arguments.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherGetLectureDetailResponse

class TeacherLectureDetailAdapter : RecyclerView.Adapter<TeacherLectureDetailAdapter.HomeworkHolder> {
    var cxt:Context
    /**
     * Set only by the row click listener, just before GetCounts runs; GetCounts force-unwraps it,
     * so it must be set before GetCounts is called.
     */
    var selecteditem:TeacherGetLectureDetailResponse?=null
    lateinit var mysubjectlist:ArrayList<TeacherGetLectureDetailResponse>
    lateinit var inflater: LayoutInflater

    /**
     * Sets only the context. mysubjectlist and inflater stay uninitialized, so accessing them from
     * getItemCount or onCreateViewHolder would throw unless the two-argument constructor was used.
     */
    constructor(cxt: Context): super() {
        this.cxt = cxt
    }

    constructor(
        context: Context,
         myalist: ArrayList<TeacherGetLectureDetailResponse>
    ): this(context) {
        mysubjectlist=myalist
        // The inflater is fetched from the context once and reused for every row.
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params resolve.
        val view: View =
            inflater.inflate(
                R.layout.teacherlecturedetailrowitem,
                parent, false
            )
        return HomeworkHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        // Builds one heading from medium, standard and subject names, each separated by a single
        // space, for example "English 5 Maths".
        val s =
            mysubjectlist.get(position).meduimName.toString() + " " + mysubjectlist.get(
                position
            ).standardName.toString() + " " + mysubjectlist.get(
                position
            ).subjectName.toString()
        holder.txtsubject.text=""+s
        holder.txtmeduim.text=""+mysubjectlist.get(position).meduimName
        holder.txtstandard.text=""+mysubjectlist.get(position).standardName
        holder.txtdate.text=""+mysubjectlist.get(position).fromdate
        holder.txtclass.text=""+mysubjectlist.get(position).className
        holder.txtfromtime.text=""+mysubjectlist.get(position).fromtime
        holder.txttotime.text=""+mysubjectlist.get(position).totime
        // The delete button is hidden on every row, so this list never offers deletion.
        holder.btndelete.visibility=View.GONE
        val s1 =
            if(mysubjectlist.get(
                position
            ).isTaken) "Taken" else "Not Taken"
        holder.txtistaken.text=""+ s1
        // A tap records this row's entry as selecteditem and opens the count dialog for it.
        holder.itemView.setOnClickListener {
            selecteditem=mysubjectlist.get(position)
            GetCounts()
    }
    }
    fun GetCounts() {
        // Example: three entries, two with standardId 5 (one taken, one not) and one other entry
        // that is taken; tapping a standardId 5 row gives standardTaken 1, standardNotTaken 1,
        // allTaken 2, allNotTaken 1.
        val standardTaken = mysubjectlist.count { it.standardId == selecteditem!!.standardId && it.isTaken }
        val standardNotTaken = mysubjectlist.count { it.standardId == selecteditem!!.standardId && !it.isTaken }
        val allTaken = mysubjectlist.count { it.isTaken }
        val allNotTaken = mysubjectlist.count { !it.isTaken }
        val wise =
            TeacherTotalLectureStandardWise(
                selecteditem!!, allTaken, allNotTaken, standardTaken, standardNotTaken)
        // cxt must be a MainActivity, or this cast throws; the dialog is added under the tag
        // "Detail".
        wise.show((cxt as MainActivity).supportFragmentManager, "Detail")
    }

    class HomeworkHolder : RecyclerView.ViewHolder {
        lateinit var txtmeduim: TextView
        lateinit var txtstandard: TextView
        lateinit var txtclass: TextView
        lateinit var txtsubject: TextView
        lateinit var txtdate: TextView
        lateinit var txtfromtime: TextView
        lateinit var txttotime: TextView
        lateinit var txtistaken: TextView

        /**
         * Each view is looked up once per holder, so binding only sets text.
         */
        constructor(rowview: View): super(rowview) {
            txtmeduim = rowview.findViewById(R.id.txtmedium)
            txtstandard = rowview.findViewById(R.id.txtstandard)
            txtclass = rowview.findViewById(R.id.txtclass)
            txtsubject = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
            txtdate = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdate)
            txtfromtime = rowview.findViewById(R.id.txtfromtime)
            txttotime = rowview.findViewById(R.id.txttotime)
            txtistaken = rowview.findViewById(R.id.txtistaken)
            btndelete = rowview.findViewById(R.id.btndelete)
        }

        lateinit var btndelete: ImageButton

    }
    /**
     * Full-screen dialog that shows overall and per-standard taken and not-taken counts for the
     * tapped lecture.
     */
    class TeacherTotalLectureStandardWise : DialogFragment {
        lateinit var selecteditem:TeacherGetLectureDetailResponse
        var totallltaken=0
        var totalallnottaken=0
        var totalstandardtaken=0
        var totalstandardnottaken=0
        var savedstandardname:CharSequence?=null
        /**
         * The fragment manager uses this no-argument constructor to recreate the dialog;
         * selecteditem then stays uninitialized, and onCreate restores the values from the bundle
         * instead.
         */
        constructor():super()
        constructor(sle: TeacherGetLectureDetailResponse):super() {
            selecteditem=sle
        }

        constructor(sle: TeacherGetLectureDetailResponse, ttlalltaken:Int,ttlallnottaken:Int,ttlstandardtaken:Int,ttlstandardnotaken:Int)
                 : this(sle) {
            totalallnottaken=ttlallnottaken
            totallltaken=ttlalltaken
            totalstandardnottaken=ttlstandardnotaken
            totalstandardtaken=ttlstandardtaken
        }
        /**
         * The dialog window exists only after the dialog is created, so the size is set here;
         * MATCH_PARENT together with FLAG_FULLSCREEN makes it cover the whole screen.
         */
        override fun onStart() {
            super.onStart()
            if (dialog != null) {
                dialog!!.window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                dialog!!.window!!
                    .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Restores the values written in onSaveInstanceState; the keys must match those used
            // there exactly.
            if (savedInstanceState != null) {
                totallltaken=savedInstanceState.getInt("totallltaken")
                totalallnottaken=savedInstanceState.getInt("totalallnottaken")
                totalstandardtaken=savedInstanceState.getInt("totalstandardtaken")
                totalstandardnottaken=savedInstanceState.getInt("totalstandardnottaken")
                savedstandardname=savedInstanceState.getCharSequence("standardname")
            }
            // setStyle only takes effect before the dialog is created, which is why it is called
            // in onCreate.
            setStyle(STYLE_NO_FRAME, theme)
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("totallltaken", totallltaken)
            outState.putInt("totalallnottaken", totalallnottaken)
            outState.putInt("totalstandardtaken", totalstandardtaken)
            outState.putInt("totalstandardnottaken", totalstandardnottaken)
            // Falls back to the previously saved name, so the standard name survives repeated
            // recreations even though selecteditem is never restored.
            outState.putCharSequence("standardname",
                if (::selecteditem.isInitialized) selecteditem.standardName else savedstandardname)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val view: View =
                inflater.inflate(R.layout.teachertotalstandardwiselecturedetail, container, false)
            val txtstandard = view.findViewById<TextView>(R.id.txtstandard)
            val txtalltakencount = view.findViewById<TextView>(R.id.txtalltakencount)
            val txtallnottakencount = view.findViewById<TextView>(R.id.txtallnottakencount)
            val txttakencount = view.findViewById<TextView>(R.id.txttakencount)
            val txtnottakencount = view.findViewById<TextView>(R.id.txtnottakencount)

            // Uses the same fallback as onSaveInstanceState: the live entry's standard name if it
            // is set, otherwise the restored name.
            txtstandard.text=if (::selecteditem.isInitialized) selecteditem.standardName else savedstandardname
            txtalltakencount.text=""+totallltaken
            txtallnottakencount.text=""+totalallnottaken

            txttakencount.text=""+totalstandardtaken
            txtnottakencount.text=""+totalstandardnottaken

            return view
        }
    }

}
