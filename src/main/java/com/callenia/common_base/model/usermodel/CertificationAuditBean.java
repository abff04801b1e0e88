package com.callenia.common_base.model.usermodel;

/**
 * Read-only holder of one int approval status; the class defines no meaning for its values.
 */
public class CertificationAuditBean {
    private int approveStatus;

    public int getApproveStatus() {
        return approveStatus;
    }
}
