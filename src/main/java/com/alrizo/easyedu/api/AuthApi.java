/*
 * Retrofit service interface for the app's authentication, notice, security, survey, attendance,
 * school bus, homework, leave, contact and send-range endpoints, all sent as HTTP POST to paths
 * relative to the Retrofit base URL. Each method only describes a request: its form fields and the
 * typed payload expected inside JsonResult. The caller runs the returned Call with execute or
 * enqueue. Every method except getAd is form-encoded, and getAd has no fields to send. Some
 * methods pass sessionId as an explicit form field and others do not. Four methods share the
 * range/listRange.json path and differ only in which fields they send.
 */
package com.alrizo.easyedu.api;

import com.library.http.JsonResult;
import com.alrizo.easyedu.dto.AdDto;
import com.alrizo.easyedu.dto.AddSafeDto;
import com.alrizo.easyedu.dto.AppInstallDto;
import com.alrizo.easyedu.dto.AttendInfoDto;
import com.alrizo.easyedu.dto.AttendanceSearchDto;
import com.alrizo.easyedu.dto.ChooseStuDto;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.GroupShowDto;
import com.alrizo.easyedu.dto.HInfoDto;
import com.alrizo.easyedu.dto.HomeWorkListDto;
import com.alrizo.easyedu.dto.HomeWorkUnreadDto;
import com.alrizo.easyedu.dto.NoticeCountDto;
import com.alrizo.easyedu.dto.NotifyDto;
import com.alrizo.easyedu.dto.PersonalDataDto;
import com.alrizo.easyedu.dto.PointDto;
import com.alrizo.easyedu.dto.QuestListDto;
import com.alrizo.easyedu.dto.QuestResultDto;
import com.alrizo.easyedu.dto.SafeListDto;
import com.alrizo.easyedu.dto.SchoolBusDto;
import com.alrizo.easyedu.dto.SchoolBusSearchDto;
import com.alrizo.easyedu.dto.SchoolBusTimeDto;
import com.alrizo.easyedu.dto.SchoolBusUserRecordDto;
import com.alrizo.easyedu.dto.SendRange2Dto;
import com.alrizo.easyedu.dto.SendRangeDto;
import com.alrizo.easyedu.dto.StudentInfoDto;
import com.alrizo.easyedu.dto.UserCenter;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.dto.ask.AskInfoDto;
import com.alrizo.easyedu.dto.ask.AskListDto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

    /**
     * Sends loginNo and password as form fields in the request body to the parent login path. A
     * null argument makes Retrofit drop that field rather than send an empty value. The payload
     * type is UserInfo, the same type loginTeacher returns, so code that reads the login result
     * can serve both roles. Only the path tells the server which kind of account is signing in.
     */
    @FormUrlEncoded
    @POST("auth/loginParent.json")
    Call<JsonResult<UserInfo>> loginParent(@Field("loginNo") String loginNo,
                                           @Field("password") String password);


    /**
     * Posts a single phoneNum field to teacher/recommended.json and expects a plain String payload
     * inside JsonResult. Unlike the login methods, nothing else is sent with the request. The
     * method keeps its odd spelled name, so callers must use it exactly as written.
     */
    @FormUrlEncoded
    @POST("teacher/recommended.json")
    Call<JsonResult<String>> appInstallsenMessage(@Field("phoneNum") String phoneNum);

    /**
     * Takes the same loginNo and password fields as loginParent but posts them to
     * auth/loginTeacher.json. The request shape is otherwise identical, so the caller must pick
     * this method or loginParent according to the role being signed in.
     */
    @FormUrlEncoded
    @POST("auth/loginTeacher.json")
    Call<JsonResult<UserInfo>> loginTeacher(@Field("loginNo") String loginNo,
                                            @Field("password") String password);

    /**
     * Sends loginNo, captcha and the new password to the parent path. getParentCode posts the same
     * loginNo key on its own, and this request carries that key together with a captcha value. The
     * EmptyDto payload means the caller learns only the outcome reported in JsonResult, not any
     * returned data.
     */
    @FormUrlEncoded
    @POST("auth/captcha/passWordParent.json")
    Call<JsonResult<EmptyDto>> setPassWordParent(@Field("loginNo") String loginNo,
                                                 @Field("captcha") String captcha, @Field("password") String password);

    /**
     * Teacher counterpart of setPassWordParent. It uses the same three fields but posts to
     * auth/captcha/passWordTeacher.json. getTeacherCode is the teacher method that takes the same
     * loginNo key by itself.
     */
    @FormUrlEncoded
    @POST("auth/captcha/passWordTeacher.json")
    Call<JsonResult<EmptyDto>> setPassWordTeacher(@Field("loginNo") String loginNo,
                                                  @Field("captcha") String captcha, @Field("password") String password);

    /**
     * Has the same loginNo, captcha and password fields as the two role-specific reset methods,
     * but posts under user/ instead of auth/. The path names no role, so this one method serves
     * any signed-in account.
     */
    @FormUrlEncoded
    @POST("user/captcha/passWord.json")
    Call<JsonResult<EmptyDto>> updatePass(@Field("loginNo") String loginNo,
                                          @Field("captcha") String captcha, @Field("password") String password);

    /**
     * 通知首页--消息通知
     */
    @FormUrlEncoded
    @POST("user/appUsed/noticeCount.json")
    Call<JsonResult<NoticeCountDto>> noticeCount(@Field("timestamp") long timestamp);

    /**
     * 通知首页--------------获取应用信息
     */
    @FormUrlEncoded
    @POST("user/appUsed/list.json")
    Call<JsonResult<AppInstallDto>> appInstallMsg(@Field("sessionId") String sessionId);


    /**
     * 通知首页---------------通知发布范围
     */
    @FormUrlEncoded
    @POST("user/sendRange/list.json")
    Call<JsonResult<SendRangeDto>> sendRange(@Field("sessionId") String sessionId);

    /**
     * 通知首页-------------------根据学校id获取发布范围
     */

    @FormUrlEncoded
    @POST("user/sendRange/listBySchoolId.json")
    Call<JsonResult<SendRangeDto>> listBySchoolId(@Field("id") String id);

    /**
     * 学校通知-----------------------发布通知
     */
    @FormUrlEncoded
    @POST("user/schoolNotice/save.json?")
    Call<JsonResult<NotifyDto>> addSchoolNotify(@Field("type") int type, @Field("setType") int setType, @Field("content") String content,
                                                @Field("storageIdx") String storageIdx, @Field("sendTime") Long date, @Field("inscribePeople") String endName,
                                                @Field("mngUids") String listTearchIds, @Field("parentUids") String parentIds, @Field("uType") int uType);

    /**
     * 学校通知--------------------最近通知
     */
    @FormUrlEncoded
    @POST("user/schoolNotice/list.json")
    Call<JsonResult<List<NotifyDto>>> schoolNotify(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 学校通知--------------------接收详情
     */
    @FormUrlEncoded
    @POST("user/schoolNotice/sendorlist.json")
    Call<JsonResult<List<NotifyDto>>> schoolNotifyDetail(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("sendUid") String sendUid);

    /**
     * 学校安防----------------------发布安防管理
     */
    @FormUrlEncoded
    @POST("user/securityMng/save.json")
    Call<JsonResult<AddSafeDto>> addSafeManage(@Field("banner") String banner, @Field("type") int type, @Field("setType") int setType, @Field("content") String content,
                                               @Field("storageIdx") String storageIdx, @Field("sendTime") Long sendTime, @Field("inscribePeople") String endName,
                                               @Field("mngUids") String listTearchIds, @Field("parentUids") String parentIds, @Field("uType") int uType);

    /**
     * 学校安防----------------------发布安全教育
     */
    @FormUrlEncoded
    @POST("user/securityClass/save.json")
    Call<JsonResult<AddSafeDto>> addSafeEducation(@Field("type") int type, @Field("setType") int setType, @Field("banner") String banner, @Field("content") String content,
                                                  @Field("storageIdx") String storageIdx, @Field("sendTime") Long sendTime, @Field("inscribePeople") String endName,
                                                  @Field("mngUids") String listTearchIds, @Field("parentUids") String parentIds, @Field("uType") int uType);

    /**
     * 学校安防----------------------发布安全预警
     */
    @FormUrlEncoded
    @POST("user/securityForewarning/save.json")
    Call<JsonResult<AddSafeDto>> addSafeWarning(@Field("type") int type, @Field("setType") int setType, @Field("banner") String banner, @Field("content") String content,
                                                @Field("storageIdx") String storageIdx, @Field("sendTime") Long sendTime, @Field("inscribePeople") String endName,
                                                @Field("mngUids") String listTearchIds, @Field("parentUids") String parentIds, @Field("uType") int uType);

    /**
     * 学校安防-----------------------安防管理列表
     */
    @FormUrlEncoded
    @POST("user/securityMng/list.json")
    Call<JsonResult<List<SafeListDto>>> safeManageList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 学校安防-----------------------安防管理列表详情
     */
    @FormUrlEncoded
    @POST("user/securityMng/detail.json")
    Call<JsonResult<SafeListDto>> safeManageDetail(@Field("id") String id);

    /**
     * 学校安防-----------------------安防管理接收详情
     */
    @FormUrlEncoded
    @POST("user/securityMng/sendorlist.json")
    Call<JsonResult<List<SafeListDto>>> safeManageListDetail(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("sendUid") String sendUid);

    /**
     * 学校安防-----------------------安全预警列表
     */
    @FormUrlEncoded
    @POST("user/securityForewarning/list.json")
    Call<JsonResult<List<SafeListDto>>> safeEarlyWarningList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 学校安防-----------------------安全预警详情
     */
    @FormUrlEncoded
    @POST("user/securityForewarning/detail.json")
    Call<JsonResult<SafeListDto>> safeEarlyWarningDetail(@Field("id") String id);

    /**
     * 学校安防-----------------------安全预警接收详情
     */
    @FormUrlEncoded
    @POST("user/securityForewarning/sendorlist.json")
    Call<JsonResult<List<SafeListDto>>> safeEarlyWarningListDetail(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("sendUid") String sendUid);

    /**
     * 学校安防-----------------------安全教育列表
     */
    @FormUrlEncoded
    @POST("user/securityClass/list.json")
    Call<JsonResult<List<SafeListDto>>> safeEducationList(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * 学校安防-----------------------安全教育列表详情
     */
    @FormUrlEncoded
    @POST("user/securityClass/detail.json")
    Call<JsonResult<SafeListDto>> safeEducationDetail(@Field("id") String id);

    /**
     * 学校安防-----------------------安全教育列表接收详情
     */
    @FormUrlEncoded
    @POST("user/securityClass/sendorlist.json")
    Call<JsonResult<List<SafeListDto>>> safeEducationListDetail(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize,@Field("sendUid") String sendUid);

    /**
     * 学校安防---------------------搜索安防管理
     */
    @FormUrlEncoded
    @POST("user/securityMng/bannerList.json")
    Call<JsonResult<List<SafeListDto>>> safeManageSearch(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("banner") String banner);

    /**
     * 学校安防---------------------搜索安全预警
     */
    @FormUrlEncoded
    @POST("user/securityForewarning/bannerList.json")
    Call<JsonResult<List<SafeListDto>>> safeEarlyWarningSearch(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("banner") String banner);

    /**
     * 学校安防---------------------搜索安全教育
     */
    @FormUrlEncoded
    @POST("user/securityClass/bannerList.json")
    Call<JsonResult<List<SafeListDto>>> safeEducationSearch(@Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("banner") String banner);

    /**
     * 问卷调查---------------------------发布问卷
     */
    @FormUrlEncoded
    @POST("user/questionareSurvey/save.json")
    Call<JsonResult<EmptyDto>> addQuery(@Field("finishDate") Long finishDate, @Field("isEmergency") int isEmergency, @Field("mngUids") String mngUids, @Field("parentUids") String parentUids, @Field("sendDate") Long sendDate, @Field("sendType") int sendType, @Field("title") String title,
                                        @Field("votes") String votes, @Field("uType")int uType);

    /**
     * 问卷调查--------------------------调查列表
     */
    @FormUrlEncoded
    @POST("user/questionareSurvey/list.json")
    Call<JsonResult<List<QuestListDto>>> questList(@Field("createDate") String createDate);

    /**
     * 问卷调查---------------------------提交问卷调查结果
     */
    @FormUrlEncoded
    @POST("user/qUserVote/takeVote.json")
    Call<JsonResult<List<QuestListDto>>> questVotet(@Field("qsId") long qsId, @Field("itemInfoes") String itemInfoes, @Field("banner") String banner);

    /**
     * 问卷调查---------------------------问卷调查结果详情
     */
    @FormUrlEncoded
    @POST("user/qsVote/detail.json")
    Call<JsonResult<List<QuestResultDto>>> questDetail(@Field("id") long id, @Field("isVoted") boolean isVoted);

    /**
     * 问卷调查---------------------------问卷调查结果详情
     */
    @FormUrlEncoded
    @POST("user/qsVote/newdetail.json")
    Call<JsonResult<QuestResultDto>> questSurveyDetail(@Field("id") long id, @Field("isVoted") boolean isVoted);

    /**
     * 推送------------------------更新推送id
     */
    @FormUrlEncoded
    @POST("push/addPush.json")
    Call<JsonResult<EmptyDto>> addPush(@Field("clientId") String clientId, @Field("clientType") int clientType);

    /**
     * 教师端-------------------------------班级发布范围
     */
    @FormUrlEncoded
    @POST("leave/sendCope.json")
    Call<JsonResult<List<ChooseStuDto>>> chooseStu(@Field("sessionId") String sessionId, @Field("pageNumber") int pageNumber);

    /**
     * 教师端--------------------------------获取考勤日期
     */
    @FormUrlEncoded
    @POST("attendace/getDate.json")
    Call<JsonResult<List<String>>> getAttendaceDate(@Field("sessionId") String sessionId);

    /**
     * 教师端----------------------------------考勤 获取考勤记录
     */
    @FormUrlEncoded
    @POST("attendace/getAttendace.json")
    Call<JsonResult<AttendInfoDto>> getTeacherAttendaceRecord(@Field("sessionId") String sessionId, @Field("date") String date, @Field("type") String type);


    /**
     * 教师端--------------------------------------搜索考勤记录
     */
    @FormUrlEncoded
    @POST("attendace/seachStu.json")
    Call<JsonResult<AttendanceSearchDto>> searchAttendaceRecord(@Field("sessionId") String sessionId, @Field("date") String date, @Field("stuName") String stuName);

    /**
     * 教师端--------------------------------------学生校车 获取考勤记录
     */
    @FormUrlEncoded
    @POST("schoolBus/getBusRco.json")
    Call<JsonResult<SchoolBusDto>> getTeacherSchoolBusRecord(@Field("sessionId") String sessionId, @Field("date") String date, @Field("type") String type);


    /**
     * 教师端--------------------------------------搜索学生校车
     */
    @FormUrlEncoded
    @POST("schoolBus/seachStu.json")
    Call<JsonResult<SchoolBusSearchDto>> searchSchoolBusRecord(@Field("sessionId") String sessionId, @Field("date") String date, @Field("stuName") String stuName);

    /**
     * 教师端当前用户获取到校车记录的日期
     */
    @FormUrlEncoded
    @POST("schoolBus/getDate.json")
    Call<JsonResult<List<String>>> getTeacherSchoolDate(@Field("sessionId") String sessionId);

    /**
     * 我的-------------------------------获取教师信息
     */
    @FormUrlEncoded
    @POST("teacher/getTeacherInfo.json")
    Call<JsonResult<UserCenter>> personalData(@Field("sessionId") String sessionId);


    /**
     * 我的-------------------------------获取家长信息
     */
    @FormUrlEncoded
    @POST("parent/getParentInfo.json")
    Call<JsonResult<PersonalDataDto>> getParentInfo(@Field("sessionId") String sessionId);

    /**
     * 我的-----------------------------教师端--修改密码-获取验证码
     */
    @FormUrlEncoded
    @POST("auth/genTeacherCode.json")
    Call<JsonResult<EmptyDto>> getTeacherCode(@Field("loginNo") String loginNo);

    /**
     * 我的-----------------------------家长端--修改密码-获取验证码
     */
    @FormUrlEncoded
    @POST("auth/genParentCode.json")
    Call<JsonResult<EmptyDto>> getParentCode(@Field("loginNo") String loginNo);

    /**
     * 我的-------------------------------获取积分详情
     */
    @FormUrlEncoded
    @POST("teacher/getPoint.json")
    Call<JsonResult<List<PointDto>>> point(@Field("pageNumber") int pageNumber);

    /**
     * 作业------------------------------获取发布范围
     */
    @FormUrlEncoded
    @POST("range/listHomeWork.json")
    Call<JsonResult<List<SendRange2Dto>>> homeWorkSendRange(@Field("targetType") Integer targetType, @Field("parentId") String parentId);

    /**
     * 作业------------------------------布置作业
     */
    @FormUrlEncoded
    @POST("homeWork/arrangeHomeWork.json")
    Call<JsonResult<String>> submitWork(@Field("receivers") String receivers, @Field("content") String content,
                                        @Field("type") int type, @Field("storageIdx") String storageIdx, @Field("courseId") long courseId,
                                        @Field("setType") int setType, @Field("sendTime") long sendTime, @Field("incribePeople") String endName, @Field("finshTime") String finshTime,
                                        @Field("uType") int uType);

    /**
     * 作业------------------------------获取作业列表
     */
    @FormUrlEncoded
    @POST("homeWork/getTeaHomeWorkSimple.json")
    Call<JsonResult<List<HomeWorkListDto>>> getTeacherHomeworkList(@Field("sessionId") String sessionId);


    /**
     * 作业------------------------------获取作业未读人数
     */
    @FormUrlEncoded
    @POST("homeWork/viewUStudents.json")
    Call<JsonResult<HomeWorkUnreadDto>> getReadNum(@Field("homeWorkId") String homeWorkId, @Field("type") String type);

    /**
     * 作业------------------------------获取作业列表详情
     */
    @FormUrlEncoded
    @POST("homeWork/getHomeWorkListTeacher.json")
    Call<JsonResult<List<HomeWorkListDto>>> getTeacherHomeworkDetailList(@Field("pageNumber") String pageNumber, @Field("pageSize") String pageSize, @Field("courseId") String courseId);

    /**
     * 请假----------------------------家长端发布请假
     */
    @FormUrlEncoded
    @POST("leavePar/addLeavePar.json")
    Call<JsonResult<EmptyDto>> useraddLevelList(@Field("sessionId") String sessionId, @Field("startDate") String startDate,
                                                @Field("endDate") String endDate, @Field("days") int days, @Field("state") String state);

    /**
     * 请假---------------------------教师端发布请假
     */
    @FormUrlEncoded
    @POST("leave/addLeave.json")
    Call<JsonResult<EmptyDto>> teacheraddLevelList(@Field("sessionId") String sessionId, @Field("stuId") String stuId, @Field("startDate") String startDate,
                                                   @Field("endDate") String endDate, @Field("days") String days, @Field("state") String state);

    /**
     * 请假--------------------------------家长端获取请假列表
     */
    @FormUrlEncoded
    @POST("leavePar/getLeaveListPar.json")
    Call<JsonResult<List<AskListDto>>> getParentLeaveList(@Field("pageNumber") int pageNumber);

    /**
     * 请假--------------------------------教师端获取请假列表
     */
    @FormUrlEncoded
    @POST("leave/getLeaveList.json")
    Call<JsonResult<List<AskListDto>>> getTeacherLeaveList(@Field("pageNumber") int pageNumber);

    /**
     * 请假--------------------------------家长端获取请假详情
     */
    @FormUrlEncoded
    @POST("leavePar/getLeaveInfoPar.json")
    Call<JsonResult<List<AskInfoDto>>> getUserLeaveDetail(@Field("stuId") String stuId, @Field("leaveId") String leaveId);


    /**
     * 请假--------------------------------教师端获取请假详情
     */
    @FormUrlEncoded
    @POST("leave/getLeaveInfo.json")
    Call<JsonResult<AskInfoDto>> getTeacherLeaveDetail(@Field("stuId") int stuId, @Field("leaveId") int leaveId);

    /**
     * 请假------------------------------班主任确认请假
     */
    @FormUrlEncoded
    @POST("leave/HeaderConfirm.json")
    Call<JsonResult<List<AskInfoDto>>> levelConfirm(@Field("id") int id);

    /**
     * 通讯录-----------------------------根据手机号查询通讯录
     */
    @FormUrlEncoded
    @POST("user/contactList/getUserByLoginNo.json")
    Call<JsonResult<HInfoDto>> userInfo(@Field("loginNo") String loginNo);

    /**
     * 学生信息------------------------------获取学生信息
     */
    @FormUrlEncoded
    @POST("parent/getChildInfo.json")
    Call<JsonResult<StudentInfoDto>> getStudentInfo(@Field("stuId") long stuId);

    /**
     * 广告
     */
    @POST("ad/newsAd.json ")
    Call<JsonResult<AdDto>> getAd();

    /**
     * 校车------------------------------校车接送
     */
    @FormUrlEncoded
    @POST("schoolBus/getSchoolBusPar.json")
    Call<JsonResult<List<SchoolBusUserRecordDto>>> getUserSchoolBusRecord(@Field("sessionId") String sessionId, @Field("pageNumber") int pageNumber);

    /**
     * 校车------------------------------家长端获取当前用户获取校车日期
     */
    @FormUrlEncoded
    @POST("schoolBus/getDateShoolBus.json")
    Call<JsonResult<List<SchoolBusTimeDto>>> getUserSchoolBusTime(@Field("date") String date);

    /**
     * 考勤------------------------------考勤
     */
    @FormUrlEncoded
    @POST("attendace/getAttendacePar.json")
    Call<JsonResult<List<SchoolBusUserRecordDto>>> getUserAttendaceRecord(@Field("pageNumber") int pageNumber);

    /**
     * 学生----------------------------作业
     */
    @FormUrlEncoded
    @POST("homeWork/getHomeWorkList.json")
    Call<JsonResult<List<HomeWorkListDto>>> getUserHomeworkDetailList(@Field("pageNumber") String pageNumber, @Field("pageSize") String pageSize, @Field("courseId") String courseId);


    /**
     * 学生---------------------------作业
     */
    @FormUrlEncoded
    @POST("homeWork/getHomeWorkSimple.json")
    Call<JsonResult<List<HomeWorkListDto>>> getUserHomeworkList(@Field("sessionId") String sessionId);

    /**
     * 群组------------------------------获取群组
     */
    @FormUrlEncoded
    @POST("range/listGroup.json ")
    Call<JsonResult<List<GroupShowDto>>> groupShow(@Field("parentId") String parentId, @Field("parentType") String parentType);

    @FormUrlEncoded
    @POST("range/listRange.json")
    Call<JsonResult<List<SendRange2Dto>>> sendRange2NoParent(@Field("type") int parentType, @Field("sessionId") String sessionId);

    /**
     * Adds parentId and targetType to the listRange request. The names cross over: the Java
     * parameter type goes out as targetType, and parentType goes out as type. For example,
     * sendRange2HasParent("12", 2, 1, sid) sends parentId=12, targetType=2, type=1, sessionId=sid.
     * If parentId is null, Retrofit omits it, but targetType is still sent because it is an int.
     */
    @FormUrlEncoded
    @POST("range/listRange.json")
    Call<JsonResult<List<SendRange2Dto>>> sendRange2HasParent(@Field("parentId") String parentId, @Field("targetType") int type, @Field("type") int parentType, @Field("sessionId") String sessionId);

    /**
     * Same request as sendRange2NoParent plus a showInstall boolean. Retrofit writes the boolean
     * as the text true or false in the form body. The payload is still a list of SendRange2Dto, so
     * the response is parsed the same way as for the range lookups that share this path.
     */
    @FormUrlEncoded
    @POST("range/listRange.json")
    Call<JsonResult<List<SendRange2Dto>>> appInstallMsgNoParent(@Field("type") int parentType, @Field("showInstall") boolean showInstall,@Field("sessionId")String sessionId);

    /**
     * Same fields as sendRange2HasParent plus showInstall, with the same crossed naming: type goes
     * out as targetType and parentType as type. The parameter order differs from
     * appInstallMsgNoParent because sessionId comes before showInstall here, so positional
     * arguments must follow this signature. A call such as appInstallMsgHasParent("12", 2, 1, sid,
     * true) sends parentId=12, targetType=2, type=1, sessionId=sid, showInstall=true.
     */
    @FormUrlEncoded
    @POST("range/listRange.json")
    Call<JsonResult<List<SendRange2Dto>>> appInstallMsgHasParent(@Field("parentId") String parentId, @Field("targetType") int type, @Field("type") int parentType, @Field("sessionId") String sessionId, @Field("showInstall") boolean showInstall);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("collection/addCollection.json")
    Call<JsonResult<EmptyDto>> collect(@Field("targetId") long targetId, @Field("targetType") int targetType);


}
