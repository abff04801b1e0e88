// Backend stand-in: the wallet (balance, withdrawals, WeChat for payouts), the monthly bill, the
// payment password (kept as the SHA-1 hex the app sends) and the real-name checks.
package com.callenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WalletApi {

    private static final Pattern MONTH = Pattern.compile("(\\d{4})年(\\d{2})月");

    static void register(StubServer server) {
        State state = server.state;
        server.on("wallet/getBalance", true, request -> {
            BigDecimal balance = balance(state, request.userId());
            JsonArray btn = new JsonArray();
            for (JsonElement money : state.arr("withdrawAmounts")) {
                JsonObject b = new JsonObject();
                b.add("money", money);
                b.addProperty("status", money.getAsBigDecimal().compareTo(balance) > 0 ? 1 : 0);
                btn.add(b);
            }
            JsonObject wallet = new JsonObject();
            wallet.addProperty("balance", balance.toPlainString());
            wallet.add("btn", btn);
            return wallet;
        });
        server.on("wallet/getMoney", true, request -> {
            checkPassword(state, request);
            BigDecimal money;
            try {
                money = new BigDecimal(request.param("gradeMoney"));
            } catch (NumberFormatException e) {
                throw new StubServer.Refusal("提现金额有误");
            }
            boolean offered = false;
            for (JsonElement amount : state.arr("withdrawAmounts")) {
                offered |= amount.getAsBigDecimal().compareTo(money) == 0;
            }
            if (!offered) {
                throw new StubServer.Refusal("提现金额有误");
            }
            BigDecimal balance = balance(state, request.userId());
            if (money.compareTo(balance) > 0) {
                throw new StubServer.Refusal("余额不足");
            }
            state.obj("balances").addProperty(request.userId(), balance.subtract(money).setScale(2).toPlainString());
            JsonObject bill = new JsonObject();
            bill.addProperty("userId", request.userId());
            bill.addProperty("payChannel", "提现");
            bill.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            bill.addProperty("orderType", 2);
            bill.addProperty("money", money.setScale(2).toPlainString());
            state.arr("bills").add(bill);
            return "提现申请成功";
        });
        server.on("wallet/bindWeChat", true, request -> {
            if (request.param("code").isEmpty()) {
                throw new StubServer.Refusal("微信授权失败");
            }
            state.obj("walletWeChat").addProperty(request.userId(), request.param("code"));
            return "绑定成功";
        });
        server.on("bill/getMessage", true, request -> {
            Matcher month = MONTH.matcher(request.param("date"));
            if (!month.matches()) {
                throw new StubServer.Refusal("日期格式有误");
            }
            String prefix = month.group(1) + "-" + month.group(2);
            JsonArray entries = new JsonArray();
            BigDecimal pay = BigDecimal.ZERO.setScale(2);
            BigDecimal income = BigDecimal.ZERO.setScale(2);
            for (JsonElement e : state.arr("bills")) {
                JsonObject bill = e.getAsJsonObject();
                if (bill.get("userId").getAsString().equals(request.userId()) && bill.get("createTime").getAsString().startsWith(prefix)) {
                    entries.add(bill);
                    if (bill.get("orderType").getAsInt() == 1) {
                        income = income.add(bill.get("money").getAsBigDecimal());
                    } else {
                        pay = pay.add(bill.get("money").getAsBigDecimal());
                    }
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = entries.size() - 1; i >= 0; i--) {
                newestFirst.add(entries.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalPay", pay.toPlainString());
            answer.addProperty("totalIncome", income.toPlainString());
            answer.add("detailMessage", State.page(newestFirst, request.intParam("page", 1), request.intParam("limit", 10)));
            return answer;
        });
        server.on("userInfo/setPaymentPassword", true, request -> {
            if (!request.param("paymentPassword").matches("[0-9a-f]{40}")) {
                throw new StubServer.Refusal("支付密码有误");
            }
            state.obj("payPasswords").addProperty(request.userId(), request.param("paymentPassword"));
            request.user.addProperty("hasPayPassword", 1);
            return "支付密码设置成功";
        });
        server.on("userInfo/isSuccessPaymentPassword", true, request -> {
            checkPassword(state, request);
            return "支付密码正确";
        });
        server.on("identity/getName", true, request -> {
            JsonObject identity = identity(state, request);
            String name = identity.get("name").getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("name", "*" + name.substring(name.length() - 1));
            answer.addProperty("idCardType", "身份证");
            return answer;
        });
        server.on("identity/getCompareMessage", true, request -> {
            JsonObject identity = identity(state, request);
            if (!identity.get("name").getAsString().equals(request.param("cartName"))
                    || !identity.get("idCard").getAsString().equalsIgnoreCase(request.param("idCardNumber"))) {
                throw new StubServer.Refusal("姓名或身份证号不一致");
            }
            return "身份验证成功";
        });
        server.on("identity/init", true, request -> {
            JsonObject certification = certification(state, request, request.param("cert_name"), request.param("cert_no"), "face");
            JsonObject answer = new JsonObject();
            answer.add("certify_id", certification.get("id"));
            answer.addProperty("certifyUrl", server.baseUrl() + "/kjmall/identity/certify?certify_id=" + certification.get("id").getAsString());
            return answer;
        });
        server.on("identity/initByPerson", true, request -> {
            if (request.param("phone").isEmpty() || request.param("pic").isEmpty()) {
                throw new StubServer.Refusal("请填写手机号并上传手持身份证照片");
            }
            JsonObject certification = certification(state, request, request.param("name"), request.param("idCard"), "manual");
            certification.addProperty("phone", request.param("phone"));
            certification.addProperty("pic", request.param("pic"));
            request.user.addProperty("isValidUser", 3);
            return "已提交审核";
        });
    }

    private static BigDecimal balance(State state, String userId) {
        JsonObject balances = state.obj("balances");
        return balances.has(userId) ? balances.get(userId).getAsBigDecimal() : BigDecimal.ZERO.setScale(2);
    }

    private static void checkPassword(State state, Request request) throws StubServer.Refusal {
        JsonObject passwords = state.obj("payPasswords");
        if (!passwords.has(request.userId())) {
            throw new StubServer.Refusal("请先设置支付密码");
        }
        if (!passwords.get(request.userId()).getAsString().equals(request.param("paymentPassword"))) {
            throw new StubServer.Refusal("支付密码错误");
        }
    }

    /** The user's certified name and ID number. */
    private static JsonObject identity(State state, Request request) throws StubServer.Refusal {
        JsonObject identities = state.obj("identities");
        if (!identities.has(request.userId())) {
            throw new StubServer.Refusal("请先完成实名认证");
        }
        return identities.getAsJsonObject(request.userId());
    }

    /** A new real-name certification request of the user, by face scan or by manual check. */
    private static JsonObject certification(State state, Request request, String name, String idCard, String way) throws StubServer.Refusal {
        if (name.isEmpty() || !idCard.matches("\\d{17}[0-9Xx]")) {
            throw new StubServer.Refusal("请输入正确的姓名和身份证号");
        }
        JsonObject certification = new JsonObject();
        certification.addProperty("id", state.newId());
        certification.addProperty("userId", request.userId());
        certification.addProperty("name", name);
        certification.addProperty("idCard", idCard);
        certification.addProperty("way", way);
        state.arr("certifications").add(certification);
        return certification;
    }
}
