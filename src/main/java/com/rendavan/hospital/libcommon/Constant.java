/*
 * Holds app-wide constants: three base addresses and an RSA public key that JVM system properties
 * can override, relative endpoint paths grouped by backend service, activity result codes, a
 * timeout, the database name and version, and third-party app ids. Nothing here is computed except
 * the property lookups, which run once when the class is initialised. BuildConfig.API_HOST copies
 * API_HOST, so both read the same value.
 */
package com.rendavan.hospital.libcommon;

public class Constant {

    //接口路径
    public static final String API_HOST = System.getProperty("api.host", "https://server.app.example/");  //接口地址
    /**
     * These lookups use the JVM system property when it is set and the literal default otherwise;
     * they run once at class initialisation, so setting a property afterwards has no effect. Host
     * strings end with a slash and the endpoint paths here have none at the start, so joining them
     * needs no separator.
     */
    public static final String IMG_URL = System.getProperty("img.url", "https://files.app.example/tempUploadFile/");  //图片地址
    public static final String HIS_HOST = System.getProperty("his.host", "http://203.0.113.10:8001/");  //医院系统地址
    //登录、密码、就诊人等请求内容加密用的RSA公钥
    public static final String RSA_PUBLIC_KEY = System.getProperty("rsa.public.key", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFVw87TeF/l8AhHRUyE3nY3/DSIxiJFmBP5eQzmyoFgbaPzjb/PgOWRfMV7nQvooUEGjVtqof6YT4aQigzqV4NTMMvXUcuCNKyG8eohFz2sSgBYO0AcIVyqJur3p2Q4Kxuh1s8Bu4nQJlBKXqeRQD4qTE1pzoH18pnpRfQqoLngwIDAQAB");


    //app AccessToken
    public static final String ACCESS_TOKEN = "Token.API/API/Token/GetUserAccessToken";


    //    *************** app 启动页及个人模块数据接口  ***********************
    public static final String GET_BANNER = "Common.API/API/Homepage/GetBannerInfo"; // 启动页轮播图
    /**
     * Paths start with the backend service segment, such as Common.API, User.API, Doctor.API or
     * Order.API, followed by API and then the controller and action.
     */
    public static final String HOME_DATA = "Common.API/API/Homepage/GetHomePageInfo"; // 首页数据接口


    //版本更新检查
    public static final String GET_VERSION_CODE = "Common.API/API/Version/GetSystemVersion";

    //    user接口  登录，退出，获取用户信息，修改用户信息，
    public static final String LOGIN = "User.API/API/User/RegLogin";
    public static final String UPDATE_PHONE_NUMBER = "User.API/API/User/UpdatePhoneNo";
    public static final String UPDATE_OLD_PHONE_NUMBER = "User.API/API/User/CheckOldPhone";
    public static final String GET_LOGIN_SMS = "Common.API/API/MobileSMS/ReLoginSend";
    public static final String UPDATE_PHONE_SMS = "Common.API/API/MobileSMS/Send";
    public static final String ID_CARD_AUTH = "User.API/API/User/idauth";


    public static final String UPDATE_ENTI = "User.API/API/User/UpdataEntity";
    public static final String UP_DATE_PATIENT = "User.API/API/User/UpdatePatient";
    public static final String ADD_PATIENT = "User.API/API/User/AddPatient";
    public static final String UPDATE_CONSULT = "User.API/API/User/UpdateConsult";
    public static final String GET_PATIENT_LIST = "User.API/API/User/GetPatientListByPage";
    public static final String GET_PATIENT_DETAILS = "User.API/API/User/GetPatient";
    public static final String GET_USER_ENTITY = "User.API/API/User/GetEntity";
    public static final String LOGOUT = "User.API/API/User/Logout";
    public static final String ADD_COUPON_NAME = "Benefit.API/API/Benefit/AddUserBenfit";
    public static final String GET_ARTICLE_LIST = "Common.API/API/Article/GetArticlelist";
    public static final String GET_COUPON_LIST = "Benefit.API/API/Benefit/GetPublicBenefitlist";
    public static final String GET_USER_COUPON = "Benefit.API/API/Benefit/GetUserBenefitlist";
    /**
     * This coupon payment path lives under Order.API and the Order controller, not under
     * Benefit.API like the other coupon entries.
     */
    public static final String COUPON_PAY_MENT = "Order.API/API/Order/UpdateOrderForBenefit";
    public static final String GET_DEPARTMENT = "Common.API/API/Department/GetAll";

    // =======doctor 接口
    public static final String GET_HOME_DOCTOR = "Doctor.API/API/Doctor/GetHomePageList";
    /**
     * Doctor.API paths mix the Doctor, DoctorConsultType and DoctorOrderSetting controllers, and
     * the constant names do not always echo the controller; GET_DOCTOR_INFO, for example, points
     * at DoctorConsultType.
     */
    public static final String ADD_EVA_INFO = "Doctor.API/API/Doctor/DoctorCommont";
    public static final String GET_DOCTOR_INFO = "Doctor.API/API/DoctorConsultType/GetConsultTypeEntity";
    public static final String GET_DOCTOR_INFO_EVA = "Doctor.API/API/Doctor/GetDoctorCommontList";
    public static final String GET_USER_DOCTOR_INFO = "Doctor.API/API/Doctor/GetEntity";
    public static final String GET_ORDER_TIME = "Doctor.API/API/DoctorOrderSetting/GetListPage";
    public static final String GET_USER_KEYWORD = "Doctor.API/API/Doctor/GetCommentKeyWord";



    //    =======order api======
    public static final String ADD_ORDER_INFO = "Order.API/API/Order/AddOrderInfo";
    public static final String UPDATE_ORDER_INFO = "Order.API/API/Order/UpdateOrderInfo";
    public static final String GET_ORDER_LIST = "Order.API/API/Order/GetOrderList";
    public static final String GET_ORDER_DETAILS = "Order.API/API/Order/GetEntity";
    public static final String APPEAL_ORDER = "Order.API/API/Order/OrderCompalin";
    public static final String START_TIME = "Order.API/API/Order/UpdateOrderStartTime";
    /**
     * The three payment paths use Api, not API, as the second segment; copy paths exactly when
     * adding or editing them.
     */
    public static final String ALIPAY_ORDER = "Order.API/Api/AliPay/Alipay";
    public static final String ALIPAY_QUERY = "Order.API/Api/AliPay/AlipayQuery";
    public static final String ORDER_REFUND = "Order.API/Api/AliPay/AlipayRefund";

    //=======================rongcloud

    public static final String RONG_TOKEN = "RongCloud.API/API/RongCloud/UserGetToken";


    //    ======== 唯一标识


    public static final int RESULT_INFO_PHOTO = 24;    //    体检报告图片
    /**
     * Result codes 24 to 28 are distinct so a handler can tell which picture request returned; a
     * new code should take an unused value.
     */
    public static final int RESULT_INFO_POSITIVE = 25; //    身份证正面
    public static final int RESULT_INFO_SIDE = 26;  //    身份证反面
    public static final int RESULT_CONFIRM_ORDER_IMG_ADD = 27; //用药情况图片
    public static final int RESULT_FACE_PIC = 28; //人脸识别照片


    /**
     * 文件上传地址
     */
    public static final String UPLOAD_IMG = "File.API/API/File/UploadImg";


//********************************************************** 用户协议文章详情  *****************************************
    public static final String GET_USER_AGREEMENT = "Common.API/API/Article/GetModelByCallName";


// ****************************************   获取手机号码绑定 解除 ************************************//
    public static final String GET_PHONE_NUMBER = "Common.API/API/Alidypls/UserBindAxB";
    /**
     * Pairs with GET_PHONE_NUMBER; both sit under the Alidypls controller of Common.API.
     */
    public static final String UNBIND_PHONE = "Common.API/API/Alidypls/Unbind";


//    ****************************** 升级bug 相关的    ********************************
    public static final int DELAY_TIME = 5000; //超时时间（毫秒）
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID"; //Bugly appid


//    ****************************** 视频相关接口    ********************************
    public static final String VIDEO_CLASSIFI = "Video.API/API/Video/GetClassify";
    /**
     * The video and wiki groups each expose the same three actions, GetClassify, GetPageList and
     * GetEntity, so paths for one follow the pattern of the other.
     */
    public static final String VIDEO_LIST = "Video.API/API/Video/GetPageList";
    public static final String VIDEO_DETAILS = "Video.API/API/Video/GetEntity";

//************************************* 科普百科相关接口 *********************************************
    public static final String ENCY_CLASSFIY = "Wiki.API/API/Wiki/GetClassify";
    public static final String ENCY_LIST = "Wiki.API/API/Wiki/GetPageList";
    public static final String ENCY_DETAILS = "Wiki.API/API/Wiki/GetEntity";



    /**
     * Plain key strings type and id, shared so each use spells the key the same way.
     */
    public static final String PARAM_CLASS_TYPE = "type";
    public static final String PARAM_ART_ID = "id";

//    历史浏览记录 数据库名称
    public static final String DATABASE_NAME = "MyDataBase.db";
//  数据库 版本号
    public static final int DATABASE_VERSION = 2;

    public static final String MI_APPID = "YOUR_MI_APPID";

    public static final String MI_APPKEY = "YOUR_MI_APPKEY";

}
