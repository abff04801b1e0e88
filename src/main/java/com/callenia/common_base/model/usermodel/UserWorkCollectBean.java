/*
 * Declares UserWorkCollectBean with no fields or methods, so it carries no data.
 */
package com.callenia.common_base.model.usermodel;

public class UserWorkCollectBean {
}
