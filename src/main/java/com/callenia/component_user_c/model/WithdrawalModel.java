/*
 * Has no members of its own and only ties the withdrawal contract's Model to
 * DefaultDisposablePoolImpl.
 */
package com.callenia.component_user_c.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_user_c.contract.IWithdrawalContract;

public class WithdrawalModel extends DefaultDisposablePoolImpl implements IWithdrawalContract.Model{
}
