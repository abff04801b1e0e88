/*
 * Empty model for the guide screen, inheriting all behaviour from DefaultDisposablePoolImpl.
 */
package com.callenia.shop.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.shop.contract.IGuideContract;

public class GuideModel extends DefaultDisposablePoolImpl implements IGuideContract.Model {
}
