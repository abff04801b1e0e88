/*
 * Implements the home page model with no methods of its own beyond DefaultDisposablePoolImpl.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_main.contract.IHomePageContract;

public class HomePageModel extends DefaultDisposablePoolImpl implements IHomePageContract.Model {


}
