/*
 * Declares a Retrofit service interface: Retrofit generates an implementation in which each method
 * builds one HTTP request from its annotations and arguments and returns a Call that has not yet
 * run. Callers fill a string map with the request fields, call the method, and then execute or
 * enqueue the Call, which can run only once unless it is cloned. Relative paths resolve against
 * the base URL given to the Retrofit builder, while getCarsWZ takes a complete URL through @Url,
 * such as one of the string constants at the end. Some paths are mapped by several methods with
 * different result types, so the method chosen decides how the same reply is decoded.
 */
package com.belsatec.user.net;

import com.google.gson.JsonElement;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CarInfoWzModel;
import com.belsatec.user.model.CarPlateModel;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.model.CityListBean;
import com.belsatec.user.model.CouponsModel;
import com.belsatec.user.model.DinsInfoBean;
import com.belsatec.user.model.DinsListBean;
import com.belsatec.user.model.HomeIndexModel;
import com.belsatec.user.model.HomeOlilRechargeModel;
import com.belsatec.user.model.InviteCodeBean;
import com.belsatec.user.model.InviteList1Bean;
import com.belsatec.user.model.InviteList2Bean;
import com.belsatec.user.model.InviteListBean;
import com.belsatec.user.model.KeysGoodBean;
import com.belsatec.user.model.KeysKeysBean;
import com.belsatec.user.model.KeysTianBean;
import com.belsatec.user.model.MineAddrBean;
import com.belsatec.user.model.MineYousBean;
import com.belsatec.user.model.MineYouxBean;
import com.belsatec.user.model.NetBrandsModel;
import com.belsatec.user.model.NetCarModelsModel;
import com.belsatec.user.model.NetCarPriceModel;
import com.belsatec.user.model.NetCitysModel;
import com.belsatec.user.model.NetEvaluateModel;
import com.belsatec.user.model.NetExchInfoModel;
import com.belsatec.user.model.NetExchListModel;
import com.belsatec.user.model.NetHomeBaosModel;
import com.belsatec.user.model.NetHomeInfoModel;
import com.belsatec.user.model.NetInsurableOrderModel;
import com.belsatec.user.model.NetInsurablePayModel;
import com.belsatec.user.model.NetInsurableRecordModel;
import com.belsatec.user.model.NetInsurableSuccessModel;
import com.belsatec.user.model.NetJFCreateOrderModel;
import com.belsatec.user.model.NetKeyNearModel;
import com.belsatec.user.model.NetMessageActivityModel;
import com.belsatec.user.model.NetNearShopModel;
import com.belsatec.user.model.NetObdLocusDetailModel;
import com.belsatec.user.model.NetOrdersModel;
import com.belsatec.user.model.NetQuestionModel;
import com.belsatec.user.model.NetReportModel;
import com.belsatec.user.model.NetShopCityModel;
import com.belsatec.user.model.NetShopCityModel2;
import com.belsatec.user.model.NetShopGoodsModel;
import com.belsatec.user.model.NetShopListModel;
import com.belsatec.user.model.NetShopServicesModel;
import com.belsatec.user.model.NetSystemInfoModel;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.model.NetVipOrderModel;
import com.belsatec.user.model.NetVipsHeadModel;
import com.belsatec.user.model.NetVipsListModel;
import com.belsatec.user.model.NetWalletModel;
import com.belsatec.user.model.NetWalletRecordModel;
import com.belsatec.user.model.NotiInfoModel;
import com.belsatec.user.model.NotiListModel;
import com.belsatec.user.model.OBDgpsModel;
import com.belsatec.user.model.ObdTextSuccessModel;
import com.belsatec.user.model.OilCardListModel;
import com.belsatec.user.model.OilRecordModel;
import com.belsatec.user.model.OrderStatusSaveCodeModel;
import com.belsatec.user.model.PayTypeModel;
import com.belsatec.user.model.PicsListModel;
import com.belsatec.user.model.QuanGuanBean;
import com.belsatec.user.model.QuanHomeBean;
import com.belsatec.user.model.QuanInfoBean;
import com.belsatec.user.model.QuanListBean;
import com.belsatec.user.model.QuanMineBean;
import com.belsatec.user.model.QuanPin2Bean;
import com.belsatec.user.model.QuanPinsBean;
import com.belsatec.user.model.QuanPushBean;
import com.belsatec.user.model.QuanTypeBean;
import com.belsatec.user.model.ShopGoodBean;
import com.belsatec.user.model.ShopHotsBean;
import com.belsatec.user.model.ShopInfoBean;
import com.belsatec.user.model.ShopListBean;
import com.belsatec.user.model.ShopSaveBean;
import com.belsatec.user.model.ShowListBean;
import com.belsatec.user.model.SignDoneBean;
import com.belsatec.user.model.SignHeadBean;
import com.belsatec.user.model.SignInfoBean;
import com.belsatec.user.model.SignListBean;
import com.belsatec.user.model.UseInfoModel;
import com.belsatec.user.model.VersionModel;
import com.belsatec.user.model.VipsShareBean;
import com.belsatec.user.model.VoltageModel;
import com.belsatec.user.model.YuesAreaBean;
import com.belsatec.user.model.YuesListBean;
import com.belsatec.user.model.YuesTimeBean;
import com.belsatec.user.model.YuesVipsBean;
import com.belsatec.user.model.YuesYousBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The interface holds no state. Retrofit reads each method's annotations when the method is first
 * invoked through the generated proxy, so a bad annotation fails at that call rather than at
 * compile time. The trailing string fields are implicitly public static final. Most replies are
 * wrapped in BaseResponse, whose type argument names the model the converter decodes into; where
 * BaseResponse is raw, only the wrapper is typed, and reading the inner data needs a cast.
 */
public interface InterApi {
    /**
     * The converter serializes the map as the POST body, so field order and naming come straight
     * from the caller's map. A null map is rejected by Retrofit before any request is sent. The
     * reply is decoded into BaseResponse<UseInfoModel>.
     */
    @POST("auth/login") Call<BaseResponse<UseInfoModel>> login(@Body Map<String,String> map);
    /**
     * Takes no arguments, so Retrofit sends this POST with an empty body. Nothing in the request
     * itself identifies the caller. The raw BaseResponse gives the caller the reply wrapper only.
     */
    @POST("auth/logout") Call<BaseResponse> logout();
    /**
     * The request fields go in the JSON body, not the URL. This differs from later methods such as
     * transfer, which send their POST fields as query parameters instead.
     */
    @POST("auth/sendCodeSMS") Call<BaseResponse> sendCode(@Body Map<String,String> map);
    /**
     * Takes no parameters. The reply data is decoded as a list, so an empty result comes back as
     * an empty or absent list inside BaseResponse rather than as an error.
     */
    @GET("home/getQuestion") Call<BaseResponse<List<NetQuestionModel>>> getQuestion();
    /**
     * The map becomes URL query parameters in the map's iteration order. For example,
     * {"a":"1","b":"2"} yields users/getUserInfo?a=1&b=2. A null key or value makes Retrofit throw
     * IllegalArgumentException when it builds the request, so callers must leave absent fields out
     * rather than put null in.
     */
    @GET("users/getUserInfo") Call<BaseResponse<NetUserInfoModel>> getUserInfo(@QueryMap Map<String,String> map);
    //邀请
    @POST("users/invite") Call<BaseResponse> invite(@Body Map<String,String> map);
    //充值
    @POST("recharge/getQimianbao") Call<BaseResponse<NetExchInfoModel>> getQimianbao(@Body Map<String,String> map);
    //充值历史
    @GET("recharge/qmbHistory") Call<BaseResponse<List<NetExchListModel>>> qmbHistory();
    //上传头像
    @Multipart @POST("users/changeAvatar") Call<BaseResponse> changeAvatar(@PartMap HashMap<String,RequestBody> map);
    //修改用户名
    @POST("users/changeNickname") Call<BaseResponse> changeNickname(@Body Map<String,String> map);
    //修改签名
    @POST("users/changeSign") Call<BaseResponse> changeSign(@Body Map<String,String> map);
    //修改手机号
    @POST("/users/changeMobile") Call<BaseResponse> changeMobile(@Body Map<String,String> map);
    //发送验证码
    @POST("/users/sendExcode") Call<BaseResponse> sendExcode(@Body Map<String,String> map);
    //钱包记录
    @POST("users/getPaymentInfo") Call<BaseResponse<NetWalletRecordModel>> getPaymentInfo(@Body Map<String,String> map);
    //钱包
    @GET("recharge/index") Call<BaseResponse<List<NetWalletModel>>> index();
    //首页
    @GET("home/index") Call<BaseResponse<NetHomeInfoModel>> getHomeInfo(@QueryMap Map<String,String> map);
    //首页
    @GET("home/index") Call<BaseResponse<HomeIndexModel>> homeIndex();
    //品牌
    @GET("home/getBrands") Call<BaseResponse<NetBrandsModel>> brands();
    //通知
    @GET("home/getNoticeList") Call<BaseResponse<NetSystemInfoModel>> getNoticeList();
    //验证码
    @GET("violation/captcha") Call<ResponseBody> captcha(@QueryMap Map<String , String> queryMap);
    //品牌车型
    @GET("home/getCarModels") Call<BaseResponse<List<NetCarModelsModel>>> carModels(@QueryMap Map<String,String> map);
    //按完整地址请求第三方违章接口
    @GET() Call<JsonElement> getCarsWZ(@Url String url, @QueryMap Map<String , String> queryMap);
    //城市-违章
    @GET("home/getCities") Call<BaseResponse<List<NetCitysModel>>> getCities();
    //查询违章
    @POST("violation/query") Call<BaseResponse<CarInfoWzModel>> query(@Body Map<String,String> map);
    //创建违章订单
    @POST("violation/createOrder") Call<BaseResponse<NetJFCreateOrderModel>> violationCreateOrder(@Body Map<String,String> map);
    //创建订单
    @POST("order/add") Call<BaseResponse<NetVipOrderModel>> addOrder(@Body Map<String,String> map);
    //开通会员
    @POST("vip/open") Call<BaseResponse<NetVipOrderModel>> openVip(@Body Map<String,String> map);
    //会员分类
    @GET("vip/category") Call<BaseResponse<List<NetVipsHeadModel>>> getVipCategory();
    //会员列表
    @GET("vip/index") Call<BaseResponse<List<NetVipsListModel>>> getVipIndex();
    //会员列表
    @GET("vip/index") Call<BaseResponse<List<NetVipsListModel>>> getVipIndex(@QueryMap Map<String,String> map);
    //项目详情
    @GET("home/getItemInfo") Call<BaseResponse<NetVipsListModel>> getItemInfo(@QueryMap Map<String,String> map);
    //我的车辆
    @GET("userCar/index") Call<BaseResponse<List<CarsListModel>>> carIndex();
    //新建车辆
    @POST("userCar/add") Call<BaseResponse> addCar(@Body Map<String,String> map);
    //德卡去绑定
    @POST("obd/bind") Call<BaseResponse> obdBind(@Body Map<String,String> map);
    //删除车
    @POST("userCar/destroy") Call<BaseResponse> destroyCar(@Body Map<String,String> map);
    //修改车
    @POST("userCar/edit") Call<BaseResponse> editCar(@Body Map<String,String> map);
    //地址列表
    @GET("userAddr/index") Call<BaseResponse<List<MineAddrBean>>> addrIndex();
    //地址新增
    @POST("userAddr/add") Call<BaseResponse> addAddr(@Body Map<String,String> map);
    //地址编辑
    @POST("userAddr/edit") Call<BaseResponse> editAddr(@Body Map<String,String> map);
    //保养地址删除
    @POST("userAddr/destroy") Call<BaseResponse> destroyAddr(@Body Map<String,String> map);
    //蓄电池云健康
    @GET("obd/voltage") Call<BaseResponse<VoltageModel>> voltage(@QueryMap Map<String,String> map);
    //报告
    @GET("order/getCarReport") Call<BaseResponse<NetReportModel>> carReport(@QueryMap Map<String,String> map);
    //油卡充值订单
    @POST("oil/addOrder") Call<BaseResponse<NetVipOrderModel>> addOrderCharge(@Body Map<String,String> map);
    //充值申请
    @POST("recharge/apply") Call<BaseResponse<NetVipOrderModel>> apply(@Body Map<String,String> map);
    //车牌
    @GET("home/getPlates") Call<BaseResponse<CarPlateModel>> homePlates();
    //新增充值订单
    @POST("oil/addCharge") Call<BaseResponse<NetVipOrderModel>> addCharge(@Body Map<String,String> map);
    //油卡充值记录
    @GET("oil/getCharge") Call<BaseResponse<List<OilRecordModel>>> getCharge();
    //油卡列表
    @POST("oil/listCard") Call<BaseResponse<List<OilCardListModel>>> getOilListCard();
    //添加油卡
    @POST("oil/addCard") Call<BaseResponse> getOilListCard(@Body Map<String,String> map);
    //删除油卡
    @POST("oil/delCard") Call<BaseResponse> delCard(@Body Map<String,String> map);
    //首页立即充值
    @POST("home/oilPackage") Call<BaseResponse<HomeOlilRechargeModel>> getHomeOil();
    //获取订单确定信息
    @GET("order/getOrder") Call<BaseResponse<DinsInfoBean>> dinsInfo(@QueryMap Map<String,String> map);
    //订单列表
    @GET("order/index") Call<BaseResponse<DinsListBean>> dinsList(@QueryMap Map<String,String> map);
    //获取车辆检查信息
    @GET("order/getCarCheckImg") Call<BaseResponse<PicsListModel>> getCarCheckImg();
    //保存zhifu类型
    @POST("order/payment") Call<BaseResponse<JsonElement>> payment(@Body Map<String,String> map);
    //收到zhifu类型
    @GET("order/getPayType") Call<BaseResponse<PayTypeModel>> getPayType(@QueryMap Map<String,String> map);
    //获取订单结果页面
    @GET("order/getPayResult") Call<BaseResponse<OrderStatusSaveCodeModel>> getCode(@QueryMap Map<String,String> map);
    //预约列表
    @GET("appointment/getMyAppointment") Call<BaseResponse<YuesListBean>> getMyYues(@QueryMap Map<String,String> map);
    //订单列表
    @GET("order/index") Call<BaseResponse<NetOrdersModel>> orderIndex(@QueryMap Map<String,String> map);
    //取消订单
    @POST("order/cancelOrder") Call<BaseResponse> cancelOrder(@Body Map<String,String> map);
    //删除订单
    @POST("order/deleteOrder") Call<BaseResponse> deleteOrder(@Body Map<String,String> map);
    //确认收费
    @POST("order/releaseOrder") Call<BaseResponse> releaseOrder(@Body Map<String,String> map);
    //订单评价
    @POST("order/assess") Call<BaseResponse> submitOrderComment(@Body Map<String,String> map);
    //发送obd
    @POST("obd/sendCmd") Call<BaseResponse<JsonElement>> sendCmd(@Body Map<String,String> map);
    //德卡测试结果
    @GET("obd/testingResult") Call<BaseResponse<ObdTextSuccessModel>> testingResult(@QueryMap Map<String,String> map);
    //保险结果
    @GET("insurance/insureResult") Call<BaseResponse<NetInsurableSuccessModel>> insureResult(@QueryMap Map<String,String> map);
    //保险记录
    @GET("insurance/records") Call<BaseResponse<NetInsurableRecordModel>> insuranceRecords();
    //保险套餐列表
    @GET("insurance/getKits") Call<BaseResponse<List<NetCarPriceModel>>> getKits();
    //创建保险订单
    @POST("insurance/createdOrder") Call<BaseResponse<NetInsurableOrderModel>> insurableCreatedOrder(@Body Map<String,String> map);
    //投保
    @Multipart @POST("insurance/insure") Call<BaseResponse> insure(@PartMap HashMap<String,RequestBody> map);
    //保险订单详情
    @GET("insurance/insureDetail") Call<BaseResponse<NetInsurablePayModel>> insureDetail(@QueryMap Map<String,String> map);
    //门店信息
    @GET("Shop/detail") Call<BaseResponse<ShopInfoBean>> shopInfo(@QueryMap Map<String,String> map);
    //门店评价
    @GET("evaluate/index") Call<BaseResponse<List<NetEvaluateModel>>> evaluateIndex();
    //新增评价
    @POST("evaluate/add") Call<BaseResponse> evaluateAdd(@Body Map<String,String> map);
    //活动项目
    @GET("home/getActivities") Call<BaseResponse<List<NetMessageActivityModel>>> getActivities();
    //服务项目
    @GET("Shop/getServices") Call<BaseResponse<NetShopServicesModel>> shopGetSerivices(@QueryMap Map<String,String> map);
    //配件
    @GET("Shop/shopGoods") Call<BaseResponse<ShopGoodBean>> shopGoods(@QueryMap Map<String,String> map);
    //全部项目
    @GET("Shop/projectAll") Call<BaseResponse<ShopHotsBean>> projectAll(@QueryMap Map<String,String> map);
    //附近门店
    @GET("Shop/getNearby") Call<BaseResponse<List<NetShopListModel>>> getShopList(@QueryMap Map<String,String> map);
    //优惠券列表
    @GET("coupon/index") Call<BaseResponse<List<MineYousBean>>> couponIndex(@QueryMap Map<String,String> map);
    //优惠券列表
    @GET("coupon/index") Call<BaseResponse<List<NetShopServicesModel.TicksBean>>> couponeIndex(@QueryMap Map<String,String> map);
    //优惠券列表
    @GET("coupon/index") Call<BaseResponse<CouponsModel>> showCoupons(@QueryMap Map<String,String> map);
    /**
     * A GET with no parameters and a raw BaseResponse, so nothing is decoded beyond the wrapper.
     * It targets coupon/getCoupon, a separate path from the coupon/index endpoint that the three
     * methods above share.
     */
    @GET("coupon/getCoupon") Call<BaseResponse> getCoupons();
    //优惠券二维码
    @GET("coupon/getQrcode") Call<BaseResponse<MineYouxBean>> getQrcode(@QueryMap Map<String,String> map);
    //积分商品
    @GET("home/getIntergalGoods") Call<BaseResponse<List<NetShopGoodsModel>>> getIntergalGoods();
    //积分兑换商品
    @POST("integral/exchangeGoods") Call<BaseResponse> exchangeGoods(@Body Map<String,String> map);
    //返利信息
    @GET("share/inviteInfo") Call<BaseResponse<InviteListBean>> inviteInfo(@QueryMap Map<String,String> map);
    //邀请码
    @GET("share/inviteUser") Call<BaseResponse<InviteCodeBean>> inviteUser(@QueryMap Map<String,String> map);
    //签到人头
    @GET("signup/list") Call<BaseResponse<SignHeadBean>> getSignHead(@QueryMap Map<String,String> map);
    //签到介绍
    @GET("signup/range") Call<BaseResponse<SignInfoBean>> getSignInfo(@QueryMap Map<String,String> map);
    //签到
    @GET("signup/sign") Call<BaseResponse<SignDoneBean>> getSignDone(@QueryMap Map<String,String> map);
    //积分使用记录
    @GET("integral/getRecords") Call<BaseResponse<SignListBean>> getRecords(@QueryMap Map<String,String> map);
    //保养推荐
    @GET("home/promoteInfo") Call<BaseResponse<NetHomeBaosModel>> promoteInfo(@QueryMap Map<String,String> map);
    //车联网一级界面
    @GET("obd/gps") Call<BaseResponse<OBDgpsModel>> gps(@QueryMap Map<String,String> map);
    //车联网比分界面
    @GET("obd/tripsMark") Call<BaseResponse<JsonElement>> tripsMark(@QueryMap Map<String,String>map);
    //车联网详情界面
    @GET("obd/getTrip") Call<BaseResponse<NetObdLocusDetailModel>> getTrip(@QueryMap Map<String,String> map);
    //当前推广页面
    @GET("share/myshow") Call<BaseResponse<List<ShowListBean>>> myshow(@QueryMap Map<String,String> map);
    //天气
    @GET("home/getWeather") Call<BaseResponse<KeysTianBean>> getWeather(@QueryMap Map<String,String> map);
    /**
     * Takes no parameters and decodes the reply as a flat list of NetShopCityModel. Compare
     * getCityGroup and shopCitys2 just below, which read other Shop paths into other models.
     */
    @GET("Shop/getCity") Call<BaseResponse<List<NetShopCityModel>>> shopCitys();
    /**
     * Unlike its neighbours, this call takes query parameters. The whole reply data is one
     * CityListBean object rather than a list.
     */
    @GET("Shop/getCityGroup") Call<BaseResponse<CityListBean>> getCityGroup(@QueryMap Map<String,String> map);
    /**
     * Also takes no parameters. It decodes into NetShopCityModel2, so its result cannot be used
     * where shopCitys' list of NetShopCityModel is expected, even though both are lists of city
     * data.
     */
    @GET("Shop/getProvinceAndCity") Call<BaseResponse<List<NetShopCityModel2>>> shopCitys2();
    //周边门店
    @GET("Shop/getNearby") Call<BaseResponse<ShopListBean>> getNearby (@QueryMap Map<String,String> map);
    //转让列表
    @GET("share/transferList") Call<BaseResponse<List<InviteList2Bean>>> transferList();
    @POST("share/transfer") Call<BaseResponse> transfer(@QueryMap Map<String,String> map);
    /**
     * A GET with query parameters, decoded into a single VipsShareBean object.
     */
    @GET("share/shareVip") Call<BaseResponse<VipsShareBean>> shareVip(@QueryMap Map<String,String> map);
    /**
     * Takes no parameters and returns a list of InviteList1Bean. The transferList method above
     * reads share/transferList into InviteList2Bean, so the two share paths need different models.
     */
    @GET("share/rebateList") Call<BaseResponse<List<InviteList1Bean>>> rebateList();
    /**
     * Unlike the neighbouring share and appointment calls, this one sends its fields as the
     * request body, so callers must not expect them in the URL.
     */
    @POST("recharge/reChargeCard") Call<BaseResponse> reChargeCard(@Body Map<String,String> map);
    /**
     * Each of the four appointment GETs from here on puts its map into the query string and
     * decodes into its own object model rather than a list. A null value in any of these maps
     * fails request construction in Retrofit.
     */
    @GET("appointment/getTimeByVillage") Call<BaseResponse<YuesTimeBean>> getTime(@QueryMap Map<String,String> map);
    /**
     * Decoded into YuesAreaBean. Its query map goes into the URL in the same way as getTime's.
     */
    @GET("appointment/villageList") Call<BaseResponse<YuesAreaBean>> villageList(@QueryMap Map<String,String> map);
    /**
     * Decoded into YuesVipsBean.
     */
    @GET("appointment/getVip") Call<BaseResponse<YuesVipsBean>> getVip(@QueryMap Map<String,String> map);
    /**
     * Decoded into YuesYousBean. Its sibling receiveCoupon further down is a POST that also sends
     * its fields in the query string.
     */
    @GET("appointment/freeCouponList") Call<BaseResponse<YuesYousBean>> freeCouponList(@QueryMap Map<String,String> map);
    //预约保养
    @POST("appointment/creatAppointment") Call<BaseResponse> createYues(@QueryMap Map<String,String> map);
    //领取优惠卷
    @POST("appointment/receiveCoupon") Call<BaseResponse> receiveCoupon(@QueryMap Map<String,String> map);
    @Multipart @POST("share/show") Call<BaseResponse<String>> show(@PartMap HashMap<String,RequestBody> map);
    /**
     * A GET whose query map selects what the keycabinet service list returns. The reply is decoded
     * into KeysGoodBean.
     */
    @GET("keycabinet/shopServiceList") Call<BaseResponse<KeysGoodBean>> goodList(@QueryMap Map<String,String> map);
    //选择钥匙柜
    @GET("keycabinet/mapList") Call<BaseResponse<List<KeysKeysBean>>> keysList(@QueryMap Map<String,String> map);
    //扫码获取用户
    @GET("keycabinet/getUserByQr") Call<BaseResponse> getUserByQr(@QueryMap Map<String,String> map);
    //附近钥匙柜
    @GET("keycabinet/nearBy") Call<BaseResponse<List<ShopSaveBean>>> saveList(@QueryMap Map<String,String> map);
    /**
     * Takes no parameters and returns a list of NetKeyNearModel. The nearBy keycabinet call above
     * also returns a list, but it takes a query map and decodes into ShopSaveBean.
     */
    @GET("keycabinet/index") Call<BaseResponse<List<NetKeyNearModel>>> keyIndex();
    //检查版本
    @POST("version/checkversion") Call<BaseResponse<VersionModel>> checkversion(@Body Map<String,String> map);
    //公告列表
    @GET("announcement/list") Call<BaseResponse<List<NotiListModel>>> notiList();
    //公告info
    @GET("announcement/detail") Call<BaseResponse<NotiInfoModel>> notiInfo(@QueryMap Map<String,String> map);
    //意见建议
    @POST("home/saveOpinions") Call<BaseResponse> saveOpinions(@Body Map<String,String> map);
    /**
     * Each community GET that has no parameters, here and in cate, returns a single wrapper object
     * rather than a list.
     */
    @GET("community/home") Call<BaseResponse<QuanHomeBean>> home();
    /**
     * Takes no parameters and decodes into QuanTypeBean.
     */
    @GET("community/cate") Call<BaseResponse<QuanTypeBean>> cate();
    /**
     * markList and markPost hit the same community/list path with the same query map and the same
     * QuanListBean result. Only the HTTP verb differs, because in both methods the parameters are
     * in the URL.
     */
    @GET("community/list") Call<BaseResponse<QuanListBean>> markList(@QueryMap Map<String,String> map);
    /**
     * A POST with no body: its fields go in the query string exactly as in markList above.
     */
    @POST("community/list") Call<BaseResponse<QuanListBean>> markPost(@QueryMap Map<String,String> map);
    /**
     * Reads community/show, yet decodes into the same QuanListBean as the list endpoints. A change
     * to that model therefore affects all of these calls.
     */
    @GET("community/show") Call<BaseResponse<QuanListBean>> userShow(@QueryMap Map<String,String> map);
    /**
     * Sent as a GET with query parameters. The raw BaseResponse means callers see only the wrapper
     * of the reply.
     */
    @GET("community/like") Call<BaseResponse> markLike(@QueryMap Map<String,String> map);
    /**
     * The users one follows, by a POST whose parameters travel in the URL query. Its response is
     * decoded as QuanGuanBean, the same model getFans returns.
     */
    @POST("community/followUser") Call<BaseResponse<QuanGuanBean>> followUser(@QueryMap Map<String,String> map);
    /**
     * community/index is sent as a POST, but its parameters are still in the query string. The
     * reply is decoded into QuanInfoBean.
     */
    @POST("community/index") Call<BaseResponse<QuanInfoBean>> markInfo(@QueryMap Map<String,String> map);
    /**
     * A POST with its fields in the query string. The reply is decoded into QuanPin2Bean, a
     * different model from the QuanPinsBean returned by commentList.
     */
    @POST("community/commentDetail") Call<BaseResponse<QuanPin2Bean>> commentDetail(@QueryMap Map<String,String> map);
    /**
     * A POST with its fields in the query string. The reply is decoded into QuanPinsBean.
     */
    @POST("community/commentList") Call<BaseResponse<QuanPinsBean>> commentList(@QueryMap Map<String,String> map);
    /**
     * addComment and addTip are both POSTs that put the caller's fields in the URL rather than a
     * body. Long text values therefore lengthen the URL itself.
     */
    @POST("community/addComment") Call<BaseResponse> addComment(@QueryMap Map<String,String> map);
    /**
     * A POST with its fields in the query string, like addComment. The raw BaseResponse types only
     * the wrapper.
     */
    @POST("community/addTip") Call<BaseResponse> addTip(@QueryMap Map<String,String> map);
    //关注或取消关注
    @GET("community/follow") Call<BaseResponse> follow(@QueryMap Map<String,String> map);
    //我的粉
    @GET("community/getFans") Call<BaseResponse<QuanGuanBean>> getFans(@QueryMap Map<String,String> map);
    //我收藏的
    @GET("community/collectList") Call<BaseResponse<QuanListBean>> collectList(@QueryMap Map<String,String> map);
    //我的主页
    @GET("community/userCenter") Call<BaseResponse<QuanMineBean>> userCenter(@QueryMap Map<String,String> map);
    /**
     * A GET with query parameters that returns a raw BaseResponse. A retry needs Call.clone(),
     * since a Call runs at most once.
     */
    @GET("community/destroy") Call<BaseResponse> destroy(@QueryMap Map<String,String> map);
    /**
     * Decoded into QuanMineBean, the same model userCenter returns, even though the path is
     * community/myCollect.
     */
    @GET("community/myCollect") Call<BaseResponse<QuanMineBean>> myCollect(@QueryMap Map<String,String> map);
    /**
     * A multipart upload whose parts are named by the map keys. The reply data is decoded as a
     * list of strings.
     */
    @Multipart @POST("community/uploadFile") Call<BaseResponse<List<String>>> uploadFile(@PartMap HashMap<String,RequestBody> map);
    /**
     * A multipart POST built from the caller's map in the same way as uploadFile. The reply is
     * decoded into QuanPushBean.
     */
    @Multipart @POST("community/publish") Call<BaseResponse<QuanPushBean>> publish(@PartMap HashMap<String,RequestBody> map);
    //附近门店
    @GET("home/getShops") Call<BaseResponse<List<NetNearShopModel>>> getShops();

    //违章历史查询
    String HISTORY_QREST = "http://v.juhe.cn/wzHistory/query.php";
    //城市查询
    String CITY_QREST = "http://v.juhe.cn/wzHistory/city.php";
    //城市查询
    String CITY_CWZ = "http://v.juhe.cn/wz/citys";
    //查询违章
    String QUERY_WZ = "http://v.juhe.cn/wz/query";


}
