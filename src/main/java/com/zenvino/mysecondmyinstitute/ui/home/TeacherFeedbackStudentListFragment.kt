/*
 * Shows the students who can be rated for one teacher feedback entry and lets the teacher give
 * each of them a star rating. newInstance puts the feedback on the fragment. onCreateView binds
 * the views and calls GetTestTypeList, which fetches the students using
 * TeacherFeedbackListFragment2.selectfeedbackop and the login year, then fills the header with the
 * first student. setstudentimage switches the header to another position in mystudentlist and
 * writes that student's id into MainActivity.selectedstudent, which GetStudentTestMarks and
 * GetSaveFeedback read later. For "Subject" feedback, each switch also loads that student's marks.
 * A successful save updates the cached entry, so the student is then shown read-only.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetStudentListForFeedbackParameter
import com.zenvino.mysecondmyinstitute.ui.GetStudentListForFeedbackResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentTestMarksResponse
import com.zenvino.mysecondmyinstitute.ui.GetTeacherFeedbacklistResponse
import com.zenvino.mysecondmyinstitute.ui.SaveSubjectFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.SaveTeacherRepliesParameter
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherFeedbackStudentListFragment : Fragment() {
    /**
     * Assigned only in newInstance. The arguments bundle carries nothing, so this value exists
     * only on this instance and must be set before onCreateView reads it.
     */
    lateinit var selectedfeedback: GetTeacherFeedbacklistResponse
    lateinit var recstudrollno: RecyclerView
    lateinit var teacherstudentroolnoadapter: TeacherStudentRollnoListAdapter
    /**
     * Replaced wholesale by the server list. Each entry's rating is later updated locally after a
     * save and decides whether that student is shown locked or editable.
     */
    var mystudentlist = ArrayList<GetStudentListForFeedbackResponse>()
    lateinit var imgprofile: RoundedImageView
    lateinit var lblrollno: TextView
    lateinit var lblstuname: TextView
    lateinit var lblobtainmark: TextView
    lateinit var lbltotalmark: TextView
    lateinit var lblpercentage: TextView
    lateinit var rbteacher: RatingBar
    lateinit var btnsavestufeedback: Button

    companion object {
        /**
         * Companion fields are shared by every instance of this fragment. This one holds the first
         * student's server rating once a list arrives and is -1 before that.
         */
        var selctedstudentstar = -1
        var selctedstudentidx = -1
        /**
         * Builds the fragment with the chosen feedback set directly on the instance rather than
         * through the bundle.
         */
        fun newInstance(selfeedback: GetTeacherFeedbacklistResponse): Fragment {
            val bundle = Bundle()
            val fragment = TeacherFeedbackStudentListFragment()
            fragment.selectedfeedback = selfeedback
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val viewroot = inflater.inflate(R.layout.teacherfeedbacklistfragment, container, false)
        recstudrollno = viewroot.findViewById<RecyclerView>(R.id.recstudrollno)
        // Roll numbers scroll sideways in a single row.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recstudrollno.setLayoutManager(layoutManager)
        recstudrollno.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))

        imgprofile = viewroot.findViewById(R.id.imgstudentphotof)

        lblrollno = viewroot.findViewById(R.id.lblsfrollno)
        lblstuname = viewroot.findViewById(R.id.lblsfname)

        lblobtainmark = viewroot.findViewById(R.id.lblsfobtainmark)
        lbltotalmark = viewroot.findViewById(R.id.lblsftotalmark)
        lblpercentage = viewroot.findViewById(R.id.lblsfper)
        rbteacher = viewroot.findViewById(R.id.rbteacher)

        btnsavestufeedback = viewroot.findViewById(R.id.btnsavestufeedback)

        // Only "Subject" feedback shows marks. Other types hide the mark and percentage labels and
        // reuse lbltotalmark to show the feedback title.
        if (selectedfeedback.feedbackType == "Subject") {
            lblobtainmark.visibility = View.VISIBLE
            lbltotalmark.visibility = View.VISIBLE
            lblpercentage.visibility = View.VISIBLE
        } else {
            lblobtainmark.visibility = View.INVISIBLE
            lbltotalmark.visibility = View.VISIBLE
            lblpercentage.visibility = View.INVISIBLE
            lbltotalmark.text = "" + selectedfeedback.feedbackTitle
        }

        (viewroot.findViewById<View>(R.id.btnstdfeedback) as ImageButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity!!.onBackPressed()
            }
        })


        // The request starts here, and the save button stays hidden until a non-empty student list
        // has been shown.
        GetTestTypeList()
        btnsavestufeedback.visibility = View.GONE
        btnsavestufeedback.setOnClickListener {
            // A rating of 0 means no star was chosen, so the save is refused with a toast.
            if (rbteacher.rating > 0)
                GetSaveFeedback()
            else
                Toast.makeText(requireContext(), "please give rate", Toast.LENGTH_LONG).show()
        }
        return viewroot
    }

    /**
     * Fetches the students for the selected feedback, despite the method's name, and fills the
     * header with the first one.
     */
    fun GetTestTypeList() {


        // Every value after feedbackId comes from selectfeedbackop or the login response through
        // !!, so either being null throws before the request is sent.
        val validation = GetStudentListForFeedbackParameter(
            selectedfeedback.feedbackId,
            TeacherFeedbackListFragment2.selectfeedbackop!!.standardId,
            TeacherFeedbackListFragment2.selectfeedbackop!!.classId,
            LoginActvity.myloginresponse!!.year,
            TeacherFeedbackListFragment2.selectfeedbackop!!.subjectId
        )
        ApiServiceClass.doLogin().GetStudentListForFeedback("bearer " + Constants.token, validation)
            .enqueue(object : Callback<ArrayList<GetStudentListForFeedbackResponse>> {
                override fun onFailure(call: Call<ArrayList<GetStudentListForFeedbackResponse>>, t: Throwable) {
                    // Unlike the other failure handlers, this one has no isAdded check.
                    // context?.let skips the toast when the fragment is detached.
                    context?.let { Toast.makeText(it, t.message, Toast.LENGTH_LONG).show() }
                }

                override fun onResponse(call: Call<ArrayList<GetStudentListForFeedbackResponse>>, response: Response<ArrayList<GetStudentListForFeedbackResponse>>) {
                    // The callback can arrive after the user has left the screen. Without this
                    // check, requireContext and the view fields would fail.
                    if (!isAdded) return
                    if (response.isSuccessful()) {

                        // A successful response with no body throws here.
                        mystudentlist = response.body()!!
                        if (mystudentlist.size > 0) {
                            teacherstudentroolnoadapter = TeacherStudentRollnoListAdapter(requireContext(), mystudentlist, this@TeacherFeedbackStudentListFragment)
                            recstudrollno.adapter = teacherstudentroolnoadapter
                            recstudrollno.adapter!!.notifyDataSetChanged()
                            btnsavestufeedback.visibility = View.VISIBLE

                            //set first student

                            selctedstudentidx = 0
                            selctedstudentstar = mystudentlist.get(0).rating
                            setstudentimage(mystudentlist.get(0).photo, 0)
                            lblstuname.text = mystudentlist.get(0).studentName
                            if (selectedfeedback.subjectName == null)
                                lblrollno.text = mystudentlist.get(0).rollNo
                            else
                                lblrollno.text = "" + mystudentlist.get(0).rollNo + " - " + selectedfeedback.subjectName
                            // A rating below 1 from the server means not yet rated, so the bar is
                            // left editable. Any other value is shown read-only.
                            if (selctedstudentstar < 1) {
                                rbteacher.rating = 0F
                                rbteacher.isEnabled = true
                            } else {
                                rbteacher.rating = selctedstudentstar.toFloat()
                                rbteacher.isEnabled = false
                            }
                            // This must come before GetStudentTestMarks, which reads the student
                            // id from MainActivity.selectedstudent.
                            MainActivity.selectedstudent!!.studentID = mystudentlist.get(0).studentId.toLong()
                            if (selectedfeedback.feedbackType == "Subject") {
                                GetStudentTestMarks()
                            }

                        } else {
                            btnsavestufeedback.visibility = View.GONE
                            // If the list is empty, the dialog cannot be cancelled, so pressing ok
                            // is the only way out and it closes the screen by going back.
                            val builder = AlertDialog.Builder(requireContext())
                            builder.setTitle("No Student Found")
                            builder.setPositiveButton("ok") { dialogInterface, i ->
                                dialogInterface.dismiss()
                                requireActivity().onBackPressed()
                            }
                            builder.setCancelable(false)
                            builder.show()
                        }
                    } else {

                        Toast.makeText(context!!, "" + response.message(), Toast.LENGTH_LONG).show()
                    }
                }

            })
    }

    /**
     * Reads the student id from MainActivity.selectedstudent, so callers set that id first. The
     * year is converted with toInt before sending.
     */
    fun GetStudentTestMarks() {
        ApiServiceClass.doLogin()
            .GetStudentTestMarks(MainActivity.selectedstudent!!.studentID.toInt(), LoginActvity.myloginresponse!!.year.toInt(), "bearer " + Constants.token)
            .enqueue(object : Callback<GetStudentTestMarksResponse> {
                override fun onFailure(call: Call<GetStudentTestMarksResponse>, t: Throwable) {
                    if (!isAdded) return
                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<GetStudentTestMarksResponse>, response: Response<GetStudentTestMarksResponse>) {
                    if (!isAdded) return
                    if (response.isSuccessful()) {
                        // This local shadows the Response parameter for the rest of the block.
                        val response = response.body()!!
                        lblobtainmark.text = "Obtain Mark : " + response.obtainMarks
                        lbltotalmark.text = "Total Mark : " + response.totalMarks
                        // For example, averageMarks 72.5 is shown as "Percentage : 72.5%".
                        lblpercentage.text = "Percentage : " + response.averageMarks + "%"
                    } else {
                        Toast.makeText(context!!, "" + response.message(), Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    /**
     * Sends the rating for the current student, as held in MainActivity.selectedstudent, together
     * with the feedback, subject and logged-in employee ids.
     */
    fun GetSaveFeedback() {

        // The bar gives whole stars only, so the Int is the rating shown.
        val validation = SaveTeacherRepliesParameter(
            0,
            selectedfeedback.feedbackId,
            MainActivity.selectedstudent!!.studentID.toInt(),
            TeacherFeedbackListFragment2.selectfeedbackop!!.subjectId,
            LoginActvity.myloginresponse!!.employeeId.toInt(),
            rbteacher.rating.toInt()
        )
        ApiServiceClass.doLogin().SaveTeacherReplies("bearer " + Constants.token, validation)
            .enqueue(object : Callback<SaveSubjectFeedbackDetailsResponse> {
                override fun onFailure(call: Call<SaveSubjectFeedbackDetailsResponse>, t: Throwable) {
                    if (!isAdded) return
                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<SaveSubjectFeedbackDetailsResponse>, response: Response<SaveSubjectFeedbackDetailsResponse>) {
                    if (!isAdded) return
                    if (response.isSuccessful()) {
                        val result = response.body()!!
                        // Only an exact status of "Success" counts as saved. Any other status
                        // shows the HTTP message instead of the server's status.
                        if (result.status == "Success") {
                            Toast.makeText(context!!, "Save Successful", Toast.LENGTH_LONG).show()
                            // Locks the bar and hides the button, so the same student cannot be
                            // saved twice from this screen.
                            rbteacher.isEnabled = false
                            btnsavestufeedback.visibility = View.INVISIBLE

                            // Copies the saved rating into the cached list. For example, if
                            // student 17 is given 4 stars, that entry's rating becomes 4, and
                            // setstudentimage later finds it greater than 0 and shows the bar
                            // locked.
                            for (studt in mystudentlist) {
                                if (studt.studentId.toLong() == MainActivity.selectedstudent!!.studentID)
                                    studt.rating = rbteacher.rating.toInt()
                            }

                            // Starts as true, and a single student with a rating below 1 makes it
                            // false. "Complete" is shown only when every student in the list has
                            // been rated.
                            var allcomplte = true
                            for (std in mystudentlist) {
                                if (std.rating < 1)
                                    allcomplte = false
                            }

                            if (allcomplte)
                                Toast.makeText(context!!, "Complete", Toast.LENGTH_LONG).show()


                        } else {
                            Toast.makeText(context!!, "" + response.message(), Toast.LENGTH_LONG).show()
                        }
                    } else {
                        Toast.makeText(context!!, "" + response.message(), Toast.LENGTH_LONG).show()
                    }
                }
            })

    }

    /**
     * pos must be a valid index into mystudentlist. strimgpath is appended directly to
     * AppFunctions.baseUrl, with no separator added.
     */
    fun setstudentimage(strimgpath: String, pos: Int) {

        val targetImage = AppFunctions.baseUrl + strimgpath
        Picasso.get().load(targetImage).into(imgprofile)
        // This is updated before GetStudentTestMarks runs at the end, so the marks belong to the
        // newly shown student.
        MainActivity.selectedstudent!!.studentID = mystudentlist.get(pos).studentId.toLong()
        // Only the roll number is shown here, without the subject suffix that the first-student
        // path adds.
        lblrollno.text = mystudentlist.get(pos).rollNo
        lblstuname.text = mystudentlist.get(pos).studentName
        // A rated student gets a locked bar and a hidden button, while an unrated one (0 or less)
        // gets an open bar and a visible button. For Ints this matches the below-1 test used on
        // load.
        if (mystudentlist.get(pos).rating > 0) {
            rbteacher.rating = mystudentlist.get(pos).rating.toFloat()
            rbteacher.isEnabled = false
            btnsavestufeedback.visibility = View.INVISIBLE
        } else {
            rbteacher.rating = 0F
            rbteacher.isEnabled = true
            btnsavestufeedback.visibility = View.VISIBLE
        }

        // Marks are requested again each time the shown student changes, but only for "Subject"
        // feedback.
        if (selectedfeedback.feedbackType == "Subject") {
            GetStudentTestMarks()
        }

    }

}
