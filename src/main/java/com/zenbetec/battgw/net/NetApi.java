/*
 * Static facade over NetService: each request method builds one service call from its arguments
 * and hands it, with the caller's observer, to NetManager.toSubscribe. The download is the one
 * exception and goes through NetManager.downLoad with a DisposableSubscriber. None of the request
 * methods return data, so results reach the caller only through the observer. Parameter beans such
 * as GoodsParam, InvoiceParams and ReturnGoodsParam are unpacked field by field into positional
 * arguments. Session values are read from the static MainActivity.mBean through getToken and
 * getUserID, which return an empty string while mBean is null.
 */
package com.zenbetec.battgw.net;

import com.zenbetec.battgw.activity.MainActivity;
import com.zenbetec.battgw.net.parambean.EditAddressParam;
import com.zenbetec.battgw.net.parambean.GoodsParam;
import com.zenbetec.battgw.net.parambean.InfoSettingParam;
import com.zenbetec.battgw.net.parambean.InvoiceParams;
import com.zenbetec.battgw.net.parambean.RegisterParam;
import com.zenbetec.battgw.net.parambean.ReturnGoodsParam;
import com.zenbetec.battgw.net.parambean.UserParam;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Holds no state of its own. Every call fetches the service from the NetManager singleton, so the
 * static methods need no setup in this class before use.
 */
public class NetApi {
    /**
     * The service is looked up through NetManager on each call instead of being cached in a field,
     * so every request uses whatever service NetManager holds at that moment.
     */
    public static NetService getNetService() {
        return NetManager.getInstance().getNetService();
    }

    /**
     * Returns "" while MainActivity.mBean is null; otherwise it returns the token from the bean's
     * data object, which must then be non-null for the call to succeed.
     */
    public static String getToken() {
        return MainActivity.mBean == null ? "" : MainActivity.mBean.getData().getToken();
    }

    /**
     * Same null fallback as getToken. The numeric id is turned into text by concatenating it with
     * an empty string, so an id of 42 yields "42" and a missing bean yields "".
     */
    public static String getUserID() {
        return MainActivity.mBean == null ? "" : MainActivity.mBean.getData().getId()+"";
    }

    /**
     * 登录
     */
    public static void Login(String mobile, String password, DisposableObserver<ResponseBody> observer) {
        // Mobile and password are sent exactly as given, and the raw reply goes to the observer;
        // nothing in this method stores a result into MainActivity.mBean.
        NetManager.getInstance().toSubscribe(getNetService().Login(mobile, password), observer);
    }

    /**
     * 版本更新
     */
    public static void UpdateVersion(String oldVersion, DisposableObserver<ResponseBody> observer) {
        // The second argument to VersionUpdate is always the literal "1", so callers supply only
        // the version they currently have.
        NetManager.getInstance().toSubscribe(getNetService().VersionUpdate(oldVersion, "1"), observer);
    }

    /**
     * APK下载
     */

    public static void DownLoad(String url, DisposableSubscriber<ResponseBody> observer) {
        // Unlike every other call here, this uses NetManager.downLoad and a DisposableSubscriber,
        // which is the reactive-streams subscriber type, instead of toSubscribe with a
        // DisposableObserver.
        NetManager.getInstance().downLoad(getNetService().downLoad(url), observer);
    }


    /**
     * 商品详情
     */
    public static void GoodInfo(int goodsID, int userID, DisposableObserver<ResponseBody> observer) {
        // Both ids are converted with String.valueOf, so goodsID 12 and userID 3 are sent as "12"
        // and "3".
        NetManager.getInstance().toSubscribe(getNetService().goodsInfo(String.valueOf(goodsID), String.valueOf(userID)), observer);
    }

    /**
     * 获取拼团用户列表
     */
    public static void GroupUserInfo(String spellID, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().groupUserInfo(spellID), observer);
    }

    /**
     * 参与拼单
     */
    public static void AddtoGroupList(String spellID, int userID, DisposableObserver<ResponseBody> observer) {
        // Unlike GroupList, the user id here comes from the caller as an int and is converted with
        // String.valueOf, so getUserID is not consulted; an id of 7 is sent as "7".
        NetManager.getInstance().toSubscribe(getNetService().AddtoGroupList(spellID, String.valueOf(userID)), observer);
    }

    /**
     * 添加到购物车
     */
    public static void AddCar(GoodsParam goodsParam, DisposableObserver<ResponseBody> observer) {
        // Arguments are positional: price first, then goods id, quantity and item id. This order
        // must match the AddCar declaration in NetService, or values land in the wrong fields.
        NetManager.getInstance().toSubscribe(getNetService()
                .AddCar(goodsParam.getPrice(), goodsParam.getGoodsID(), goodsParam.getGoodsNumber(), goodsParam.getItemID()), observer);
    }

    /**
     * 收藏
     */
    public static void AddCollectAction(String action, DisposableObserver<ResponseBody> observer) {
        // The whole collect request is carried in the single action string that the caller builds.
        NetManager.getInstance().toSubscribe(getNetService().AddCollectAction(action), observer);
    }

    /**
     * 确认订单
     */
    public static void GoodsSubmit(GoodsParam goodsParam, DisposableObserver<ResponseBody> observer) {
        // Sends seven GoodsParam fields. Address, payment, invoice and coupon values are not part
        // of this call, in contrast to OrderSubmit below.
        NetManager.getInstance().toSubscribe(getNetService().GoodsSubmit(
                goodsParam.getGoodsID(),
                goodsParam.getGoodsNumber(),
                goodsParam.getItemID(),
                goodsParam.getPrice(),
                goodsParam.getTotalPrice(),
                goodsParam.getOrderType(),
                goodsParam.getSpellID()
        ), observer);
    }

    /**
     * 结算
     */
    public static void OrderSubmit(GoodsParam goodsParam, DisposableObserver<ResponseBody> observer) {
        // Sends the same seven fields as GoodsSubmit, in the same order, then address id, pay
        // type, invoice id and money, and coupon money and id: thirteen arguments in all.
        NetManager.getInstance().toSubscribe(getNetService().OrderSubmit(
                goodsParam.getGoodsID(),
                goodsParam.getGoodsNumber(),
                goodsParam.getItemID(),
                goodsParam.getPrice(),
                goodsParam.getTotalPrice(),
                goodsParam.getOrderType(),
                goodsParam.getSpellID(),
                goodsParam.getAddressID(),
                goodsParam.getPayType(),
                goodsParam.getInvoiceID(),
                goodsParam.getInvoiceMoney(),
                goodsParam.getCouponMoney(),
                goodsParam.getCouponID()

        ), observer);
    }

    /**
     * 退货列表
     */
    public static void ReturnGoodsList(String type, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().ReturnGoodsList(type), observer);
    }

    /**
     * 快递公司列表
     */
    public static void ShippingList(DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().ShippingList(), observer);
    }

    /**
     * 退货详情
     */
    public static void ReturnGoodsDetail(String recID, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().ReturnGoodsDetail(recID), observer);
    }

    /**
     * 提交退货
     */
    public static void ReturnGoodsSubmit(ReturnGoodsParam returnGoods, DisposableObserver<ResponseBody> observer) {
        // Uses only the shipping fields of ReturnGoodsParam: record id, ship name, ship code and
        // ship image. The reason, type, description, images and count that ReturnOrder sends are
        // not sent here.
        NetManager.getInstance().toSubscribe(getNetService().ReturnGoodsSubmit(
                returnGoods.getRecID(),
                returnGoods.getShipName(),
                returnGoods.getShipCode(),
                returnGoods.getShipImage()
        ), observer);
    }

    /**
     * 支付订金
     */
    public static void BookedSubmit(String goodsID, String itemID, DisposableObserver<ResponseBody> observer) {
        // Goods and item ids arrive here as Strings, unlike GoodInfo, which takes an int goods id
        // and converts it.
        NetManager.getInstance().toSubscribe(getNetService().BookedSubmit(goodsID, itemID), observer);
    }

    /**
     * 预定 立即购买
     */
    public static void GoodsBooked(GoodsParam goodsParam, DisposableObserver<ResponseBody> observer) {
        // Only four GoodsParam fields go out: goods id, quantity, item id and address id. Price,
        // order type and spell id are not sent by this call.
        NetManager.getInstance().toSubscribe(getNetService().GoodsBooked(
                goodsParam.getGoodsID(),
                goodsParam.getGoodsNumber(),
                goodsParam.getItemID(),
                goodsParam.getAddressID()
        ), observer);
    }

    /**
     * 退货原因
     */
    public static void ReturnReason(DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().ReturnReason(), observer);
    }


    /**
     * 注销
     */
    public static void DeleteUser(DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().DeleteUser(), observer);
    }

    /**
     * 商品列表
     */
    public static void GoodsList(String catId, String keyword, String pageIndex, DisposableObserver<ResponseBody> observer) {
        // Category, keyword and page index are forwarded unchanged; nothing here validates them or
        // drops empty values.
        NetManager.getInstance().toSubscribe(getNetService().GoodsList(catId, keyword, pageIndex), observer);
    }

    /**
     * 购物车列表
     */
    public static void CartList(DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().CartList(), observer);
    }

    /**
     * 删除购物车
     */
    public static void DelCart(String cartID, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().DelCart(cartID), observer);
    }

    /**
     * 商品分类
     */
    public static void ClassList(DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().ClassList(), observer);
    }

    /**
     * 限时抢购商品列表
     */
    public static void KillList(String pageNo, String type, String typeID, DisposableObserver<ResponseBody> observer) {
        // Page number, type and type id are forwarded unchanged and in that order.
        NetManager.getInstance().toSubscribe(getNetService().KillList(pageNo, type, typeID), observer);
    }


    /**
     * 预定商品列表
     */
    public static void BookedList(String type, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().BookedList(type), observer);
    }

    /**
     * 获取发票信息
     */
    public static void Invoice(DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().Invoice(), observer);
    }


    /**
     * 更新发票设置
     */
    public static void UpdateInvoice(InvoiceParams invoiceParams, DisposableObserver<ResponseBody> observer) {
        // Fourteen InvoiceParams fields are unpacked positionally, running from invoice and title
        // type through taxpayer, phone and bank details to recipient and region. A new field must
        // be added here and in the NetService signature together.
        NetManager.getInstance().toSubscribe(getNetService().UpdateInvoice(
                invoiceParams.getInvoiceType(),
                invoiceParams.getTitleType(),
                invoiceParams.getInvoiceTitle(),
                invoiceParams.getTaxpayer(),
                invoiceParams.getInvoiceAddress(),
                invoiceParams.getTel(),
                invoiceParams.getBank(),
                invoiceParams.getBankcard(),
                invoiceParams.getRealname(),
                invoiceParams.getMobile(),
                invoiceParams.getProvince(),
                invoiceParams.getCity(),
                invoiceParams.getDistrict(),
                invoiceParams.getAddress()
        ), observer);
    }

    /**
     * 消息中心
     */
    public static void MessageList(String pageNo, String type, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().MessageList(pageNo, type), observer);
    }

    /**
     * 获取用户信息
     */
    public static void GetUserInfo(DisposableObserver<ResponseBody> observer) {
        // Takes no argument besides the observer; no user id or token is passed explicitly by this
        // method.
        NetManager.getInstance().toSubscribe(getNetService().GetUserInfo(), observer);
    }

    /**
     * 删除地址
     */
    public static void DelAddress(String addressID, DisposableObserver<ResponseBody> observer) {
        // DelAddress and DefaultAddress below both take just the address id string and differ only
        // in the NetService method they call.
        NetManager.getInstance().toSubscribe(getNetService().DelAddress(addressID), observer);
    }

    /**
     * 设为默认地址
     */
    public static void DefaultAddress(String addressID, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().DefaultAddress(addressID), observer);
    }

    /**
     * 获取收货地址列表
     */
    public static void AddressList(DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().AddressList(), observer);
    }

    /**
     * 编辑收货地址
     */
    public static void EditAddress(EditAddressParam editAddressParam, DisposableObserver<ResponseBody> observer) {
        // The address id comes first, followed by the contact, region and default flag in
        // NetService order.
        NetManager.getInstance().toSubscribe(getNetService().EditAddress(editAddressParam.getAddressID(),
                editAddressParam.getConsignee(),
                editAddressParam.getMobile(),
                editAddressParam.getProvince(),
                editAddressParam.getCity(),
                editAddressParam.getDistrict(),
                editAddressParam.getAddress(),
                editAddressParam.getIsDefault()
        ), observer);
    }

    /**
     * 运营档案列表
     */
    public static void OperationsList(String userID, DisposableObserver<ResponseBody> observer) {
        // The user id is supplied by the caller as a String here and is not read through
        // getUserID.
        NetManager.getInstance().toSubscribe(getNetService().OperationsList(userID), observer);
    }

    /**
     * 删除收藏
     */
    public static void DelCollect(String collectID, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().DelCollect(collectID), observer);
    }

    /**
     * 收藏列表
     */
    public static void CollectList(String pageNo, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().CollectList(pageNo), observer);
    }

    /**
     * 更新用户信息
     */
    public static void UpdateUserInfo(UserParam userParam, DisposableObserver<ResponseBody> observer) {
        // Five UserParam fields are sent, in this order: type id, file name, nickname, company and
        // sell type.
        NetManager.getInstance().toSubscribe(
                getNetService().UpdateUserInfo(userParam.getTypeID(),
                        userParam.getFileName(),
                        userParam.getNickName(),
                        userParam.getCompany(),
                        userParam.getSellType()
                ), observer);
    }

    /**
     * 重置密码
     */
    public static void UpdatePW(String oldPW, String newPW, String confirmPW, DisposableObserver<ResponseBody> observer) {
        // All three password strings are sent; nothing here checks that the new password and its
        // confirmation match.
        NetManager.getInstance().toSubscribe(getNetService().UpdatePW(oldPW, newPW, confirmPW), observer);
    }

    /**
     * 忘记密码
     */
    public static void ForgetPW(String mobile, String password, String authCode, DisposableObserver<ResponseBody> observer) {
        // The auth code is forwarded as-is. Checking it is left to the server.
        NetManager.getInstance().toSubscribe(getNetService().ForgetPW(mobile, password, authCode), observer);
    }

    /**
     * 注册
     */
    public static void Register(String mobile, String password, String inviteCode, DisposableObserver<ResponseBody> observer) {
        // Short three-string form of registration; the overload below sends the full RegisterParam
        // through a different NetService overload.
        NetManager.getInstance().toSubscribe(getNetService().Register(mobile, password, inviteCode), observer);
    }

    /**
     * Sends eleven values: phone, password and repeated password, auth code, company, category
     * string, parent id, invite code, then province, city and district.
     */
    public static void Register(RegisterParam param, DisposableObserver<ResponseBody> observer) {
        // Every RegisterParam field goes out, in the order of the NetService.Register parameters.
        NetManager.getInstance().toSubscribe(getNetService().Register(param.getPhoneNumber(), param.getPassword(),
                param.getRePassword(), param.getAuthCode(), param.getCompany(), param.getCatStr(), param.getParentID(),
                param.getInviteCode(), param.getProvince(), param.getCity(), param.getDistrict()), observer);
    }

    /**
     * 注册信息设置
     */
    public static void InfoSetting(InfoSettingParam infoSettingParam, DisposableObserver<ResponseBody> observer) {
        // Seven InfoSettingParam fields go out. District is passed last, after the category
        // string, rather than next to province and city, and this must match the NetService order.
        NetManager.getInstance().toSubscribe(getNetService().InfoSetting(infoSettingParam.getuserRealname(),
                infoSettingParam.getCompany(),
                infoSettingParam.getProvince(),
                infoSettingParam.getCity(),
                infoSettingParam.getcompanyDetailedAddress(),
                infoSettingParam.getCatStr(), infoSettingParam.getDistrict()), observer);
    }

    /**
     * 订单退货
     */
    public static void ReturnOrder(ReturnGoodsParam goodsParam, DisposableObserver<ResponseBody> observer) {
        // Uses the return-request fields of ReturnGoodsParam: record id, reason, type,
        // description, images and count. The shipping fields used by ReturnGoodsSubmit are not
        // sent.
        NetManager.getInstance().toSubscribe(getNetService().ReturnOrder(
                goodsParam.getRecID(),
                goodsParam.getReason(),
                goodsParam.getType(),
                goodsParam.getDescribe(),
                goodsParam.getImages(),
                goodsParam.getNum()
        ), observer);
    }

    /**
     * 取消订单
     */
    public static void CancelOrder(String orderID, DisposableObserver<ResponseBody> observer) {
        // CancelOrder, OrderCancel and CloseOrder each take only an order id but call different
        // NetService methods, so choose among them by the endpoint wanted rather than by name.
        NetManager.getInstance().toSubscribe(getNetService().CancelOrder(orderID), observer);
    }

    /**
     * 首页配置
     */
    public static void BannerList(DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().BannerList(), observer);
    }

    /**
     * 统计数据
     */
    public static void Statistic(DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().Statistic(), observer);
    }

    /**
     * 我的收货地址-默认地址
     */
    public static void GetAddress(String parentID, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().GetAddress(parentID), observer);
    }

    /**
     * 订单列表
     */
    public static void OrderList(String status, String page, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().OrderList(status, page), observer);
    }

    /**
     * 订单确认
     */
    public static void OrderConfirm(String orderID, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().OrderConfirm(orderID), observer);
    }

    /**
     * 订单支付
     */
    public static void OrderPay(String payType, String orderID, DisposableObserver<ResponseBody> observer) {
        // The argument order is pay type first, then order id.
        NetManager.getInstance().toSubscribe(getNetService().OrderPay(payType, orderID), observer);
    }

    /**
     * 订单取消
     */
    public static void OrderCancel(String orderID, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().OrderCancel(orderID), observer);
    }

    /**
     * 订单详情
     */
    public static void OrderDetail(String orderID, String recID, DisposableObserver<ResponseBody> observer) {
        // Both an order id and a record id are sent; either may be whatever string the caller
        // holds.
        NetManager.getInstance().toSubscribe(getNetService().OrderDetail(orderID, recID), observer);
    }




    /**
     * 拼团块详情
     */
    public static void GroupList(String isShow, DisposableObserver<ResponseBody> observer) {
        // The user id is not a parameter here. It is read from MainActivity.mBean through
        // getUserID, so before mBean is set an empty string is sent.
        NetManager.getInstance().toSubscribe(getNetService().GroupList(getUserID(), isShow), observer);
    }
    /**
     * 图片上传
     */
    public static void UploadImages( List<MultipartBody.Part> multipartList, DisposableObserver<ResponseBody> observer) {
        // The multipart parts are built by the caller and passed as one list; nothing here sets
        // part names or media types.
        NetManager.getInstance().toSubscribe(getNetService().UploadImages(multipartList), observer);
    }
    /**
     * 获取验证码
     */
    public static void SmsSend(String phone, DisposableObserver<ResponseBody> observer) {
        // Only the phone number is sent.
        NetManager.getInstance().toSubscribe(getNetService().SmsSend(phone), observer);
    }
    /**
     * 新闻列表
     */
    public static void NewsList(String page, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().NewsList(page), observer);
    }
    /**
     * 聊天记录
     */
    public static void ChatRecord(String fromUserID, String page,String currentTime, DisposableObserver<ResponseBody> observer) {
        // Sender id, page and current time are forwarded as strings in that order; the time is
        // whatever text the caller formats.
        NetManager.getInstance().toSubscribe(getNetService().ChatRecord(fromUserID,page,currentTime), observer);
    }
    /**
     * 聊天类型
     */
    public static void chatType(String type, DisposableObserver<ResponseBody> observer) {
        // The lower-case method name here maps to NetService.ChatType, with the type forwarded
        // unchanged.
        NetManager.getInstance().toSubscribe(getNetService().ChatType(type), observer);
    }
    /**
     * 发布采购供应求购
     */
    public static void releasePurchaseOrder(String name, String mobile, String commodity, String num,
                                                        String price, String receivingAddress, String remarks, String token,
                                               DisposableObserver<ResponseBody> observer) {
        // Unlike most calls, the token is passed explicitly by the caller as the last service
        // argument instead of being read through getToken. The other seven fields go through
        // unchanged.
        NetManager.getInstance().toSubscribe(getNetService().releasePurchaseOrder(name,mobile,commodity, num,price, receivingAddress,remarks,token), observer);
    }
    /**
     * 采购供应求购列表
     */
    public static void purchaseList(String purchaseType, String pageNo, String token, DisposableObserver<ResponseBody> observer) {
        // This also takes the token from the caller, after the purchase type and page number.
        NetManager.getInstance().toSubscribe(getNetService().purchaseList(purchaseType,pageNo,token), observer);
    }
    /**
     * 供货，求购详情
     */
    public static void purchaseDetail(String purchaseID, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().purchaseDetail(purchaseID), observer);
    }
    /**
     * 新增 点赞 评论
     */
    public static void addComment( String content, String img, String orderId,
                                   String goodsRank, String userId, String nickname, String token, DisposableObserver<ResponseBody> observer) {
        // All seven strings, including user id, nickname and token, are supplied by the caller;
        // none are taken from MainActivity.mBean here.
        NetManager.getInstance().toSubscribe(getNetService().addComment(
                content,img,orderId,
                goodsRank,userId,nickname,token), observer);
    }
    /**
     * 精选评论
     */
    public static void selectedComment(String pageNo, String userId, String token,DisposableObserver<ResponseBody> observer) {
        // Page number, user id and token all come from the caller.
        NetManager.getInstance().toSubscribe(getNetService().selectedComment(pageNo,userId,token), observer);
    }
    /**
     * 删除评论
     */
    public static void deleteComment(String commentId,DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().deleteComment(commentId), observer);
    }
    /**
     * 商品评论
     */
    public static void GoodsComment(String goodsID, String pageNo, DisposableObserver<ResponseBody> observer) {
        // Goods id and page number are both strings here, whereas GoodInfo takes the goods id as
        // an int.
        NetManager.getInstance().toSubscribe(getNetService().GoodsComment(goodsID, pageNo), observer);
    }

    /**
     * 银行卡列表
     */
    public static void CardList(String pageNo, String goodsId, DisposableObserver<ResponseBody> observer) {
        // Page number precedes goods id.
        NetManager.getInstance().toSubscribe(getNetService().CardList(pageNo, goodsId), observer);
    }

    /**
     * 推广
     */
    public static void extension(String pageSize, String pageIndex, DisposableObserver<ResponseBody> observer) {
        // Page size comes before page index here and in the two calls that follow; each maps to a
        // NetService method with a post prefix.
        NetManager.getInstance().toSubscribe(getNetService().postExtension(pageSize,pageIndex), observer);
    }
    /**
     * 排行榜列表
     */
    public static void rankingList(String pageSize, String pageIndex,String startTime, DisposableObserver<ResponseBody> observer) {
        // Adds a start time after the two paging values.
        NetManager.getInstance().toSubscribe(getNetService().postRankingList(pageSize, pageIndex,startTime), observer);
    }
    /**
     * 推广详情
     */
    public static void extensionDetails(String pageSize, String pageIndex, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().postExtensionDetails(pageSize,pageIndex), observer);
    }

    /**
     * 关闭订单
     */
    public static void CloseOrder(String orderID, DisposableObserver<ResponseBody> observer) {
        NetManager.getInstance().toSubscribe(getNetService().CloseOrder(orderID), observer);
    }

    /**
     *拼团头像
     */
    public static void SpellGroupIcon(String spellID, DisposableObserver<ResponseBody> observer) {
        // Calls NetService.spellGroupIocn with the spell id unchanged.
        NetManager.getInstance().toSubscribe(getNetService().spellGroupIocn(spellID), observer);
    }


}
