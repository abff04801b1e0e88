/*
 * Builds the app's account, order, refund, cart, address, profile, identity and wallet requests as
 * RxJava Observables, one static method per server endpoint. Each method starts an RxHttp post,
 * adds its arguments as named fields and aims the request at the mall domain when no domain is
 * set. The two works calls use the video domain instead. The reply is parsed by the project's
 * base-response parser into a bean, a String or a list. The request runs only once the caller
 * subscribes, so threading, error handling and disposal belong to the caller. The order, refund
 * and cart list calls add a map step that flattens nested server records into typed rows.
 */
package com.callenia.common_base.api;

import com.google.gson.Gson;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.common_base.global.UserInfoModel;
import com.callenia.common_base.global.UserModel;
import com.callenia.common_base.model.usermodel.ARefundBean;
import com.callenia.common_base.model.usermodel.ARefundHeadBean;
import com.callenia.common_base.model.usermodel.AccountAndSecurityBean;
import com.callenia.common_base.model.usermodel.AllOrderBean;
import com.callenia.common_base.model.usermodel.AllOrderHeadBean;
import com.callenia.common_base.model.usermodel.AutoCertifyBean;
import com.callenia.common_base.model.usermodel.BillBean;
import com.callenia.common_base.model.usermodel.CertificationAuditBean;
import com.callenia.common_base.model.usermodel.CustomerService;
import com.callenia.common_base.model.usermodel.FeedbackAndHelpBean;
import com.callenia.common_base.model.usermodel.GenerateOrder;
import com.callenia.common_base.model.usermodel.MyWallentBean;
import com.callenia.common_base.model.usermodel.OrderCommodityList;
import com.callenia.common_base.model.usermodel.OrderDetailBean;
import com.callenia.common_base.model.usermodel.OrderNumBean;
import com.callenia.common_base.model.usermodel.RefundScheduleBean;
import com.callenia.common_base.model.usermodel.ShopCartDataModel;
import com.callenia.common_base.model.usermodel.ShopCartHeaderModel;
import com.callenia.common_base.model.usermodel.SubmitOrderModel;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;
import com.callenia.common_base.model.usermodel.ToApplyForARefundBean;
import com.callenia.common_base.model.usermodel.UserAddressList;
import com.callenia.common_base.model.usermodel.UserInfoBean;
import com.callenia.common_base.model.usermodel.VerifyMyIdentityBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * The class has no fields and every member is static, so calls share no state and can be made in
 * any order.
 */
public class UserService {
    /*
     *   InitLoginActivity验证登录
     */
    public static Observable<UserModel> vertifyLogin(String token, String appKey){
        // Exchanges the one-click token and appKey for a UserModel. Assembly is switched off, so
        // RxHttp's global parameter assembly is skipped for this request, as it is for the SMS,
        // code and WeChat login calls below.
        return RxHttp.postForm("/login/oneClickLogin")
                .setAssemblyEnabled(false)
                .add("token",token)
                .add("appKey",appKey)
                .setDomainTomallIfAbsent()
                .asBaseResponse(UserModel.class);
    }

    /*
     * 发送验证码 个人
     */
    public static Observable<String> getSendPersonalSms(String phone){
        // Asks the server to text a login code to phone; codeLogin later sends that code together
        // with the same phone.
        return RxHttp.postForm("login/sendPersonalSms")
                .setAssemblyEnabled(false)
                .add("phone",phone)
                .setDomainTomallIfAbsent()
                .asBaseResponse(String.class);
    }



    /*
     * 验证码登录 个人
     */
    public static Observable<UserModel> codeLogin(String phone ,String code){
        // Trades the phone and the code from getSendPersonalSms for a UserModel, with global
        // assembly skipped like the other login calls.
        return RxHttp.postForm("/login/verificationCodeLogin")
                .setAssemblyEnabled(false)
                .add("phone",phone)
                .add("code",code)
                .setDomainTomallIfAbsent()
                .asBaseResponse(UserModel.class);
    }

    /*
     * 微信登录 个人
     */
    public static Observable<UserModel> wxLogin(String code){
        // Logs in with a WeChat authorization code and returns the same UserModel type as the
        // other logins, so one success path can handle all of them.
        return RxHttp.postForm("/login/weChatPersonalLogin")
                .setAssemblyEnabled(false)
                .add("code",code)
                .setDomainTomallIfAbsent()
                .asBaseResponse(UserModel.class);
    }

    /*
     * 绑定手机号
     */
    public static Observable<UserModel> bindingPhone(String accessToken, String type, String openid, String phone, String code){
        // Binds a phone to an account using the access token, type and openid together with the
        // phone and its SMS code. Assembly is left enabled here, unlike the four login calls
        // above, so globally assembled parameters are sent with it.
        return RxHttp.postForm("/login/bindPhone")
                .add("accessToken",accessToken)
                .add("type",type)
                .add("openid",openid)
                .add("phone",phone)
                .add("code",code)
                .setDomainTomallIfAbsent()
                .asBaseResponse(UserModel.class);
    }


    /***************************************** OrderListActivity ****************************************************/
    /*
     * 获取全部订单
     * page number	当前页数
     * limit	页面数量
     * orderType	订单状态 0.全部 1.待付款 2.待发货 3.待收货 4.已完成
     */
    public static Observable<List<AllOrderBean>> getAllTheOrders(int page, int limit, int orderType){
        // page and limit are sent straight to the server, and orderType filters by status using
        // the codes listed above, where 0 means all. The server returns one record per order with
        // its goods nested, and the map step turns that into a flat row list.
        return RxHttp.postForm("/order/getOrderList")
                .add("page",page)
                .add("limit",limit)
                .add("orderType",orderType)
                .setDomainTomallIfAbsent()
                .asBaseResponseList(AllOrderHeadBean.class)
                .map(new Function<List<AllOrderHeadBean>, List<AllOrderBean>>() {
                    @Override
                    public List<AllOrderBean> apply(List<AllOrderHeadBean> allOrderHeadBeans) throws Exception {
                        // 1: 订单头 2: 商品 3: 订单底部
                        ArrayList<AllOrderBean> allOrderBeans = new ArrayList<>();
                        // Rows are appended so that each order's rows stay together: a HEADER row,
                        // one GOOD row per item, then an OPERATE row. For two orders with 3 and 1
                        // goods the result has 1+3+1 + 1+1+1 = 8 rows. An empty server list gives
                        // an empty row list, and an order with no goods still gives its HEADER and
                        // OPERATE rows.
                        for (AllOrderHeadBean orderHeadBean : allOrderHeadBeans){
                            allOrderBeans.add(new AllOrderBean(AllOrderBean.HEADER,orderHeadBean));
                            for (int i = 0; i < orderHeadBean.getGoods().size(); i++){
                                // Each good is stamped with its parent order id before it is
                                // wrapped, because a GOOD row holds only the good and would
                                // otherwise have no link back to its order. This changes the beans
                                // the parser produced.
                                orderHeadBean.getGoods().get(i).setOrderId(orderHeadBean.getOrderId());
                                allOrderBeans.add(new AllOrderBean(AllOrderBean.GOOD,orderHeadBean.getGoods().get(i)));
                            }
                            // OPERATE wraps the same head bean as HEADER, so both rows read the
                            // order's fields from one object.
                            allOrderBeans.add(new AllOrderBean(AllOrderBean.OPERATE,orderHeadBean));
                        }
                        return allOrderBeans;
                    }
                });
    }

    /*
     * 获取订单数
     */
    public static Observable<OrderNumBean> getOrderNum(){
        // Sends no fields and returns the per-status order counts together in one OrderNumBean.
        return RxHttp.postForm("/order/getOrderTypeNumber")
                .setDomainTomallIfAbsent()
                .asBaseResponse(OrderNumBean.class);
    }

    /*
     * 取消待付款订单
     */
    public static Observable<String> cancelOrder(String orderId){
        // Cancels an order that is still awaiting payment; only the orderId is sent.
        return RxHttp.postForm("/order/orderCancel")
                .setDomainTomallIfAbsent()
                .add("orderId",orderId)
                .asBaseResponse(String.class);
    }

    /*
     * 确认付款
     */
    public static Observable<GenerateOrder> orderToPay(String orderId, int payType){
        // Starts payment for an existing order, with payType choosing the method. The reply is a
        // GenerateOrder, the same type getGenerateOrder returns, so one payment step can follow
        // either call.
        return RxHttp.postForm("/order/orderToPay")
                .setDomainTomallIfAbsent()
                .add("orderId",orderId)
                .add("payType",payType)
                .asBaseResponse(GenerateOrder.class);

    }

    /*
     * 获取订单详情
     */
    public static Observable<OrderDetailBean> orderDetail(String orderId){
        // Looks up a single order by id and parses the full record into OrderDetailBean.
        return RxHttp.postForm("/order/orderDetails")
                .setDomainTomallIfAbsent()
                .add("orderId",orderId)
                .asBaseResponse(OrderDetailBean.class);
    }



    /*
     * 获取售后详情
     */
    public static Observable<ToApplyForARefundBean> getRefundDetails(String orderId){
        // Looks up after-sales details by orderId. The result is the refund-application bean, not
        // OrderDetailBean.
        return RxHttp.postForm("/order/refundDetails")
                .setDomainTomallIfAbsent()
                .add("orderId",orderId)
                .asBaseResponse(ToApplyForARefundBean.class);
    }

    /*
     * 申请售后
     */
    public static Observable<String> getOrderRefund(String refundParam){
        // refundParam is sent unchanged as one pre-built string field. This method neither builds
        // nor checks it, so the caller must produce the format the server expects.
        return RxHttp.postForm("/order/orderRefund")
                .setDomainTomallIfAbsent()
                .add("refundParam",refundParam)
                .asBaseResponse(String.class);
    }

    /*
     * 获取退款列表
     */
    public static Observable<List<ARefundBean>> getARefundList(int page, int limit){
        // Applies the same flattening as getAllTheOrders to refund records. Each refund becomes a
        // HEADER row, one GOOD row per entry of getGoodsAttrs(), then an OPERATE row, and page and
        // limit pass straight through.
        return RxHttp.postForm("/order/getOrderRefundList")
                .add("page",page)
                .add("limit",limit)
                .setDomainTomallIfAbsent()
                .asBaseResponseList(ARefundHeadBean.class)
                .map(new Function<List<ARefundHeadBean>, List<ARefundBean>>() {
                    @Override
                    public List<ARefundBean> apply(List<ARefundHeadBean> arefundHeadBeans) throws Exception {
                        // 1: 订单头 2: 商品 3: 订单底部
                        ArrayList<ARefundBean> arefundBeans = new ArrayList<>();
                        for (ARefundHeadBean refundHeadBean : arefundHeadBeans){
                            arefundBeans.add(new ARefundBean(ARefundBean.HEADER,refundHeadBean));
                            for (int i = 0; i < refundHeadBean.getGoodsAttrs().size(); i++){
                                // Copies the refund's order id onto each goods attribute so that a
                                // GOOD row on its own can still reach its order.
                                refundHeadBean.getGoodsAttrs().get(i).setOrderId(refundHeadBean.getOrderId());
                                arefundBeans.add(new ARefundBean(ARefundBean.GOOD,refundHeadBean.getGoodsAttrs().get(i)));
                            }
                            arefundBeans.add(new ARefundBean(ARefundBean.OPERATE,refundHeadBean));
                        }
                        return arefundBeans;
                    }
                });
    }

    /*
     * 删除订单
     */
    public static Observable<String> deleteOrder(String orderId){
        // Deletes an order by id; the reply is parsed only as a String.
        return RxHttp.postForm("/order/deleteOrder")
                .setDomainTomallIfAbsent()
                .add("orderId",orderId)
                .asBaseResponse(String.class);
    }

    /*
     * 获取退款进度
     */
    public static Observable<RefundScheduleBean> getRefundProgress(String orderId){
        // Returns a RefundScheduleBean with the refund progress for the order. cancelOrderRefund
        // below withdraws a refund request using the same orderId.
        return RxHttp.postForm("/order/refundProgress")
                .setDomainTomallIfAbsent()
                .add("orderId",orderId)
                .asBaseResponse(RefundScheduleBean.class);
    }

    /*
     * 撤销退款申请
     */
    public static Observable<String> cancelOrderRefund(String orderId){
        // Withdraws the refund request for orderId.
        return RxHttp.postForm("/order/cancelOrderRefund")
                .setDomainTomallIfAbsent()
                .add("orderId",orderId)
                .asBaseResponse(String.class);
    }

    /**************************************************OrderListActivity*****************************************************/




    /***************************************** SubmitOrdersActivity ****************************************************/

    /*
     * 获取提交单数据
     */
    public static Observable<SubmitOrdersListModel> getSubmitOrdersData(String cartIds){
        // cartIds is a single string field, so when several cart entries are chosen the caller
        // must already have joined them in the server's format.
        return RxHttp.postForm("/order/generateCartOrder")
                .setDomainTomallIfAbsent()
                .add("cartIds",cartIds)
                .asBaseResponse(SubmitOrdersListModel.class);
    }

    /*
     * 获取用户地址列表
     */
    public static Observable<List<UserAddressList>> getUserAddressList(){
        // Sends no fields and returns the address list parsed item by item into UserAddressList
        // beans.
        return RxHttp.postForm("/userAddress/getUserAddressList")
                .setDomainTomallIfAbsent()
                .asBaseResponseList(UserAddressList.class);
    }

    /*
     * 设置默认地址
     */
    public static Observable<String> setDefaultAddress(String addressId){
        // Marks the address with addressId as the default.
        return RxHttp.postForm("userAddress/setDefaultAddress")
                .add("addressId",addressId)
                .setDomainTomallIfAbsent()
                .asBaseResponse(String.class);
    }

    /*
     * 删除地址
     */
    public static Observable<Integer> deleteUserAddress(String id){
        // Deletes the address with the given id; unlike most calls here, the result is parsed as
        // an Integer.
        return RxHttp.postForm("/userAddress/deleteUserAddress")
                .add("id",id)
                .setDomainTomallIfAbsent()
                .asBaseResponse(Integer.class);
    }

    /*
     * 添加或者更新用户地址
     */
    public static Observable<Integer> saveUserAddress(Map map){
        // Every entry of the raw map becomes one form field, so the caller decides the field
        // names. One endpoint handles both insert and update, and the result is parsed as an
        // Integer.
        return RxHttp.postForm("/userAddress/insertOrUpdateUserAddress")
                .addAll(map)
                .setDomainTomallIfAbsent()
                .asBaseResponse(Integer.class);
    }

    /*
     * 获取购物车列表
     */
    public static Observable<List<ShopCartDataModel>> getCartList(){
        // This is the only call in the class that posts JSON instead of a form, and it adds no
        // fields. The server groups cart goods under their shop, and the map step flattens that
        // grouping into rows.
        return RxHttp.postJson("/cart/cartList")
                .setDomainTomallIfAbsent()
                .asBaseResponseList(ShopCartHeaderModel.class)
                .map(new Function<List<ShopCartHeaderModel>, List<ShopCartDataModel>>() {
                    @Override
                    public List<ShopCartDataModel> apply(List<ShopCartHeaderModel> shopCartHeaderModels) throws Exception {
                        // 1: 店铺头 2: 商品
                        ArrayList<ShopCartDataModel> shopCartDataModels = new ArrayList<>();
                        // Each shop yields a TYPE_HEAD row followed by one TYPE_BODY row per good,
                        // with no footer row, unlike the order lists. Two shops with 2 and 3 goods
                        // give 1+2 + 1+3 = 7 rows.
                        for (ShopCartHeaderModel headerModel : shopCartHeaderModels){
                            shopCartDataModels.add(new ShopCartDataModel(ShopCartDataModel.TYPE_HEAD,headerModel));
                            for (int i = 0; i < headerModel.getGoods().size(); i++){
                                // Each good gets its shop's id copied in, so that a body row on
                                // its own knows which shop it belongs to.
                                headerModel.getGoods().get(i).setShopId(headerModel.getShopId());
                                shopCartDataModels.add(new ShopCartDataModel(ShopCartDataModel.TYPE_BODY,headerModel.getGoods().get(i)));
                            }
                        }
                        return shopCartDataModels;
                    }
                });
    }

    /*
     * 修改购物车商品数量
     */
    public static Observable<String> updateCartNum(String skuId, int number){
        // Sends the SKU id with the number for that cart line.
        return RxHttp.postForm("/cart/cartOperation")
                .setDomainTomallIfAbsent()
                .add("skuId",skuId)
                .add("number",number)
                .asBaseResponse(String.class);
    }

    /*
     * 删除购物车商品
     */
    public static Observable<String> deleteCart(String skuIds){
        // skuIds is one string, so several SKUs are removed in a single call if the caller joins
        // them.
        return RxHttp.postForm("/cart/deleteCartGoods")
                .setDomainTomallIfAbsent()
                .add("skuIds",skuIds)
                .asBaseResponse(String.class);
    }

    /*
     * 创建销售单
     */

    public static Observable<GenerateOrder> getGenerateOrder(SubmitOrderModel submitOrderModel){
        // The whole SubmitOrderModel is serialized to JSON with a new Gson and sent as the single
        // form field orderParam. Renaming a field in that model therefore changes the JSON the
        // server receives.
        return RxHttp.postForm("/order/generateOrder")
                .setDomainTomallIfAbsent()
                .add("orderParam",new Gson().toJson(submitOrderModel))
                .asBaseResponse(GenerateOrder.class);
    }

    /****************************************** SubmitOrdersActivity ****************************************************/


    /***************************************** EvaluateActivity ****************************************************/

    /*
     *
     * 添加商品评论
     */
    public static Observable<String> addCommodityComment(String commodityCommentParam){
        // commodityCommentParam arrives already built and is sent unchanged as one field.
        return RxHttp.postForm("/commodity/addCommodityComment")
                .add("commodityCommentParam",commodityCommentParam)
                .setDomainTomallIfAbsent()
                .asBaseResponse(String.class);
    }

    /*
     * 获取订单商品
     */
    public static Observable<List<OrderCommodityList>> getOrderCommodityList(String orderId){
        // Returns the goods of one order as a list of OrderCommodityList beans.
        return RxHttp.postForm("/commodity/getOrderCommodityList")
                .setDomainTomallIfAbsent()
                .add("orderId",orderId)
                .asBaseResponseList(OrderCommodityList.class);
    }

    /****************************************** EvaluateActivity ****************************************************/

    /*
     * 联系客服
     */
    public static Observable<CustomerService> getCustomerService(){
        // Sends no fields and returns a single CustomerService bean.
        return RxHttp.postForm("/system/getCustomerService")
                .setDomainTomallIfAbsent()
                .asBaseResponse(CustomerService.class);
    }

    /*
     * 获取指定用户作品
     * type 1: 动态 2:浏览记录 3:喜欢 4:黑兔作品
     */
    public static Observable<List<TikTokBean>> getMyWorks(String userId, int type){
        // Unlike the rest of this class, this call targets the video domain. type chooses which
        // list of the user's works comes back, using the codes listed above.
        return RxHttp.postForm("/mine/getMyWorks")
                .setDomainTovideoIfAbsent()
                .add("userId",userId)
                .add("type",type)
                .asBaseResponseList(TikTokBean.class);
    }

    /*
     * 获取动态
     */
    public static Observable<List<TikTokBean>> getMyDynamic(String userId){
        // Uses the same video domain and TikTokBean list as getMyWorks but sends no type field.
        return RxHttp.postForm("/mine/getMyDynamics")
                .setDomainTovideoIfAbsent()
                .add("userId",userId)
                .asBaseResponseList(TikTokBean.class);
    }

    /*
     * 获取反馈帮助列表
     */
    public static Observable<FeedbackAndHelpBean> getFeedbackList(){
        // Sends no fields and returns the whole feedback and help data in one bean.
        return RxHttp.postForm("/feedback/getFeedbackList")
                .setDomainTomallIfAbsent()
                .asBaseResponse(FeedbackAndHelpBean.class);
    }

    /*
     * 提交反馈
     */
    public static Observable<String> addFeedback(String feedbackId, String feedbackDetails){
        // feedbackId and feedbackDetails are sent exactly as given.
        return RxHttp.postForm("/feedback/addFeedback")
                .add("feedbackId",feedbackId)
                .add("feedbackDetails",feedbackDetails)
                .setDomainTomallIfAbsent()
                .asBaseResponse(String.class);
    }

    /*
     * 获取用户信息
     */
    public static Observable<UserInfoBean> getUserInfo(String userId){
        // Fetches the profile of the user given by userId and parses it into UserInfoBean.
        return RxHttp.postForm("/login/getUserInfo")
                .add("userId",userId)
                .setDomainTomallIfAbsent()
                .asBaseResponse(UserInfoBean.class);
    }

    /*
     * 更新用户信息
     */
    public static Observable<UserInfoModel> updateUser(String headImg, String birthday, String nickName, int sex, String remark){
        // All five profile fields are sent on every call, with sex as an int and birthday as a
        // string. The reply is a UserInfoModel, not the UserInfoBean that getUserInfo returns.
        return RxHttp.postForm("/system/updateUser")
                .add("headImg",headImg)
                .add("birthday",birthday)
                .add("nickName",nickName)
                .add("sex",sex)
                .add("remark",remark)
                .setDomainTomallIfAbsent()
                .asBaseResponse(UserInfoModel.class);
    }

    /************************************* MineFragment ****************************************/



    /************************************* CancellationOfRegistrationActivity ****************************************/

    /*
     * 获取账户和安全信息
     */
    public static Observable<AccountAndSecurityBean> accountSecurity(){
        // Sends no fields and returns the account and security settings in one bean.
        return RxHttp.postForm("/set/accountSecurity")
                .setDomainTomallIfAbsent()
                .asBaseResponse(AccountAndSecurityBean.class);
    }


    /*
     * 发送手机更换验证码
     */
    public static Observable<String> sendReplacePhoneSms(String phone){
        // Together with the next two calls this covers the phone change: this call sends a code to
        // phone, verifyCode checks a code, and replaceNewPhone submits the new number with a code.
        return RxHttp.postForm("/set/sendReplacePhoneSms")
                .add("phone",phone)
                .setDomainTomallIfAbsent()
                .asBaseResponse(String.class);
    }


    /*
     * 更换绑定手机-校验验证码
     */
    public static Observable<String> verifyCode(String code){
        // Sends only the code; the phone it belongs to is not part of this request.
        return RxHttp.postForm("/set/verifyCode")
                .add("code",code)
                .setDomainTomallIfAbsent()
                .asBaseResponse(String.class);
    }


    /*
     * 更换绑定手机
     */
    public static Observable<String> replaceNewPhone(String newPhone, String code){
        // Submits the new number together with its code.
        return RxHttp.postForm("/set/replaceNewPhone")
                .add("newPhone",newPhone)
                .add("code",code)
                .setDomainTomallIfAbsent()
                .asBaseResponse(String.class);
    }


    /*
     * 绑定微信
     */
    public static Observable<String> bindWeChat(String openId){
        // Binds WeChat by openId. walletbindWeChat further down uses a different path and sends an
        // authorization code instead.
        return RxHttp.postForm("/set/bindWeChat")
                .add("openId",openId)
                .setDomainTomallIfAbsent()
                .asBaseResponse(String.class);
    }


    /*
     * 是否支付
     */
    public static Observable<String> isDeal(String outTradeNo){
        // Asks whether the trade with number outTradeNo has been paid; the answer comes back as a
        // String.
        return RxHttp.postForm("/order/isDeal")
                .add("outTradeNo",outTradeNo)
                .setDomainTomallIfAbsent()
                .asBaseResponse(String.class);
    }


    /************************************* CancellationOfRegistrationActivity ****************************************/



    /************************************* CumulativeResumeActivity ****************************************/


    /*
     * 获取认证 is ，mobileHref ，webHref ，requestNo
     */
    public static Observable<AutoCertifyBean> identity(String certName, String certNo){
        // The form keys here are cert_name and cert_no, in snake case, unlike the Java parameter
        // names and the other calls.
        return RxHttp.postForm("/identity/init")
                .add("cert_name",certName)
                .add("cert_no",certNo)
                .setDomainTomallIfAbsent()
                .asBaseResponse(AutoCertifyBean.class);
    }


    /*
     * 保存姓名身份审核风证
     */
    public static Observable<String> getInitByPerson(String name, String phone, String idCard, String pic){
        // Sends the name, phone, id card number and a picture string as four plain form fields.
        return RxHttp.postForm("/identity/initByPerson")
                .add("name",name)
                .add("phone",phone)
                .add("idCard",idCard)
                .add("pic",pic)
                .setDomainTomallIfAbsent()
                .asBaseResponse(String.class);
    }


    /*
     * 获取认证提交信息
     */
    public static Observable<CertificationAuditBean> getCommitMessage(int type){
        // type chooses which submitted certification record is read back.
        return RxHttp.postForm("/identity/getCommitMessage")
                .add("type",type)
                .setDomainTomallIfAbsent()
                .asBaseResponse(CertificationAuditBean.class);
    }


    /*
     * 再去实名验证
     */
    public static Observable<String> getCompareMessage(String cartName, String idCardNumber){
        // The form key is spelled cartName as shown, so it must stay in step with the server.
        return RxHttp.postForm("/identity/getCompareMessage")
                .setDomainTomallIfAbsent()
                .add("cartName",cartName)
                .add("idCardNumber",idCardNumber)
                .asBaseResponse(String.class);
    }


    /*
     * 获取名字
     */
    public static Observable<VerifyMyIdentityBean> getName(){
        // Sends no fields and returns the identity name data in VerifyMyIdentityBean.
        return RxHttp.postForm("/identity/getName")
                .setDomainTomallIfAbsent()
                .asBaseResponse(VerifyMyIdentityBean.class);
    }

    /************************************* CumulativeResumeActivity ****************************************/



    /************************************* PaymentPasswordActivity ****************************************/
    /*
     * 设置支付密码
     */
    public static Observable<String> setPassword(String paymentPassword, String status) {
        // The password and status are passed through as strings exactly as the caller gives them.
        return RxHttp.postForm("/userInfo/setPaymentPassword")
                .setDomainTomallIfAbsent()
                .add("paymentPassword", paymentPassword)//密码
                .add("status", status)
                .asBaseResponse(String.class);
    }
    /*
     * 判断支付密码是否一致
     */
    public static Observable<String> confirmPassword(String paymentPassword) {
        // Sends the entered payment password for the server to compare; the String result carries
        // the outcome.
        return RxHttp.postForm("/userInfo/isSuccessPaymentPassword")
                .setDomainTomallIfAbsent()
                .add("paymentPassword", paymentPassword)//密码
                .asBaseResponse(String.class);
    }
    /************************************* PaymentPasswordActivity ****************************************/


    /************************************* BlackTickRecommendationActivity ****************************************/
    /*
     * 账单获取
     */
    public static Observable<BillBean> getMessage(String date, int page, int limit) {
        // date is a year-month string, per the inline comment. page and limit page through the
        // bills, which come back in one BillBean rather than a list.
        return RxHttp.postForm("/bill/getMessage")
                .setDomainTomallIfAbsent()
                .add("date", date)//年月
                .add("page", page)//页
                .add("limit", limit)//条
                .asBaseResponse(BillBean.class);
    }


    /*
     * 获取钱包余额
     */
    public static Observable<MyWallentBean> getWallentBean() {
        // Sends no fields and returns the wallet balance in MyWallentBean.
        return RxHttp.postForm("/wallet/getBalance")
                .setDomainTomallIfAbsent()
                .asBaseResponse(MyWallentBean.class);
    }


    /*
     * 提现
     */
    public static Observable<String> getMoney(String paymentPassword, String gradeMoney) {
        // Sends the payment password together with the amount to withdraw. gradeMoney is a string,
        // so the caller is responsible for formatting the amount.
        return RxHttp.postForm("/wallet/getMoney")
                .setDomainTomallIfAbsent()
                .add("paymentPassword", paymentPassword)//支付密码
                .add("gradeMoney", gradeMoney)//提现金额
                .asBaseResponse(String.class);
    }


    /*
     * 绑定微信
     */
    public static Observable<String> walletbindWeChat(String code) {
        // Binds WeChat to the wallet with an authorization code, unlike bindWeChat above, which
        // sends an openId.
        return RxHttp.postForm("/wallet/bindWeChat")
                .setDomainTomallIfAbsent()
                .add("code", code)//code
                .asBaseResponse(String.class);
    }

    /************************************* BlackTickRecommendationActivity ****************************************/

}
