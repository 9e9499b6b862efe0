/*
 * Declares the Retrofit service for the institute backend. Each abstract method maps one HTTP POST
 * to a path relative to the base URL that the Retrofit builder supplies, and Retrofit generates
 * the implementation at runtime from the annotations. Every method except doLogin takes a token
 * string and puts it unchanged into the Authorization header, so any scheme prefix must already be
 * in that string. Request objects become the JSON body through whatever converter the builder
 * registers, while some methods send only query parameters. Each method returns a retrofit2.Call
 * that does nothing until execute or enqueue is called; a Call runs only once, so a retry needs
 * clone(). Many model types are shared across the Student, Teacher, Assistant, Coordinator and
 * Observer paths, so editing one class changes the wire format of several endpoints.
 */
package com.zenvino.mysecondmyinstitute

import com.zenvino.mysecondmyinstitute.ui.AssistantAddEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantAddLectureDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantAddLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantAttendanceDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantAttendanceDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantAttendanceListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantAttendanceListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineAddParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineGetListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineGetListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineaddResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantEmployeLeaveListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantGetHomeworkListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetHomeworkListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantGetStudentsByStandardAndClassParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetStudentsByStandardAndClassResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantGetSubjectsParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTeacherParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTeacherResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTimeTableParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTimeTableResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantHomeworkDetailsListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantHomeworkDetailsListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantLectureDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantStudyMaterialListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantStudyMaterialListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantStudyMaterialdetailsParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantStudyMaterialdetailsResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantTestListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantTestListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantTestMarkDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantTestMarkDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateHomeworkDetailsListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateHomeworkDetailsListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateStudyMaterialdetailsParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateStudyMaterialdetailsResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateTestMarksParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateTestMarksResponse
import com.zenvino.mysecondmyinstitute.ui.ChapterDetail
import com.zenvino.mysecondmyinstitute.ui.CoordAddSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordAddSyllabousDetailResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeLeaveListParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import com.zenvino.mysecondmyinstitute.ui.CoordGetChaptersParameter
import com.zenvino.mysecondmyinstitute.ui.CoordGetStandardsResponse
import com.zenvino.mysecondmyinstitute.ui.CoordRemoveEmployeeLeaveParameter
import com.zenvino.mysecondmyinstitute.ui.CoordRemoveSyllabusDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordRemoveSyllabusDetailResponse
import com.zenvino.mysecondmyinstitute.ui.CoordStandardsByCoordinatorParam
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailResponse
import com.zenvino.mysecondmyinstitute.ui.CoordTestPlanParameter
import com.zenvino.mysecondmyinstitute.ui.CoordaddSyllabousDetailsres
import com.zenvino.mysecondmyinstitute.ui.CoordinatorTestDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordinatorTestDetailResponse
import com.zenvino.mysecondmyinstitute.ui.EmpLeaveStatusResponse
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataParameter
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataResponse
import com.zenvino.mysecondmyinstitute.ui.GetAttendanceParameter
import com.zenvino.mysecondmyinstitute.ui.GetAttendanceResponse
import com.zenvino.mysecondmyinstitute.ui.GetClassFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetCustomFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetDisciplineDetailResponse
import com.zenvino.mysecondmyinstitute.ui.GetDisciplineParameter
import com.zenvino.mysecondmyinstitute.ui.GetFeedbackRatingDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetFeedbacklistParameter
import com.zenvino.mysecondmyinstitute.ui.GetFeedbacklistResponse
import com.zenvino.mysecondmyinstitute.ui.GetHomeworkDetailParameter
import com.zenvino.mysecondmyinstitute.ui.GetHomeworkDetailResponse
import com.zenvino.mysecondmyinstitute.ui.GetRatingListResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentDetailParameter
import com.zenvino.mysecondmyinstitute.ui.GetStudentDetailResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataParameter
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentListForFeedbackParameter
import com.zenvino.mysecondmyinstitute.ui.GetStudentListForFeedbackResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentListParameter
import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentTestMarksResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectForRatingResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsParameter
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsResponse
import com.zenvino.mysecondmyinstitute.ui.GetTeacherFeedbackRatingDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetTeacherFeedbacklistResponse
import com.zenvino.mysecondmyinstitute.ui.GetTestListParameter
import com.zenvino.mysecondmyinstitute.ui.GetTestListResponse
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse
import com.zenvino.mysecondmyinstitute.ui.GetTestsResultParameter
import com.zenvino.mysecondmyinstitute.ui.GetTestsResultResponse
import com.zenvino.mysecondmyinstitute.ui.GetUpdateAttendanceDataParameter
import com.zenvino.mysecondmyinstitute.ui.LoginResponse
import com.zenvino.mysecondmyinstitute.ui.ObserverCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.ObserverDisciplineAddParameter
import com.zenvino.mysecondmyinstitute.ui.ObserverDisciplineGetListResponse
import com.zenvino.mysecondmyinstitute.ui.SaveCustomFeedbackDetailsParameter
import com.zenvino.mysecondmyinstitute.ui.SaveSubjectFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.SaveTeacherRepliesParameter
import com.zenvino.mysecondmyinstitute.ui.StandardsAndClasses
import com.zenvino.mysecondmyinstitute.ui.StudTestPlanParameter
import com.zenvino.mysecondmyinstitute.ui.StudentGetNoticeParameter
import com.zenvino.mysecondmyinstitute.ui.StudentGetNoticeResponse
import com.zenvino.mysecondmyinstitute.ui.StudentGetTimeTableParameter
import com.zenvino.mysecondmyinstitute.ui.StudentGetTimeTableResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateHomeworkParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateHomeworkResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateTestParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherDeleteHomeworkParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherDeleteHomeworkResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetHomeworkListParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetHomeworkListResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetLectureDetailsParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetNoticeParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetNoticeResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTeacherDataParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTeacherDataResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTimeTableParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTimeTableResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherSyllabousDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherTestDetailParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherTestDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanDetailParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherUpdateHomeworkParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherUpdateHomeworkResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import com.zenvino.mysecondmyinstitute.ui.UpdateTeacherTestPlanResponse

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Request and response types come from the ui package. A new method needs an HTTP method
 * annotation, and every parameter needs a Retrofit annotation; otherwise Retrofit throws when that
 * method is first invoked.
 */
interface ApiClass {

    @FormUrlEncoded
    @POST("token")
    fun doLogin(@Field("username") username: String, @Field("password") password: String, @Field("grant_type") grant_type: String): retrofit2.Call<LoginResponse>

    /**
     * The JSON content type is declared statically, while the token varies per call. The JSON
     * array in the response is read into an ArrayList of timetable rows.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetTimeTable")
    fun StudentGetTimeTable(@Header("Authorization") token: String, @Body obj: StudentGetTimeTableParameter): retrofit2.Call<ArrayList<StudentGetTimeTableResponse>>

    /**
     * Same shape as TeacherGetNotice, but with student-specific request and response types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetNotice")
    fun StudentGetNotice(@Header("Authorization") token: String, @Body obj: StudentGetNoticeParameter): retrofit2.Call<ArrayList<StudentGetNoticeResponse>>

    /**
     * Returns a single assistant profile object, not a list. CoordGetCoordinatorData reuses both
     * the parameter and the response type, so changing either class affects both calls.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetAssistantData")
    fun AssistantGetAssistantData(@Header("Authorization") token: String, @Body obj: AssistantGetAssistantDataParameter): retrofit2.Call<AssistantGetAssistantDataResponse>

    /**
     * The body is a JSON array of AssistantLectureDetailParameter rather than one object, so
     * callers must wrap even a single filter in a list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetLectureDetailList")
    fun AssistantGetLectureDetailList(@Header("Authorization") token: String, @Body obj: ArrayList<AssistantLectureDetailParameter>): retrofit2.Call<ArrayList<AssistantLectureDetailResponse>>

    /**
     * Adds one lecture detail. AssistantUpdateLectureDetail takes the same parameter type and
     * returns the same response type, so one filled object can go to either path.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/AddLectureDetail")
    fun AssistantAddLectureDetail(@Header("Authorization") token: String, @Body obj: AssistantAddLectureDetailParameter): retrofit2.Call<AssistantAddLectureDetailResponse>
    /**
     * Student future tests reuse TeacherFutureTestResponse, the element type that the Teacher and
     * Coordinator GetFutureTests paths also return; only the request type differs per role.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetFutureTests")
    fun StudentGetFutureTests(@Header("Authorization") token: String, @Body obj: StudTestPlanParameter): retrofit2.Call<ArrayList<TeacherFutureTestResponse>>
    /**
     * Returns one test plan object. CoordGetTestPlanDetail and TeacherGetTestPlanDetail use the
     * same parameter and response types, and UpdaeTeacherTestPlan sends that response type back as
     * its body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetTestPlanDetail")
    fun StudentGetTestPlanDetail(@Header("Authorization") token: String, @Body obj: TeacherTestPlanDetailParameter): retrofit2.Call<TeacherTestPlanDetailResponse>

    /**
     * Returns one student detail object rather than a list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetStudentDetail")
    fun GetStudentDetail(@Header("Authorization") token: String, @Body obj: GetStudentDetailParameter): retrofit2.Call<GetStudentDetailResponse>
    /**
     * The response list uses AssistantAddEmpCheckListParameter, the same type that the add and
     * update checklist calls send, so a fetched row can be edited and posted back as it is.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetChecklistDetailList")
    fun AssistantGetChecklistDetails(@Header("Authorization") token: String, @Body obj: AssistantEmpCheckListParameter): retrofit2.Call<ArrayList<AssistantAddEmpCheckListParameter>>

    /**
     * Creates a checklist detail under the Assistant path. Its result type is
     * GetAddAttendanceDataResponse, which the attendance add and update calls share.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/AddChecklistDetail")
    fun GetAddCheckListDetails(@Header("Authorization") token: String, @Body obj: AssistantAddEmpCheckListParameter): retrofit2.Call<GetAddAttendanceDataResponse>

    /**
     * Uses the same body type as the add call. The path carries no id, so any identifier of the
     * record to change must travel inside the body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/UpdateChecklistDetail")
    fun GetUpdateCheckListDetails(@Header("Authorization") token: String, @Body obj: AssistantAddEmpCheckListParameter): retrofit2.Call<GetAddAttendanceDataResponse>

    /**
     * Assistant removal takes the list filter type AssistantEmpCheckListParameter, whereas the
     * Observer and Coordinator checklist removals take AssistantDeleteLectureDetailParameter.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/RemoveCheckListDetail")
    fun AssistantRemoveCheckListDetail(@Header("Authorization") token: String, @Body obj: AssistantEmpCheckListParameter): retrofit2.Call<GetAddAttendanceDataResponse>

    /**
     * Observer counterpart of GetAddCheckListDetails, with the same body and response types; only
     * the path prefix differs.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Observer/AddChecklistDetail")
    fun ObserverAddCheckListDetail(@Header("Authorization") token: String, @Body obj: AssistantAddEmpCheckListParameter): retrofit2.Call<GetAddAttendanceDataResponse>

    /**
     * Observer checklist removal reuses the lecture-delete parameter and response types, not the
     * checklist types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Observer/RemoveCheckListDetail")
    fun ObserverChecklistRemove(@Header("Authorization") token: String, @Body obj: AssistantDeleteLectureDetailParameter): retrofit2.Call<AssistantDeleteLectureDetailResponse>

    /**
     * Observer update call, with the same types as the Assistant and Coordinator checklist update
     * calls.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Observer/UpdateChecklistDetail")
    fun ObserverGetUpdateCheckListDetails(@Header("Authorization") token: String, @Body obj: AssistantAddEmpCheckListParameter): retrofit2.Call<GetAddAttendanceDataResponse>
    /**
     * Student homework details come back as a list, even though the method name is singular.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetHomeworkDetail")
    fun GetHomeworkDetail(@Header("Authorization") token: String, @Body obj: GetHomeworkDetailParameter): retrofit2.Call<ArrayList<GetHomeworkDetailResponse>>

    /**
     * Student attendance rows come back as a list for the given request object.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetAttendance")
    fun GetAttendance(@Header("Authorization") token: String, @Body obj: GetAttendanceParameter): retrofit2.Call<ArrayList<GetAttendanceResponse>>

    /**
     * Returns the attendance detail for one request object. TeacherGetAttendanceDetail and
     * CoordGetAttendanceDetail share exactly these types under their own prefixes.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetAttendanceDetail")
    fun AssistantGetAttendanceDetail(@Header("Authorization") token: String, @Body obj: AssistantAttendanceDetailParameter): retrofit2.Call<AssistantAttendanceDetailResponse>

    /**
     * Teacher path variant of AssistantGetAttendanceDetail, with identical request and response
     * types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetAttendanceDetail")
    fun TeacherGetAttendanceDetail(@Header("Authorization") token: String, @Body obj: AssistantAttendanceDetailParameter): retrofit2.Call<AssistantAttendanceDetailResponse>

    /**
     * Adds attendance. Its request type differs from the update call's
     * GetUpdateAttendanceDataParameter, but both calls return GetAddAttendanceDataResponse.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/AddAttendance")
    fun GetAddAttendanceData(@Header("Authorization") token: String, @Body obj: GetAddAttendanceDataParameter): retrofit2.Call<GetAddAttendanceDataResponse>

    /**
     * Update counterpart of GetAddAttendanceData under the Assistant prefix.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/UpdateAttendance")
    fun AssistantUpdateAttendance(@Header("Authorization") token: String, @Body obj: GetUpdateAttendanceDataParameter): retrofit2.Call<GetAddAttendanceDataResponse>

    /**
     * Keep the path spelled exactly as written. It ends in three s letters and is a different
     * route string from the one AssistantGetStudentsByStandardAndClass posts to, which also uses
     * different request and response types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetStudentsByStandardAndClasss")
    fun GetStudentListData(@Header("Authorization") token: String, @Body obj: GetStudentListDataParameter): retrofit2.Call<ArrayList<GetStudentListDataResponse>>

    /**
     * Teacher path with the same request and response types as GetStudentListData.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetStudentsByStandardAndClasss")
    fun GetStudentListDataTeacher(@Header("Authorization") token: String, @Body obj: GetStudentListDataParameter): retrofit2.Call<ArrayList<GetStudentListDataResponse>>

    /**
     * Study material list for the assistant; each element is an
     * AssistantStudyMaterialListResponse.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetStudyMaterialList")
    fun GetStudyMaterialListData(@Header("Authorization") token: String, @Body obj: AssistantStudyMaterialListParameter): retrofit2.Call<ArrayList<AssistantStudyMaterialListResponse>>

    /**
     * Fetches one study material detail object. Its update counterpart takes a separate parameter
     * type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetStudyMaterialDetail")
    fun GetStudyMaterialdetailsListData(@Header("Authorization") token: String, @Body obj: AssistantStudyMaterialdetailsParameter): retrofit2.Call<AssistantStudyMaterialdetailsResponse>

    /**
     * Despite the Get prefix in the method name, this posts to the update path and sends
     * AssistantUpdateStudyMaterialdetailsParameter.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/UpdateStudyMaterialDetail")
    fun GetStudyMaterialdetailsUpdateListData(@Header("Authorization") token: String, @Body obj: AssistantUpdateStudyMaterialdetailsParameter): retrofit2.Call<AssistantUpdateStudyMaterialdetailsResponse>

    /**
     * Returns the teacher list for the assistant request as an ArrayList.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetTeacherList")
    fun AssistantGetTeacher(@Header("Authorization") token: String, @Body obj: AssistantGetTeacherParameter): retrofit2.Call<ArrayList<AssistantGetTeacherResponse>>

    /**
     * The elements are TeachersSubjects, not a response type named after the call.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetSubjects")
    fun AssistantGetSubjects(@Header("Authorization") token: String, @Body obj: AssistantGetSubjectsParameter): retrofit2.Call<ArrayList<TeachersSubjects>>

    /**
     * The return type continues on the next line. This path ends in two s letters, which keeps it
     * distinct from the GetStudentListData route.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetStudentsByStandardAndClass")
    fun AssistantGetStudentsByStandardAndClass(@Header("Authorization") token: String, @Body obj: AssistantGetStudentsByStandardAndClassParameter):
            retrofit2.Call<ArrayList<AssistantGetStudentsByStandardAndClassResponse>>

    /**
     * Like AssistantGetLectureDetailList, the body is a JSON array of filters rather than a single
     * object.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetHomeworkList")
    fun AssistantGetHomeworkList(@Header("Authorization") token: String, @Body obj: ArrayList<AssistantGetHomeworkListParameter>): retrofit2.Call<ArrayList<AssistantGetHomeworkListResponse>>

    /**
     * Keep the path spelling GetHomworkDetail exactly as written; GetTeacherHomeWorkDetail uses
     * the same spelling under the Teacher prefix, and Retrofit sends the string verbatim.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetHomworkDetail")
    fun AssistantGetHomeworkDetailsList(@Header("Authorization") token: String, @Body obj: AssistantHomeworkDetailsListParameter): retrofit2.Call<AssistantHomeworkDetailsListResponse>

    /**
     * Despite the Get in the method name, this posts to UpdateHomeworkDetail.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/UpdateHomeworkDetail")
    fun AssistantGetHomeworkUpdateDetailsList(@Header("Authorization") token: String, @Body obj: AssistantUpdateHomeworkDetailsListParameter): retrofit2.Call<AssistantUpdateHomeworkDetailsListResponse>

    /**
     * Named Teacher but routed to the Assistant prefix. Creating, updating and deleting homework
     * all go through api/Assistant.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/CreateHomework")
    fun TeacherCreateHomework(@Header("Authorization") token: String, @Body obj: TeacherCreateHomeworkParameter): retrofit2.Call<TeacherCreateHomeworkResponse>

    /**
     * Update counterpart of TeacherCreateHomework, with its own request and response types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/UpdateHomework")
    fun TeacherUpdateHomework(@Header("Authorization") token: String, @Body obj: TeacherUpdateHomeworkParameter): retrofit2.Call<TeacherUpdateHomeworkResponse>

    /**
     * Deletes through DeleteHomeworkDetail under the Assistant prefix.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/DeleteHomeworkDetail")
    fun TeacherDeleteHomework(@Header("Authorization") token: String, @Body obj: TeacherDeleteHomeworkParameter): retrofit2.Call<TeacherDeleteHomeworkResponse>

    /**
     * Returns the assistant test list for the given filter object.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetTestList")
    fun AssistantGetTestList(@Header("Authorization") token: String, @Body obj: AssistantTestListParameter): retrofit2.Call<ArrayList<AssistantTestListResponse>>

    /**
     * Returns one marks detail object. AssistantUpdateTestmarks posts marks back with a separate
     * parameter type, not this response type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetTestMarksDetail")
    fun AssistantGetTestDetail(@Header("Authorization") token: String, @Body obj: AssistantTestMarkDetailParameter): retrofit2.Call<AssistantTestMarkDetailResponse>

    /**
     * Sends updated marks as an AssistantUpdateTestMarksParameter body and gets back a single
     * result object.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/UpdateTestMarks")
    fun AssistantUpdateTestmarks(@Header("Authorization") token: String, @Body obj: AssistantUpdateTestMarksParameter): retrofit2.Call<AssistantUpdateTestMarksResponse>

    /**
     * Adds a discipline entry. The update call below uses the same body and response types, so
     * only the path tells the two apart.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/AddDisciplineDetail")
    fun AssistantAddDisciplineDetail(@Header("Authorization") token: String, @Body obj: AssistantDisciplineAddParameter): retrofit2.Call<AssistantDisciplineaddResponse>

    /**
     * Update counterpart of AssistantAddDisciplineDetail, with the same types and a different
     * path.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/UpdateDisciplineDetail")
    fun AssistantUpdateDisciplineDetail(@Header("Authorization") token: String, @Body obj: AssistantDisciplineAddParameter): retrofit2.Call<AssistantDisciplineaddResponse>

    /**
     * Uses the same types as AssistantAddLectureDetail; only the path decides add versus update.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/UpdateLectureDetail")
    fun AssistantUpdateLectureDetail(@Header("Authorization") token: String, @Body obj: AssistantAddLectureDetailParameter): retrofit2.Call<AssistantAddLectureDetailResponse>

    /**
     * Keep the path RemoveLecureDetail as written. Its parameter and response types are also
     * reused by the Observer checklist, Coordinator checklist and Coordinator syllabus removals.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/RemoveLecureDetail")
    fun AssistantDeleteLectureDetail(@Header("Authorization") token: String, @Body obj: AssistantDeleteLectureDetailParameter): retrofit2.Call<AssistantDeleteLectureDetailResponse>

    /**
     * Attendance list under the Assistant prefix. TeacherAttendanceList and CoordAttendanceList
     * use identical types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/AttendanceList")
    fun AssistantAttendanceList(@Header("Authorization") token: String, @Body obj: AssistantAttendanceListParameter): retrofit2.Call<ArrayList<AssistantAttendanceListResponse>>

    /**
     * Teacher variant of AssistantAttendanceList.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/AttendanceList")
    fun TeacherAttendanceList(@Header("Authorization") token: String, @Body obj: AssistantAttendanceListParameter): retrofit2.Call<ArrayList<AssistantAttendanceListResponse>>

    /**
     * Returns the assistant timetable rows as a list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetTimeTable")
    fun AssistantGetTimeTable(@Header("Authorization") token: String, @Body obj: AssistantGetTimeTableParameter): retrofit2.Call<ArrayList<AssistantGetTimeTableResponse>>

    /**
     * Returns the employee checklist summary list. The Coordinator and Observer calls return the
     * same element type, though the Observer call takes ObserverCheckListParameter.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetEmployeeChecklist")
    fun AssistantGetEmployeeChecklist(@Header("Authorization") token: String, @Body obj: AssistantEmpCheckListParameter): retrofit2.Call<ArrayList<AssistantEmpCheckListResponse>>

    /**
     * Returns the user's own leave list. Its elements are CoordEmployeAddLeaveParameter, the same
     * type the Coordinator add and update leave calls send.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetOwnLeaveList")
    fun AssistantGetEmployeeLeaveList(@Header("Authorization") token: String, @Body obj: AssistantEmployeLeaveListParameter): retrofit2.Call<ArrayList<CoordEmployeAddLeaveParameter>>

    /**
     * id goes into the query string, and obj, a bare Int, is serialized as the whole body. For
     * example, id = 7 and obj = 7 produce api/Assistant/GetEmployeeLeaveStatus?id=7 with the body
     * 7. The two arguments are independent, so callers set both.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetEmployeeLeaveStatus")
    fun AssistantGetEmployeeLeaveListStatus(@Header("Authorization") token: String, @Query("id") id: Int, @Body obj: Int): retrofit2.Call<EmpLeaveStatusResponse>

    /**
     * Returns the discipline list. The same parameter type is the body of
     * AssistantRemoveDisciplineDetail and of the Observer list and remove calls.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/GetDisciplineList")
    fun AssistantGetDisciplineList(@Header("Authorization") token: String, @Body obj: AssistantDisciplineGetListParameter): retrofit2.Call<ArrayList<AssistantDisciplineGetListResponse>>

    /**
     * Removal takes the list filter type rather than the add type, yet returns the add response
     * type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Assistant/RemoveDisciplineDetail")
    fun AssistantRemoveDisciplineDetail(@Header("Authorization") token: String, @Body obj: AssistantDisciplineGetListParameter): retrofit2.Call<AssistantDisciplineaddResponse>

    /**
     * Teacher path with the same types as AssistantGetHomeworkDetailsList.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetHomworkDetail")
    fun GetTeacherHomeWorkDetail(@Header("Authorization") token: String, @Body obj: AssistantHomeworkDetailsListParameter): retrofit2.Call<AssistantHomeworkDetailsListResponse>

    @Headers("Content-Type:application/json")
    @POST("api/Student/GetSubjectForRating")
    fun GetSubjectForRating(@Query("StudentId") StudentId: Int, @Header("Authorization") token: String): retrofit2.Call<ArrayList<GetSubjectForRatingResponse>>

    /**
     * Teacher variant keyed by EmployeeId in the query string. It returns the same element type as
     * the student call.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetSubjectForRating")
    fun GetTeacherSubjectForRating(@Query("EmployeeId") EmployeeId: Int, @Header("Authorization") token: String): retrofit2.Call<ArrayList<GetSubjectForRatingResponse>>

    /**
     * Student subject list for the given request object.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetSubjects")
    fun GetSubjects(@Header("Authorization") token: String, @Body obj: GetSubjectsParameter): retrofit2.Call<ArrayList<GetSubjectsResponse>>

    /**
     * Student discipline details come back as a list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetDisciplineDetail")
    fun GetDisciplineDetail(@Header("Authorization") token: String, @Body obj: GetDisciplineParameter): retrofit2.Call<ArrayList<GetDisciplineDetailResponse>>

    /**
     * Returns the student test list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetTestList")
    fun GetTestList(@Header("Authorization") token: String, @Body obj: GetTestListParameter): retrofit2.Call<ArrayList<GetTestListResponse>>

    /**
     * Returns the student test results, one list element per result.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetTestsResult")
    fun GetTestsResult(@Header("Authorization") token: String, @Body obj: GetTestsResultParameter): retrofit2.Call<ArrayList<GetTestsResultResponse>>

    /**
     * Takes only the token, so the POST body is empty. TeacherGetTestTypes returns the same
     * element type from the Teacher path.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetTestTypes")
    fun GetTestTypes(@Header("Authorization") token: String): retrofit2.Call<ArrayList<GetTestTypeResponse>>

    /**
     * Returns the coordinator's full assistant list using only the token.
     * CoordGetEmployeeListByStd narrows it by standards and classes and returns the same element
     * type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetAssistantList")
    fun CoordGetAssistantEmployeeList(@Header("Authorization") token: String): retrofit2.Call<ArrayList<CoordEmployeeListResponse>>

    /**
     * Returns standards filtered by the coordinator request object. CoordGetStandards returns the
     * same element type without a filter.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetStandardsByCoordinator")
    fun CoordGetStandardsbyCoord(@Header("Authorization") token: String, @Body obj: CoordStandardsByCoordinatorParam): retrofit2.Call<ArrayList<CoordGetStandardsResponse>>

    /**
     * The body is a JSON array of StandardsAndClasses. The parameter name objStandardsAndClasses
     * matters only to Kotlin calls that use named arguments.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetAssistantListByStd")
    fun CoordGetEmployeeListByStd(@Header("Authorization") token: String, @Body objStandardsAndClasses: ArrayList<StandardsAndClasses>): retrofit2.Call<ArrayList<CoordEmployeeListResponse>>

    /**
     * Adds a leave. The update call takes the same type, and the remove call uses its own
     * parameter but shares this response type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/AddEmployeeLeave")
    fun CoordAddEmployeeLeave(@Header("Authorization") token: String, @Body obj: CoordEmployeAddLeaveParameter): retrofit2.Call<CoordEmployeAddLeaveResponse>

    /**
     * Removes a leave using CoordRemoveEmployeeLeaveParameter. Its result type matches the add and
     * update calls.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/RemoveEmployeeLeave")
    fun CoordRemoveEmployeeLeave(@Header("Authorization") token: String, @Body obj: CoordRemoveEmployeeLeaveParameter): retrofit2.Call<CoordEmployeAddLeaveResponse>

    /**
     * Same body and response types as CoordAddEmployeeLeave; only the path differs.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/UpdateEmployeeLeave")
    fun CoordUpdateEmployeeLeave(@Header("Authorization") token: String, @Body obj: CoordEmployeAddLeaveParameter): retrofit2.Call<CoordEmployeAddLeaveResponse>

    /**
     * Coordinator leave list. Its elements are the same type used to add and update a leave.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetEmployeeLeaveList")
    fun CoordGetEmployeeLeaveList(@Header("Authorization") token: String, @Body obj: CoordEmployeLeaveListParameter): retrofit2.Call<ArrayList<CoordEmployeAddLeaveParameter>>

    /**
     * Coordinator twin of AssistantGetEmployeeLeaveListStatus: an id in the query string plus a
     * bare Int body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetEmployeeLeaveStatus")
    fun CoordGetEmployeeLeaveListStatus(@Header("Authorization") token: String, @Query("id") id: Int, @Body obj: Int): retrofit2.Call<EmpLeaveStatusResponse>

    /**
     * Returns all standards using only the token, with an empty POST body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetStandards")
    fun CoordGetStandards(@Header("Authorization") token: String): retrofit2.Call<ArrayList<CoordGetStandardsResponse>>

    /**
     * Returns the chapters for the request as ChapterDetail elements.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetChapters")
    fun CoordGetchapters(@Header("Authorization") token: String, @Body obj: CoordGetChaptersParameter): retrofit2.Call<ArrayList<ChapterDetail>>
    /**
     * Adds a syllabus detail. The response type CoordaddSyllabousDetailsres differs from the
     * update call's CoordAddSyllabousDetailResponse, even though both send
     * CoordAddSyllabousDetailParameter.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/AddSyllabusDetail")
    fun CoordAddSyllabousDetail(@Header("Authorization") token: String, @Body obj: CoordAddSyllabousDetailParameter): retrofit2.Call<CoordaddSyllabousDetailsres>

    /**
     * This call and CoordSyllabusRemove below post to the same path with different body and
     * response types. The server receives whichever JSON shape the chosen method serializes.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/RemoveSyllabusDetail")
    fun CoordRemoveSyllabousDetail(@Header("Authorization") token: String, @Body obj: CoordRemoveSyllabusDetailParameter): retrofit2.Call<CoordRemoveSyllabusDetailResponse>

    /**
     * Same path as CoordRemoveSyllabousDetail, but uses the lecture-delete parameter and response
     * types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/RemoveSyllabusDetail")
    fun CoordSyllabusRemove(@Header("Authorization") token: String, @Body obj: AssistantDeleteLectureDetailParameter): retrofit2.Call<AssistantDeleteLectureDetailResponse>

    /**
     * Update counterpart of CoordAddSyllabousDetail, with the same body type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/UpdateSyllabusDetail")
    fun CoordUpdateSyllabousDetail(@Header("Authorization") token: String, @Body obj: CoordAddSyllabousDetailParameter): retrofit2.Call<CoordAddSyllabousDetailResponse>

    /**
     * Returns one CoordSyllabousDetailResponse object. The ByDate variant takes the same request
     * type and returns a list of them.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetSyllabusDetailList")
    fun CoordGetSyllabousList(@Header("Authorization") token: String, @Body obj: CoordSyllabousDetailParameter): retrofit2.Call<CoordSyllabousDetailResponse>

    /**
     * List-returning variant of CoordGetSyllabousList on the ByDate path.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetSyllabusDetailListByDate")
    fun CoordGetSyllabousListByDate(@Header("Authorization") token: String, @Body obj: CoordSyllabousDetailParameter): retrofit2.Call<ArrayList<CoordSyllabousDetailResponse>>

    /**
     * Coordinator test plan detail, with the same types as the Student and Teacher test plan
     * detail calls.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetTestPlanDetail")
    fun CoordGetTestPlanDetail(@Header("Authorization") token: String, @Body obj: TeacherTestPlanDetailParameter): retrofit2.Call<TeacherTestPlanDetailResponse>

    /**
     * Coordinator future tests take CoordTestPlanParameter and return the element type shared with
     * the Student and Teacher calls.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetFutureTests")
    fun CoordGetFutureTests(@Header("Authorization") token: String, @Body obj: CoordTestPlanParameter): retrofit2.Call<ArrayList<TeacherFutureTestResponse>>

    /**
     * Coordinator checklist add, with the same types as the Assistant and Observer add calls.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/AddChecklistDetail")
    fun CoordAddCheckListDetail(@Header("Authorization") token: String, @Body obj: AssistantAddEmpCheckListParameter): retrofit2.Call<GetAddAttendanceDataResponse>

    /**
     * Coordinator employee checklist summary list, with the same types as the Assistant call.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetEmployeeChecklist")
    fun CoordinatorGetEmployeeChecklist(@Header("Authorization") token: String, @Body obj: AssistantEmpCheckListParameter): retrofit2.Call<ArrayList<AssistantEmpCheckListResponse>>

    /**
     * Checklist rows come back in the same type that the add and update calls send as their body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetChecklistDetailList")
    fun CoordGetChecklistDetails(@Header("Authorization") token: String, @Body obj: AssistantEmpCheckListParameter): retrofit2.Call<ArrayList<AssistantAddEmpCheckListParameter>>
    /**
     * Coordinator checklist update, with the same body type as the add call.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/UpdateChecklistDetail")
    fun CoordGetUpdateCheckListDetails(@Header("Authorization") token: String, @Body obj: AssistantAddEmpCheckListParameter): retrofit2.Call<GetAddAttendanceDataResponse>

    /**
     * Coordinator checklist removal. Like the Observer removal, it takes the lecture-delete
     * parameter.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/RemoveCheckListDetail")
    fun CoordChecklistRemove(@Header("Authorization") token: String, @Body obj: AssistantDeleteLectureDetailParameter): retrofit2.Call<AssistantDeleteLectureDetailResponse>

    /**
     * Coordinator marks detail, with its own request and response types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetTestMarksDetail")
    fun CoordinatorGetTestMarksDetail(@Header("Authorization") token: String, @Body obj: CoordinatorTestDetailParameter): retrofit2.Call<CoordinatorTestDetailResponse>

    /**
     * Fetches the coordinator profile using the assistant data request and response types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetCoordinatorData")
    fun CoordGetCoordinatorData(@Header("Authorization") token: String, @Body obj: AssistantGetAssistantDataParameter): retrofit2.Call<AssistantGetAssistantDataResponse>

    /**
     * Coordinator variant of the attendance detail call, with identical types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetAttendanceDetail")
    fun CoordGetAttendanceDetail(@Header("Authorization") token: String, @Body obj: AssistantAttendanceDetailParameter): retrofit2.Call<AssistantAttendanceDetailResponse>

    /**
     * Coordinator variant of the attendance list call, with identical types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/AttendanceList")
    fun CoordAttendanceList(@Header("Authorization") token: String, @Body obj: AssistantAttendanceListParameter): retrofit2.Call<ArrayList<AssistantAttendanceListResponse>>

    /**
     * The Observer checklist summary takes ObserverCheckListParameter; ObserverChecklistDetailList
     * below takes the same body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Observer/GetEmployeeChecklist")
    fun ObserverGetEmployeeChecklist(@Header("Authorization") token: String, @Body obj: ObserverCheckListParameter): retrofit2.Call<ArrayList<AssistantEmpCheckListResponse>>

    /**
     * Observer checklist rows come back in the add and update body type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Observer/GetChecklistDetailList")
    fun ObserverChecklistDetailList(@Header("Authorization") token: String, @Body obj: ObserverCheckListParameter): retrofit2.Call<ArrayList<AssistantAddEmpCheckListParameter>>

    /**
     * Observer employee list using only the token. Its element type is the same as the Coordinator
     * assistant lists.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Observer/GetEmployeeList")
    fun ObserverGetEmployeeList(@Header("Authorization") token: String): retrofit2.Call<ArrayList<CoordEmployeeListResponse>>

    /**
     * Returns ObserverDisciplineGetListResponse elements but takes the Assistant filter type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Observer/GetDisciplineList")
    fun ObserverGetDisciplineList(@Header("Authorization") token: String, @Body obj: AssistantDisciplineGetListParameter): retrofit2.Call<ArrayList<ObserverDisciplineGetListResponse>>

    /**
     * Observer discipline removal, using the Assistant filter type as its body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Observer/RemoveDisciplineDetail")
    fun ObserverRemoveDisciplineDetail(@Header("Authorization") token: String, @Body obj: AssistantDisciplineGetListParameter): retrofit2.Call<AssistantDisciplineaddResponse>

    /**
     * Observer add uses ObserverDisciplineAddParameter; the update call below takes the same type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Observer/AddDisciplineDetail")
    fun ObserverAddDisciplineDetail(@Header("Authorization") token: String, @Body obj: ObserverDisciplineAddParameter): retrofit2.Call<AssistantDisciplineaddResponse>

    /**
     * Observer update counterpart of ObserverAddDisciplineDetail.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Observer/UpdateDisciplineDetail")
    fun ObserverUpdateDisciplineDetail(@Header("Authorization") token: String, @Body obj: ObserverDisciplineAddParameter): retrofit2.Call<AssistantDisciplineaddResponse>

    /**
     * Coordinator test list, reusing the Teacher request and response types.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Coordinator/GetTestList")
    fun CoordinatorGetTestList(@Header("Authorization") token: String, @Body obj: TeacherGetTestListParameter): retrofit2.Call<ArrayList<TeacherGetTestListResponse>>

    /**
     * Returns one teacher profile object.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetTeacherData")
    fun TeacherGetTeacherData(@Header("Authorization") token: String, @Body obj: TeacherGetTeacherDataParameter): retrofit2.Call<TeacherGetTeacherDataResponse>

    /**
     * Returns the teacher timetable rows as a list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetTimeTable")
    fun TeacherGetTimeTable(@Header("Authorization") token: String, @Body obj: TeacherGetTimeTableParameter): retrofit2.Call<ArrayList<TeacherGetTimeTableResponse>>

    /**
     * The path is spelled GetLeactureDetails. Keep it exactly as written, since Retrofit sends the
     * string verbatim.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetLeactureDetails")
    fun TeacherGetLecturerDetails(@Header("Authorization") token: String, @Body obj: TeacherGetLectureDetailsParameter): retrofit2.Call<ArrayList<TeacherGetLectureDetailResponse>>

    /**
     * Teacher syllabus details for the dated request come back as a list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetSyllabusDetailListByDate")
    fun TeacherSyllabousDetail(@Header("Authorization") token: String, @Body obj: TeacherSyllabousDetailParameter): retrofit2.Call<ArrayList<TeacherSyllabousDetailResponse>>

    /**
     * Teacher future tests, returning the shared future test element type.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetFutureTests")
    fun TeacherGetFutureTests(@Header("Authorization") token: String, @Body obj: TeacherFutureTestParameter): retrofit2.Call<ArrayList<TeacherFutureTestResponse>>

    /**
     * Returns teacher notices as a list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetNotice")
    fun TeacherGetNotice(@Header("Authorization") token: String, @Body obj: TeacherGetNoticeParameter): retrofit2.Call<ArrayList<TeacherGetNoticeResponse>>

    /**
     * Create and update test share TeacherCreateTestParameter and TeacherCreateTestResponse and
     * differ only in path.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/CreateTest")
    fun TeacherCreateTest(@Header("Authorization") token: String, @Body obj: TeacherCreateTestParameter): retrofit2.Call<TeacherCreateTestResponse>

    /**
     * Update counterpart of TeacherCreateTest.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/UpdateTest")
    fun TeacherUpdateTest(@Header("Authorization") token: String, @Body obj: TeacherCreateTestParameter): retrofit2.Call<TeacherCreateTestResponse>

    /**
     * Teacher test list, with the same types as the Coordinator test list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetTestList")
    fun TeacherGetTestList(@Header("Authorization") token: String, @Body obj: TeacherGetTestListParameter): retrofit2.Call<ArrayList<TeacherGetTestListResponse>>

    /**
     * This path ends in Api, unlike the Assistant and Coordinator marks detail paths.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetTestMarksDetailApi")
    fun TeacherGetTestMarksDetail(@Header("Authorization") token: String, @Body obj: TeacherTestDetailParameter): retrofit2.Call<TeacherTestDetailResponse>

    /**
     * Takes only the token and sends an empty POST body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetTestTypes")
    fun TeacherGetTestTypes(@Header("Authorization") token: String): retrofit2.Call<ArrayList<GetTestTypeResponse>>

    /**
     * Returns the teacher homework list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetHomeworkList")
    fun TeacherGetHomeworkList(@Header("Authorization") token: String, @Body obj: TeacherGetHomeworkListParameter): retrofit2.Call<ArrayList<TeacherGetHomeworkListResponse>>

    /**
     * Teacher test plan detail. Its response type is also the body of UpdaeTeacherTestPlan.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetTestPlanDetail")
    fun TeacherGetTestPlanDetail(@Header("Authorization") token: String, @Body obj: TeacherTestPlanDetailParameter): retrofit2.Call<TeacherTestPlanDetailResponse>

    /**
     * The body is TeacherTestPlanDetailResponse, the type that TeacherGetTestPlanDetail returns,
     * so a fetched plan can be changed and sent back. The result comes back as
     * UpdateTeacherTestPlanResponse.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/UpdateTestPlan")
    fun UpdaeTeacherTestPlan(@Header("Authorization") token: String, @Body obj: TeacherTestPlanDetailResponse): retrofit2.Call<UpdateTeacherTestPlanResponse>

    /**
     * Takes three query parameters, appended in declaration order with an empty POST body. For
     * example, StandardId = 3 and ClassId = 2 give
     * api/Student/GetFeedbackList?StandardId=3&ClassId=2&Year= followed by the year argument.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetFeedbackList")
    fun GetStudentFeedbackList(@Query("StandardId") StandardId: Int,
                               @Query("ClassId") ClassId: Int,
                               @Query("Year") Year: Int,
                               @Header("Authorization") token: String
    ): retrofit2.Call<ArrayList<GetFeedbacklistResponse>>

    /**
     * Same path as GetStudentFeedbackList, but sends a GetFeedbacklistParameter JSON body instead
     * of query parameters.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetFeedbackList")
    fun GetStudentFeedbackList2(@Header("Authorization") token: String, @Body obj: GetFeedbacklistParameter): retrofit2.Call<ArrayList<GetFeedbacklistResponse>>

    /**
     * SubjectId and Year go into the query string. The element type is the Teacher-specific
     * feedback list response.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetFeedbackList")
    fun GetTeacherFeedbackList(@Query("SubjectId") SubjectId: Int,
                               @Query("Year") Year: Int,
                               @Header("Authorization") token: String): retrofit2.Call<ArrayList<GetTeacherFeedbacklistResponse>>


    /**
     * Sends FeedbackId and StudentId as query parameters; FeedbackId = 4 and StudentId = 9 give
     * ?FeedbackId=4&StudentId=9. The result is a list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetClassFeedbackDetails")
    fun GetClassFeedbackDetails(@Query("FeedbackId") FeedbackId: Int,
                                @Query("StudentId") StudentId: Int,
                                @Header("Authorization") token: String): retrofit2.Call<ArrayList<GetClassFeedbackDetailsResponse>>

    /**
     * Takes the same query parameters as GetClassFeedbackDetails, but the result is a single
     * object rather than a list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetCustomFeedbackDetails")
    fun GetCustomFeedbackDetails(@Query("FeedbackId") FeedbackId: Int,
                                 @Query("StudentId") StudentId: Int, @Header("Authorization") token: String): retrofit2.Call<GetCustomFeedbackDetailsResponse>

    /**
     * Returns the student list for a JSON body filter.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetStudentList")
    fun GetStudentList(@Header("Authorization") token: String, @Body obj: GetStudentListParameter): retrofit2.Call<ArrayList<GetStudentListResponse>>

    /**
     * Sends three query parameters, FeedbackId, ClassId and StudentId, which appear in the URL in
     * that order.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetSubjectFeedbackDetails")
    fun GetSubjectFeedbackDetails(@Query("FeedbackId") FeedbackId: Int,
                                  @Query("ClassId") ClassId: Int,
                                  @Query("StudentId") StudentId: Int, @Header("Authorization") token: String): retrofit2.Call<ArrayList<GetSubjectFeedbackDetailsResponse>>
    @Headers("Content-Type:application/json")

    @POST("api/Student/GetFeedbackRatingDetails")
    fun GetFeedbackRatingDetails(@Query("StudentId") StudentId: Int,
                                 @Query("FeedbackType") FeedbackType: String,
                                 @Query("SubjectId") SubjectId: Int,
                                 @Query("type") Type: String,
                                 @Header("Authorization") token: String): retrofit2.Call<ArrayList<GetFeedbackRatingDetailsResponse>>

    //teacherfeedbackdetails
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetFeedbackForRating")
    fun GetTeacherFeedbackForRating(@Query("EmployeeId") EmployeeId: Int, @Header("Authorization") token: String): retrofit2.Call<ArrayList<GetRatingListResponse>>

    /**
     * Teacher version keyed by EmployeeId. It has no lowercase type key, unlike the student call.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetFeedbackRatingDetails")
    fun GetTeacherFeedbackRatingDetails(@Query("EmployeeId") EmployeeId: Int,
                                        @Query("FeedbackType") FeedbackType: String,
                                        @Query("SubjectId") SubjectId: Int,
                                        @Header("Authorization") token: String): retrofit2.Call<ArrayList<GetTeacherFeedbackRatingDetailsResponse>>

    /**
     * Returns the students for teacher feedback, requested with a JSON body.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetStudentListForFeedback")
    fun GetStudentListForFeedback(@Header("Authorization") token: String, @Body obj: GetStudentListForFeedbackParameter): retrofit2.Call<ArrayList<GetStudentListForFeedbackResponse>>

    /**
     * Sends StudentId and Year in the query string and returns one marks object rather than a
     * list.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Teacher/GetStudentTestMarks")
    fun GetStudentTestMarks(@Query("StudentId") StudentId: Int,
                            @Query("Year") Year: Int,
                            @Header("Authorization") token: String): retrofit2.Call<GetStudentTestMarksResponse>

    /**
     * Student feedback list for rating, keyed by StudentId. The element type matches
     * GetTeacherFeedbackForRating.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/GetFeedbackForRating")
    fun GetFeedbackForRating(@Query("StudentId") StudentId: Int,
                             @Header("Authorization") token: String): retrofit2.Call<ArrayList<GetRatingListResponse>>


    /**
     * The body is a JSON array of feedback entries, so several answers are saved in one request.
     * SaveTeacherReplies, which follows, returns the same response type but takes a single object.
     */
    @Headers("Content-Type:application/json")
    @POST("api/Student/SaveCustomFeedbackDetails")
    fun SaveCustomFeedbackDetails(@Header("Authorization") token: String,
                                  @Body obj: ArrayList<SaveCustomFeedbackDetailsParameter>): retrofit2.Call<SaveSubjectFeedbackDetailsResponse>

//save teacher replies
@Headers("Content-Type:application/json")
@POST("api/Teacher/SaveTeacherReplies")
fun SaveTeacherReplies(@Header("Authorization") token: String,
                       @Body obj: SaveTeacherRepliesParameter): retrofit2.Call<SaveSubjectFeedbackDetailsResponse>

}
