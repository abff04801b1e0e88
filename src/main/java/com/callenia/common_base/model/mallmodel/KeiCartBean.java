/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.callenia.common_base.model.mallmodel;

public class KeiCartBean {
}
