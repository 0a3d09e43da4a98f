/*
 * Declares the gateway's HTTP endpoints as a Retrofit interface. NetManager turns it into a proxy
 * whose methods build each request from the annotations and return a cold Observable that sends
 * the call only when subscribed. Every method yields the raw ResponseBody, so parsing the reply is
 * up to the caller. GET methods send their arguments as query parameters, FormUrlEncoded POSTs
 * send them as form fields, and Retrofit leaves out any parameter or field whose String argument
 * is null.
 */
package com.zenbetec.battgw.net;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NetService {

    /**
     * Paths have no leading slash, so they are appended to the base URL's path: with the default
     * base this becomes batShoppingSystem/common/statistic. A leading '/' would replace that whole
     * path instead.
     */
    @GET("common/statistic")
    Observable<ResponseBody> Statistic();


    @GET("common/charOrTel")
    Observable<ResponseBody> ChatType(@Query("type") String type);

    @GET("common/refundReason")
    Observable<ResponseBody> ReturnReason();

    @GET("common/shippingList")
    Observable<ResponseBody> ShippingList();

    /**
     * Both values go in the query string. For example, nowVersion "1.2" with type "Android" gives
     * common/getVersion?version=1.2&type=Android.
     */
    @GET("common/getVersion")
    Observable<ResponseBody> VersionUpdate(@Query("version") String nowVersion, @Query("type") String type);




    /**
     * The query key is the annotation's parentID, not the Java parameter name id. Keys are sent
     * exactly as spelled.
     */
    @GET("common/getRegion")
    Observable<ResponseBody> GetAddress(@Query("parentID") String id);


    /**
     * A null argument is dropped. pageIndex "1", type "2" and a null typeID give
     * goods/killList?pageIndex=1&type=2.
     */
    @GET("goods/killList")
    Observable<ResponseBody> KillList(@Query("pageIndex") String pageIndex, @Query("type") String type, @Query("typeID") String typeID);

    @GET("common/classList")
    Observable<ResponseBody> ClassList();

    /**
     * The body is sent as application/x-www-form-urlencoded. The Java parameter sellPrice travels
     * under the field name price, and the item key is spelled itemId here but itemID in the
     * neighbouring order methods.
     */
    @FormUrlEncoded
    @POST("cart/addCart")
    Observable<ResponseBody> AddCar(@Field("price") String sellPrice, @Field("goodsID") String goodsID, @Field("goodsNum") String goodsNum, @Field("itemId") String itemId);

    @GET("common/bannerList")
    Observable<ResponseBody> BannerList();

    @FormUrlEncoded
    @POST("goods/goodsList")
    Observable<ResponseBody> GoodsList(@Field("typeID") String typeID, @Field("keyword") String keyWord, @Field("pageIndex") String pageIndex);


    @FormUrlEncoded
    @POST("goods/goodsBooked")
    Observable<ResponseBody> GoodsBooked(@Field("goodsID") String goodsId, @Field("goodsNum") String goodsNum, @Field("itemID") String itemID, @Field("addressID") String addressID);


    @GET("common/articleList")
    Observable<ResponseBody> NewsList(@Query("pageIndex") String pageIndex);


    /**
     * Sends seven form fields in declaration order. Callers pass every value as a String, so
     * numbers such as goodsNum or totalFee must already be formatted as text.
     */
    @FormUrlEncoded
    @POST("cart/goodsSubmit")
    Observable<ResponseBody> GoodsSubmit(@Field("goodsID") String goodsID, @Field("goodsNum") String goodsNum, @Field("itemID") String itemID, @Field("price") String price, @Field("totalFee") String totalFee, @Field("orderType") String orderType, @Field("spellID") String spellID);


    @GET("goods/bookedSubmit")
    Observable<ResponseBody> BookedSubmit(@Query("goodsID") String goodsID, @Query("itemID") String itemID);


    @GET("order/spellUserIcon")
    Observable<ResponseBody> spellGroupIocn(@Query("spellID") String spellId);


    /**
     * This key is goodsId with a lower-case d, while goods/goodsInfo uses goodsID. The server
     * receives exactly the annotated spelling.
     */
    @GET("cardsdetail/selectedcardsdetailbyuserid")
    Observable<ResponseBody> CardList(@Query("pageIndex") String pageIndex, @Query("goodsId") String goodsId);

    @GET("goods/goodsInfo")
    Observable<ResponseBody> goodsInfo(@Query("goodsID") String goodsId, @Query("userID") String userId);

    @GET("cart/cartList")
    Observable<ResponseBody> CartList();

    /**
     * Deletion is a plain GET that carries the cart ID in the query string. The same pattern
     * serves delCollect, delAddress and deletecomment.
     */
    @GET("cart/delCart")
    Observable<ResponseBody> DelCart(@Query("cartID") String cartID);

    @GET("member/deleteUser")
    Observable<ResponseBody> DeleteUser();

    @GET("member/collectList")
    Observable<ResponseBody> CollectList(@Query("pageIndex") String pageIndex);


    /**
     * The Java parameter address is sent as companyDetailedAddress. Arguments bind by position, so
     * district is the last argument even though it sits beside province and city in the form.
     */
    @FormUrlEncoded
    @POST("member/inforsetting")
    Observable<ResponseBody> InfoSetting(@Field("userRealname") String userRealname,
                                         @Field("company") String company,
                                         @Field("province") String province,
                                         @Field("city") String city,
                                         @Field("companyDetailedAddress") String address,
                                         @Field("catstr") String catstr,
                                         @Field("district") String district
    );

    @GET("member/messageList")
    Observable<ResponseBody> MessageList(@Query("pageIndex") String pageIndex, @Query("type") String type);


    @GET("member/delCollect")
    Observable<ResponseBody> DelCollect(@Query("collectID") String collectID);

    @GET("member/addressList")
    Observable<ResponseBody> AddressList();

    @GET("member/myInvoice")
    Observable<ResponseBody> Invoice();

    @GET("member/getUserInfo")
    Observable<ResponseBody> GetUserInfo();

    /**
     * The string passed as base64 travels in the form field fileName and is URL-encoded, so the
     * body grows with the size of that string.
     */
    @FormUrlEncoded
    @POST("member/updateUserInfo")
    Observable<ResponseBody> UpdateUserInfo(@Field("typeID") String type, @Field("fileName") String base64, @Field("nickName") String nickName, @Field("company") String company, @Field("sellType") String sellType);

    @FormUrlEncoded
    @POST("member/updatePassword")
    Observable<ResponseBody> UpdatePW(@Field("oldPassword") String oldPswd, @Field("password") String pswd, @Field("rePassword") String pswdCheck);

    @FormUrlEncoded
    @POST("member/forgetPassword")
    Observable<ResponseBody> ForgetPW(@Field("phoneNumber") String phoneNumber, @Field("password") String pswd, @Field("authCode") String authCode);

    /**
     * Every argument becomes its own form field. A null leaves that field out entirely instead of
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("member/editInvoice")
    Observable<ResponseBody> UpdateInvoice(
            @Field("invoiceType") String invoiceType,
            @Field("titleType") String titleType,
            @Field("invoiceTitle") String invoiceTitle,
            @Field("taxpayer") String taxpayer,
            @Field("invoiceAddress") String invoiceAddress,
            @Field("tel") String tel,
            @Field("bank") String bank,
            @Field("bankcard") String bankcard,
            @Field("realname") String realname,
            @Field("mobile") String mobile,
            @Field("province") String province,
            @Field("city") String city,
            @Field("district") String district,
            @Field("address") String address
    );

    @GET("member/setDefault")
    Observable<ResponseBody> DefaultAddress(@Query("addressID") String addressID);

    /**
     * The Java parameters realname and defaultAddress are sent as the fields consignee and
     * default. The form keys, not the Java names, are what the server sees.
     */
    @FormUrlEncoded
    @POST("member/editAddress")
    Observable<ResponseBody> EditAddress(
            @Field("addressID") String addressID,
            @Field("consignee") String realname,
            @Field("mobile") String mobile,
            @Field("province") String province,
            @Field("city") String city,
            @Field("district") String district,
            @Field("address") String address,
            @Field("default") String defaultAddress
    );

    @GET("member/delAddress")
    Observable<ResponseBody> DelAddress(@Query("addressID") String addressID);


    @FormUrlEncoded
    @POST("order/list")
    Observable<ResponseBody> OrderList(@Field("type") String type, @Field("pageIndex") String pageIndex);

    @FormUrlEncoded
    @POST("order/detail")
    Observable<ResponseBody> OrderDetail(@Field("orderId") String orderId, @Field("recId") String recId);

    @GET("order/orderConfirm")
    Observable<ResponseBody> OrderConfirm(@Query("orderId") String orderId);

    @GET("order/orderPay")
    Observable<ResponseBody> OrderPay(@Query("payType") String payType, @Query("orderID") String orderID);

    @GET("member/collectGoods")
    Observable<ResponseBody> AddCollectAction(@Query("goodsID") String goodsID);

    /**
     * Two Register overloads post to the same path and differ only in arity, 3 against 11
     * arguments. This short form sends just the phone number, password and invite code.
     */
    @FormUrlEncoded
    @POST("member/register")
    Observable<ResponseBody> Register(
            @Field("phoneNumber") String phoneNumber,
            @Field("password") String password,
            @Field("inviteCode") String inviteCode
    );

    /**
     * This long form adds the confirmation password, the SMS auth code and the company and region
     * fields. Any argument left null is omitted from the form.
     */
    @FormUrlEncoded
    @POST("member/register")
    Observable<ResponseBody> Register(@Field("phoneNumber") String phoneNumber,
                                      @Field("password") String password,
                                      @Field("rePassword") String rePassword,
                                      @Field("authCode") String authCode,
                                      @Field("company") String company,
                                      @Field("catStr") String catStr,
                                      @Field("parentID") String parentID,
                                      @Field("inviteCode") String inviteCode,
                                      @Field("province") String province,
                                      @Field("city") String city,
                                      @Field("district") String district
    );

    /**
     * Credentials go in the form body rather than the URL. The Java parameter user is sent as
     * phoneNumber.
     */
    @FormUrlEncoded
    @POST("member/login")
    Observable<ResponseBody> Login(@Field("phoneNumber") String user, @Field("password") String pswd);

    @GET("order/returnGoodsList")
    Observable<ResponseBody> ReturnGoodsList(@Query("type") String type);

    @GET("order/returnGoodsDetail")
    Observable<ResponseBody> ReturnGoodsDetail(@Query("recID") String recID);


    @GET("member/getOperations")
    Observable<ResponseBody> OperationsList(@Query("userID") String userID);

    /**
     * The widest order request, with thirteen form fields bound in declaration order. Coupon and
     * invoice fields may be passed as null to leave them out.
     */
    @FormUrlEncoded
    @POST("order/orderSubmit")
    Observable<ResponseBody> OrderSubmit(@Field("goodsID") String goodsID,
                                         @Field("goodsNum") String goodsNum,
                                         @Field("itemID") String itemID,
                                         @Field("price") String price,
                                         @Field("totalFee") String totalFee,
                                         @Field("orderType") String orderType,
                                         @Field("spellID") String spellID,
                                         @Field("addressID") String addressID,
                                         @Field("payType") String payType,
                                         @Field("invoiceID") String invoiceID,
                                         @Field("invoicePrice") String invoicePrice,
                                         @Field("couponMoney") String couponMoney,
                                         @Field("couponID") String couponID
    );

    @FormUrlEncoded
    @POST("order/returnGoodsSubmit")
    Observable<ResponseBody> ReturnGoodsSubmit(@Field("recID") String recID, @Field("shipName") String shipName, @Field("shipCode") String shipCode, @Field("shipImage") String shipImage);

    @FormUrlEncoded
    @POST("order/returnOrder")
    Observable<ResponseBody> ReturnOrder(@Field("orderId") String orderId, @Field("reason") String reason, @Field("type") String type, @Field("describe") String describe, @Field("images") String images, @Field("num") String num);

    @GET("order/cancelOrder")
    Observable<ResponseBody> OrderCancel(@Query("orderID") String orderID);


    @GET("order/cancleReturnOrder")
    Observable<ResponseBody> CancelOrder(@Query("recID") String recID);

    /**
     * A single form field, phoneNumber.
     */
    @FormUrlEncoded
    @POST("member/sendAuthCode")
    Observable<ResponseBody> SmsSend(@Field("phoneNumber") String phoneNumber);

    @FormUrlEncoded
    @POST("socket/chatList")
    Observable<ResponseBody> ChatRecord(@Field("fromUserID") String fromUserID, @Field("pageIndex") String pageIndex, @Field("currentTime") String currentTime);

    @GET("member/bookedList")
    Observable<ResponseBody> BookedList(@Query("type") String type);

    /**
     * Paths under api/ are still relative, so they also resolve below the base URL's path.
     */
    @FormUrlEncoded
    @POST("api/spellgrouplist/selectSpellGroupListAll")
    Observable<ResponseBody> GroupList(@Field("userId") String userId, @Field("isShow") String isShow);

    @GET("api/spellgrouplist/manualendspellgrouplist")
    Observable<ResponseBody> CloseOrder(@Query("spellListOrder") String spellListOrder);

    @FormUrlEncoded
    @POST("api/spellgrouplist/addSpellGroupListOne")
    Observable<ResponseBody> AddtoGroupList(@Field("spellListOrder") String spellListOrder, @Field("userId") String userId);


    @FormUrlEncoded
    @POST("api/spellgrouplist/selectSpellGroupList")
    Observable<ResponseBody> groupUserInfo(@Field("spellListOrder") String spellListOrder);


    @FormUrlEncoded
    @POST("comment/addcomment")
    Observable<ResponseBody> addComment(@Field("content") String content,
                                        @Field("img") String img,
                                        @Field("orderId") String orderId,
                                        @Field("goodsRank") String goodsRank,
                                        @Field("userId") String userId,
                                        @Field("nickname") String nickname,
                                        @Header("Authorization") String token);


    @Multipart
    @POST("fileSupport/uploadfiles")
    Observable<ResponseBody> UploadImages(@Part List<MultipartBody.Part> file);


    @GET("comment/deletecomment")
    Observable<ResponseBody> deleteComment(@Query("commentId") String commentId);


    /**
     * Mixes query parameters with a per-call Authorization header. purchaseList and
     * releasePurchaseOrder pass their token the same way.
     */
    @GET("comment/selectedcomment")
    Observable<ResponseBody> selectedComment(@Query("pageIndex") String pageIndex,
                                             @Query("userId") String userId,
                                             @Header("Authorization") String token);

    @GET("comment/selectedgoodscomment")
    Observable<ResponseBody> GoodsComment(@Query("goodsId") String goodsId, @Query("pageIndex") String pageIndex);


    @FormUrlEncoded
    @POST("purchase/list")
    Observable<ResponseBody> purchaseList(@Field("type") String type, @Field("pageIndex") String pageIndex, @Header("Authorization") String token);

    @FormUrlEncoded
    @POST("purchase/add")
    Observable<ResponseBody> releasePurchaseOrder(@Field("name") String name,
                                                  @Field("mobile") String mobile,
                                                  @Field("commodity") String commodity,
                                                  @Field("num") String num,
                                                  @Field("price") String price,
                                                  @Field("receivingAddress") String receivingAddress,
                                                  @Field("remarks") String remarks,
                                                  @Header("Authorization") String token);

    @GET("purchase/detail")
    Observable<ResponseBody> purchaseDetail(@Query("purchaseOrderId") String purchaseOrderId);

    /**
     * pageSize and pageIndex are sent as form fields. postExtensionDetails takes the same pair,
     * and postRankingList adds startTime.
     */
    @FormUrlEncoded
    @POST("api/supplier/selectmyextension")
    Observable<ResponseBody> postExtension(@Field("pageSize") String pageSize,
                                           @Field("pageIndex") String pageIndex);

    @FormUrlEncoded
    @POST("api/supplier/selectmyextensionlist")
    Observable<ResponseBody> postRankingList(@Field("pageSize") String pageSize,
                                             @Field("pageIndex") String pageIndex,
                                             @Field("startTime") String startTime);


    @FormUrlEncoded
    @POST("api/supplier/selectmyextensiondetailed")
    Observable<ResponseBody> postExtensionDetails(@Field("pageSize") String pageSize,
                                                  @Field("pageIndex") String pageIndex);


    @Streaming
    @GET
    Flowable<ResponseBody> downLoad(@Url String url);


}
