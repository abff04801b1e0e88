/*
 * Presenter for the conversation contract; its only addition to BasePresenterJv is supplying a
 * ConversationModel from createModel.
 */
package com.callenia.common_base.conversion.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.conversion.contract.IConversationContract;
import com.callenia.common_base.conversion.model.ConversationModel;

public class ConversationPresenter extends BasePresenterJv<IConversationContract.View, IConversationContract.Model> implements IConversationContract.Presenter {

    /**
     * Each call builds a new model instance; nothing is cached here.
     */
    @Override
    protected IConversationContract.Model createModel() {
        return new ConversationModel();
    }
}
