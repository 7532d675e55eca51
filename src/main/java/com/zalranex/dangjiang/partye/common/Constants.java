/*
 * Holds the app's fixed configuration as static final strings: web-service endpoint URLs, a few
 * identifiers and one numeric id. Most endpoints are the HTTP base joined with a service path,
 * grouped by feature under the Chinese section comments. The paths fall under several roots,
 * including WisdomPartyBuildingServices, its _new variant and WisdomXNBuildingServices. Each value
 * is a compile-time constant, so the Java compiler copies it into every class that reads it.
 * Editing a value here therefore takes effect only in callers that are recompiled too.
 */
package com.zalranex.dangjiang.partye.common;

public class Constants {
    /**
     * Base for most endpoints. It ends in a slash and every path appended to it starts without
     * one, so new paths should follow the same form.
     */
    public static final String HTTP = "https://e.partyedu.example/";

    // 与应用网络地址有关
    public static final String CODEDATA = HTTP
            + "WisdomPartyBuildingServices/api/BaseCodeManager/GetCode"; // 验证码编号
    /**
     * CODEDATA and CODE are separate calls: one gets a code number from BaseCodeManager, the other
     * gets the verification code from AccountManager.
     */
    public static final String CODE = HTTP
            + "WisdomPartyBuildingServices/api/AccountManager/GetVerificationCode"; // 验证码
    /**
     * KeChengLieBiao, GETCOURSESDATA, COURSE and COURSE2 are all labelled as course lists, but
     * they call four different paths across the old and _new service roots.
     */
    public static final String KeChengLieBiao = HTTP + "WisdomPartyBuildingServices/api/CourseManager/GetCourseList"; // 课程列表
    public static final String STUDYCOURSE = HTTP
            + "WisdomPartyBuildingServices/api/OnlinePeriodsManager/studyCourse"; // 开始学习

    public static final String GETCOURSESDATA = HTTP
            + "WisdomPartyBuildingServices/api/CourseManager/GetCoursesData"; // 课程列表

    public static final String COURSE = HTTP
            + "WisdomPartyBuildingServices_new/traincourse/GetTrainCoursePageList"; // 课程列表
    public static final String COURSE2 = HTTP
            + "WisdomPartyBuildingServices_new/Train/GetList"; // 课程列表
    public static final String COURSEINFO = HTTP
            + "WisdomPartyBuildingServices_new/Train/Detail"; // 课程详情
    /**
     * Same path and base as GetCoursesTypeData further down, so both names give an identical URL.
     */
    public static final String KECHENGLEIXING = HTTP
            + "WisdomPartyBuildingServices/api/CourseManager/GetCoursesTypeData"; // 课程类型
    public static final String COURSETYEP = HTTP
            + "WisdomPartyBuildingServices_new/ClassStudent/GetMyApplyInfo"; // 报名信息
    public static final String KCTUIJIAN = HTTP
            + "WisdomPartyBuildingServices/api/CourseManager/GetCourseHot"; // 课程推荐
    public static final String JIDIKU_LIEBIAO = HTTP
            + "WisdomPartyBuildingServices/api/BaseStore/Load"; // 基地库列表
    public static final String SHIZIKU_LIEBIAO = HTTP
            + "WisdomPartyBuildingServices/api/TeacherStore/Load"; // 师资库列表

    /**
     * TREE and ZUZHISHU request the same UnitsManager path under different roots,
     * WisdomXNBuildingServices and WisdomPartyBuildingServices.
     */
    public static final String TREE = HTTP
            + "WisdomXNBuildingServices/api/UnitsManager/GetUnitTreeData"; // 获取组织树形数据
    public static final String ZUZHISHU = HTTP
            + "WisdomPartyBuildingServices/api/UnitsManager/GetUnitTreeData"; // 组织树
    /**
     * Registration and login sit under different service roots: the XN root for Register and the
     * PartyBuilding root for Login.
     */
    public static final String REGISTER = HTTP
            + "WisdomXNBuildingServices/api/UserManager/Register";// 注册用户
    public static final String LOGIN = HTTP
            + "WisdomPartyBuildingServices/api/AccountManager/Login"; // 登陆用户
    public static final String UpdateViewCount = HTTP
            + "WisdomPartyBuildingServices/api/CourseManager/UpdateViewCount"; // 标记课程已查看

    public static final String GETCOMMENT = HTTP
            + "WisdomPartyBuildingServices/api/CourseManager/GetComment"; // 课程的学习评论
    public static final String STUDYCOMMENT = HTTP
            + "WisdomPartyBuildingServices/api/CourseManager/addStudyComment"; // 添加课程学习评论

    /**
     * PERSCORE and COMSCORE share UserManager and differ only in the user versus unit integral
     * method.
     */
    public static final String PERSCORE = HTTP
            + "WisdomXNBuildingServices/api/UserManager/ModileUserIntegral"; // 个人积分
    public static final String COMSCORE = HTTP
            + "WisdomXNBuildingServices/api/UserManager/ModileUnitIntegral"; // 机构积分

    public static final String GETNEWSLIST = HTTP
            + "WisdomPartyBuildingServices/api/MobileNewsManager/GetNewsList"; // 新闻列表

    public static final String GETMYCOURSE = HTTP
            + "WisdomPartyBuildingServices/api/CourseManager/GetMyCourse"; // 我的课程

    // 浏览记录
    public static final String BROWSE = HTTP
            + "PublicInterface/MobileInterFace.ashx?methodName=AddBrowse";

    // 与应用网络地址无关
    public static final String UID = "5d507a26-4275-48c4-b3d6-8ca7388feb21";
    /**
     * PATH is a comma-separated list that begins with a comma and ends with the same identifier
     * held in UID. A change to UID is not carried into PATH.
     */
    public static final String PATH = ",1151c8b5-64ba-408d-bcef-709b5dcf835c,5d507a26-4275-48c4-b3d6-8ca7388feb21"; // 组织树形数据
    public static final String HEADER = "YOUR_HEADER_KEY";
    public static final int tci_id = 1;
    // 获取省市信息
    public static final String CREATE = HTTP
            + "WisdomPartyBuildingServices/api/CustomerManager/GetCustomerByTcidomain";
    // 开课数据
    public static final String INITCOURSE = HTTP
            + "WisdomPartyBuildingServices/api/OnlinePeriodsManager/initCoursePeriodInfo";

    /**
     * UPDATA is a full literal rather than HTTP plus a path, so changing HTTP leaves it untouched.
     */
    public static final String UPDATA = "https://e.partyedu.example//WisdomXNBuildingView/serverConfig.json"; // 新版本信息

    /**
     * PIC and PIC2 are standalone website bases written as literals, not derived from HTTP.
     */
    public static final String PIC = "https://203.0.113.10:8780/website/";
    public static final String PIC2 = "https://www.partyedu.example/website/";
    /**
     * HTTP2 holds the same text as HTTP but is a separate constant. Endpoints built on it, such as
     * ENROL, NETWORK2, SIGN and ISSIGN, follow HTTP2 and not HTTP if the two are ever set apart.
     */
    public static final String HTTP2 = "https://e.partyedu.example/";

    // 报名 已报名
    public static final String ENROL = HTTP2
            + "WisdomPartyBuildingServices_new/ClassStudent/ApplyClass";
    // 我的班级
    public static final String NETWORK = HTTP
            + "WisdomPartyBuildingServices/api/NetworkClass/GetNetworkForUser";
    /**
     * NETWORK2 uses the _new ClassStudent service, while NETWORK above uses the older NetworkClass
     * API.
     */
    public static final String NETWORK2 = HTTP2
            + "WisdomPartyBuildingServices_new/ClassStudent/GetMyClassPageList"; // 已报名
    // 未完成班级
    public static final String OFFFLINE = HTTP
            + "WisdomPartyBuildingServices/api/NetworkClass/GetNetworkClasses";
    /**
     * COURSELIST shares the NetworkClass controller with the class-related endpoints around it.
     */
    public static final String COURSELIST = HTTP + "WisdomPartyBuildingServices/api/NetworkClass/getNetworkClassCourseList";
    // 班级团队
    public static final String CLASSINFO = HTTP
            + "WisdomPartyBuildingServices/api/NetworkClass/getClassInfoForDetail";
    // 班级成员累计在学学员总数和课程总数
    public static final String COURSETATAL = HTTP
            + "WisdomPartyBuildingServices/api/NetworkClass/getNetworkClassCourseTotal";
    // 热门班级 提交申请 
    public static final String hotToSignUp = HTTP
            + "WisdomPartyBuildingServices/api/NetworkClass/hotToSignUp";
    // 添加班级学员
    public static final String AddNetworkUsers = HTTP
            + "WisdomPartyBuildingServices/api/NetworkClass/AddNetworkUsers";
    // 热门班级 已报名
    public static final String HOTCLASS = HTTP2 + "WisdomPartyBuildingServices_new/TrainClass/GetApplyClassList";
    /**
     * HOTCLASS2 has the same path as HOTCLASS but is built on HTTP instead of HTTP2. The two match
     * only while both bases are equal.
     */
    public static final String HOTCLASS2 = HTTP + "WisdomPartyBuildingServices_new/TrainClass/GetApplyClassList";
    // 开始上课
    public static final String SIGN = HTTP2
            + "WisdomPartyBuildingServices_new/TrainStudent/Signin";
    // 是否签到
    public static final String ISSIGN = HTTP2
            + "WisdomPartyBuildingServices_new/TrainStudent/GetMyStudyInfo";

    //事迹
    public static final String NEWSCOMMENT = HTTP
            + "WisdomXNBuildingServices/api/MobileNewsManager/AddNewsComment";
    /**
     * GETNEWSCOMMENT, GETNEWSDE, CHANGETHUMB and COLLECTION sit with NEWSCOMMENT under the XN
     * MobileNewsManager, while GETNEWSLIST above uses the PartyBuilding root.
     */
    public static final String GETNEWSCOMMENT = HTTP
            + "WisdomXNBuildingServices/api/MobileNewsManager/GetNewsCommentList";
    public static final String GETNEWSDE = HTTP
            + "WisdomXNBuildingServices/api/MobileNewsManager/GetNewsDetails";
    public static final String CHANGETHUMB = HTTP
            + "WisdomXNBuildingServices/api/MobileNewsManager/ChangeThumb";
    public static final String COLLECTION = HTTP
            + "WisdomXNBuildingServices/api/MobileNewsManager/ChangeNewsCollection";
    //党员中心
    public static final String CENTER = HTTP + "WisdomXNBuildingServices/api/UserManager/ModileUserCenter";
    /**
     * MyNewsThumbs and NewsCollection use the PartyBuilding AppUserCenter controller, whereas the
     * user-centre calls near them use XN UserManager.
     */
    public static final String MyNewsThumbs = HTTP + "WisdomPartyBuildingServices/api/AppUserCenter/ModileGetMyNewsThumbs";
    //我的评论
    public static final String GetMyNewsComments = HTTP + "WisdomXNBuildingServices/api/UserManager/ModileGetMyNewsComments";

    //用户信息修改
    public static final String UpdateUserInfo = HTTP + "WisdomXNBuildingServices/api/UserManager/UpdateUserInfo";

    public static final String NewsCollection = HTTP + "WisdomPartyBuildingServices/api/AppUserCenter/ModileGetMyNewsCollection";
    //学习
    public static final String UserBehaviorList = HTTP + "WisdomXNBuildingServices/api/UserManager/ModileGetUserBehaviorList";
    //获取课程类型
    public static final String GetCoursesTypeData = HTTP + "WisdomPartyBuildingServices/api/CourseManager/GetCoursesTypeData";
    /**
     * DeleteNewsComments pairs with GetMyNewsComments under the same XN UserManager controller.
     */
    public static final String DeleteNewsComments = HTTP + "WisdomXNBuildingServices/api/UserManager/DeleteNewsComments";

    //责任清单
    public static final String GetDJZRGK = HTTP + "WisdomXNBuildingServices/api/ResponsibilityManager/GetDJZRGK";

    /**
     * GetResponsibilityData uses ResponsibilityManager like GetDJZRGK, while the two entries after
     * it use ResponsibilityListManager.
     */
    public static final String GetResponsibilityData = HTTP + "WisdomXNBuildingServices/api/ResponsibilityManager/GetResponsibilityData";

    public static final String GetResponsibilityListData = HTTP + "WisdomXNBuildingServices/api/ResponsibilityListManager/GetResponsibilityListData";

    public static final String GetUnitsStatistics = HTTP + "WisdomXNBuildingServices/api/ResponsibilityListManager/GetUnitsStatistics";

    //会议
    public static final String GetMeetingMaterial = HTTP + "WisdomXNBuildingServices/api/MeetingManager/GetMeetingMaterial";
    /**
     * AddMeetingExperience and GetMeetingSpaceDataByMeetingId go to MeetingSpace, while the
     * material and single-meeting reads go to MeetingManager.
     */
    public static final String AddMeetingExperience = HTTP + "WisdomXNBuildingServices/api/MeetingSpace/AddMeetingExperience";
    public static final String GetMeetingSpaceDataByMeetingId = HTTP + "WisdomXNBuildingServices/api/MeetingSpace/GetMeetingSpaceDataByMeetingId";
    public static final String GetOneMeetingData = HTTP + "WisdomXNBuildingServices/api/MeetingManager/GetOneMeetingData";

    //    学习推荐
    public static final String GetLearningTips = HTTP + "WisdomXNBuildingServices/api/LearningExperienceManager/GetLearningTips";
    /**
     * The learning-tip add, comment and thumb calls share LearningExperienceManager, while
     * UpdateNewsThumb after them belongs to UserManager.
     */
    public static final String AddLearningTips = HTTP + "WisdomXNBuildingServices/api/LearningExperienceManager/AddLearningTips";
    public static final String GetLearningComments = HTTP + "WisdomXNBuildingServices/api/LearningExperienceManager/GetLearningComments";
    public static final String AddLearningComment = HTTP + "WisdomXNBuildingServices/api/LearningExperienceManager/AddLearningComment";
    public static final String LearningThumb = HTTP + "WisdomXNBuildingServices/api/LearningExperienceManager/LearningThumb";
    public static final String UpdateNewsThumb = HTTP + "WisdomXNBuildingServices/api/UserManager/UpdateNewsThumb";
    //在线考核
    public static final String GetMyExamInfo = HTTP + "WisdomXNBuildingServices/api/ExamManager/GetMyExamInfo";
    /**
     * The exam calls split across two controllers: GetMyExamPaperData and GetRandomQuestionsData
     * use ExamManager, while AddMyExamAnswers and AddMyExamTimes use ExamAnswers.
     */
    public static final String GetMyExamPaperData = HTTP + "WisdomXNBuildingServices/api/ExamManager/GetMyExamPaperData";
    public static final String GetRandomQuestionsData = HTTP + "WisdomXNBuildingServices/api/ExamManager/GetRandomQuestionsData";
    /**
     * Unlike the other exam endpoints, this one is built on HTTP2 rather than HTTP.
     */
    public static final String AddMyExamAnswers = HTTP2 + "/WisdomXNBuildingServices/api/ExamAnswers/AddMyExamAnswers";
    public static final String AddMyExamTimes = HTTP + "WisdomXNBuildingServices/api/ExamAnswers/AddMyExamTimes";

    //消息推送
    public static final String GetPushMessageByUser = HTTP + "WisdomXNBuildingServices/api/PushMessage/GetPushMessageByUser";
    /**
     * GetPushMessages and GetPushMessageByUser share the XN PushMessage controller. GetGuidePage
     * below uses the same controller name under the PartyBuilding root.
     */
    public static final String GetPushMessages = HTTP + "WisdomXNBuildingServices/api/PushMessage/GetPushMessages";
    //引导页
    public static final String GetGuidePage = HTTP + "WisdomPartyBuildingServices/api/PushMessage/GetGuidePage";

    /**
     * GetCourseDataById goes to the same CourseManager controller as the course list endpoints
     * above.
     */
    public static final String GetCourseDataById = HTTP + "WisdomPartyBuildingServices/api/CourseManager/GetCourseDataById";

    /**
     * GetMyThreeLessonData is the only endpoint here on the MyThreeLesson controller.
     */
    public static final String GetMyThreeLessonData = HTTP + "WisdomXNBuildingServices/api/MyThreeLesson/GetMyThreeLessonData"; // 微课
}
