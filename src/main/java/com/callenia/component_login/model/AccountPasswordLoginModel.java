/*
 * Model for the password login page: it adds nothing to the disposable pool it extends and
 * declares no requests.
 */
package com.callenia.component_login.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_login.contract.IAccountPasswordLoginContract;

public class AccountPasswordLoginModel extends DefaultDisposablePoolImpl implements IAccountPasswordLoginContract.Model {
}
