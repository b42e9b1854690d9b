/*
 * Backend stand-in paths for the app service centre and the H5 payment bridge: the school's apps by category
 * (backend-web/app/list) and the Alipay / WeChat orders for membership (member-server), course fees (course-select)
 * and books (online-shop) under <service>/pay/{alipay,payWeiXinOrder}. An order is made only when the amount is the
 * price the school set (plan, course or unpaid shop order); it is stored unpaid in payOrders.
 * Data: stubs/backend/data/apps.json.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;

final class AppsRoutes {

    private AppsRoutes() {
    }

    static void register(BackendStub s) {
        // 学校的移动应用，按分类
        s.route("GET", "backend-web/app/list", p -> {
            JsonObject datas = new JsonObject();
            datas.add("apps", Routes.filter(s.collection("appCategories"), p, "xxdm"));
            return Routes.envelope("datas", datas);
        });
        // 会费：isMember 为会员类型，金额须与该类型的价格相同
        s.route("POST", "member-server/pay/alipay", p -> alipay(s, p, price(s, "payMemberPlans", p, "isMember"),
                p.get("totalMoeny"), "会员费"));
        s.route("POST", "member-server/pay/payWeiXinOrder", p -> wxpay(s, p, price(s, "payMemberPlans", p, "isMember"),
                p.get("amount")));
        // 报名缴费：courseId 的费用
        s.route("POST", "course-select/pay/alipay", p -> alipay(s, p, price(s, "payCourses", p, "courseId"),
                p.get("totalMoeny"), "报名缴费"));
        s.route("POST", "course-select/pay/payWeiXinOrder", p -> wxpay(s, p, price(s, "payCourses", p, "courseId"),
                p.get("amount")));
        // 在线商店：本人未支付的订单，按订单金额
        s.route("POST", "online-shop/pay/alipay", p -> {
            String amount = shopAmount(s, p);
            return alipay(s, p, amount, amount, "购买图书");
        });
        s.route("POST", "online-shop/pay/payWeiXinOrder", p -> {
            String amount = shopAmount(s, p);
            return wxpay(s, p, amount, amount);
        });
    }

    /** The price field of the record of collection that matches schId and key, or null. */
    private static String price(BackendStub s, String collection, Map<String, String> p, String key) {
        JsonElement found = Routes.first(s.collection(collection), p, "schId", key);
        return p.get(key) == null || !found.isJsonObject() ? null : found.getAsJsonObject().get("price").getAsString();
    }

    private static String shopAmount(BackendStub s, Map<String, String> p) {
        if (p.get("orderNo") == null) return null;
        JsonElement found = Routes.first(s.collection("shopOrders"), p, "schId", "orderNo", "userId");
        if (!found.isJsonObject() || !"unpaid".equals(found.getAsJsonObject().get("state").getAsString())) return null;
        return found.getAsJsonObject().get("amount").getAsString();
    }

    /** A new unpaid order, or null when the price is unknown or the amount differs from it. */
    private static JsonObject order(BackendStub s, Map<String, String> p, String price, String amount, String channel) {
        if (price == null || amount == null || p.get("userId") == null || p.get("userId").isEmpty()) return null;
        try {
            if (new BigDecimal(price).compareTo(new BigDecimal(amount)) != 0) return null;
        } catch (NumberFormatException e) {
            return null;
        }
        JsonElement config = Routes.first(s.collection("payConfig"), p, "schId");
        if (!config.isJsonObject()) return null;
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", "T" + s.newId());
        order.addProperty("channel", channel);
        order.addProperty("userId", p.get("userId"));
        order.addProperty("schId", p.get("schId"));
        order.addProperty("amount", price);
        order.addProperty("state", "unpaid");
        order.add("config", config);
        s.collection("payOrders").add(order);
        return order;
    }

    private static JsonObject refused() {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", 0);
        o.addProperty("message", "订单信息有误");
        return o;
    }

    private static JsonObject alipay(BackendStub s, Map<String, String> p, String price, String amount, String subject) {
        JsonObject order = order(s, p, price, amount, "alipay");
        if (order == null) return refused();
        JsonObject config = order.getAsJsonObject("config");
        // Real Alipay app-pay order strings also carry charset, version, timestamp, sign_type and
        // an RSA sign; this stub's string has only app_id, method and an unencoded biz_content, so
        // it is unsigned.
        JsonObject data = new JsonObject();
        // 支付宝 App 支付的订单串
        data.addProperty("html", "app_id=" + config.get("aliAppId").getAsString() + "&method=alipay.trade.app.pay"
                + "&biz_content={\"out_trade_no\":\"" + order.get("outTradeNo").getAsString() + "\",\"total_amount\":\""
                + price + "\",\"subject\":\"" + subject + "\"}");
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", 1);
        o.add("data", data);
        return o;
    }

    private static JsonObject wxpay(BackendStub s, Map<String, String> p, String price, String amount) {
        JsonObject order = order(s, p, price, amount, "wxpay");
        if (order == null) return refused();
        JsonObject config = order.getAsJsonObject("config");
        JsonObject data = new JsonObject();
        // Real WeChat Pay issues prepayid from its unified-order API and signs these fields with
        // the merchant key, using MD5 or HMAC-SHA256 over the sorted parameters; here prepayid is
        // built from the stub's own trade number, and noncestr and sign are Java hashCodes.
        data.add("appid", config.get("wxAppId"));
        data.add("partnerid", config.get("partnerId"));
        data.addProperty("prepayid", "wx" + order.get("outTradeNo").getAsString());
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", Integer.toHexString(order.hashCode()));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", Integer.toHexString((data.toString()).hashCode()));
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", 1);
        o.add("data", data);
        return o;
    }
}
