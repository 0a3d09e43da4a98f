// Stand-in of the shop backend (every endpoint of the app's net/NetService under /batShoppingSystem/) for tests and the start.
// Answers are {"code":1,"message":..,"data":..} computed from State; refusals carry code 0 and a message.
package battgw.stub;

import battgw.stub.State.Address;
import battgw.stub.State.AfterSale;
import battgw.stub.State.Article;
import battgw.stub.State.Booking;
import battgw.stub.State.CartItem;
import battgw.stub.State.Category;
import battgw.stub.State.ChatMsg;
import battgw.stub.State.Collect;
import battgw.stub.State.Comment;
import battgw.stub.State.Coupon;
import battgw.stub.State.Goods;
import battgw.stub.State.Group;
import battgw.stub.State.Invoice;
import battgw.stub.State.Item;
import battgw.stub.State.Msg;
import battgw.stub.State.Op;
import battgw.stub.State.Order;
import battgw.stub.State.Purchase;
import battgw.stub.State.Region;
import battgw.stub.State.Spec;
import battgw.stub.State.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    public static final String ROOT = "/batShoppingSystem/";
    static final int PAGE = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private final State state;
    private HttpServer http;
    private ChatServer chat;
    private ExecutorService pool;
    /** Route -> message: while a route is here its calls are refused with that message (for tests of error paths). */
    public final Map<String, String> refusals = new java.util.concurrent.ConcurrentHashMap<>();

    public StubServer() {
        this(State.load());
    }

    public StubServer(State state) {
        this.state = state;
        routes();
    }

    /** Starts the HTTP server on 127.0.0.1 (port 0 = any free port) and the chat server on a free port. */
    public StubServer start(int port) throws IOException {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        chat = new ChatServer(state).start(0);
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int chatPort() {
        return chat.port();
    }

    public ChatServer chat() {
        return chat;
    }

    /** The value for the battgw.baseUrl system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + ROOT;
    }

    public State state() {
        return state;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (chat != null) chat.stop();
        if (pool != null) pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl() + "  (chat server 127.0.0.1:" + s.chatPort() + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- plumbing

    interface Api {
        Object call(Req r) throws Exception;
    }

    static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(String message) {
            super(message);
            code = 0;
        }
    }

    static class Part {
        String name, filename, type;
        byte[] data;
    }

    /** One request: query and form/multipart fields, headers, and the success message the handler picks. */
    class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Part> parts = new ArrayList<>();
        final HttpExchange ex;
        String msg = "操作成功";

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(body, type);
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) p.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
            }
        }

        private void multipart(byte[] body, String type) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = chunk.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = chunk.substring(0, head);
                String content = chunk.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Part part = new Part();
                part.name = attr(headers, "name");
                part.filename = attr(headers, "filename");
                for (String h : headers.split("\r\n"))
                    if (h.toLowerCase().startsWith("content-type:")) part.type = h.substring(13).trim();
                part.data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (part.filename != null || part.type != null) parts.add(part);
                else if (part.name != null) p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
        }

        private String attr(String headers, String key) {
            int i = headers.indexOf(" " + key + "=\"");
            if (i < 0) i = headers.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int from = i + key.length() + 3;
            return new String(headers.substring(from, headers.indexOf('"', from)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }

        /** The field, trimmed; missing or "null" gives "". */
        String s(String key) {
            String v = p.get(key);
            return v == null || v.trim().equals("null") ? "" : v.trim();
        }

        int i(String key) {
            return Integer.parseInt(s(key));
        }

        int page() {
            return s("pageIndex").isEmpty() ? 1 : Math.max(1, i("pageIndex"));
        }

        int size() {
            return s("pageSize").isEmpty() ? PAGE : Math.max(1, i("pageSize"));
        }

        String token() {
            List<String> v = ex.getRequestHeaders().get("Authorization");
            return v == null || v.isEmpty() ? "" : v.get(v.size() - 1).trim();
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String route = path.startsWith(ROOT) ? path.substring(ROOT.length()) : null;
            Api api = route == null ? null : routes.get(route);
            if (api == null) {
                byte[] file;
                String[] type = new String[1];
                synchronized (state) {
                    file = route == null ? null : file(route, type);
                }
                if (file == null) send(ex, 404, "application/json;charset=UTF-8", "{\"code\":0,\"message\":\"请求的地址不存在\"}".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type[0], file);
                return;
            }
            Req r = new Req(ex, body);
            Map<String, Object> out = new LinkedHashMap<>();
            synchronized (state) {
                try {
                    settle();
                    if (refusals.containsKey(route)) throw new Refused(refusals.get(route));
                    Object data = api.call(r);
                    out.put("code", 1);
                    out.put("message", r.msg);
                    out.put("data", data);
                } catch (Refused e) {
                    out.put("code", e.code);
                    out.put("message", e.getMessage());
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    out.put("code", 0);
                    out.put("message", "参数错误");
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }

    private void on(String route, Api api) {
        routes.put(route, api);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> dataList(List<?> rows) {
        return m("dataList", rows);
    }

    static String money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static double round(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String str(long v) {
        return String.valueOf(v);
    }

    /** An image reference of the seed ("rice1") becomes a URL of this server; URLs stay as they are. */
    String url(String image) {
        if (image == null || image.isEmpty()) return image;
        return image.startsWith("http") ? image : baseUrl() + "img/" + image + ".png";
    }

    /** Image lists travel "-"-joined; uploads answer ";"-joined and screens may send ","-joined. */
    String urls(String joined) {
        if (joined == null || joined.isEmpty()) return "";
        List<String> out = new ArrayList<>();
        for (String s : joined.split("[;,]")) if (!s.trim().isEmpty()) out.add(url(s.trim()));
        return String.join("-", out);
    }

    static List<Map<String, Object>> tiers(List<List<String>> tiers) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<String> t : tiers) out.add(m("amount", t.get(0), "price", t.get(1)));
        return out;
    }

    static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    static boolean isPassword(String s) {
        return s.matches("[A-Za-z0-9]{6,12}");
    }

    User optMe(Req r) {
        Integer id = state.tokens.get(r.token());
        return id == null ? null : state.user(id);
    }

    User me(Req r) {
        User u = optMe(r);
        if (u == null) throw new Refused("请先登录");
        return u;
    }

    /** The token's user, else the user named by an id field (some calls send the id instead). */
    User meOr(Req r, String idField) {
        User u = optMe(r);
        if (u == null && r.s(idField).matches("\\d+")) u = state.user(r.i(idField));
        if (u == null) throw new Refused("请先登录");
        return u;
    }

    static Refused bad() {
        return new Refused("参数错误");
    }

    Goods goods(int id) {
        Goods g = state.goods(id);
        if (g == null) throw new Refused("商品不存在");
        return g;
    }

    Order myOrder(User u, String id) {
        Order o = id.matches("\\d+") ? state.order(Integer.parseInt(id)) : null;
        if (o == null || o.userId != u.id) throw new Refused("订单不存在");
        return o;
    }

    Order myReturn(User u, String recID) {
        for (Order o : state.orders)
            if (o.userId == u.id && o.afterSale != null && str(o.afterSale.recID).equals(recID)) return o;
        throw new Refused("售后单不存在");
    }

    /** Time-driven changes: unpaid orders expire, group buys end at their deadline. */
    private void settle() {
        long now = State.now();
        for (Order o : state.orders)
            if (o.status == 0 && o.addTime + state.shop.payHours * 3600L <= now) close(o, "超时未支付，订单已关闭", now);
        for (Group g : state.groups)
            if (!g.finished && g.endTime > 0 && g.endTime <= now) finish(g, g.members.size() >= g.need, now);
    }

    private void close(Order o, String reason, long now) {
        o.status = 4;
        o.closeReason = reason;
        o.closeTime = now;
        for (Item it : o.items) {
            Spec s = State.spec(state.goods(it.goodsID), it.itemID);
            if (s != null) s.storeCount += it.num;
        }
        User u = state.user(o.userId);
        if (u != null) for (Coupon c : u.coupons) if (c.id == o.couponID && o.couponID != 0) c.used = false;
    }

    private void finish(Group g, boolean formed, long now) {
        g.finished = true;
        g.finishTime = now;
        for (Order o : state.orders)
            if (g.spellListOrder.equals(o.spell) && o.status == 5) {
                if (formed) o.status = 1;
                else close(o, "拼团未成功，已原路退款", now);
            }
    }

    private void message(User u, int type, String title) {
        Msg m = new Msg();
        m.id = state.nextId();
        m.type = type;
        m.title = title;
        m.addTime = State.now();
        u.messages.add(m);
    }

    private int couponStatus(Coupon c, long now) {
        return c.used ? 2 : c.endTime < now ? 3 : 1;
    }

    private String token(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        state.tokens.put(t, u.id);
        return t;
    }

    private void dropTokens(User u) {
        state.tokens.values().removeIf(id -> id == u.id);
    }

    // ---------------------------------------------------------------- views

    Map<String, Object> goodsRow(Goods g, long now) {
        Spec s = g.spec.get(0);
        int status = State.status(g, now);
        int stock = 0;
        for (Spec x : g.spec) stock += x.storeCount;
        return m("id", g.id, "name", g.name, "price", s.price, "marketPrice", g.marketPrice, "goodsRemark", g.remark,
                "orderCount", str(g.orderCount), "specNum", s.specNum, "image", url(g.images.get(0)),
                "killDate", (int) (status == 4 ? g.saleBegin : status == 5 ? g.saleEnd : 0),
                "saleRate", status == 5 ? Math.min(100, g.saleSold * 100 / Math.max(1, g.saleSold + stock)) : 0,
                "goodsStatus", status);
    }

    Map<String, Object> address(Address a) {
        return m("id", a.id, "consignee", a.consignee, "mobile", a.mobile, "regionName", state.regionName(a.province, a.city, a.district),
                "address", a.address, "default", a.isDefault, "province", str(a.province), "city", str(a.city), "district", a.district);
    }

    String fullAddress(Address a) {
        return state.regionName(a.province, a.city, a.district) + " " + a.address;
    }

    Order myGroupOrder(User u, Group g) {
        Order found = null;
        for (Order o : state.orders)
            if (o.userId == u.id && g.spellListOrder.equals(o.spell) && (found == null || found.status == 4)) found = o;
        return found;
    }

    String memberImg(Group g) {
        if (g == null) return null;
        List<String> out = new ArrayList<>();
        for (int id : g.members) {
            User u = state.user(id);
            if (u != null && u.photo != null) out.add(url(u.photo));
        }
        return String.join("-", out);
    }

    Map<String, Object> orderRow(Order o, boolean afterSaleList) {
        AfterSale r = o.afterSale;
        Group g = o.spell == null ? null : state.group(o.spell);
        int count = 0;
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Item it : o.items) {
            count += it.num;
            Goods gd = state.goods(it.goodsID);
            goods.add(m("goodsName", it.name, "goodsStatus", gd == null ? 0 : State.status(gd, State.now()), "goodsID", str(it.goodsID),
                    "image", url(it.image), "specName", it.specName, "specNum", it.specNum, "price", it.price, "goodsNum", str(it.num)));
        }
        return m("orderSts", afterSaleList ? 6 : o.status, "buyType", o.buyType, "afterSaleStatus", str(r == null ? -1 : r.substate),
                "isAfterSale", isAfterSale(o), "isComment", o.isComment, "commander", g != null && g.commander == o.userId ? "1" : "0",
                "memberImg", memberImg(g), "orderID", str(o.id), "recId", r == null ? "" : str(r.recID), "orderSn", o.orderSn,
                "spellListOrder", o.spell, "goodsCount", str(count), "orderAmount", money(o.orderAmount), "goodsList", goods);
    }

    static String isAfterSale(Order o) {
        return o.afterSale != null && o.afterSale.stage == 4 ? "1" : "0";
    }

    Map<String, Object> orderDetail(Order o, boolean returnSide) {
        AfterSale r = o.afterSale;
        Group g = o.spell == null ? null : state.group(o.spell);
        Item it = o.items.get(0);
        Spec s = State.spec(state.goods(it.goodsID), it.itemID);
        String direct = s == null ? it.price : s.price;
        double differ = Double.parseDouble(direct) - Double.parseDouble(it.price);
        Map<String, Object> d = m("orderType", str(o.buyType), "orderStatus", str(o.status), "substate", str(r == null ? -1 : r.substate),
                "addTime", str(o.addTime), "commander", g != null && g.commander == o.userId ? "1" : "0", "isAfterSale", isAfterSale(o),
                "isComment", o.isComment, "closeReason", o.closeReason, "memberImg", memberImg(g), "spellListOrder", o.spell,
                "groupPrice", o.buyType == 1 ? it.price : null, "directPrice", direct,
                "assembleTime", str(g == null ? 0 : g.endTime),
                "surplusPayTime", str(o.status == 0 ? o.addTime + state.shop.payHours * 3600L : 0),
                "payTime", str(o.payTime), "closeTime", str(o.closeTime), "spellEndTimes", str(g == null ? 0 : g.finishTime),
                "shippingTime", str(o.shippingTime), "confirmTime", str(o.confirmTime),
                "couponAmount", money(o.couponAmount), "invoiceAmount", money(o.invoiceAmount), "invoiceType", str(o.invoiceType),
                "invoiceTitle", o.invoiceTitle, "buyPrice", it.price, "num", str(it.num), "deliverFee", money(o.deliverFee),
                "orderAmount", money(o.orderAmount), "assemblePrice", o.buyType == 1 ? it.price : null,
                "assembleDiffer", money(o.buyType == 1 ? differ : 0), "assembleAmount", money(o.buyType == 1 ? differ * it.num : 0),
                "logistics", returnSide && r != null ? r.shipName : o.logistics,
                "logisticsCode", returnSide && r != null ? r.shipCode : o.logisticsCode,
                "goodsImage", url(it.image), "goodsName", it.name, "goodsSpec", it.specName, "specNum", it.specNum,
                "orderSn", o.orderSn, "consignee", o.consignee, "mobile", o.mobile, "address", o.address, "goodsId", str(it.goodsID));
        if (r != null) {
            d.putAll(m("refundImages", urls(r.images), "startHandleTime", str(r.handleTime), "resultNotificaTime", str(r.noticeTime),
                    "refundApplicaTime", str(r.applyTime), "refundReason", r.reason, "detailReason", r.describe, "refundNum", str(r.num),
                    "refundAmount", money(Double.parseDouble(it.price) * r.num),
                    r.substate == 3 ? "refuseReason" : r.substate == 2 ? "adoptDesc" : "inHandle", r.note));
        }
        return d;
    }

    /** The payment start the app hands to Alipay (payType 1: an order string) or WeChat (payType 2: PayReq fields). */
    Object payData(Order o, int payType) throws Exception {
        long now = State.now();
        if (payType == 1) {
            String biz = gson.toJson(m("out_trade_no", o.orderSn, "total_amount", money(o.orderAmount), "subject", o.items.get(0).name,
                    "product_code", "QUICK_MSECURITY_PAY"));
            // Alipay's app-pay parameters carry the timestamp as "yyyy-MM-dd HH:mm:ss"; this
            // string sends epoch seconds instead.
            String s = "app_id=" + state.shop.alipayAppId + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + now + "&version=1.0";
            // Unlike Alipay's RSA2 sign type, which is an SHA256withRSA signature made with the
            // merchant's private key, this sign is a bare SHA-256 digest of the string,
            // Base64-encoded and then URL-encoded.
            return s + "&sign=" + enc(Base64.getEncoder().encodeToString(digest("SHA-256", s)));
        }
        if (payType != 2) throw bad();
        String nonce = Long.toHexString(random.nextLong());
        // The prepay id is made from the order number here; with WeChat Pay it is issued by
        // WeChat's unified-order call.
        String prepay = "wx" + o.orderSn;
        String s = "appid=" + state.shop.wxAppId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + state.shop.wxPartnerId
                + "&prepayid=" + prepay + "&timestamp=" + now;
        StringBuilder sign = new StringBuilder();
        // WeChat Pay computes this MD5 over the sorted parameters with "&key=" and the merchant's
        // API key appended; this stub hashes the parameters alone, though it keeps WeChat's
        // upper-case hex form.
        for (byte b : digest("MD5", s)) sign.append(String.format("%02X", b));
        return m("appId", state.shop.wxAppId, "partnerId", state.shop.wxPartnerId, "prepayId", prepay, "packageName", "Sign=WXPay",
                "nonceStr", nonce, "timeStamp", str(now), "sign", sign.toString());
    }

    static byte[] digest(String algorithm, String s) throws Exception {
        return MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
    }

    /** The goods lines of goodsSubmit/orderSubmit, priced from the specs' ladders (or group ladders). */
    List<Item> lines(Req r, int orderType, Group group) {
        String[] ids = r.s("goodsID").split(","), items = r.s("itemID").split(","), nums = r.s("goodsNum").split(",");
        if (r.s("goodsID").isEmpty() || ids.length != items.length || ids.length != nums.length) throw bad();
        long now = State.now();
        List<Item> out = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Goods g = goods(Integer.parseInt(ids[i].trim()));
            Spec s = State.spec(g, items[i].trim());
            int num = Integer.parseInt(nums[i].trim());
            if (s == null || num < 1) throw bad();
            if (State.status(g, now) == 4) throw new Refused(g.name + "尚未开售");
            if (num > s.storeCount) throw new Refused(g.name + "库存不足");
            if (orderType == 1 && g.isSpell == 0) throw new Refused(g.name + "不支持拼团");
            Item it = new Item();
            it.goodsID = g.id;
            it.itemID = s.itemID;
            it.num = num;
            it.name = g.name;
            it.specName = s.specName;
            it.specNum = s.specNum;
            it.image = g.images.get(0);
            it.price = orderType == 1 ? (group == null ? s.price : State.tier(s.spellLadder, s.price, group.members.size() + 1))
                    : State.tier(s.ladder, s.price, num);
            out.add(it);
        }
        return out;
    }

    Group joinable(Req r) {
        if (r.s("spellID").isEmpty()) return null;
        Group g = state.group(r.s("spellID"));
        if (g == null) throw new Refused("拼团不存在");
        if (g.finished) throw new Refused("该拼团已结束");
        return g;
    }

    static double total(List<Item> items) {
        double t = 0;
        for (Item it : items) t += Double.parseDouble(it.price) * it.num;
        return round(t);
    }

    static String joined(List<Item> items, java.util.function.Function<Item, String> f) {
        return items.stream().map(f).collect(Collectors.joining(","));
    }

    /** Invitation counts per inviter for users registered in [from, to). */
    Map<Integer, Integer> invites(long from, long to) {
        Map<Integer, Integer> n = new HashMap<>();
        for (User u : state.users)
            if (u.parentId != null && u.registerTime >= from && u.registerTime < to) n.merge(u.parentId, 1, Integer::sum);
        return n;
    }

    List<Map<String, Object>> ranking(long from, long to) {
        List<Map.Entry<Integer, Integer>> rows = new ArrayList<>(invites(from, to).entrySet());
        rows.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : rows) {
            User u = state.user(e.getKey());
            out.add(m("userId", str(e.getKey()), "userName", u == null ? "已注销用户" : u.nickName, "extensioNum", str(e.getValue())));
        }
        return out;
    }

    static long monthStart(YearMonth m) {
        return m.atDay(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // ---- common
        on("common/statistic", r -> {
            int sold = 0;
            for (Goods g : state.goods) sold += g.orderCount;
            double sales = 0;
            for (Order o : state.orders) if (o.status != 0 && o.status != 4) sales += o.orderAmount;
            List<Article> news = new ArrayList<>(state.articles);
            news.sort(Comparator.comparingLong((Article a) -> a.addTime).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Article a : page(news, 1, 5)) rows.add(m("title", a.title, "articleType", a.type, "detail", baseUrl() + "article/" + a.id + ".html"));
            return m("keFuTel", state.shop.keFuTel, "title", state.shop.title, "userNum", str(state.users.size()),
                    "goodsSaleAmount", str(sold), "saleAmount", money(sales), "news", rows);
        });
        on("common/charOrTel", r -> m("charOrTel", state.shop.charOrTel, "chartIP", "127.0.0.1", "chartPort", str(chatPort()),
                "keFuTel", state.shop.keFuTel));
        on("common/refundReason", r -> state.refundReasons);
        on("common/shippingList", r -> state.shipping);
        on("common/getVersion", r -> {
            boolean newer = compareVersions(state.version.version, r.s("version")) > 0;
            r.msg = newer ? "发现新版本" : "已是最新版本";
            return m("isCompel", newer ? state.version.isCompel : 2, "versionDescribe", state.version.describe,
                    "versionUrl", state.version.url == null ? baseUrl() + "download/battgw" + state.version.version + ".apk"
                            : state.version.url.startsWith("http") ? state.version.url : baseUrl() + state.version.url,
                    "version", state.version.version);
        });
        on("common/getRegion", r -> {
            List<Region> list = r.s("parentID").isEmpty() || r.s("parentID").equals("0") ? state.regions : children(state.regions, r.i("parentID"));
            if (list == null) throw bad();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Region x : list) out.add(m("id", x.id, "name", x.name));
            return out;
        });
        on("common/classList", r -> categories(state.categories, 0));
        on("common/bannerList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.Banner b : state.banners) out.add(m("path", url(b.image), "goodsID", b.goodsID));
            return out;
        });
        on("common/articleList", r -> {
            List<Article> all = new ArrayList<>(state.articles);
            all.sort(Comparator.comparingLong((Article a) -> a.addTime).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Article a : page(all, r.page(), PAGE))
                out.add(m("title", a.title, "detail", baseUrl() + "article/" + a.id + ".html", "addTime", str(a.addTime), "image", url(a.image)));
            return dataList(out);
        });

        // ---- goods
        on("goods/goodsList", r -> {
            String type = r.s("typeID"), key = r.s("keyword");
            List<Integer> cats = type.isEmpty() || type.equals("0") ? null : state.categoryIds(Integer.parseInt(type));
            return goodsPage(r, g -> (cats == null || cats.contains(g.typeID))
                    && (key.isEmpty() || g.name.contains(key) || g.remark.contains(key)));
        });
        on("goods/killList", r -> {
            int want = r.s("type").equals("1") ? 5 : r.s("type").equals("2") ? 4 : -1;
            if (want < 0) throw bad();
            String type = r.s("typeID");
            List<Integer> cats = type.isEmpty() || type.equals("0") ? null : state.categoryIds(Integer.parseInt(type));
            long now = State.now();
            return goodsPage(r, g -> State.status(g, now) == want && (cats == null || cats.contains(g.typeID)));
        });
        on("goods/goodsInfo", r -> {
            Goods g = goods(r.i("goodsID"));
            User u = optMe(r);
            if (u == null && r.s("userID").matches("\\d+")) u = state.user(r.i("userID"));
            boolean collected = false;
            if (u != null) for (Collect c : u.collects) collected |= c.goodsID == g.id;
            long now = State.now();
            int status = State.status(g, now);
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Spec s : g.spec)
                specs.add(m("specName", s.specName, "price", s.price, "itemID", s.itemID, "storeCount", str(s.storeCount), "specNum", s.specNum,
                        "ladder", tiers(s.ladder), "spellLadder", tiers(s.spellLadder)));
            List<String> imgs = new ArrayList<>();
            for (String i : g.images) imgs.add(url(i));
            return m("goodsStatus", status, "name", g.name, "city", g.city, "collect", collected ? 1 : 0, "isSpell", g.isSpell,
                    "killDate", status == 4 ? g.saleBegin : status == 5 ? g.saleEnd : 0, "images", imgs,
                    "detailPath", baseUrl() + "goodsDetail/" + g.id + ".html", "spellPath", baseUrl() + "rules/spell.html",
                    "spellLadder", tiers(g.spec.get(0).spellLadder), "spec", specs);
        });
        on("goods/bookedSubmit", r -> {
            User u = me(r);
            Goods g = goods(r.i("goodsID"));
            Spec s = State.spec(g, r.s("itemID"));
            if (s == null) throw bad();
            Address a = State.defaultAddress(u);
            return m("consignee", a == null ? "" : a.consignee, "mobile", a == null ? "" : a.mobile, "address", a == null ? "" : fullAddress(a),
                    "addressID", a == null ? 0 : a.id, "goodsName", g.name, "specName", s.specName, "specNum", s.specNum,
                    "goodsImage", url(g.images.get(0)), "goodsPrice", s.price, "goodsNum", "1", "goodsID", str(g.id), "itemID", s.itemID);
        });
        on("goods/goodsBooked", r -> {
            User u = me(r);
            Goods g = goods(r.i("goodsID"));
            Spec s = State.spec(g, r.s("itemID"));
            int num = r.i("goodsNum");
            if (s == null || num < 1) throw bad();
            if (State.status(g, State.now()) != 4) throw new Refused("该商品当前不可预订");
            Address a = null;
            for (Address x : u.addresses) if (r.s("addressID").equals(str(x.id))) a = x;
            if (a == null) throw new Refused("请选择地址");
            Booking b = null;
            for (Booking x : u.bookings) if (x.goodsID == g.id && x.itemID.equals(s.itemID)) b = x;
            if (b == null) {
                b = new Booking();
                b.id = state.nextId();
                b.goodsID = g.id;
                b.itemID = s.itemID;
                u.bookings.add(b);
            }
            b.num += num;
            b.addressID = a.id;
            b.time = State.now();
            r.msg = "预订成功";
            return null;
        });

        // ---- cart and orders
        on("cart/addCart", r -> {
            User u = me(r);
            Goods g = goods(r.i("goodsID"));
            Spec s = State.spec(g, r.s("itemId"));
            int num = r.s("goodsNum").isEmpty() ? 1 : r.i("goodsNum");
            if (s == null || num < 1) throw bad();
            CartItem c = null;
            for (CartItem x : u.cart) if (x.goodsID == g.id && x.itemID.equals(s.itemID)) c = x;
            if (c == null) {
                c = new CartItem();
                c.id = state.nextId();
                c.goodsID = g.id;
                c.itemID = s.itemID;
                u.cart.add(c);
            }
            c.num += num;
            r.msg = "加入购物车成功";
            return null;
        });
        on("cart/cartList", r -> {
            User u = me(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (CartItem c : u.cart) {
                Goods g = state.goods(c.goodsID);
                Spec s = State.spec(g, c.itemID);
                if (s == null) continue;
                out.add(m("id", c.id, "goodsID", g.id, "itemID", s.itemID, "goodsName", g.name + " " + s.specName, "goodsRemark", g.remark,
                        "image", url(g.images.get(0)), "orderCount", str(g.orderCount), "price", s.price, "goodsNum", c.num,
                        "selected", false, "ladder", tiers(s.ladder)));
            }
            return out;
        });
        on("cart/delCart", r -> {
            User u = me(r);
            List<String> ids = Arrays.asList(r.s("cartID").split(","));
            if (!u.cart.removeIf(c -> ids.contains(str(c.id)))) throw bad();
            r.msg = "删除成功";
            return null;
        });
        on("cart/goodsSubmit", r -> {
            User u = me(r);
            int type = r.s("orderType").isEmpty() ? 0 : r.i("orderType");
            List<Item> items = lines(r, type, type == 1 ? joinable(r) : null);
            Address a = State.defaultAddress(u);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Item it : items) {
                Spec s = State.spec(state.goods(it.goodsID), it.itemID);
                // A row's price is the spec's base price (the app prices its ladder), a group row's its group price.
                rows.add(m("goodsID", str(it.goodsID), "price", type == 1 ? it.price : s.price, "goodsNum", str(it.num), "goodsName", it.name, "specName", it.specName,
                        "specNum", it.specNum, "image", url(it.image), "ladderList", type == 1 ? new ArrayList<>() : tiers(s.ladder)));
            }
            return m("goodsList", rows, "price", joined(items, it -> it.price), "goodsNum", joined(items, it -> str(it.num)),
                    "goodsID", joined(items, it -> str(it.goodsID)), "itemID", joined(items, it -> it.itemID),
                    "consignee", a == null ? "" : a.consignee, "mobile", a == null ? "" : a.mobile, "address", a == null ? "" : fullAddress(a),
                    "addressID", a == null ? 0 : a.id, "orderType", type, "spellID", r.s("spellID"), "totalFee", money(total(items)));
        });
        on("order/orderSubmit", this::orderSubmit);
        on("order/orderPay", r -> {
            User u = me(r);
            Order o = myOrder(u, r.s("orderID"));
            if (o.status != 0) throw new Refused("订单状态已变更，无法支付");
            Group g = o.spell == null ? null : state.group(o.spell);
            if (g != null && g.finished) throw new Refused("该拼团已结束");
            r.msg = "请完成支付";
            return payData(o, r.i("payType"));
        });
        on("order/list", r -> {
            User u = me(r);
            int type = r.i("type");
            List<Order> mine = new ArrayList<>();
            for (Order o : state.orders)
                if (o.userId == u.id && (type == 7 || (type == 6 ? o.afterSale != null : o.status == type))) mine.add(o);
            mine.sort(Comparator.comparingLong((Order o) -> o.addTime).reversed().thenComparingInt(o -> -o.id));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Order o : page(mine, r.page(), PAGE)) rows.add(orderRow(o, type == 6));
            return dataList(rows);
        });
        on("order/detail", r -> orderDetail(myOrder(me(r), r.s("orderId")), r.p.containsKey("recId")));
        on("order/orderConfirm", r -> {
            Order o = myOrder(me(r), r.s("orderId"));
            if (o.status != 2) throw new Refused("订单状态已变更");
            o.status = 3;
            o.confirmTime = State.now();
            r.msg = "确认收货成功";
            return null;
        });
        on("order/cancelOrder", r -> {
            Order o = myOrder(me(r), r.s("orderID"));
            if (o.status != 0) throw new Refused("订单状态已变更，无法取消");
            close(o, "用户取消订单", State.now());
            r.msg = "订单已取消";
            return null;
        });
        on("order/spellUserIcon", r -> {
            Group g = state.group(r.s("spellID"));
            List<String> out = new ArrayList<>();
            if (g != null) for (String s : memberImg(g).split("-")) if (!s.isEmpty()) out.add(s);
            return out;
        });

        // ---- returns
        on("order/returnOrder", r -> {
            User u = me(r);
            Order o = myOrder(u, r.s("orderId"));
            if (o.status < 1 || o.status > 3) throw new Refused("该订单不可申请售后");
            if (r.s("reason").isEmpty()) throw new Refused("请选择退款原因");
            int total = 0;
            for (Item it : o.items) total += it.num;
            int num = r.s("num").isEmpty() ? total : r.i("num");
            if (num < 1 || num > total) throw new Refused("退货数量不正确");
            AfterSale a = o.afterSale;
            boolean modify = a != null && a.substate == 0;
            if (a != null && !modify && a.substate != 3 && a.stage != 4) throw new Refused("售后处理中，请勿重复申请");
            if (!modify) {
                a = new AfterSale();
                a.recID = state.nextId();
                o.afterSale = a;
            }
            a.substate = 0;
            a.stage = 1;
            a.reason = r.s("reason");
            a.type = r.s("type");
            a.describe = r.s("describe");
            a.images = r.s("images");
            a.num = num;
            a.applyTime = State.now();
            r.msg = modify ? "售后申请已修改" : "售后申请已提交，请等待审核";
            return r.msg;
        });
        on("order/returnGoodsList", r -> {
            User u = me(r);
            int stage = r.i("type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : state.orders) {
                AfterSale a = o.afterSale;
                if (o.userId != u.id || a == null || a.stage != stage) continue;
                Item it = o.items.get(0);
                out.add(m("recID", a.recID, "orderID", str(o.id), "goodsName", it.name, "orderSn", o.orderSn, "specName", it.specName,
                        "goodsNum", str(a.num), "goodsImage", url(it.image), "finishTime", a.finishTime));
            }
            return out;
        });
        on("order/returnGoodsDetail", r -> {
            Order o = myReturn(me(r), r.s("recID"));
            Item it = o.items.get(0);
            Address back = state.shop.returnAddress;
            return m("goodsName", it.name, "goodsImage", url(it.image), "specName", it.specName, "goodsNum", str(o.afterSale.num),
                    "price", it.price, "consignee", back.consignee, "mobile", back.mobile, "orderSn", o.orderSn, "address", back.address);
        });
        on("order/returnGoodsSubmit", r -> {
            AfterSale a = myReturn(me(r), r.s("recID")).afterSale;
            if (a.substate != 2 || a.stage < 2 || a.stage > 3) throw new Refused("当前售后状态不能填写物流");
            if (r.s("shipName").isEmpty() || r.s("shipCode").isEmpty()) throw new Refused("请填写物流信息");
            a.shipName = r.s("shipName");
            a.shipCode = r.s("shipCode");
            a.shipImage = r.s("shipImage");
            a.stage = 3;
            r.msg = "提交成功";
            return null;
        });
        on("order/cancleReturnOrder", r -> {
            Order o = myReturn(me(r), r.s("recID"));
            if (o.afterSale.substate != 0) throw new Refused("售后已在处理，无法撤销");
            o.afterSale = null;
            r.msg = "已撤销售后申请";
            return null;
        });

        // ---- account
        on("member/sendAuthCode", r -> {
            if (!isMobile(r.s("phoneNumber"))) throw new Refused("请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            state.authCodes.put(r.s("phoneNumber"), code);
            r.msg = "验证码已发送";
            return code;
        });
        on("member/register", this::register);
        on("member/login", r -> {
            User u = state.userByMobile(r.s("phoneNumber"));
            if (u == null) throw new Refused("该手机号未注册");
            if (!u.password.equals(r.s("password"))) throw new Refused("密码错误");
            boolean first = u.firstLogin;
            u.firstLogin = false;
            r.msg = "登录成功";
            return m("token", u.frozen ? "" : token(u), "id", u.id, "nickName", u.nickName, "photo", url(u.photo), "company", u.company, "mobile", u.mobile,
                    "inviteCode", u.inviteCode, "shareDesc", state.shop.shareDesc, "firstLogin", first ? "0" : "1",
                    "couponMoney", money(state.shop.newUserCoupon.sum), "userNum", str(state.users.size()), "userStatus", u.userStatus);
        });
        on("member/forgetPassword", r -> {
            User u = state.userByMobile(r.s("phoneNumber"));
            if (u == null) throw new Refused("该手机号未注册");
            if (r.s("authCode").isEmpty() || !r.s("authCode").equals(state.authCodes.get(u.mobile))) throw new Refused("验证码不正确");
            if (!isPassword(r.s("password"))) throw new Refused("密码为6-12位，不能填写特殊字符");
            u.password = r.s("password");
            state.authCodes.remove(u.mobile);
            dropTokens(u);
            r.msg = "密码重置成功";
            return null;
        });
        on("member/updatePassword", r -> {
            User u = me(r);
            if (!u.password.equals(r.s("oldPassword"))) throw new Refused("原密码错误");
            if (!r.s("password").equals(r.s("rePassword"))) throw new Refused("两次密码不一致");
            if (!isPassword(r.s("password"))) throw new Refused("密码为6-12位，不能填写特殊字符");
            u.password = r.s("password");
            dropTokens(u);
            r.msg = "密码修改成功，请重新登录";
            return null;
        });
        on("member/deleteUser", r -> {
            User u = me(r);
            state.users.remove(u);
            dropTokens(u);
            r.msg = "账号已注销";
            return null;
        });
        on("member/getUserInfo", r -> {
            User u = me(r);
            long now = State.now();
            int coupons = 0, invited = 0;
            for (Coupon c : u.coupons) if (couponStatus(c, now) == 1) coupons++;
            for (User x : state.users) if (x.parentId != null && x.parentId == u.id) invited++;
            return m("nickName", u.nickName, "photo", url(u.photo), "mobile", u.mobile, "company", u.company, "userStatus", u.userStatus,
                    "collectNum", str(u.collects.size()), "bookedNum", str(u.bookings.size()), "couponNum", str(coupons),
                    "inviteNum", str(invited), "inviteCoupon", money(invited * state.shop.inviteReward));
        });
        on("member/updateUserInfo", r -> {
            User u = me(r);
            if (r.s("typeID").equals("1")) {
                String file = r.s("fileName");
                if (file.startsWith("http")) u.photo = file;
                else if (!file.isEmpty()) u.photo = store(Base64.getMimeDecoder().decode(file), "avatar.jpg");
                if (!r.s("nickName").isEmpty()) u.nickName = r.s("nickName");
                if (!r.s("company").isEmpty()) u.company = r.s("company");
            } else if (r.s("typeID").equals("2")) {
                u.sellType = new ArrayList<>();
                for (String s : r.s("sellType").split(",")) if (!s.trim().isEmpty()) u.sellType.add(s.trim());
            } else throw bad();
            r.msg = "修改成功";
            return null;
        });
        on("member/inforsetting", r -> {
            User u = me(r);
            if (r.s("userRealname").isEmpty() || r.s("company").isEmpty() || r.s("companyDetailedAddress").isEmpty() || r.s("catstr").isEmpty()
                    || r.s("province").isEmpty() || r.s("province").equals("0")) throw new Refused("请完善认证信息");
            u.realName = r.s("userRealname");
            u.company = r.s("company");
            u.province = r.i("province");
            u.city = r.s("city").isEmpty() ? 0 : r.i("city");
            u.district = r.s("district").isEmpty() ? 0 : r.i("district");
            u.companyAddress = r.s("companyDetailedAddress");
            u.sellType = new ArrayList<>();
            for (String s : r.s("catstr").split(",")) if (!s.trim().isEmpty()) u.sellType.add(s.trim());
            u.userStatus = 2;
            r.msg = "提交成功，请等待审核";
            return null;
        });
        on("member/getOperations", r -> {
            User u = optMe(r);
            if (u == null && r.s("userID").matches("\\d+")) u = state.user(r.i("userID"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Op o : state.operations) out.add(m("id", o.id, "title", o.title, "checked", false, "status", u != null && u.sellType.contains(o.id)));
            return out;
        });

        // ---- favourites, addresses, invoice, messages, bookings, coupons
        on("member/collectGoods", r -> {
            User u = me(r);
            Goods g = goods(r.i("goodsID"));
            if (u.collects.removeIf(c -> c.goodsID == g.id)) {
                r.msg = "取消收藏成功";
                return "0";
            }
            Collect c = new Collect();
            c.id = state.nextId();
            c.goodsID = g.id;
            c.time = State.now();
            u.collects.add(c);
            r.msg = "收藏成功";
            return "1";
        });
        on("member/collectList", r -> {
            User u = me(r);
            List<Collect> all = new ArrayList<>(u.collects);
            all.sort(Comparator.comparingLong((Collect c) -> c.time).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Collect c : page(all, r.page(), PAGE)) {
                Goods g = state.goods(c.goodsID);
                if (g != null) out.add(m("goodsID", g.id, "id", str(c.id), "goodsName", g.name, "price", g.spec.get(0).price, "image", url(g.images.get(0))));
            }
            return dataList(out);
        });
        on("member/delCollect", r -> {
            User u = me(r);
            List<String> ids = Arrays.asList(r.s("collectID").split(","));
            if (!u.collects.removeIf(c -> ids.contains(str(c.id)))) throw bad();
            r.msg = "删除成功";
            return null;
        });
        on("member/addressList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Address a : me(r).addresses) out.add(address(a));
            return out;
        });
        on("member/editAddress", r -> {
            User u = me(r);
            if (r.s("consignee").isEmpty()) throw new Refused("收货人不能为空");
            if (!isMobile(r.s("mobile"))) throw new Refused("请填写正确的手机号");
            if (r.s("address").isEmpty()) throw new Refused("详细地址不为空");
            int province = r.i("province"), city = r.i("city"), district = r.i("district");
            if (state.regionName(province, city, district).isEmpty()) throw new Refused("请选择所在地区");
            Address a = null;
            if (!r.s("addressID").equals("0")) {
                for (Address x : u.addresses) if (str(x.id).equals(r.s("addressID"))) a = x;
                if (a == null) throw bad();
            } else {
                a = new Address();
                a.id = state.nextId();
                u.addresses.add(a);
            }
            a.consignee = r.s("consignee");
            a.mobile = r.s("mobile");
            a.province = province;
            a.city = city;
            a.district = district;
            a.address = r.s("address");
            boolean def = r.s("default").equals("true") || r.s("default").equals("1") || u.addresses.size() == 1;
            if (def) for (Address x : u.addresses) x.isDefault = x == a;
            else a.isDefault = false;
            r.msg = r.s("addressID").equals("0") ? "添加成功" : "修改成功";
            return null;
        });
        on("member/delAddress", r -> {
            User u = me(r);
            Address a = null;
            for (Address x : u.addresses) if (str(x.id).equals(r.s("addressID"))) a = x;
            if (a == null) throw bad();
            u.addresses.remove(a);
            if (a.isDefault && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = true;
            r.msg = "删除成功";
            return null;
        });
        on("member/setDefault", r -> {
            User u = me(r);
            Address a = null;
            for (Address x : u.addresses) if (str(x.id).equals(r.s("addressID"))) a = x;
            if (a == null) throw bad();
            for (Address x : u.addresses) x.isDefault = x == a;
            r.msg = "设置成功";
            return null;
        });
        on("member/myInvoice", r -> {
            Invoice i = me(r).invoice;
            if (i == null) return m("invoiceId", 0, "invoicePercent", state.shop.invoicePercent);
            return m("invoiceId", i.invoiceId, "invoicePercent", state.shop.invoicePercent, "invoiceTitle", i.invoiceTitle, "taxpayer", i.taxpayer,
                    "invoiceAddress", i.invoiceAddress, "tel", i.tel, "bank", i.bank, "bankcard", i.bankcard, "realname", i.realname,
                    "mobile", i.mobile, "regionstr", state.regionName(i.province, i.city, i.district), "address", i.address,
                    "province", str(i.province), "city", str(i.city), "district", i.district);
        });
        on("member/editInvoice", r -> {
            User u = me(r);
            for (String k : new String[]{"invoiceTitle", "taxpayer", "invoiceAddress", "tel", "bank", "bankcard", "realname", "mobile", "address"})
                if (r.s(k).isEmpty()) throw new Refused("请填写完整的发票信息");
            Invoice i = u.invoice == null ? new Invoice() : u.invoice;
            if (i.invoiceId == 0) i.invoiceId = state.nextId();
            i.invoiceTitle = r.s("invoiceTitle");
            i.taxpayer = r.s("taxpayer");
            i.invoiceAddress = r.s("invoiceAddress");
            i.tel = r.s("tel");
            i.bank = r.s("bank");
            i.bankcard = r.s("bankcard");
            i.realname = r.s("realname");
            i.mobile = r.s("mobile");
            i.province = r.s("province").isEmpty() ? 0 : r.i("province");
            i.city = r.s("city").isEmpty() ? 0 : r.i("city");
            i.district = r.s("district").isEmpty() ? 0 : r.i("district");
            i.address = r.s("address");
            u.invoice = i;
            r.msg = "保存成功";
            return null;
        });
        on("member/messageList", r -> {
            User u = me(r);
            List<Msg> all = new ArrayList<>();
            for (Msg x : u.messages) if (r.s("type").isEmpty() || r.s("type").equals(str(x.type))) all.add(x);
            all.sort(Comparator.comparingLong((Msg x) -> x.addTime).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Msg x : page(all, r.page(), PAGE)) out.add(m("title", x.title, "addTime", str(x.addTime)));
            return dataList(out);
        });
        on("member/bookedList", r -> {
            User u = me(r);
            int type = r.i("type");
            long now = State.now();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Booking b : u.bookings) {
                Goods g = state.goods(b.goodsID);
                Spec s = State.spec(g, b.itemID);
                if (s == null) continue;
                int status = State.status(g, now);
                if ((type == 0 && status != 4) || (type == 1 && status != 5) || (type == 2 && status != 0)) continue;
                out.add(m("goodsID", g.id, "goodsName", g.name, "specName", s.specName, "price", s.price, "goodsNum", str(b.num),
                        "storeCount", str(s.storeCount), "image", url(g.images.get(0)), "seckillBeginTime", g.saleBegin, "seckillEndTime", g.saleEnd));
            }
            return out;
        });
        on("cardsdetail/selectedcardsdetailbyuserid", r -> {
            User u = me(r);
            long now = State.now();
            boolean choosing = !r.s("goodsId").isEmpty();
            List<Coupon> all = new ArrayList<>();
            for (Coupon c : u.coupons) if (!choosing || couponStatus(c, now) == 1) all.add(c);
            all.sort(Comparator.comparingInt((Coupon c) -> couponStatus(c, now)).thenComparing(Comparator.comparingLong((Coupon c) -> c.endTime).reversed()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Coupon c : choosing ? all : page(all, r.page(), PAGE))
                out.add(m("id", c.id, "sum", c.sum, "fullSum", c.fullSum, "useType", c.useType, "couponStatus", couponStatus(c, now), "type", c.type,
                        "startTime", c.startTime, "endTime", c.endTime, "couponId", c.couponId, "use", false));
            return dataList(out);
        });

        // ---- comments
        on("comment/addcomment", r -> {
            User u = meOr(r, "userId");
            Order o = myOrder(u, r.s("orderId"));
            if (o.status != 3) throw new Refused("订单未完成，暂不能评价");
            if (!"0".equals(o.isComment)) throw new Refused("该订单已评价");
            if (r.s("content").isEmpty()) throw new Refused("请填写评价内容");
            for (Item it : o.items) {
                Comment c = new Comment();
                c.id = state.nextId();
                c.userId = u.id;
                c.goodsID = it.goodsID;
                c.itemID = it.itemID;
                c.orderId = o.id;
                c.content = r.s("content");
                c.img = r.s("img");
                c.rank = r.s("goodsRank").isEmpty() ? "5" : r.s("goodsRank");
                c.addTime = State.now();
                c.buyTime = o.addTime;
                state.comments.add(c);
            }
            o.isComment = "1";
            r.msg = "评价成功";
            return null;
        });
        on("comment/selectedcomment", r -> {
            User u = meOr(r, "userId");
            List<Comment> all = new ArrayList<>();
            for (Comment c : state.comments) if (c.userId == u.id) all.add(c);
            all.sort(Comparator.comparingLong((Comment c) -> c.addTime).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment c : page(all, r.page(), PAGE)) {
                Goods g = state.goods(c.goodsID);
                Spec s = State.spec(g, c.itemID);
                Order o = state.order(c.orderId);
                int num = 1;
                if (o != null) for (Item it : o.items) if (it.goodsID == c.goodsID) num = it.num;
                out.add(m("commentId", str(c.id), "img", urls(c.img), "goodsRank", c.rank, "userName", u.nickName, "content", c.content,
                        "goodsName", g == null ? "" : g.name, "goodsImg", g == null ? "" : url(g.images.get(0)), "addTime", str(c.addTime),
                        "goodsPrice", s == null ? "" : s.price, "specNum", s == null ? "" : s.specName, "sum", str(num)));
            }
            return dataList(out);
        });
        on("comment/deletecomment", r -> {
            User u = me(r);
            if (!state.comments.removeIf(c -> c.userId == u.id && str(c.id).equals(r.s("commentId")))) throw bad();
            r.msg = "删除成功";
            return null;
        });
        on("comment/selectedgoodscomment", r -> {
            int id = r.i("goodsId");
            List<Comment> all = new ArrayList<>();
            for (Comment c : state.comments) if (c.goodsID == id) all.add(c);
            all.sort(Comparator.comparingLong((Comment c) -> c.addTime).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment c : page(all, r.page(), PAGE)) {
                User u = state.user(c.userId);
                out.add(m("content", c.content, "userName", u == null ? "匿名用户" : u.nickName, "photo", u == null ? null : url(u.photo),
                        "addTime", c.addTime, "byTime", c.buyTime, "img", urls(c.img), "goodsRank", c.rank));
            }
            return m("dataList", out, "totalItemCount", str(all.size()));
        });

        // ---- group buys
        on("api/spellgrouplist/selectSpellGroupList", r -> {
            Group g = state.group(r.s("spellListOrder"));
            if (g == null) throw new Refused("拼团不存在");
            User c = state.user(g.commander);
            return m("nickname", c == null ? "" : c.nickName, "zimage", c == null ? "" : url(c.photo), "spellNum", g.members.size());
        });
        on("api/spellgrouplist/addSpellGroupListOne", r -> {
            User u = meOr(r, "userId");
            Group g = state.group(r.s("spellListOrder"));
            if (g == null) throw new Refused("拼团不存在");
            if (g.finished) throw new Refused("该拼团已结束");
            if (g.commander != u.id && !g.members.contains(u.id) && !g.invited.contains(u.id)) g.invited.add(u.id);
            r.msg = "已加入拼团邀请";
            return null;
        });
        on("api/spellgrouplist/selectSpellGroupListAll", r -> {
            User u = meOr(r, "userId");
            boolean started = !r.s("isShow").equals("2");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Group g : state.groups) {
                boolean mine = g.commander == u.id;
                if (started != mine || (!mine && !g.members.contains(u.id) && !g.invited.contains(u.id))) continue;
                Goods gd = state.goods(g.goodsID);
                Spec s = State.spec(gd, g.itemID);
                if (s == null) continue;
                Order o = myGroupOrder(u, g);
                int st = g.finished ? 0 : o == null || o.status == 4 ? 3 : o.status == 0 ? 2 : 1;
                out.add(m("orderId", o == null ? "" : str(o.id), "goodsId", gd.id, "spellListOrder", g.spellListOrder, "isStatus", st,
                        "spellNum", g.members.size(), "goodsName", gd.name, "goodsNum", o == null ? "1" : str(o.items.get(0).num),
                        "goodsPrice", Double.parseDouble(o == null ? State.tier(s.spellLadder, s.price, g.members.size() + 1) : o.items.get(0).price),
                        "shopPrice", Double.parseDouble(s.price), "originalImg", url(gd.images.get(0))));
            }
            return out;
        });
        on("api/spellgrouplist/manualendspellgrouplist", r -> {
            User u = me(r);
            Group g = state.group(r.s("spellListOrder"));
            if (g == null) throw new Refused("拼团不存在");
            if (g.commander != u.id) throw new Refused("只有团长可以结束拼团");
            if (g.finished) throw new Refused("该拼团已结束");
            finish(g, true, State.now());
            r.msg = "拼团已结束，已付款成员将按时发货";
            return null;
        });

        // ---- purchase requests
        on("purchase/add", r -> {
            User u = me(r);
            if (r.s("commodity").isEmpty() || r.s("num").isEmpty()) throw new Refused("请填写采购商品和数量");
            if (!isMobile(r.s("mobile"))) throw new Refused("手机号码格式不正确");
            Purchase p = new Purchase();
            p.id = state.nextId();
            p.userId = u.id;
            p.name = r.s("name");
            p.mobile = r.s("mobile");
            p.commodity = r.s("commodity");
            p.num = r.s("num");
            p.price = r.s("price");
            p.receivingAddress = r.s("receivingAddress");
            p.remarks = r.s("remarks");
            p.sts = 1;
            p.createTime = State.now();
            state.purchases.add(p);
            r.msg = "发布成功";
            return null;
        });
        on("purchase/list", r -> {
            User u = me(r);
            String type = r.s("type");
            List<Purchase> all = new ArrayList<>();
            for (Purchase p : state.purchases)
                if (p.userId == u.id && (type.isEmpty() || type.equals("0") || type.equals(str(p.sts)))) all.add(p);
            all.sort(Comparator.comparingLong((Purchase p) -> p.createTime).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Purchase p : page(all, r.page(), PAGE))
                out.add(m("purchaseOrderId", p.id, "sts", p.sts, "commodity", p.commodity, "num", p.num, "createTime", p.createTime));
            return dataList(out);
        });
        on("purchase/detail", r -> {
            User u = me(r);
            for (Purchase p : state.purchases)
                if (p.userId == u.id && str(p.id).equals(r.s("purchaseOrderId")))
                    return m("name", p.name, "mobile", p.mobile, "commodity", p.commodity, "receivingAddress", p.receivingAddress,
                            "remarks", p.remarks, "num", p.num, "price", p.price);
            throw bad();
        });

        // ---- promotion (invitations)
        on("api/supplier/selectmyextension", r -> {
            User u = me(r);
            YearMonth now = YearMonth.now();
            long from = monthStart(now), to = monthStart(now.plusMonths(1)), before = monthStart(now.minusMonths(1));
            double self = 0, other = 0;
            for (Order o : state.orders) {
                User buyer = state.user(o.userId);
                if (buyer == null || buyer.parentId == null || buyer.parentId != u.id || o.payTime < from || o.payTime >= to || o.status == 4) continue;
                for (Item it : o.items) {
                    Goods g = state.goods(it.goodsID);
                    double v = Double.parseDouble(it.price) * it.num;
                    if (g != null && g.selfRun) self += v;
                    else other += v;
                }
            }
            return m("list", page(ranking(from, to), r.page(), r.size()), "extensioMonthNum", str(invites(from, to).getOrDefault(u.id, 0)),
                    "extensioUpMonthNum", str(invites(before, from).getOrDefault(u.id, 0)),
                    "selfSupportMonthNum", money(self), "notSelfSupportMonthNum", money(other));
        });
        on("api/supplier/selectmyextensiondetailed", r -> {
            User u = me(r);
            List<User> all = new ArrayList<>();
            for (User x : state.users) if (x.parentId != null && x.parentId == u.id) all.add(x);
            all.sort(Comparator.comparingLong((User x) -> x.registerTime).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (User x : page(all, r.page(), r.size())) out.add(m("lockTime", str(x.registerTime), "userName", x.nickName));
            return dataList(out);
        });
        on("api/supplier/selectmyextensionlist", r -> {
            me(r);
            String[] ym = r.s("startTime").split("-");
            YearMonth month = ym.length == 2 ? YearMonth.of(Integer.parseInt(ym[0].trim()), Integer.parseInt(ym[1].trim())) : YearMonth.now();
            return dataList(page(ranking(monthStart(month), monthStart(month.plusMonths(1))), r.page(), r.size()));
        });

        // ---- chat history, uploads
        on("socket/chatList", r -> {
            User u = meOr(r, "fromUserID");
            String me = str(u.id);
            long until = r.s("currentTime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.s("currentTime"));
            List<ChatMsg> all = new ArrayList<>();
            for (ChatMsg c : state.chat)
                if ((me.equals(c.fromUserID) || me.equals(c.toUserID)) && Long.parseLong(c.sendTime) <= until) all.add(c);
            int end = all.size() - (r.page() - 1) * PAGE;
            return dataList(end <= 0 ? new ArrayList<>() : new ArrayList<>(all.subList(Math.max(0, end - PAGE), end)));
        });
        on("fileSupport/uploadfiles", r -> {
            List<String> out = new ArrayList<>();
            for (Part p : r.parts) if (p.data.length > 0) out.add(store(p.data, p.filename));
            if (out.isEmpty()) throw new Refused("请选择要上传的图片");
            r.msg = "上传成功";
            return String.join(";", out);
        });
    }

    private Map<String, Object> goodsPage(Req r, Predicate<Goods> keep) {
        long now = State.now();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : page(state.goods.stream().filter(keep).collect(Collectors.toList()), r.page(), PAGE)) rows.add(goodsRow(g, now));
        return dataList(rows);
    }

    private List<Map<String, Object>> categories(List<Category> in, int depth) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : in) {
            Map<String, Object> row = m("id", str(c.id), "title", c.title);
            if (depth == 0) row.put("image", url(c.image));
            if (depth < 2) row.put("classDTO", categories(c.children, depth + 1));
            out.add(row);
        }
        return out;
    }

    private static List<Region> children(List<Region> in, int id) {
        for (Region r : in) {
            if (r.id == id) return r.children;
            List<Region> found = children(r.children, id);
            if (found != null) return found;
        }
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private Object register(Req r) {
        String phone = r.s("phoneNumber");
        if (!isMobile(phone)) throw new Refused("请输入正确的手机号");
        if (state.userByMobile(phone) != null) throw new Refused("该手机号已注册");
        if (!isPassword(r.s("password"))) throw new Refused("密码为6-12位，不能填写特殊字符");
        if (!r.s("authCode").isEmpty() && !r.s("authCode").equals(state.authCodes.get(phone))) throw new Refused("验证码不正确");
        Integer parent = null;
        if (!r.s("inviteCode").isEmpty()) {
            for (User x : state.users) if (x.inviteCode.equalsIgnoreCase(r.s("inviteCode"))) parent = x.id;
            if (parent == null) throw new Refused("邀请码不存在");
        } else if (r.s("parentID").matches("\\d+") && state.user(r.i("parentID")) != null) parent = r.i("parentID");
        long now = State.now();
        User u = new User();
        u.id = state.nextId();
        u.mobile = phone;
        u.password = r.s("password");
        u.nickName = "用户" + phone.substring(7);
        u.photo = "avatar0";
        u.inviteCode = "BT" + (100000 + u.id);
        u.parentId = parent;
        u.registerTime = now;
        u.firstLogin = true;
        if (!r.s("company").isEmpty()) {
            u.company = r.s("company");
            u.province = r.s("province").matches("\\d+") ? r.i("province") : 0;
            u.city = r.s("city").matches("\\d+") ? r.i("city") : 0;
            u.district = r.s("district").matches("\\d+") ? r.i("district") : 0;
            for (String s : r.s("catStr").isEmpty() ? r.s("catstr").split(",") : r.s("catStr").split(","))
                if (!s.trim().isEmpty()) u.sellType.add(s.trim());
            u.userStatus = 2;
        }
        Coupon gift = state.shop.newUserCoupon, c = new Coupon();
        c.id = state.nextId();
        c.couponId = "CP" + c.id;
        c.sum = gift.sum;
        c.fullSum = gift.fullSum;
        c.useType = -1;
        c.type = 1;
        c.startTime = now;
        c.endTime = now + gift.days * 86400L;
        u.coupons.add(c);
        state.users.add(u);
        if (!r.s("authCode").isEmpty()) state.authCodes.remove(phone);
        message(u, 3, "欢迎加入，新人优惠券" + money(gift.sum) + "元已到账");
        r.msg = "注册成功";
        return m("userID", str(u.id));
    }

    private Object orderSubmit(Req r) throws Exception {
        User u = me(r);
        int type = r.s("orderType").isEmpty() ? 0 : r.i("orderType");
        Group group = type == 1 ? joinable(r) : null;
        List<Item> items = lines(r, type, group);
        Address a = null;
        for (Address x : u.addresses) if (str(x.id).equals(r.s("addressID"))) a = x;
        if (a == null) throw new Refused("请选择地址");
        int payType = r.i("payType");
        if (payType != 1 && payType != 2) throw bad();
        long now = State.now();
        Order o = new Order();
        o.id = state.nextId();
        o.userId = u.id;
        o.buyType = type;
        o.payType = payType;
        o.items = items;
        o.goodsAmount = total(items);
        if (!r.s("couponID").isEmpty() && !r.s("couponID").equals("0")) {
            Coupon c = null;
            for (Coupon x : u.coupons) if (str(x.id).equals(r.s("couponID"))) c = x;
            if (c == null || couponStatus(c, now) != 1 || c.fullSum > o.goodsAmount) throw new Refused("优惠券不可用");
            c.used = true;
            o.couponID = c.id;
            o.couponAmount = c.sum;
        }
        // invoiceID is 0 while no invoice was chosen and -1 for "不需要发票"; a special invoice sends its fee
        // (invoicePrice), and its id stays 0 when the invoice was first filled in on the way.
        if (!r.s("invoicePrice").isEmpty() || r.s("invoiceID").matches("[1-9]\\d*")) {
            if (u.invoice == null) throw new Refused("请先填写发票信息");
            o.invoiceType = 2;
            o.invoiceTitle = u.invoice.invoiceTitle;
            o.invoiceAmount = round((o.goodsAmount - o.couponAmount) * Double.parseDouble(state.shop.invoicePercent));
        }
        o.deliverFee = state.shop.deliverFee;
        o.orderAmount = round(o.goodsAmount - o.couponAmount + o.invoiceAmount + o.deliverFee);
        o.addTime = now;
        o.orderSn = State.sn(now, o.id);
        o.consignee = a.consignee;
        o.mobile = a.mobile;
        o.address = fullAddress(a);
        if (type == 1) {
            if (group == null) {
                Item it = items.get(0);
                Spec s = State.spec(state.goods(it.goodsID), it.itemID);
                group = new Group();
                group.spellListOrder = "SP" + o.id;
                group.goodsID = it.goodsID;
                group.itemID = it.itemID;
                group.commander = u.id;
                group.need = s.spellLadder.isEmpty() ? 2 : Integer.parseInt(s.spellLadder.get(s.spellLadder.size() - 1).get(0));
                group.endTime = now + state.shop.groupHours * 3600L;
                state.groups.add(group);
            } else if (!group.members.contains(u.id) && !group.invited.contains(u.id)) group.invited.add(u.id);
            o.spell = group.spellListOrder;
        }
        for (Item it : items) {
            Goods g = state.goods(it.goodsID);
            State.spec(g, it.itemID).storeCount -= it.num;
            g.orderCount += it.num;
            Iterator<CartItem> cart = u.cart.iterator();
            while (cart.hasNext()) {
                CartItem c = cart.next();
                if (c.goodsID == it.goodsID && c.itemID.equals(it.itemID)) cart.remove();
            }
        }
        state.orders.add(o);
        message(u, 1, "订单" + o.orderSn + "已提交，请在" + state.shop.payHours + "小时内完成支付");
        r.msg = "下单成功";
        return payData(o, payType);
    }

    private String store(byte[] data, String filename) {
        String ext = filename != null && filename.lastIndexOf('.') > 0 ? filename.substring(filename.lastIndexOf('.')).toLowerCase() : ".jpg";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".jpg";
        String name = "u" + state.nextId() + ext;
        state.files.put(name, data);
        return baseUrl() + "upload/" + name;
    }

    // ---------------------------------------------------------------- files and pages

    /** Images, uploads, article/goods/rules pages and the APK; null when the path names nothing. */
    private byte[] file(String route, String[] type) throws IOException {
        String html = null;
        if (route.startsWith("img/") && route.endsWith(".png")) {
            type[0] = "image/png";
            return images.computeIfAbsent(route.substring(4, route.length() - 4), StubServer::png);
        } else if (route.startsWith("upload/") && state.files.containsKey(route.substring(7))) {
            String name = route.substring(7);
            type[0] = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
            return state.files.get(name);
        } else if (route.matches("article/\\d+\\.html")) {
            int id = Integer.parseInt(route.replaceAll("\\D", ""));
            for (Article a : state.articles)
                if (a.id == id) html = page(a.title, "<p>" + Instant.ofEpochSecond(a.addTime).atZone(ZoneId.systemDefault()).toLocalDate()
                        + "</p><img src=\"" + url(a.image) + "\"/><p>" + a.content + "</p>");
        } else if (route.matches("goodsDetail/\\d+\\.html")) {
            Goods g = state.goods(Integer.parseInt(route.replaceAll("\\D", "")));
            if (g != null) {
                StringBuilder b = new StringBuilder("<p>" + g.remark + "</p><p>" + g.detail + "</p><p>发货地：" + g.city + "</p>");
                for (String i : g.images) b.append("<img src=\"").append(url(i)).append("\" width=\"100%\"/>");
                html = page(g.name, b.toString());
            }
        } else if (route.equals("rules/spell.html")) {
            html = page("拼团规则", "<p>" + state.shop.spellRules + "</p>");
        } else if (route.startsWith("download/") && route.endsWith(".apk")) {
            type[0] = "application/vnd.android.package-archive";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Android's installer refuses an APK without a signature; this archive has none and no
            // classes.dex, only the manifest, a text note and filler bytes.
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(apkEntry("AndroidManifest.xml"));
                zip.write(manifest("com.zenbetec.battgw", state.version.version));
                zip.closeEntry();
                zip.putNextEntry(apkEntry("META-INF/stub.txt"));
                zip.write(("battgw " + state.version.version + "\n" + state.version.describe).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                byte[] payload = new byte[16 * 1024];
                new Random(state.version.version.hashCode()).nextBytes(payload);
                zip.setLevel(Deflater.NO_COMPRESSION);
                zip.putNextEntry(apkEntry("assets/payload.bin"));
                zip.write(payload);
                zip.closeEntry();
            }
            return out.toByteArray();
        }
        if (html == null) return null;
        type[0] = "text/html;charset=UTF-8";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** An APK entry with a fixed time, so one version is always served as the same bytes. */
    private static ZipEntry apkEntry(String name) {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(315532800000L);
        return entry;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    /** A binary AndroidManifest.xml (as aapt writes it) giving the package and its versionName, so the APK tells its version. */
    static byte[] manifest(String pkg, String versionName) {
        String[] strings = {"versionCode", "versionName", "android", "http://schemas.android.com/apk/res/android", "package", "manifest", pkg, versionName};
        int code = 0;
        for (String part : versionName.split("\\.")) code = code * 100 + (part.matches("\\d{1,4}") ? Integer.parseInt(part) % 100 : 0);
        java.nio.ByteBuffer pool = le(28 + strings.length * 4 + 2048);
        int data = 0;
        pool.position(28);
        for (String str : strings) {
            pool.putInt(data);
            data += 2 + str.length() * 2 + 2;
        }
        for (String str : strings) {
            pool.putShort((short) str.length());
            for (char c : str.toCharArray()) pool.putChar(c);
            pool.putShort((short) 0);
        }
        while (pool.position() % 4 != 0) pool.put((byte) 0);
        int poolSize = pool.position();
        pool.putShort(0, (short) 0x0001).putShort(2, (short) 28).putInt(4, poolSize).putInt(8, strings.length)
                .putInt(12, 0).putInt(16, 0).putInt(20, 28 + strings.length * 4).putInt(24, 0);
        java.nio.ByteBuffer b = le(8 + poolSize + 16 + 24 + 36 + 3 * 20 + 24 + 24);
        b.putShort((short) 0x0003).putShort((short) 8).putInt(b.capacity());
        b.put(pool.array(), 0, poolSize);
        b.putShort((short) 0x0180).putShort((short) 8).putInt(16).putInt(0x0101021b).putInt(0x0101021c);
        b.putShort((short) 0x0100).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(2).putInt(3);
        b.putShort((short) 0x0102).putShort((short) 16).putInt(36 + 3 * 20).putInt(1).putInt(-1)
                .putInt(-1).putInt(5).putShort((short) 20).putShort((short) 20).putShort((short) 3).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        b.putInt(3).putInt(0).putInt(-1).putShort((short) 8).put((byte) 0).put((byte) 0x10).putInt(code);
        b.putInt(3).putInt(1).putInt(7).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(7);
        b.putInt(-1).putInt(4).putInt(6).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(6);
        b.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(5);
        b.putShort((short) 0x0101).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(2).putInt(3);
        return b.array();
    }

    private static java.nio.ByteBuffer le(int size) {
        return java.nio.ByteBuffer.allocate(size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    }

    /** A small PNG whose colours follow the name, so every seeded image is a distinct picture. */
    static byte[] png(String name) {
        int w = 96, h = 96, c1 = name.hashCode() | 0x404040, c2 = ~c1;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = ((x + y) / 12) % 2 == 0 ? c1 : c2;
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream i = new DataOutputStream(ihdr);
            i.writeInt(w);
            i.writeInt(h);
            i.write(new byte[]{8, 2, 0, 0, 0});
            chunk(o, "IHDR", ihdr.toByteArray());
            chunk(o, "IDAT", z.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        o.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
