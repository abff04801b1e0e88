// Backend stand-in: the app's start-up endpoints (the splash advert).
package com.callenia.stubserver;

final class AppApi {

    static void register(StubServer server) {
        server.on("mall/getSplashScreen", false, request -> server.state.obj("ad"));
    }
}
