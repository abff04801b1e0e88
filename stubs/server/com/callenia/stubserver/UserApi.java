// Backend stand-in: the user centre's endpoints (profiles, profile edits, a user's works, collected
// works and dynamics, feedback, addresses, account security: phone change and WeChat binding).
package com.callenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class UserApi {

    private static final Random RANDOM = new Random();
    private static final String[] PROFILE = {"id", "name", "avatar", "remark", "sex", "birthDay", "age", "constellation",
            "isValidUser", "hasPayPassword", "rongCloudToken"};
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_STARTS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    static void register(StubServer server) {
        State state = server.state;
        server.on("login/getUserInfo", false, request -> {
            String userId = request.param("userId");
            if (userId.isEmpty() && request.user != null) {
                return profile(request.user);
            }
            return profile(state.need("users", "id", userId));
        });
        server.on("system/updateUser", true, request -> {
            JsonObject user = request.user;
            set(user, "avatar", request.param("headImg"));
            set(user, "name", request.param("nickName"));
            set(user, "remark", request.param("remark"));
            int sex = request.intParam("sex", 0);
            if (sex == 1 || sex == 2) {
                user.addProperty("sex", sex == 1 ? "男" : "女");
            }
            String birthday = request.param("birthday");
            if (!birthday.isEmpty()) {
                LocalDate date = LocalDate.parse(birthday.replace('.', '-'));
                user.addProperty("birthDay", birthday);
                user.addProperty("age", Period.between(date, LocalDate.now()).getYears());
                int m = date.getMonthValue();
                user.addProperty("constellation", SIGNS[date.getDayOfMonth() < SIGN_STARTS[m - 1] ? m - 1 : m]);
            }
            return profile(user);
        });
        server.on("mine/getMyWorks", false, request -> {
            String userId = request.param("userId");
            int type = request.intParam("type", -1);
            if (type != 0 && type != 1) {
                throw new StubServer.Refusal("不支持的类型: " + request.param("type"));
            }
            JsonArray out = new JsonArray();
            for (JsonObject w : newestFirst(state.arr("works"))) {
                if (type == 0 ? w.get("userId").getAsString().equals(userId) : w.getAsJsonArray("collectedBy").contains(new JsonPrimitive(userId))) {
                    out.add(VideoApi.bean(state, w, request.userId()));
                }
            }
            return out;
        });
        server.on("mine/getMyDynamics", false, request -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : newestFirst(state.arr("works"))) {
                if (w.get("userId").getAsString().equals(request.param("userId"))) {
                    JsonObject dynamic = VideoApi.bean(state, w, request.userId());
                    LocalDate day = LocalDate.parse(w.get("createTime").getAsString().substring(0, 10));
                    dynamic.addProperty("dynamicMonth", String.valueOf(day.getMonthValue()));
                    dynamic.addProperty("dynamicDay", String.format("%02d", day.getDayOfMonth()));
                    out.add(dynamic);
                }
            }
            return out;
        });
        server.on("feedback/getFeedbackList", false, request -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.arr("feedbackTopics")) {
                JsonObject topic = e.getAsJsonObject().deepCopy();
                topic.addProperty("isSelect", false);
                list.add(topic);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        server.on("feedback/addFeedback", true, request -> {
            state.need("feedbackTopics", "id", request.param("feedbackId"));
            if (request.param("feedbackDetails").trim().isEmpty()) {
                throw new StubServer.Refusal("请写下你的反馈和建议");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", state.newId());
            feedback.addProperty("userId", request.userId());
            feedback.addProperty("feedbackId", request.param("feedbackId"));
            feedback.addProperty("feedbackDetails", request.param("feedbackDetails"));
            state.arr("feedbacks").add(feedback);
            return "提交成功";
        });
        server.on("userAddress/getUserAddressList", true, request -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.arr("addresses")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(request.userId())) {
                    out.add(e);
                }
            }
            return out;
        });
        server.on("userAddress/setDefaultAddress", true, request -> {
            makeDefault(state, request.userId(), address(state, request, request.param("addressId")));
            return "设置成功";
        });
        server.on("userAddress/insertOrUpdateUserAddress", true, request -> {
            for (String key : new String[]{"receiver", "phone", "areaCode", "address"}) {
                if (request.param(key).trim().isEmpty()) {
                    throw new StubServer.Refusal("请填写完整的地址信息");
                }
            }
            if (!request.param("phone").matches("1[3-9]\\d{9}")) {
                throw new StubServer.Refusal("手机号格式不正确");
            }
            JsonObject address;
            if (request.param("id").isEmpty()) {
                address = new JsonObject();
                address.addProperty("id", state.newId());
                address.addProperty("userId", request.userId());
                address.addProperty("idDefault", 1);
                state.arr("addresses").add(address);
            } else {
                address = address(state, request, request.param("id"));
            }
            for (String key : new String[]{"receiver", "phone", "areaCode", "address"}) {
                address.addProperty(key, request.param(key).trim());
            }
            if (request.intParam("idDefault", 1) == 0) {
                makeDefault(state, request.userId(), address);
            } else {
                address.addProperty("idDefault", 1);
            }
            return address.get("id").getAsInt();
        });
        server.on("userAddress/deleteUserAddress", true, request -> {
            JsonObject address = address(state, request, request.param("id"));
            state.arr("addresses").remove(address);
            return address.get("id").getAsInt();
        });
        server.on("set/accountSecurity", true, request -> {
            JsonObject answer = new JsonObject();
            answer.add("phone", request.user.get("phone"));
            answer.add("accessToken", request.user.get("openid"));
            return answer;
        });
        server.on("set/sendReplacePhoneSms", true, request -> {
            String phone = request.param("phone");
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new StubServer.Refusal("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            state.obj("smsCodes").addProperty(phone, code);
            server.log("SMS " + phone + ": " + code);
            return "验证码已发送";
        });
        server.on("set/verifyCode", true, request -> {
            state.useSmsCode(request.user.get("phone").getAsString(), request.param("code"));
            state.obj("phoneVerified").addProperty(request.userId(), true);
            return "验证成功";
        });
        server.on("set/replaceNewPhone", true, request -> {
            String phone = request.param("newPhone");
            if (!request.user.get("phone").getAsString().isEmpty() && !state.obj("phoneVerified").has(request.userId())) {
                throw new StubServer.Refusal("请先验证原手机号");
            }
            if (state.find("users", "phone", phone) != null) {
                throw new StubServer.Refusal("该手机号已被绑定");
            }
            state.useSmsCode(phone, request.param("code"));
            state.obj("phoneVerified").remove(request.userId());
            request.user.addProperty("phone", phone);
            return "更换成功";
        });
        server.on("set/bindWeChat", true, request -> {
            String openid = request.param("openId");
            if (openid.isEmpty()) {
                if (request.user.get("openid").getAsString().isEmpty()) {
                    throw new StubServer.Refusal("未绑定微信");
                }
                request.user.addProperty("openid", "");
                return "解绑成功";
            }
            JsonObject owner = state.find("users", "openid", openid);
            if (owner != null && owner != request.user) {
                throw new StubServer.Refusal("该微信已绑定其他账号");
            }
            request.user.addProperty("openid", openid);
            return "绑定成功";
        });
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : PROFILE) {
            out.add(key, user.get(key));
        }
        return out;
    }

    private static void set(JsonObject user, String key, String value) {
        if (!value.isEmpty()) {
            user.addProperty(key, value);
        }
    }

    private static List<JsonObject> newestFirst(JsonArray works) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : works) {
            list.add(e.getAsJsonObject());
        }
        list.sort(State.NEWEST);
        return list;
    }

    /** The logged-in user's address with that id. */
    private static JsonObject address(State state, Request request, String id) throws StubServer.Refusal {
        JsonObject address = state.need("addresses", "id", id);
        if (!address.get("userId").getAsString().equals(request.userId())) {
            throw new StubServer.Refusal("不存在: " + id);
        }
        return address;
    }

    private static void makeDefault(State state, String userId, JsonObject address) {
        for (JsonElement e : state.arr("addresses")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                e.getAsJsonObject().addProperty("idDefault", e == address ? 0 : 1);
            }
        }
    }
}
