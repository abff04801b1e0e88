/*
 * Shopping-cart data source that forwards each request to UserService and returns the resulting
 * Observable untouched. Listing, quantity update and deletion of cart entries are keyed by product
 * id. It also exposes the same submit-orders query that SubmitOrdersModel makes.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.ShopCartDataModel;
import com.callenia.common_base.model.usermodel.SubmitOrdersListModel;
import com.callenia.component_user_c.contract.IShopCartContract;

import io.reactivex.Observable;

import java.util.List;

public class ShopCartModel extends DefaultDisposablePoolImpl implements IShopCartContract.Model{


    @Override
    public Observable<List<ShopCartDataModel>> getCartData() {
        return UserService.getCartList();
    }

    @Override
    public Observable<String> updateCartNum(String productId, int num) {
        // num is passed as given and is not range-checked here, so zero or negative values reach
        // the service unchanged.
        return UserService.updateCartNum(productId,num);
    }

    @Override
    public Observable<String> deleteCart(String productId) {
        return UserService.deleteCart(productId);
    }

    @Override
    public Observable<SubmitOrdersListModel> getSubmitOrdersListData(String id) {
        return UserService.getSubmitOrdersData(id);
    }
}
