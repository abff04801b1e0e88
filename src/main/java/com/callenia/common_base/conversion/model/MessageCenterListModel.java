/*
 * Adds no members; it only joins DefaultDisposablePoolImpl to the message center list contract's
 * Model type.
 */
package com.callenia.common_base.conversion.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.conversion.contract.IMessageCenterListContract;

public class MessageCenterListModel extends DefaultDisposablePoolImpl implements IMessageCenterListContract.Model {
}
