// Stand-in for the CC library's CCResult (not served): code, error message and named data items of a call's result.
package com.billy.cc.core.component;

import java.util.HashMap;
import java.util.Map;

/**
 * A new result counts as a business error until success() or setSuccess(true) sets code 0; data
 * items sit in a map, so adding the same key twice keeps the last value.
 */
public class CCResult {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR_BUSINESS = 1;
    public static final int CODE_ERROR_NO_COMPONENT = -1;
    public static final int CODE_ERROR_NO_RESULT = -2;
    public static final int CODE_ERROR_TIMEOUT = -3;
    public static final int CODE_ERROR_EXCEPTION = -4;
    public static final int CODE_ERROR_PENDING_ON_MAIN_THREAD = -5;

    private int code = CODE_ERROR_BUSINESS;
    private String errorMessage;
    private final Map<String, Object> data = new HashMap<>();

    public static CCResult success() {
        CCResult result = new CCResult();
        result.code = CODE_SUCCESS;
        return result;
    }

    public static CCResult success(String key, Object value) {
        return success().addData(key, value);
    }

    public static CCResult error(String message) {
        return error(CODE_ERROR_BUSINESS, message);
    }

    static CCResult error(int code, String message) {
        CCResult result = new CCResult();
        result.code = code;
        result.errorMessage = message;
        return result;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public void setSuccess(boolean success) {
        code = success ? CODE_SUCCESS : CODE_ERROR_BUSINESS;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public CCResult addData(String key, Object value) {
        data.put(key, value);
        return this;
    }

    public Object getDataItem(String key) {
        return data.get(key);
    }
}
