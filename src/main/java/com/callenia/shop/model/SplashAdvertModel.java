/*
 * Empty model for the splash advert screen; all behaviour comes from DefaultDisposablePoolImpl.
 */
package com.callenia.shop.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.shop.contract.ISplashAdvertContract;

public class SplashAdvertModel extends DefaultDisposablePoolImpl implements ISplashAdvertContract.Model {
}
