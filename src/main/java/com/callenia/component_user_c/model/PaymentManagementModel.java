/*
 * Model with no methods of its own, built on DefaultDisposablePoolImpl.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_user_c.contract.IPaymentManagementContract;

public class PaymentManagementModel extends DefaultDisposablePoolImpl implements IPaymentManagementContract.Model {
}
