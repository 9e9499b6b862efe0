/*
 * Shows the rating details for the student held in MainActivity.selectedstudent. The header views
 * are filled from that student, and a GetFeedbackRatingDetails request for selectedtesttype fills
 * a vertical RecyclerView through StudentCustomFeedBackListAdapter. Fetched results are stored
 * both in the companion resultlist, which every instance shares, and in myratinglist.
 * saveFeedbackDetails posts myfeedbacklist in one request and shows the server's message, so the
 * caller must assign that lateinit list first. Both network callbacks return early once the
 * fragment is no longer added.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetClassFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetCustomFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetFeedbackRatingDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.SaveCustomFeedbackDetailsParameter
import com.zenvino.mysecondmyinstitute.ui.SaveSubjectFeedbackDetailsResponse
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentCustomRatingDetailFragment : Fragment {

  lateinit var myfeedbacklist: ArrayList<SaveCustomFeedbackDetailsParameter>
  lateinit var lbldate: TextView
  lateinit var lbltype: TextView
  var myratinglist: ArrayList<GetFeedbackRatingDetailsResponse> = ArrayList()
  lateinit var imgstudtestphoto: ImageView

  companion object {
    /**
     * Companion state lives for the whole process and is shared by all instances, so each
     * successful fetch replaces the previous list.
     */
    var resultlist: ArrayList<GetFeedbackRatingDetailsResponse> = ArrayList()
    var isgivefeedback: Boolean = false
    var customresultlist: GetCustomFeedbackDetailsResponse? = null
    var classresultlist: ArrayList<GetClassFeedbackDetailsResponse> = ArrayList()
  }

  var lsttest: RecyclerView? = null

  lateinit var txtstudentname: TextView
  lateinit var txtstandard: TextView
  /**
   * Only the one-argument constructor sets this, so a fragment built with the empty constructor
   * throws on the first read in getCustomFeedBackDetails.
   */
  lateinit var selectedtesttype: String

  constructor()
  constructor(stt: String){
    this.selectedtesttype = stt
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    var view: View = inflater.inflate(R.layout.studentcustomrattingdetail, container, false)

    // Any exception during setup is swallowed, so the views after the failing step stay unset
    // while the inflated view is still returned.
    try {

      val btnstdrating = view.findViewById<ImageButton>(R.id.btnstdrating)

      btnstdrating!!.setOnClickListener {
        activity!!.onBackPressed()
      }

      myratinglist = java.util.ArrayList<GetFeedbackRatingDetailsResponse>()

      lsttest = view.findViewById(R.id.myrecyclerviewrating)
      // The request is queued before the layout manager is set. Retrofit delivers the callback on
      // the main thread, so it cannot run until onCreateView has finished.
      getCustomFeedBackDetails()
      val layoutManager1 = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
      lsttest!!.setLayoutManager(layoutManager1)
      txtstudentname = view.findViewById(R.id.txtstudentnamerating)
      txtstandard = view.findViewById(R.id.txtstudentstandardrating)
      imgstudtestphoto = view.findViewById(R.id.imgstudratingphoto)

      txtstudentname.setText(MainActivity.selectedstudent!!.studentName)
      // Standard and class are joined with a hyphen; for example, standard "10" and class "A" give
      // "10-A".
      txtstandard.setText("" + MainActivity.selectedstudent!!.standardName + "-" + MainActivity.selectedstudent!!.className)

      // The stored photo path is appended directly to baseUrl, and the placeholder icon stays
      // visible until Picasso finishes loading the image.
      val fullphotoimgpath =
        AppFunctions.baseUrl + MainActivity.selectedstudent!!.photo
      val picasso = Picasso.get()
      val mreq =
        picasso.load(fullphotoimgpath).placeholder(R.drawable.ic_user_profile_icon)
      mreq.into(imgstudtestphoto)

    } catch (ex: Exception) {

    }

    return view
  }

  fun getCustomFeedBackDetails() {
    val ac = ApiServiceClass.doLogin()
    // The student ID is converted to Int. The test type, -1 and "Details" select the detail query,
    // and the token is sent with a "bearer " prefix.
    ac!!.GetFeedbackRatingDetails(
      MainActivity.selectedstudent!!.studentID.toInt(),
      selectedtesttype,
      -1,
      "Details",
      "bearer ${Constants.token}"
    ).enqueue(
      object : Callback<ArrayList<GetFeedbackRatingDetailsResponse>> {
        override fun onResponse(
          call: Call<ArrayList<GetFeedbackRatingDetailsResponse>>,
          response: Response<ArrayList<GetFeedbackRatingDetailsResponse>>
        ) {
          // The response can arrive after the fragment is detached, when getContext() would be
          // null, so it is ignored then.
          if (!isAdded) return
          if (response!!.isSuccessful) {
            resultlist = response!!.body()!!
            Log.v("kestrel", resultlist.toString())
            // On an empty list no adapter is set, so the list stays blank and no message is shown.
            if (resultlist.size > 0) {

              // myratinglist now refers to the same list object as the companion resultlist, not a
              // copy.
              myratinglist = resultlist
              val context: Context = getContext()!!
              var customfeedbacklistadapter: StudentCustomFeedBackListAdapter =
                StudentCustomFeedBackListAdapter(
                  resultlist,
                  context
                )
              lsttest!!.setAdapter(customfeedbacklistadapter)
            }
          } else {
            // Any non-2xx HTTP status ends here with a generic toast.
            Toast.makeText(
              getContext(),
              "Could not fetch detail",
              Toast.LENGTH_LONG
            ).show()
          }
        }

        override fun onFailure(
          call: Call<ArrayList<GetFeedbackRatingDetailsResponse>>,
          t: Throwable
        ) {
          if (!isAdded) return
          Toast.makeText(
            getContext(),
            "Could not fetch detail",
            Toast.LENGTH_LONG
          ).show()
        }
      })
  }

  fun saveFeedbackDetails() {
    val ac = ApiServiceClass.doLogin()
    // The whole myfeedbacklist is sent as a single request body.
    ac!!.SaveCustomFeedbackDetails(
      "bearer ${Constants.token}",
      myfeedbacklist
    ).enqueue(
      object : Callback<SaveSubjectFeedbackDetailsResponse> {
        override fun onResponse(
          call: Call<SaveSubjectFeedbackDetailsResponse>,
          response: Response<SaveSubjectFeedbackDetailsResponse>
        ) {
          if (!isAdded) return

          if (response!!.isSuccessful) {
            Log.v("kestrel", response!!.body()!!.toString())
            // Both branches show the server's message, so status only selects the branch. The "" +
            // prefix turns a null message into the text "null".
            if (response!!.body()!!.status == "Success") {
              Toast.makeText(
                getContext(),
                "" + response!!.body()!!.message,
                Toast.LENGTH_LONG
              ).show()
            } else {
              Toast.makeText(
                getContext(),
                "" + response!!.body()!!.message,
                Toast.LENGTH_LONG
              ).show()
            }
          } else {
            // A failed save uses the same wording as a failed fetch.
            Toast.makeText(
              getContext(),
              "Could not fetch detail",
              Toast.LENGTH_LONG
            ).show()
          }

        }

        override fun onFailure(call: Call<SaveSubjectFeedbackDetailsResponse>, t: Throwable) {
          if (!isAdded) return
          Toast.makeText(
            getContext(),
            "Could not fetch detail",
            Toast.LENGTH_LONG
          ).show()
        }
      })
  }
}
