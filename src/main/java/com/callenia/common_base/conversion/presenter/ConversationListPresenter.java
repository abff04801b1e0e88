/*
 * Presenter for the conversation list contract; its only addition to BasePresenterJv is supplying
 * a ConversationListModel from createModel.
 */
package com.callenia.common_base.conversion.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.conversion.contract.IConversationListContract;
import com.callenia.common_base.conversion.model.ConversationListModel;

public class ConversationListPresenter extends BasePresenterJv<IConversationListContract.View, IConversationListContract.Model> implements IConversationListContract.Presenter {

    /**
     * Each call builds a new model instance; nothing is cached here.
     */
    @Override
    protected IConversationListContract.Model createModel() {
        return new ConversationListModel();
    }
}
