/*
 * A marker with no methods; BasePresenterJv bounds its model type by it.
 */
package com.callenia.common_base.base;

public interface IModel {
}
