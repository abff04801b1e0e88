/*
 * Read-only support info: one phone string and a list of ask and answer pairs held in
 * CustomerServicesBean. Both the list and its entries have getters only.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

public class CustomerService {
    private String phone;
    private List<CustomerServicesBean> customerServices;

    public String getPhone() {
        return phone;
    }

    public List<CustomerServicesBean> getCustomerServices() {
        return customerServices;
    }

    public static class CustomerServicesBean {
        private String ask;
        private String answer;

        public String getAsk() {
            return ask;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
