// Backend stand-in: sign-in endpoints (SMS codes, code login, WeChat login and phone binding, password reset).
package com.callenia.stubserver;

import com.google.gson.JsonObject;

import java.util.Random;

final class LoginApi {

    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        State state = server.state;
        server.on("login/sendPersonalSms", false, request -> {
            String phone = request.param("phone");
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new StubServer.Refusal("手机号格式不正确");
            }
            String code = sixDigits();
            state.obj("smsCodes").addProperty(phone, code);
            server.log("SMS " + phone + ": " + code);
            return "验证码已发送";
        });
        server.on("login/verificationCodeLogin", false, request -> {
            String phone = checkCode(state, request);
            JsonObject user = state.find("users", "phone", phone);
            return session(state, user != null ? user : newUser(server, phone, "用户" + phone.substring(7), "user.png"));
        });
        server.on("login/weChatPersonalLogin", false, request -> {
            // The code parameter is used as the openid itself, whereas WeChat's OAuth flow trades
            // an app's code for an access token and openid through its token endpoint, so here any
            // non-empty code signs in or asks for phone binding directly.
            String openid = request.param("code");
            if (openid.isEmpty()) {
                throw new StubServer.Refusal("微信授权失败");
            }
            JsonObject user = state.find("users", "openid", openid);
            if (user == null) {
                JsonObject wxUser = new JsonObject();
                wxUser.addProperty("name", "微信用户" + openid);
                wxUser.addProperty("avatar", server.filesUrl() + "img/wx-" + openid + ".png");
                JsonObject wxData = new JsonObject();
                wxData.add("user", wxUser);
                wxData.addProperty("openid", openid);
                throw new StubServer.Refusal(8001, "请绑定手机号", wxData);
            }
            return session(state, user);
        });
        server.on("login/bindPhone", false, request -> {
            String openid = request.param("openid");
            if (openid.isEmpty()) {
                throw new StubServer.Refusal("微信授权失败");
            }
            String phone = checkCode(state, request);
            JsonObject user = state.find("users", "phone", phone);
            if (user == null) {
                user = newUser(server, phone, "微信用户" + openid, "wx-" + openid + ".png");
            }
            user.addProperty("openid", openid);
            return session(state, user);
        });
        server.on("login/resetPassword", true, request -> {
            String password = sixDigits();
            state.obj("passwords").addProperty(request.userId(), password);
            String phone = request.user.get("phone").getAsString();
            server.log("SMS " + phone + ": " + password);
            return "新密码已通过短信发送至" + phone;
        });
    }

    private static String sixDigits() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /** The request's phone when its code is the one last sent there; the code is used up. */
    private static String checkCode(State state, Request request) throws StubServer.Refusal {
        String phone = request.param("phone");
        state.useSmsCode(phone, request.param("code"));
        return phone;
    }

    private static JsonObject newUser(StubServer server, String phone, String name, String picture) {
        JsonObject user = new JsonObject();
        String id = server.state.newId();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("name", name);
        user.addProperty("avatar", server.filesUrl() + "img/" + picture);
        user.addProperty("remark", "");
        user.addProperty("sex", "");
        user.addProperty("birthDay", "");
        user.addProperty("age", 0);
        user.addProperty("constellation", "");
        user.addProperty("isValidUser", 0);
        user.addProperty("hasPayPassword", 0);
        user.addProperty("rongCloudToken", id);
        user.addProperty("openid", "");
        server.state.arr("users").add(user);
        return user;
    }

    /** A login answer (UserModel): the user, its WeChat openid and a new session's token. */
    private static JsonObject session(State state, JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.add("user", user);
        answer.add("openid", user.get("openid"));
        answer.addProperty("token", state.login(user));
        return answer;
    }
}
