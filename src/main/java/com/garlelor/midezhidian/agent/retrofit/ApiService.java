package com.garlelor.midezhidian.agent.retrofit;

import com.garlelor.midezhidian.agent.retrofit.model.AgentInfoAdd;
import com.garlelor.midezhidian.agent.retrofit.model.BaseResponse;
import com.garlelor.midezhidian.agent.retrofit.model.LoginResponse;
import com.garlelor.midezhidian.agent.retrofit.model.MerchantInfoAdd;
import com.garlelor.midezhidian.agent.retrofit.model.RespIndustry;
import com.garlelor.midezhidian.agent.retrofit.model.RespomseMerchant;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAddMerchantSimp;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAgentFeed;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseAgentLevel;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseBankForSelect;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseBranchForSelect;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseExcel;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseFeedback;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseHelp;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseHome;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseHostApply;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseLowerAgent;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseLowerAgentDetail;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMerchantDetail;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMerchantInfo;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMerchantLogs;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseMyMerchantList;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseOwnRate;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseServiceOpen;
import com.garlelor.midezhidian.agent.retrofit.model.ResponseTrend;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 代理商端接口。RetrofitClient 会在每个请求头里带上登录时保存的 token。
 */
public interface ApiService {

    //登录
    @FormUrlEncoded
    @POST("agent/login")
    Call<LoginResponse> login(@Field("device_type") String deviceType, @Field("user_type") String userType,
                              @Field("user_phone") String userPhone, @Field("password") String password,
                              @Field("version") String version, @Field("device_id") String deviceId,
                              @Field("push_id") String pushId, @Field("longitude") String longitude,
                              @Field("latitude") String latitude, @Field("city") String city);

    //发送找回密码的短信验证码
    @FormUrlEncoded
    @POST("agent/sms/send")
    Call<BaseResponse> sendSmsCode(@Field("user_phone") String userPhone, @Field("user_type") String userType);

    //用短信验证码重置密码
    @FormUrlEncoded
    @POST("agent/password/reset")
    Call<BaseResponse> resetPassword(@Field("user_type") String userType, @Field("user_phone") String userPhone,
                                     @Field("password") String password, @Field("sms_code") String smsCode);

    //修改密码
    @FormUrlEncoded
    @POST("agent/password/change")
    Call<BaseResponse> changePassword(@Field("user_phone") String userPhone, @Field("old_password") String oldPassword,
                                      @Field("password") String password, @Field("password_again") String passwordAgain);

    //宿主申请状态
    @FormUrlEncoded
    @POST("agent/host/status")
    Call<BaseResponse<ResponseHostApply>> queryHostApplyStatus(@Field("source") String source);

    //宿主申请
    @FormUrlEncoded
    @POST("agent/host/apply")
    Call<BaseResponse> applyHost(@Field("source") String source, @Field("user_name") String userName,
                                 @Field("id_num") String idNum, @Field("mobile") String mobile,
                                 @Field("address") String address,
                                 @Field("positive_id_card_img") String positiveIdCardImg,
                                 @Field("id_card_img") String idCardImg);

    //意见反馈记录
    @FormUrlEncoded
    @POST("agent/feedback/list")
    Call<BaseResponse<List<ResponseFeedback>>> getFeedbackList(@Field("source") String source);

    //提交意见反馈
    @FormUrlEncoded
    @POST("agent/feedback/add")
    Call<BaseResponse> submitFeedback(@Field("content") String content);

    //帮助中心
    @FormUrlEncoded
    @POST("agent/help/list")
    Call<BaseResponse<List<ResponseHelp>>> getHelpList(@Field("type") String type);

    //首页数据（1. 今天 2. 昨天 3. 本周 4. 本月）
    @FormUrlEncoded
    @POST("agent/home")
    Call<BaseResponse<ResponseHome>> getHomeData(@Field("time_type") String timeType);

    //月度交易报表（1 为本月，2 为上月……）
    @FormUrlEncoded
    @POST("agent/report/month")
    Call<BaseResponse<ResponseExcel>> getTradeExcel(@Field("month") String month);

    //交易趋势（1. 7天 2. 14天 3. 30天 4. 60天）
    @FormUrlEncoded
    @POST("agent/report/trend")
    Call<BaseResponse<ResponseTrend>> getTrade(@Field("time_type") String timeType);

    //可选的代理级别
    @FormUrlEncoded
    @POST("agent/level/list")
    Call<BaseResponse<List<ResponseAgentLevel>>> getAgentLevelList(@Field("source") String source);

    //自己的费率
    @FormUrlEncoded
    @POST("agent/rate")
    Call<BaseResponse<ResponseOwnRate>> getOwnRate(@Field("uid") String uid, @Field("type") String type);

    //某个代理级别的默认费率（在 agent 中返回）
    @FormUrlEncoded
    @POST("agent/rate")
    Call<BaseResponse<ResponseOwnRate>> getOwnRate(@Field("uid") String uid, @Field("type") String type,
                                                   @Field("agent_type") String agentType, @Field("agent_mode") String agentMode);

    //新增代理
    @FormUrlEncoded
    @POST("agent/agent/add")
    Call<BaseResponse> addAgent(@Field("agent_name") String agentName, @Field("agent_jiancheng") String agentJiancheng,
                                @Field("user_phone") String userPhone, @Field("password") String password,
                                @Field("agent_type") String agentType, @Field("agent_mode") String agentMode,
                                @Field("xcx_rate") String xcxRate, @Field("wx_rate") String wxRate,
                                @Field("zfb_rate") String zfbRate, @Field("pos1_rate") String pos1Rate,
                                @Field("pos_rate") String posRate, @Field("ysf_rate") String ysfRate,
                                @Field("ysf1_rate") String ysf1Rate, @Field("nfc_rate") String nfcRate,
                                @Field("nfc1_rate") String nfc1Rate, @Field("card_rate") String cardRate,
                                @Field("card1_rate") String card1Rate, @Field("id_card_img") String idCardImg,
                                @Field("back_id_card_img") String backIdCardImg, @Field("hand_id_card_img") String handIdCardImg,
                                @Field("bussiness_img") String bussinessImg, @Field("agreement_img1") String agreementImg1,
                                @Field("agreement_img2") String agreementImg2, @Field("agreement_img3") String agreementImg3,
                                @Field("agreement_img4") String agreementImg4, @Field("province") String province,
                                @Field("city") String city, @Field("county") String county,
                                @Field("address") String address, @Field("referrer") String referrer,
                                @Field("is_liushui") String isLiushui, @Field("is_card_liushui") String isCardLiushui,
                                @Field("user_note") String userNote);

    //上传图片，data 为图片的相对路径
    @Multipart
    @POST("agent/upload")
    Call<BaseResponse> uploadImage(@Part MultipartBody.Part img);

    //代理申请详情
    @FormUrlEncoded
    @POST("agent/agent/info")
    Call<BaseResponse<AgentInfoAdd>> getAgentInfo(@Field("agent_id") String agentId);

    //代理申请的审核动态
    @FormUrlEncoded
    @POST("agent/agent/logs")
    Call<BaseResponse<List<ResponseMerchantLogs>>> getAgentLogs(@Field("agent_id") String agentId);

    //修改代理申请并重新提交
    @FormUrlEncoded
    @POST("agent/agent/edit")
    Call<BaseResponse> submitAgentInfo(@FieldMap Map<String, String> fields);

    //审核代理申请（status 1 通过，2 拒绝并带 msg）
    @FormUrlEncoded
    @POST("agent/agent/check")
    Call<BaseResponse> checkAgent(@FieldMap Map<String, String> fields);

    //删除代理申请
    @FormUrlEncoded
    @POST("agent/agent/delete")
    Call<BaseResponse> deleteAgent(@Field("agent_id") String agentId);

    //下级代理列表（每页 15 条，page 从 0 开始）
    @FormUrlEncoded
    @POST("agent/lower/list")
    Call<BaseResponse<List<ResponseLowerAgent>>> getLowerAgentList(@Field("is_search") String isSearch, @Field("agent_type") String agentType,
                                                                   @Field("time_type") String timeType, @Field("sort_type") String sortType,
                                                                   @Field("keyword") String keyword, @Field("page") String page,
                                                                   @Field("uid") String uid);

    //下级代理详情
    @FormUrlEncoded
    @POST("agent/lower/detail")
    Call<BaseResponse<ResponseLowerAgentDetail>> getLowerAgentDetail(@Field("uid") String uid);

    //商户（或代理）的动态
    @FormUrlEncoded
    @POST("agent/merchant/logs")
    Call<BaseResponse<List<ResponseMerchantLogs>>> getMerchantLogs(@Field("mid") String mid);

    //代理开通列表（status 0 待审核，1 审核通过，2 审核拒绝；每页 15 条）
    @FormUrlEncoded
    @POST("agent/agent/apply_list")
    Call<BaseResponse<List<ResponseAgentFeed>>> getAgentFeedList(@Field("is_search") String isSearch, @Field("status") String status,
                                                                 @Field("keyword") String keyword, @Field("page") String page,
                                                                 @Field("uid") String uid);

    //商户开通列表（type 3 待处理，2 待提交资料，1 总部审核；每页 15 条）
    @FormUrlEncoded
    @POST("agent/merchant/apply_list")
    Call<BaseResponse<List<RespomseMerchant>>> getMerchantList(@Field("type") String type, @Field("page") String page,
                                                               @Field("keyword") String keyword);

    //新增商户
    @FormUrlEncoded
    @POST("agent/merchant/add")
    Call<ResponseAddMerchantSimp> addMerchant(@Field("merchant_name") String merchantName, @Field("merchant_phone") String merchantPhone,
                                              @Field("referrer") String referrer);

    //商户进件资料
    @FormUrlEncoded
    @POST("agent/merchant/info")
    Call<BaseResponse<MerchantInfoAdd>> getMerchantInfo(@Field("uid") String uid);

    //商户基本信息
    @FormUrlEncoded
    @POST("agent/merchant/base_info")
    Call<BaseResponse<ResponseMerchantInfo>> getMerchantInfo(@Field("mid") String mid, @Field("merchant_phone") String merchantPhone);

    //保存商户进件资料
    @FormUrlEncoded
    @POST("agent/merchant/save")
    Call<BaseResponse> saveMerchantInfo(@FieldMap Map<String, String> fields);

    //保存商户基本信息（地址与联系方式）
    @FormUrlEncoded
    @POST("agent/merchant/base_save")
    Call<BaseResponse<ResponseMerchantInfo>> saveMerchantInfo(@Field("mid") String mid, @Field("group_id") String groupId,
                                                              @Field("province") String province, @Field("city") String city,
                                                              @Field("county") String county, @Field("address") String address,
                                                              @Field("e_mail") String eMail, @Field("kefu_phone") String kefuPhone);

    //行业（含子行业）
    @FormUrlEncoded
    @POST("agent/industry/list")
    Call<BaseResponse<List<RespIndustry>>> getIndustryList(@Field("level_id") String levelId);

    //我的商户（status 0 全部，1 直属，2 下级；每页 15 条）
    @FormUrlEncoded
    @POST("agent/merchant/my_list")
    Call<ResponseMyMerchantList> getMyMerchantList(@Field("is_search") String isSearch, @Field("status") String status,
                                                   @Field("time_type") String timeType, @Field("sort_type") String sortType,
                                                   @Field("keyword") String keyword, @Field("page") String page);

    //商户某月（yyyyMM）的交易
    @FormUrlEncoded
    @POST("agent/merchant/detail")
    Call<BaseResponse<ResponseMerchantDetail>> getMerchantDetail(@Field("mid") String mid, @Field("merchant_phone") String merchantPhone,
                                                                 @Field("month") String month);

    //会员提示
    @FormUrlEncoded
    @POST("agent/vip/tip")
    Call<BaseResponse> getVipTip(@Field("source") String source);

    //商户功能开通（type 1 读取）
    @FormUrlEncoded
    @POST("agent/merchant/service")
    Call<BaseResponse<ResponseServiceOpen>> getServiceOpen(@Field("type") String type, @Field("mid") String mid,
                                                           @Field("service_type") String serviceType, @Field("valid_coupon") String validCoupon,
                                                           @Field("remark") String remark);

    //商户功能开通（type 0 保存）
    @FormUrlEncoded
    @POST("agent/merchant/service")
    Call<BaseResponse> saveServiceOpen(@Field("type") String type, @Field("mid") String mid,
                                       @Field("service_type") String serviceType, @Field("valid_coupon") String validCoupon,
                                       @Field("remark") String remark);

    //开户银行
    @FormUrlEncoded
    @POST("agent/bank/list")
    Call<BaseResponse<List<ResponseBankForSelect>>> searchBanks(@Field("keyword") String keyword);

    //开户支行
    @FormUrlEncoded
    @POST("agent/branch/list")
    Call<BaseResponse<List<ResponseBranchForSelect>>> searchBranches(@Field("bank_account") String bankAccount, @Field("province") String province,
                                                                     @Field("city") String city, @Field("keyword") String keyword);

    //保存商户费率
    @FormUrlEncoded
    @POST("agent/merchant/rate")
    Call<BaseResponse> saveRate(@Field("uid") String uid, @Field("wx_rate") String wxRate, @Field("zfb_rate") String zfbRate,
                                @Field("ysf2_rate") String ysf2Rate, @Field("ysf_rate") String ysfRate, @Field("ysf1_rate") String ysf1Rate,
                                @Field("pos1_rate") String pos1Rate, @Field("pos_rate") String posRate, @Field("nfc_rate") String nfcRate,
                                @Field("nfc1_rate") String nfc1Rate, @Field("card_rate") String cardRate, @Field("card1_rate") String card1Rate);
}
