/*
 * Declares no members; the contract's model side gets whatever it has from
 * DefaultDisposablePoolImpl.
 */
package com.callenia.component_mall.model;

import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.component_mall.contract.IKeiExclusizeShopContract;

public class KeiExclusizeShopModel extends DefaultDisposablePoolImpl implements IKeiExclusizeShopContract.Model {
}
