package com.dordadex.xiaosenchongdian.http;

import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.bean.NewsBean;
import com.dordadex.xiaosenchongdian.bean.upbean.AccountInforBean;
import com.dordadex.xiaosenchongdian.bean.upbean.BannerBean;
import com.dordadex.xiaosenchongdian.bean.upbean.BaseDataObject;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargeAllowedBean;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargeOrderBean;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargeStatusBean;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargingDataBean;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargingSateBean;
import com.dordadex.xiaosenchongdian.bean.upbean.GunDetailsBean;
import com.dordadex.xiaosenchongdian.bean.upbean.IcbcAuthCode;
import com.dordadex.xiaosenchongdian.bean.upbean.IcbcCheckSmsCode;
import com.dordadex.xiaosenchongdian.bean.upbean.IcbcWalletStatusBean;
import com.dordadex.xiaosenchongdian.bean.upbean.OrderStateBean;
import com.dordadex.xiaosenchongdian.bean.upbean.QueryStationBean;
import com.dordadex.xiaosenchongdian.bean.upbean.ServerOrderNum;
import com.dordadex.xiaosenchongdian.bean.upbean.StationBean;
import com.dordadex.xiaosenchongdian.bean.upbean.StationCollection;
import com.dordadex.xiaosenchongdian.bean.upbean.StationInfoBean;
import com.dordadex.xiaosenchongdian.bean.upbean.UnpaidOrderBean;
import com.dordadex.xiaosenchongdian.bean.upbean.UpdateVersionBean;
import com.dordadex.xiaosenchongdian.bean.upbean.UserAllowStatus;
import com.dordadex.xiaosenchongdian.bean.upbean.UserInfoBean;
import com.dordadex.xiaosenchongdian.bean.upbean.UserRefundStatus;
import com.example.zmbp.mzsenyuan.icbcPay.pay.bean.TradingRecod;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 后台接口：除上传文件外都是表单 POST 到 mobile/normal.mobi，字段 data、code、emp_guid、sign
 * （由 BaseActivity/BaseFragment 的 encrytData 或 encrytLoginData 生成），注释里是各接口的 code
 */
public interface AppService {

    // ---------- 登录/启动 ----------

    // login，返回 {id, token, phone, type}
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<JSONObject>> serverLogin(@FieldMap Map<String, String> map);

    // ---------- 主页面 ----------

    // version_check
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<UpdateVersionBean>> serverCheckVersion(@FieldMap Map<String, String> map);

    // get_charge_allowed
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<ChargeAllowedBean>> getServerChargeAllowed(@FieldMap Map<String, String> map);

    // icbc_user_status
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<IcbcWalletStatusBean>> serverGetWalletAcctStatus(@FieldMap Map<String, String> map);

    // get_user_balance
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<AccountInforBean>> serverGetAccountInfor(@FieldMap Map<String, String> map);

    // query_data, key get_product_list
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<List<NewsBean>>> getNewsData(@FieldMap Map<String, String> map);

    // query_data, key get_station_list
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<List<StationBean>>> getServerLonlatData(@FieldMap Map<String, String> map);

    // is_allow_refund
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<UserAllowStatus>> getUserAllowRefundStatus(@FieldMap Map<String, String> map);

    // get_gun_in_charge
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<ChargingSateBean>> getChargingSate(@FieldMap Map<String, String> map);

    // query_data, key get_spinner_list
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<List<BannerBean>>> getBannerData(@FieldMap Map<String, String> map);

    // ---------- 电站 ----------

    // get_station_info
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<StationInfoBean>> getServerStationInfor(@FieldMap Map<String, String> map);

    // query_station
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<List<QueryStationBean>>> serverQueryStations(@FieldMap Map<String, String> map);

    // query_data, key get_station_collection
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<List<StationCollection>>> serverCollections(@FieldMap Map<String, String> map);

    // station_collection_operation
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> setServerCollection(@FieldMap Map<String, String> map);

    // get_gun_list
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<List<GunDetailsBean>>> getServerGunList(@FieldMap Map<String, String> map);

    // ---------- 充电 ----------

    // get_charge_data
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<ChargingDataBean>> getServerCharginData(@FieldMap Map<String, String> map);

    // get_charge_status
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<ChargeStatusBean>> getServerChargeStatus(@FieldMap Map<String, String> map);

    // end_charge
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> serverEndCharge(@FieldMap Map<String, String> map);

    // icbc_pre_order
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> serverIcbcPreOrder(@FieldMap Map<String, String> map);

    // get_unpaid_charge
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<UnpaidOrderBean>> getUnPaiedOrder(@FieldMap Map<String, String> map);

    // get_order_status
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<OrderStateBean>> getServerOrderStatus(@FieldMap Map<String, String> map);

    // get_gun_detail
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<GunDetailsBean>> getServerGunDetail(@FieldMap Map<String, String> map);

    // begin_charge
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<ServerOrderNum>> genServerOrder(@FieldMap Map<String, String> map);

    // ---------- 钱包/订单 ----------

    // icbc_order_refund
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> severApplyRefund(@FieldMap Map<String, String> map);

    // query_data, key get_app_order_list
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<List<ChargeOrderBean>>> serverChargeOrderList(@FieldMap Map<String, String> map);

    // add_user_refund
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> submmitRefundInfor(@FieldMap Map<String, String> map);

    // get_user_refund_status
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<UserRefundStatus>> getUserRefundStatus(@FieldMap Map<String, String> map);

    // apply_invoice
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> serverGenInvoice(@FieldMap Map<String, String> map);

    // icbc_send_msg / icbc_resend_msg
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<IcbcAuthCode>> serverGetIcbcAuthCode(@FieldMap Map<String, String> map);

    // icbc_check_msg
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<IcbcCheckSmsCode>> serverCheckIcbcSmsCode(@FieldMap Map<String, String> map);

    // get_wallet_detail
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<List<TradingRecod>>> serverGetWalletDetail(@FieldMap Map<String, String> map);

    // ---------- 账户 ----------

    // register
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> serverRegist(@FieldMap Map<String, String> map);

    // modify_password
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> submitNewPwd(@FieldMap Map<String, String> map);

    // get_user_info
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<UserInfoBean>> serverGetPersonInfor(@FieldMap Map<String, String> map);

    // upload_file：code、data、emp_guid、sign 在 url 的查询串里，文件为请求体
    @POST
    Observable<BaseDataObject<String>> serverUploadFile(@Url String url, @Body RequestBody file);

    // submit_user_info
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> serverSubmittePersonInfor(@FieldMap Map<String, String> map);

    // insert_suggestion
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> submitFeedBack(@FieldMap Map<String, String> map);

    // reset_password
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> serverResetPwd(@FieldMap Map<String, String> map);

    // send_auth_code，data {phone, type}：type "1" 注册, "2" 重置密码
    @FormUrlEncoded
    @POST("mobile/normal.mobi")
    Observable<BaseDataObject<Object>> serverGetAuthCode(@FieldMap Map<String, String> map);
}
