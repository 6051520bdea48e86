package com.rendavan.hospital.libcommon.http.okgo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.rendavan.hospital.libcommon.Constant;

/**
 * Maps each backend endpoint to one of the Get, Post, Put, PostCache or GetCache helpers. Every
 * path is appended to the same base host, so paths here never start with a slash.
 */
public class OkGoHttp<T> {

    public static final String TAG = "OkGoHttp";

    private static OkGoHttp okGoHttp;

    /**
     * 20000 ms is 20 seconds.
     */
    public static final long DEFAULT_MILLISECONDS = 20000;      //默认的超时时间
    /**
     * 604800000 ms is 7 days (7 × 24 × 3600 × 1000). PostCache and GetCache do not serve a cached
     * response older than this.
     */
    public static final long CACHETIME            = 604800000L; //缓存时间

    private OkGoHttp() {
    }

    /**
     * Created lazily with double-checked locking. Callers get a raw OkGoHttp, so the callback type
     * T is not checked on the endpoint methods.
     */
    public static OkGoHttp getInstance(){
        if (okGoHttp == null) {
            synchronized (OkGoHttp.class) {
                if (okGoHttp == null) {
                    okGoHttp = new OkGoHttp();
                }
            }
        }
        return okGoHttp;
    }

    /**
     * 获取资讯分类
     * @param params
     * @param callback
     */
    public void GetVideoClassfiy(HttpParams params, Callback callback){
        // GetCache delivers any stored category list first and then the fresh one, so the callback
        // must tolerate two calls.
        GetCache("Video.API/API/Video/GetClassify",params,callback);
    }

    /**
     * 获取资讯列表
     * @param params
     * @param callback
     */
    public void GetVideoList(boolean useCache,HttpParams params, Callback callback){
        // With the cache the callback may get a stored page before the network one; plain Post
        // never reads the cache.
        if(useCache){
            PostCache("Video.API/API/Video/GetPageList",params,callback);
        }else {
            Post("Video.API/API/Video/GetPageList",params,callback);
        }
    }

    /**
     * 获取资讯详情
     * @param params
     * @param callback
     */
    public void GetVideoDetails(HttpParams params, Callback callback){
        Get("Video.API/API/Video/GetEntity",params,callback);
    }


    /**
     * 获取百科分类
     * @param params
     * @param callback
     */
    public void GetEncyClassfiy(HttpParams params, Callback callback){
        GetCache("Wiki.API/API/Wiki/GetClassify",params,callback);
    }

    /**
     * 获取百科列表
     * @param params
     * @param callback
     */
    public void GetEncyArtList(boolean useCache,HttpParams params, Callback callback){
        if(useCache){
            PostCache("Wiki.API/API/Wiki/GetPageList",params,callback);
        }else {
            Post("Wiki.API/API/Wiki/GetPageList",params,callback);
        }
    }

    /**
     * 获取百科详情
     * @param params
     * @param callback
     */
    public void GetEncycloDetails(HttpParams params, Callback callback){
        Get("Wiki.API/API/Wiki/GetEntity",params,callback);
    }

    /**
     * 获取短信验证码
     * @param params
     * @param callback
     */
    public void GetSms(HttpParams params, Callback callback){
        Post("Common.API/API/MobileSMS/ReLoginSend",params,callback);
    }

    /**
     * 登录
     * @param params
     * @param callback
     */
    public void ToLogin(HttpParams params, Callback callback){
        Post("User.API/API/User/RegLogin",params,callback);
    }

    public void GetUserAccessToken(HttpParams params, Callback callback){
        Get("Token.API/API/Token/GetUserAccessToken",params,callback);
    }

    public void UpDateEntity(HttpParams params, Callback callback){
        Post("User.API/API/User/UpdataEntity",params,callback);
    }

    /**
     * 过时
     * 获取首页数据
     * @param params
     * @param callback
     */
    @Deprecated
    public void GetHomePage(HttpParams params, Callback callback){
        Get("Common.API/API/Homepage/GetHomePageInfo",params,callback);
    }

    /**
     * 医生列表获取
     * @param params
     * @param callback
     */
    public void GetDoctorList(HttpParams params, Callback callback){
        Post("Doctor.API/API/Doctor/GetPageList",params,callback);
    }

    /**
     *首页医生列表获取
     * @param params
     * @param callback
     */
    public void GetHomeDoctorList(HttpParams params, Callback callback){
        // Cached like the list endpoints: the stored doctor list arrives before the network copy.
        PostCache("Doctor.API/API/Doctor/GetHomePageList",params,callback);
    }

    /**
     * 上传图片
     * @param params
     * @param callback
     */
    public void PostImage(HttpParams params, Callback callback){
        Post("File.API/API/File/UploadImg",params,callback);
    }

    /**
     *此接口只用于更新用户的注册设备信息
     */
    public void UpdateConsult(HttpParams params, Callback callback){
        Post("User.API/API/User/UpdateConsult",params,callback);
    }

    /**
     * 获取banner
     * @param params
     * @param callback
     */
    public void GetBannerInfo(HttpParams params, Callback callback){
        // Same two-step cached delivery as the other GetCache calls.
        GetCache("Common.API/API/Homepage/GetBannerInfo",params,callback);
    }

    /**
     * 获取该开通视频服务的科室
     * @param params
     * @param callback
     */
    public void GetDepartment(HttpParams params, Callback callback){
        Get("Common.API/API/Department/GetAll",params,callback);
    }



    /**
     * 添加就诊人
     * @param params
     * @param callback
     */
    public void PutAddPatient(HttpParams params, Callback callback){
        Post("User.API/API/User/AddPatient",params,callback);
    }

    /**
     * 获取就诊人
     * @param params
     * @param callback
     */
    public void GetPatientList(HttpParams params, Callback callback){
        Get("User.API/API/User/GetPatientListByPage",params,callback);
    }

    /**
     * 首页获取资讯列表
     * @param params
     * @param callback
     */
    public void GetArticeList(HttpParams params, Callback callback){
          Get("Common.API/API/Article/GetArticlelist",params,callback);
    }

    /**
     * 获取咨询医生可预约时间端
     * @param params
     * @param callback
     */
    public void GetOrderTime(HttpParams params, Callback callback){
          Get("Doctor.API/API/DoctorOrderSetting/GetListPage",params,callback);
    }

    /**
     * 添加订单
     * @param params
     * @param callback
     */
    public void AddOrderInfo(HttpParams params, Callback callback){
          Post("Order.API/API/Order/AddOrderInfo",params,callback);
    }

    /**
     * 修改就诊人
     * @param params
     * @param callback
     */
    public void UpDatePatient(HttpParams params, Callback callback){
          Post("User.API/API/User/UpdatePatient",params,callback);
    }

    /**
     * 获取就诊人信息
     * @param params
     * @param callback
     */
    public void GetPatientDetails(HttpParams params, Callback callback){
          Get("User.API/API/User/GetPatient",params,callback);
    }

    /**
     * 获取登录是验证码
     * @param params
     * @param callback
     */
    public void GetInLoginSms(HttpParams params, Callback callback){
          Post("Common.API/API/MobileSMS/Send",params,callback);
    }

    /**
     * 判断旧的手机号验证码是否正确
     * @param params
     * @param callback
     */
    public void ChangeOldPhoneNumber(HttpParams params, Callback callback){
          Post("User.API/API/User/CheckOldPhone",params,callback);
    }

    /**
     * 修改手机号
     * @param params
     * @param callback
     */
    public void ChangePhoneNumber(HttpParams params, Callback callback){
        Post("User.API/API/User/UpdatePhoneNo",params,callback);
    }

    /**
     * 快速身份认证
     * @param params
     * @param callback
     */
    public void idCardAuth(HttpParams params, Callback callback){
        Post("User.API/API/User/idauth",params,callback);
    }

    /**
     * 获取融云token
     * @param params
     * @param callback
     */
    public void GetRongToken(HttpParams params, Callback callback){
          Post("RongCloud.API/API/RongCloud/UserGetToken",params,callback);
    }

    /**
     * 获取阿里云的虚拟号码
     * @param params
     * @param callback
     */
    public void GetPhoneNumber(HttpParams params, Callback callback){
          Post("Common.API/API/Alidypls/UserBindAxB",params,callback);
    }

    /**
     * 获取订单列表
     * @param params
     * @param callback
     */
    public void GetOrderList(HttpParams params, Callback callback){
          Post("Order.API/API/Order/GetOrderList",params,callback);
    }

    /**
     *修改订单信息
     * @param params
     * @param callback
     */
    public void UpDateOrderInfo(HttpParams params, Callback callback){
          Post("Order.API/API/Order/UpdateOrderInfo",params,callback);
    }

    /**
     * 支付宝支付
     * @param params
     * @param callback
     */
    public void GetAliPay(HttpParams params, Callback callback){
          Get("Order.API/Api/AliPay/Alipay",params,callback);
    }

    /**
     * 获取服务版本
     * @param params
     * @param callback
     */
    public void GetVersionCode(HttpParams params, Callback callback){
          Get("Common.API/API/Version/GetSystemVersion",params,callback);
    }

    public void QueryAliPayResult(HttpParams params, Callback callback){
         Get("Order.API/Api/AliPay/AlipayQuery",params,callback);
    }

    /**
     * 获取用户信息
     * @param params
     * @param callback
     */
    public void GetUserEntity(HttpParams params, Callback callback){
          Get("User.API/API/User/GetEntity",params,callback);
    }

    /**
     * 调用支付宝接口进行退款操作
     * @param params
     * @param callback
     */
    public void GetOrderRefund(HttpParams params, Callback callback){
          Get("Order.API/Api/AliPay/AlipayRefund",params,callback);
    }

    /**
     * 取消回拨
     * @param params
     * @param callback
     */
    public void GetUnBindPhone(HttpParams params, Callback callback){
          Post("Common.API/API/Alidypls/Unbind",params,callback);
    }

    /**
     * 获取订单详情信息
     * @param params
     * @param callback
     */
    public void GetOrderDetails(HttpParams params, Callback callback){
          Get("Order.API/API/Order/GetEntity",params,callback);
    }

    /**
     * 投诉医生
     * @param params
     * @param callback
     */
    public void GetAppeal(HttpParams params, Callback callback){
          Post("Order.API/API/Order/OrderCompalin",params,callback);
    }

    /**
     * 更改订单开始时间
     * @param params
     * @param callback
     */
    public void PostStartTime(HttpParams params, Callback callback){
          Get("Order.API/API/Order/UpdateOrderStartTime",params,callback);
    }

    /**
     * 获取医生信息,返回一个订单信息
     * @param params
     * @param callback
     */
    public void GetDoctorInfo(HttpParams params, Callback callback){
          Get("Doctor.API/API/DoctorConsultType/GetConsultTypeEntity",params,callback);
    }

    /**
     * 修改优惠劵订单
     * @param params
     * @param callback
     */
    public void CouponOrderPay(HttpParams params, Callback callback){
          Post("Order.API/API/Order/UpdateOrderForBenefit",params,callback);
    }

    /**
     * 退出登录
     * @param params
     * @param callback
     */
    public void AppLogout(HttpParams params, Callback callback){
          Get("User.API/API/User/Logout",params,callback);
    }

    /**
     * 下载应用
     * @param url
     * @param params
     * @param callback
     */
    public void Download(String url,HttpParams params, Callback callback){
        // url is appended to the base host like every other path, so it must be a relative path,
        // not a full address.
        Get(url,params,callback);
    }

    /**
     * 获取服务协议，用户协议
     * @param params
     * @param callback
     */
    public void GetAgreement(HttpParams params, Callback callback){
         Get("Common.API/API/Article/GetModelByCallName",params,callback);
    }

    /**
     * 获取优惠券列表
     * @param params
     * @param callback
     */
    public void GetCouponList(HttpParams params, Callback callback){
          Get("Benefit.API/API/Benefit/GetPublicBenefitlist",params,callback);
    }

    /**
     * 添加优惠券
     * @param params
     * @param callback
     */
    public void AddCoupon(HttpParams params, Callback callback){
          Get("Benefit.API/API/Benefit/AddUserBenfit",params,callback);
    }

    /**
     * 获取用户专属优惠券
     * @param params
     * @param callback
     */
    public void GetUserCouPon(HttpParams params, Callback callback){
          Get("Benefit.API/API/Benefit/GetUserBenefitlist",params,callback);
    }

    /**
     * 获取医生详情
     * @param params
     * @param callback
     */
    public void GetDoctorEntity(HttpParams params, Callback callback){
          Get("Doctor.API/API/Doctor/GetEntity",params,callback);
    }

    /**
     * 获取用户评价
     * @param params
     * @param callback
     */
    public void GetUserEvaluation(HttpParams params, Callback callback){
          Post("Doctor.API/API/Doctor/GetDoctorCommontList",params,callback);
    }

    public void GetUserKeyWord(HttpParams params, Callback callback){
         Get("Doctor.API/API/Doctor/GetCommentKeyWord",params,callback);
    }

    public void AddEvaInfo(HttpParams params, Callback callback){
          Post("Doctor.API/API/Doctor/DoctorCommont",params,callback);
    }

    /**
     * 获取经期设置
     * @param params
     * @param callback
     */
    public void GetMenstrualSetting(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetSetting",params,callback);
    }

    /**
     * 保存经期设置
     * @param params
     * @param callback
     */
    public void SaveMenstrualSetting(HttpParams params, Callback callback){
          Post("Menstrual.API/API/Menstrual/SaveSetting",params,callback);
    }

    /**
     * 获取日历的经期记录
     * @param params
     * @param callback
     */
    public void GetMenstrualList(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetList",params,callback);
    }

    /**
     * 获取图表的经期记录
     * @param params
     * @param callback
     */
    public void GetMenstrualChartList(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetChartList",params,callback);
    }

    /**
     * 按GKey删除经期记录
     * @param params
     * @param callback
     */
    public void RemoveMenstrualPeriod(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/RemovePeriod",params,callback);
    }

    /**
     * 获取爱爱记录
     * @param params
     * @param callback
     */
    public void GetLoveLogList(HttpParams params, Callback callback){
          Get("Menstrual.API/API/LoveLog/GetList",params,callback);
    }

    /**
     * 删除爱爱记录
     * @param params
     * @param callback
     */
    public void DeleteLoveLog(HttpParams params, Callback callback){
          Post("Menstrual.API/API/LoveLog/Delete",params,callback);
    }

    /**
     * 获取体重记录
     * @param params
     * @param callback
     */
    public void GetWeightList(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetWeightList",params,callback);
    }

    /**
     * 分页获取体重记录
     * @param params
     * @param callback
     */
    public void GetWeightListByPage(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetWeightListByPage",params,callback);
    }

    /**
     * 获取体温记录
     * @param params
     * @param callback
     */
    public void GetAnimalHeatList(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetAnimalHeatList",params,callback);
    }

    /**
     * 分页获取体温记录
     * @param params
     * @param callback
     */
    public void GetAnimalHeatListByPage(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetAnimalHeatListByPage",params,callback);
    }

    /**
     * 获取爱爱统计
     * @param params
     * @param callback
     */
    public void GetLoveList(HttpParams params, Callback callback){
          Get("Menstrual.API/API/LoveLog/GetStatistics",params,callback);
    }

    /**
     * 分页获取爱爱记录
     * @param params
     * @param callback
     */
    public void GetLoveListByPage(HttpParams params, Callback callback){
          Get("Menstrual.API/API/LoveLog/GetListByPage",params,callback);
    }

    /**
     * 分页获取经期记录
     * @param params
     * @param callback
     */
    public void GetMenstrualListByPage(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetPeriodListByPage",params,callback);
    }

    /**
     * 获取全部统计
     * @param params
     * @param callback
     */
    public void GetAllStatistic(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetAllStatistic",params,callback);
    }

    /**
     * 获取好习惯统计
     * @param params
     * @param callback
     */
    public void GetCustomStatistic(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetCustomStatistic",params,callback);
    }

    /**
     * 获取症状统计
     * @param params
     * @param callback
     */
    public void GetSymptomStatistic(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetSymptomStatistic",params,callback);
    }

    /**
     * 分页获取好习惯记录
     * @param params
     * @param callback
     */
    public void GetCustomListByPage(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetCustomListByPage",params,callback);
    }

    /**
     * 获取症状类型
     * @param params
     * @param callback
     */
    public void GetSymptoms(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetSymptomTypes",params,callback);
    }

    /**
     * 分页获取症状记录
     * @param params
     * @param callback
     */
    public void GetSymptomList(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetSymptomListByPage",params,callback);
    }

    /**
     * 获取各症状次数
     * @param params
     * @param callback
     */
    public void GetSymptomListBySymptom(HttpParams params, Callback callback){
          Get("Menstrual.API/API/Menstrual/GetSymptomCount",params,callback);
    }

    /**
     * 获取宝宝列表
     * @param params
     * @param callback
     */
    public void GetBabyList(HttpParams params, Callback callback){
          Get("Baby.API/API/Baby/GetList",params,callback);
    }

    /**
     * 获取宝宝详情
     * @param params
     * @param callback
     */
    public void GetBabyDetails(HttpParams params, Callback callback){
          Get("Baby.API/API/Baby/GetEntity",params,callback);
    }

    /**
     * 保存宝宝
     * @param params
     * @param callback
     */
    public void SaveBaby(HttpParams params, Callback callback){
          Post("Baby.API/API/Baby/Save",params,callback);
    }

    /**
     * 删除宝宝
     * @param params
     * @param callback
     */
    public void DeleteBaby(HttpParams params, Callback callback){
          Post("Baby.API/API/Baby/Delete",params,callback);
    }

    /**
     * 获取宝宝疫苗首页
     * @param params
     * @param callback
     */
    public void GetBabyVaccineHome(HttpParams params, Callback callback){
          Get("Vaccine.API/API/Vaccine/GetBabyHome",params,callback);
    }

    /**
     * 获取宝宝疫苗列表
     * @param params
     * @param callback
     */
    public void GetBabyVaccineList(HttpParams params, Callback callback){
          Get("Vaccine.API/API/Vaccine/GetBabyVaccineList",params,callback);
    }

    /**
     * 获取全部疫苗
     * @param params
     * @param callback
     */
    public void GetAllVaccines(HttpParams params, Callback callback){
          Get("Vaccine.API/API/Vaccine/GetAllVaccines",params,callback);
    }

    /**
     * 获取疫苗详情
     * @param params
     * @param callback
     */
    public void GetVaccineEntity(HttpParams params, Callback callback){
          Get("Vaccine.API/API/Vaccine/GetEntity",params,callback);
    }

    /**
     * 添加接种记录
     * @param params
     * @param callback
     */
    public void AddBabyVaccine(HttpParams params, Callback callback){
          Post("Vaccine.API/API/Vaccine/AddRecord",params,callback);
    }

    /**
     * 删除接种记录
     * @param params
     * @param callback
     */
    public void RemoveBabyVaccine(HttpParams params, Callback callback){
          Post("Vaccine.API/API/Vaccine/RemoveRecord",params,callback);
    }

    /**
     * 分页获取处方
     * @param params
     * @param callback
     */
    public void GetPrescriptionPageList(HttpParams params, Callback callback){
          Get("Prescription.API/API/Prescription/GetPageList",params,callback);
    }

    /**
     * 获取处方详情
     * @param params
     * @param callback
     */
    public void GetPrescriptionModel(HttpParams params, Callback callback){
          Get("Prescription.API/API/Prescription/GetEntity",params,callback);
    }

    /**
     * 保存经期记录
     * @param recordExists 当天已有记录时修改，否则添加
     * @param params
     * @param callback
     */
    public void SaveMenstrualRecord(boolean recordExists,HttpParams params, Callback callback){
        if(recordExists){
            Post("Menstrual.API/API/Menstrual/UpdateRecord",params,callback);
        }else {
            Post("Menstrual.API/API/Menstrual/AddRecord",params,callback);
        }
    }

    /**
     * 保存爱爱记录
     * @param isAdd
     * @param params
     * @param callback
     */
    public void SaveLoveLog(boolean isAdd,HttpParams params, Callback callback){
        if(isAdd){
            Post("Menstrual.API/API/LoveLog/Add",params,callback);
        }else {
            Post("Menstrual.API/API/LoveLog/Update",params,callback);
        }
    }

    /**
     * 带请求头的get请求，url为完整地址（医院系统）
     * @param url
     * @param params
     * @param headers
     * @param callback
     */
    public void GetWithHeaders(String url,HttpParams params,HttpHeaders headers, Callback callback){
        OkGo.get(url)
                .params(params)
                .headers(headers)
                .execute(callback);
    }

    /**
     * get请求
     * @param url
     * @param params
     * @param callback
     */
    public void Get(String url,HttpParams params, Callback<T> callback){
        OkGo.<T>get(Constant.API_HOST+url)
                .params(params)
                .execute(callback);
    }

    /**
     * post请求
     * @param url
     * @param params
     * @param callback
     */
    public void Post(String url,HttpParams params, Callback<T> callback){
        OkGo.<T>post(Constant.API_HOST+url)
                .params(params)
                .execute(callback);
    }

    /**
     * 无缓存Put请求
     * @param url
     * @param params
     * @param callback
     */
    public void Put(String url,HttpParams params, Callback<T> callback){
        OkGo.<T>put(Constant.API_HOST+url)
                .params(params)
                .execute(callback);
    }

    /**
     * 先加载缓存再请求
     * @param url
     * @param params
     * @param callback
     */
    public void PostCache(String url,HttpParams params, Callback<T> callback){
        OkGo.<T>post(Constant.API_HOST+url)
                .params(params)
                .cacheTime(CACHETIME)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(callback);
    }

    /**
     * FIRST_CACHE_THEN_REQUEST can run the callback twice: first with the cached copy, if one
     * exists and is younger than CACHETIME, then with the network result.
     */
    public void GetCache(String url,HttpParams params, Callback<T> callback){
        OkGo.<T>get(Constant.API_HOST+url)
                .params(params)
                .cacheTime(CACHETIME)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(callback);
    }

    /**
     * Cancels every request carrying this tag. StringDialogCallback tags requests with the
     * activity's simple class name, or "OkGoHttp" when it has no activity, so pass that same
     * string here.
     */
    public void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

}
