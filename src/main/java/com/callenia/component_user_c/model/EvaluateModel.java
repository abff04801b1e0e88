/*
 * Review data layer: it uploads a photo, loads the goods of an order by order id, and posts a
 * review. The review is sent as one comment String.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.api.FileService;
import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.FileModel;
import com.callenia.common_base.model.usermodel.OrderCommodityList;
import com.callenia.component_user_c.contract.IEvaluateContract;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public class EvaluateModel extends DefaultDisposablePoolImpl implements IEvaluateContract.Model {

    @Override
    public Observable<FileModel> uploadFile(File file) {
        return FileService.uploadFile(file);
    }

    @Override
    public Observable<List<OrderCommodityList>> getOrderCommodityList(String orderId) {
        // Returns the goods list for the order so the screen can show what is being reviewed.
        return UserService.getOrderCommodityList(orderId);
    }

    @Override
    public Observable<String> addCommodityComment(String comment) {
        // The whole review goes as one String, so its structure is chosen by the caller.
        return UserService.addCommodityComment(comment);
    }
}
