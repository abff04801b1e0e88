/*
 * Builds the mall and shop network calls as static factory methods, each returning an RxJava
 * Observable from RxHttp, so no request is sent until the caller subscribes. Every method makes a
 * form POST to one endpoint path, adds its arguments as form fields, and applies
 * setDomainTomallIfAbsent. It then parses the reply with asBaseResponse, asBaseResponseList or
 * asBaseResponsePageList, depending on whether one object, a list or a paged list is expected. The
 * methods share no state and need no call order. Only getKeiDJ reshapes the parsed reply,
 * flattening shop categories into alternating title and goods rows before emitting.
 */
package com.callenia.common_base.api;

import com.callenia.common_base.global.HomePageBaseModel;
import com.callenia.common_base.model.mallmodel.CardBean;
import com.callenia.common_base.model.mallmodel.IndustryCategoryListBean;
import com.callenia.common_base.model.mallmodel.KeiAddCartBean;
import com.callenia.common_base.model.mallmodel.KeiCartBean;
import com.callenia.common_base.model.mallmodel.KeiClassifyBean;
import com.callenia.common_base.model.mallmodel.KeiDJBean;
import com.callenia.common_base.model.mallmodel.KeyClassifyArrayBean;
import com.callenia.common_base.model.mallmodel.KeyClassifyHeadBean;
import com.callenia.common_base.model.mallmodel.ProductDetailBean;
import com.callenia.common_base.model.mallmodel.ProductDetailSkuBean;
import com.callenia.common_base.model.mallmodel.ProductEvaluateBean;
import com.callenia.common_base.model.mallmodel.ProductQaBean;
import com.callenia.common_base.model.mallmodel.ProductQaDetailBean;
import com.callenia.common_base.model.mallmodel.ShopActiveProductBean;
import com.callenia.common_base.model.mallmodel.ShopCategoryBean;
import com.callenia.common_base.model.mallmodel.ShopCategoryProductBean;
import com.callenia.common_base.model.mallmodel.ShopDetailBean;
import com.callenia.common_base.model.mallmodel.ShopHomeCategoryBean;
import com.callenia.common_base.model.mallmodel.ShopHotProductBean;
import com.callenia.common_base.model.mallmodel.ShopSearchBean;
import com.callenia.common_base.model.usermodel.HotLabelsBean;
import com.callenia.common_base.model.usermodel.MallSearchGoodsAllResultsBean;
import com.callenia.common_base.model.usermodel.MallSearchResultsBean;
import com.callenia.common_base.model.usermodel.MallSearchStoreAllResultsBean;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;
import com.callenia.common_base.net.PageList;
import com.callenia.common_base.utils.StringUtils;
import com.jingewenku.abrahamcaijin.commonutil.encryption.MD5Utils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * @packageName com.callenia.common_base.api
 */
public class MallService {

    /**
     * The type argument is sent unchanged as the type field, and the reply is parsed as a list of
     * HomePageBaseModel rather than a single object.
     */
    public static Observable<List<HomePageBaseModel>> getHomePageIndex(String type) {

        return RxHttp.postForm("/mall/getDecoration").add("type", type).setDomainTomallIfAbsent().asBaseResponseList(HomePageBaseModel.class);

    }


    /**
     * Sends only the search text, and the combined result is parsed into one
     * MallSearchResultsBean, unlike the paged goods and shop searches below.
     */
    public static Observable<MallSearchResultsBean> getHomeSearch(String search) {

        return RxHttp.postForm("/commodity/getHomeSearch").add("search", search).setDomainTomallIfAbsent().asBaseResponse(MallSearchResultsBean.class);

    }

    /**
     * Paged goods search: page and limit go out as int form fields, and industryId and sort are
     * sent as given alongside the search text.
     */
    public static Observable<MallSearchGoodsAllResultsBean> getHomeCommoditySearch(String search, String industryId, String sort, int page, int limit) {
        return RxHttp.postForm("/commodity/getHomeCommoditySearch")
                .add("search", search)
                .add("industryId", industryId)
                .add("sort", sort)
                .add("page", page)
                .add("limit", limit)
                .setDomainTomallIfAbsent().asBaseResponse(MallSearchGoodsAllResultsBean.class);

    }

    /**
     * Shop counterpart of getHomeCommoditySearch, with the same search, sort, page and limit
     * fields but no industryId, posted to the shop search path.
     */
    public static Observable<MallSearchStoreAllResultsBean> getHomeShopSearch(String search, String sort, int page, int limit) {
        return RxHttp.postForm("/shop/getHomeShopSearch")
                .add("search", search)
                .add("sort", sort)
                .add("page", page)
                .add("limit", limit).setDomainTomallIfAbsent().asBaseResponse(MallSearchStoreAllResultsBean.class);

    }


    /**
     * Loads one product's detail by commodityId; getProductSku sends the same id to a different
     * path to fetch booking data.
     */
    public static Observable<ProductDetailBean>getProductDetail(String commodityId){

        return RxHttp.postForm("/commodity/getCommodityInfo").add("commodityId",commodityId).setDomainTomallIfAbsent().asBaseResponse(ProductDetailBean.class);

    }
         /**
          * Takes no arguments, so the form carries no fields, and the hot words come back as one
          * HotLabelsBean.
          */
         public static Observable<HotLabelsBean> getHomeSearchHotWord(){
        return RxHttp.postForm("/commodity/getHomeSearchHotWord").setDomainTomallIfAbsent().asBaseResponse(HotLabelsBean.class);
    }

    public static Observable<ProductDetailSkuBean> getProductSku(String commodityId){
        return RxHttp.postForm("/commodity/getCommodityBookingInfo").add("commodityId",commodityId).setDomainTomallIfAbsent().asBaseResponse(ProductDetailSkuBean.class);
    }

        /**
         * Adds a SKU to the regular cart and parses the reply as a plain String; keiSelectCart and
         * cartOperation target the separate exclusiveCart paths instead.
         */
        public static Observable<String> selectGoodToCart(String skuId,int number){
            return RxHttp.postForm("/cart/selectGoodsToCart").add("skuId",skuId).add("number",number).setDomainTomallIfAbsent().asBaseResponse(String.class);
        }

    /**
     * orderParam is sent as one prebuilt string field; this method neither assembles nor checks
     * it.
     */
    public static Observable<SubmitOrdersListModel> generateConfirmOrder(String orderParam){
        return RxHttp.postForm("/order/generateConfirmOrder").add("orderParam",orderParam).setDomainTomallIfAbsent().asBaseResponse(SubmitOrdersListModel.class);
    }

   /**
    * Both shopId and shopUserId are sent; several shop methods below send one or both of these
    * same fields.
    */
   public static Observable<ShopDetailBean>getShopDetail(String shopId,String shopUserId){
        return RxHttp.postForm("/shop/getShopInfo").add("shopId",shopId).add("shopUserId",shopUserId).setDomainTomallIfAbsent().asBaseResponse(ShopDetailBean.class);
   }

/**
 * Posts to /shop/getShopCommodity, a different path from the /commodity/getShopCommodity used by
 * getShopCommodity, and sends commodityType as an int alongside the sort and paging fields.
 */
public static Observable<PageList<ShopActiveProductBean>> getShopActiveProduct(int commodityType, String shopId, String shopUserId, String sort, int page, int limit){

    return RxHttp.postForm("/shop/getShopCommodity")
            .add("commodityType",commodityType)
            .add("shopId",shopId)
            .add("shopUserId",shopUserId)
            .add("sort",sort)
            .add("page",page)
            .add("limit",limit)
            .setDomainTomallIfAbsent()
            .asBaseResponsePageList(ShopActiveProductBean.class);

}

        /**
         * Sends only shopId, with no paging fields, yet parses the reply as a PageList.
         */
        public static Observable<PageList<ShopCategoryBean>> getShopCategory(String shopId){

        return RxHttp.postForm("/shop/getShopSort").add("shopId",shopId).setDomainTomallIfAbsent().asBaseResponsePageList(ShopCategoryBean.class);

        }

    /**
     * Lists the products of one shop category, identified by shopSortId, with sort and paging;
     * getHomeCategory posts to /shop/getShopSortCommodity, which is a different path from this
     * one.
     */
    public static Observable<PageList<ShopCategoryProductBean>> getShopCategoryProduct(String shopId, String shopSortId, String sort, int page, int limit){
        return RxHttp.postForm("/commodity/getShopSortCommodity")
                .add("shopId",shopId)
                .add("shopSortId",shopSortId)
                .add("sort",sort)
                .add("page",page)
                .add("limit",limit).setDomainTomallIfAbsent().asBaseResponsePageList(ShopCategoryProductBean.class);

    }

        /**
         * Paged reviews for one commodity, sending only commodityId, page and limit.
         */
        public static Observable<PageList<ProductEvaluateBean>> getProductEvaluate( String commodityId, int page, int limit){

        return RxHttp.postForm("/commodity/getCommentByCommodityId")
                .add("commodityId",commodityId)
                .add("page",page)
                .add("limit",limit).setDomainTomallIfAbsent()
                .asBaseResponsePageList(ProductEvaluateBean.class);

        }
    /**
     * Paged question-and-answer list for one commodity, with the same three fields as
     * getProductEvaluate.
     */
    public static  Observable<PageList<ProductQaBean>> getQaList(String commodityId,int page,int limit){
        return RxHttp.postForm("/commodity/getQAByCommodityId").add("commodityId",commodityId).add("page",page).add("limit",limit).setDomainTomallIfAbsent().asBaseResponsePageList(ProductQaBean.class);
    }
    /**
     * One call serves both questions and answers, told apart only by the qaType and qaParentId
     * values the caller supplies.
     */
    public static Observable<String> addQuestionOrAnswer(String commodityId,String qaType,String qaInfo,String qaParentId){
        return RxHttp.postForm("/commodity/addQuestionAnswer")
                .add("commodityId",commodityId)
                .add("qaType",qaType)
                .add("qaInfo",qaInfo)
                .add("qaParentId",qaParentId)
                .setDomainTomallIfAbsent().asBaseResponse(String.class);
    }
    /**
     * The caller's qaId is sent under the form field name questionAnswerId, not qaId.
     */
    public static Observable<ProductQaDetailBean> getQAInfo(String qaId){
        return RxHttp.postForm("/commodity/getQAInfo").add("questionAnswerId",qaId).setDomainTomallIfAbsent().asBaseResponse(ProductQaDetailBean.class);
    }
        /**
         * Fetches the exclusive shop info and rebuilds it before emitting, so subscribers receive
         * a flat row list keyed by the 0/1 row type instead of the nested category list.
         */
        public static Observable<KeiDJBean> getKeiDJ(){
            // Flattens each shop category into a title row (0) followed by a goods row (1);
            // each item's cart id is a UUID-formatted MD5 of commodity id + sku id.
            return RxHttp.postForm("/activity/getExclusiveShopInfo")
            .setDomainTomallIfAbsent()
            .asBaseResponse(KeiDJBean.class)
            .map(new Function<KeiDJBean, KeiDJBean>() {
                @Override
                public KeiDJBean apply(KeiDJBean keiDJBean) throws Exception {
                    // Builds a fresh KeiDJBean and copies only the seven header fields set below;
                    // the category data is carried over solely as the flattened rows.
                    KeiDJBean bean = new KeiDJBean();
                    List<KeiClassifyBean> list = new ArrayList<>();
                    bean.setExclusiveId(keiDJBean.getExclusiveId());
                    bean.setId(keiDJBean.getId());
                    bean.setName(keiDJBean.getName());
                    bean.setAddress(keiDJBean.getAddress());
                    bean.setBgImgUrl(keiDJBean.getBgImgUrl());
                    bean.setLogo(keiDJBean.getLogo());
                    bean.setCouponList(keiDJBean.getCouponList());
                    // Each category adds exactly two entries, so a reply with three categories
                    // yields six rows typed 0,1,0,1,0,1, however many commodities each holds.
                    // getShopSortList and each commodityList must be non-null, or the loop throws
                    // and the Observable emits an error.
                    for (KeyClassifyHeadBean headBean : keiDJBean.getShopSortList()) {
                        list.add(new KeiClassifyBean(0,headBean));
                        List<KeyClassifyArrayBean> arrayBeans = new ArrayList<>();
                        for (int i = 0 ;i<headBean.commodityList.size(); i++){
                            KeyClassifyArrayBean arrayBean = new KeyClassifyArrayBean();
                            // The cartId is derived only from the commodity id and SKU id, so it
                            // depends on no cart value sent by the server.
                            String md5 = MD5Utils.encryptMD5(headBean.commodityList.get(i).getCommodityId() + headBean.commodityList.get(i).getSkuId());
                            String cartId = StringUtils.formatUUID(md5);
                            arrayBean.setCartId(cartId);
                            // Source commodity fields are copied one by one, so a field added to
                            // the commodity bean is not carried over unless a setter call is added
                            // here.
                            arrayBean.setCommodityId(headBean.commodityList.get(i).getCommodityId());
                            arrayBean.setDiscount(headBean.commodityList.get(i).getDiscount());
                            arrayBean.setGoodsAttr(headBean.commodityList.get(i).getGoodsAttr());
                            arrayBean.setGoodsImage(headBean.commodityList.get(i).getGoodsImage());
                            arrayBean.setGoodsInStock(headBean.commodityList.get(i).getGoodsInStock());
                            arrayBean.setGoodsName(headBean.commodityList.get(i).getGoodsName());
                            arrayBean.setGoodsPrice(headBean.commodityList.get(i).getGoodsPrice());
                            arrayBean.setMonthlySales(headBean.commodityList.get(i).getMonthlySales());
                            arrayBean.setOriginalPrice(headBean.commodityList.get(i).getOriginalPrice());
                            arrayBean.setSalesVolume(headBean.commodityList.get(i).getSalesVolume());
                            arrayBean.setSkuId(headBean.commodityList.get(i).getSkuId());
                            arrayBean.setVideo(headBean.commodityList.get(i).getVideo());
                            arrayBeans.add(arrayBean);
                        }
                        // Replaces commodityList on the incoming headBean itself, so the parsed
                        // response object is mutated. Because both the 0 and 1 rows hold this same
                        // headBean, the title row added above also sees the rebuilt list.
                        headBean.commodityList = arrayBeans;
                        list.add(new KeiClassifyBean(1,headBean));
                    }
                    // The flattened rows go into sortList, and the original shopSortList is never
                    // set on the new bean.
                    bean.setSortList(list);
                    return bean;
                }
            });

        }
    /**
     * Returns the shop's cards as a plain list, not a PageList, and sends no paging fields.
     */
    public static   Observable<List<CardBean>> getShopCard(String shopId){
        return RxHttp.postForm("/shop/getShopCard").add("shopId",shopId).setDomainTomallIfAbsent().asBaseResponseList(CardBean.class);
    }
    /**
     * Searches within one shop; the reply is parsed as a single ShopSearchBean even though page
     * and limit are sent.
     */
    public static Observable<ShopSearchBean> getShopCommodity(String search, String shopId, int page, int limit){
        return RxHttp.postForm("/commodity/getShopCommodity")
                .add("search",search)
                .add("shopId",shopId)
                .add("page",page)
                .add("limit",limit).setDomainTomallIfAbsent().asBaseResponse(ShopSearchBean.class);
    }

        /**
         * Paged hot products for a shop identified by both shopId and shopUserId.
         */
        public static  Observable<PageList<ShopHotProductBean>> getHotProduct(String shopId, String shopUserId, int page, int limit){

        return RxHttp.postForm("/shop/getShopHomeCommodity")
                .add("shopId",shopId)
                .add("shopUserId",shopUserId)
                .add("page",page)
                .add("limit",limit).setDomainTomallIfAbsent().asBaseResponsePageList(ShopHotProductBean.class);

        }

        /**
         * Adds a SKU to the exclusive cart; the int type field is passed through unchanged, and
         * the reply is parsed as KeiAddCartBean.
         */
        public static  Observable<KeiAddCartBean> keiSelectCart(String skuId, int number, int type){
        return RxHttp.postForm("/exclusiveCart/selectGoodsToCart")
                .add("skuId",skuId)
                .add("number",number)
                .add("type",type)
                .setDomainTomallIfAbsent().asBaseResponse(KeiAddCartBean.class);
        }
    /**
     * Takes no arguments and lists the exclusive cart items as KeiCartBean entries.
     */
    public static Observable<List<KeiCartBean>> keiGetCartList(){
        return RxHttp.postForm("/exclusiveCart/cartList").setDomainTomallIfAbsent().asBaseResponseList(KeiCartBean.class);
    }
    /**
     * Posts skuId and number to the exclusive cart operation path; unlike keiSelectCart, it sends
     * no type field and parses the reply as a String.
     */
    public static Observable<String> cartOperation(String skuId, int number){
        return RxHttp.postForm("/exclusiveCart/cartOperation")
                .add("skuId",skuId)
                .add("number",number)
                .setDomainTomallIfAbsent().asBaseResponse(String.class);
    }
    /**
     * exclusiveCartItemParam is one prebuilt string, and the reply is parsed into the same
     * SubmitOrdersListModel type that generateConfirmOrder returns.
     */
    public static Observable<SubmitOrdersListModel> generateExclusiveCartOrder(String exclusiveCartItemParam){
        return RxHttp.postForm("/exclusiveCart/generateExclusiveOrder")
                .add("exclusiveCartItemParam",exclusiveCartItemParam)
                .setDomainTomallIfAbsent().asBaseResponse(SubmitOrdersListModel.class);
    }

        /**
         * Posts to /shop/getShopSortCommodity, distinct from the /commodity/getShopSortCommodity
         * path of getShopCategoryProduct, and parses a plain list of ShopHomeCategoryBean with no
         * paging.
         */
        public static  Observable<List<ShopHomeCategoryBean>> getHomeCategory(String shopId){
            return RxHttp.postForm("/shop/getShopSortCommodity").add("shopId",shopId).setDomainTomallIfAbsent().asBaseResponseList(ShopHomeCategoryBean.class);
        }

        /**
         * Paged products for one categoryId, posted under the shop path and parsed as pages of
         * IndustryCategoryListBean.
         */
        public static Observable<PageList<IndustryCategoryListBean>>  getIndustryCategoryList(String categoryId,int page,int limit){
        return RxHttp.postForm("/shop/getMallCommodity")
                .add("categoryId",categoryId)
                .add("page",page)
                .add("limit",limit)
                .setDomainTomallIfAbsent()
                .asBaseResponsePageList(IndustryCategoryListBean.class);
        }

}
