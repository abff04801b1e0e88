/*
 * Model for the forgotten-password page: an empty contract model built on the disposable pool
 * base.
 */
package com.callenia.component_login.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_login.contract.IForgotPasswordContract;

public class ForgotPasswordModel extends DefaultDisposablePoolImpl implements IForgotPasswordContract.Model {
}
