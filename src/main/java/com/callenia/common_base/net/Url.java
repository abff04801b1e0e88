/*
 * Holds the server addresses that RxHttp's annotations read: the @DefaultDomain field serves
 * requests that name no domain, and each @Domain name selects its own field.
 */
package com.callenia.common_base.net;

import rxhttp.wrapper.annotation.DefaultDomain;
import rxhttp.wrapper.annotation.Domain;

public class Url {
    /**
     * Requests that pick no domain are sent to baseUrl. The system property callenia.baseUrl
     * points the app at another server.
     */
    @DefaultDomain //此注解标记的baseUrl为默认域名
    public static String baseUrl = System.getProperty("callenia.baseUrl", "https://api.app.example/v2");

    @Domain(name = "mock")
    public static String mock = "http://test.app.example:3000/mock/33/";
    @Domain(name = "hao")
    public static String hao = "http://192.168.3.126:9001";
    /**
     * The domain name hao5001 selects this field, not the field name hap.
     */
    @Domain(name = "hao5001")
    public static String hap = "http://192.168.3.126:5001/";
    @Domain(name = "f167")
    public static String f167 = "http://192.168.3.167:5001/";
    @Domain(name = "p5001")
    public static String p5001 = "http://192.168.3.51:5001";
    @Domain(name = "p9001")
    public static String p9001 = "http://192.168.3.51:9001";
    /**
     * login, mall and video are baseUrl plus a path, fixed when the class initializes; they follow
     * the callenia.baseUrl property but not later changes to baseUrl.
     */
    @Domain(name = "login")
    public static String login = baseUrl + "/parent/";
    @Domain(name = "mall")
    public static String mall = baseUrl + "/kjmall/";
    @Domain(name = "video")
    public static String video = baseUrl + "/video/";
}
