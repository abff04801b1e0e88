/*
 * Fetches splash-screen ad data with a GET to the mall domain, sending one fixed model parameter,
 * and parses the reply into an AdBean.
 */
package com.callenia.common_base.api;

import com.callenia.common_base.model.usermodel.AdBean;

import io.reactivex.Observable;

import rxhttp.wrapper.param.RxHttp;

/**
 * @packageName com.callenia.common_base.api
 */
public class AppConfigService {

        public static Observable<AdBean> getAd(){
        return RxHttp.get("/mall/getSplashScreen")
                .add("model", "6S-7-8")
                .setDomainTomallIfAbsent()
                .asBaseResponse(AdBean.class);
    }

}
