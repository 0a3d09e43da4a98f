// Stand-in of the shop backend for tests and the start: its in-memory state, seeded from seed.json beside this file.
package battgw.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Everything the stub server knows. Public so tests can read and arrange it; lock on the State while touching it. */
public class State {
    public static class Shop {
        public String title, keFuTel, charOrTel, serviceId, shareDesc, invoicePercent, spellRules, alipayAppId, wxAppId, wxPartnerId;
        public double inviteReward, deliverFee;
        public int payHours, groupHours;
        public Coupon newUserCoupon;
        public Address returnAddress;
    }
    public static class Version { public String version, describe, url; public int isCompel; }
    public static class Category { public int id; public String title, image; public List<Category> children = new ArrayList<>(); }
    public static class Region { public int id; public String name; public List<Region> children = new ArrayList<>(); }
    public static class Op { public String id, title; }
    public static class Banner { public String image; public int goodsID; }
    public static class Article { public int id, type; public String title, content, image; public long addTime; }
    public static class Spec {
        public String itemID, specName, price, specNum;
        public int storeCount;
        /** [amount, price] tiers, ascending. */
        public List<List<String>> ladder = new ArrayList<>(), spellLadder = new ArrayList<>();
    }
    public static class Goods {
        public int id, typeID, orderCount, isSpell, saleSold;
        public String name, remark, city, marketPrice, detail;
        public boolean selfRun;
        public long saleBegin, saleEnd;
        public List<String> images = new ArrayList<>();
        public List<Spec> spec = new ArrayList<>();
    }
    public static class Address {
        public int id, province, city, district;
        public String consignee, mobile, address;
        public boolean isDefault;
    }
    public static class Coupon {
        public int id, useType, type, days;
        public String couponId;
        public double sum, fullSum;
        public long startTime, endTime;
        public boolean used;
    }
    public static class Invoice {
        public int invoiceId, province, city, district;
        public String invoiceTitle, taxpayer, invoiceAddress, tel, bank, bankcard, realname, mobile, address;
    }
    public static class Msg { public int id, type; public String title; public long addTime; }
    public static class Collect { public int id, goodsID; public long time; }
    public static class CartItem { public int id, goodsID, num; public String itemID; }
    public static class Booking { public int id, goodsID, num, addressID; public String itemID; public long time; }
    public static class User {
        public int id, userStatus, province, city, district;
        public Integer parentId;
        public String mobile, password, nickName, photo, company, realName, inviteCode, companyAddress;
        public long registerTime;
        public boolean firstLogin;
        /** A frozen account gets an empty token at login. */
        public boolean frozen;
        public List<String> sellType = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public Invoice invoice;
        public List<Msg> messages = new ArrayList<>();
        public List<Collect> collects = new ArrayList<>();
        public List<CartItem> cart = new ArrayList<>();
        public List<Booking> bookings = new ArrayList<>();
    }
    public static class Item {
        public int goodsID, num;
        public String itemID, price, name, specName, specNum, image;
    }
    public static class AfterSale {
        /** substate: 0 pending, 1 handling, 2 approved, 3 refused. stage (returnGoodsList type): 1 review, 2 return slip, 3 refunding, 4 done. */
        public int recID, substate, stage, num;
        public String reason, describe, images, type, note, shipName, shipCode, shipImage;
        public long applyTime, handleTime, noticeTime, finishTime;
    }
    public static class Order {
        /** status: 0 unpaid, 1 to ship, 2 to receive, 3 done, 4 closed, 5 group forming. buyType: 0 direct, 1 group. */
        public int id, userId, buyType, status, payType, couponID, invoiceType = -1;
        public String orderSn, spell, isComment = "0", logistics, logisticsCode, closeReason, consignee, mobile, address, invoiceTitle;
        public List<Item> items = new ArrayList<>();
        public double goodsAmount, couponAmount, invoiceAmount, deliverFee, orderAmount;
        public long addTime, payTime, shippingTime, confirmTime, closeTime;
        public AfterSale afterSale;
    }
    public static class Group {
        public String spellListOrder, itemID;
        public int goodsID, commander, need;
        public List<Integer> members = new ArrayList<>(), invited = new ArrayList<>();
        public long endTime, finishTime;
        public boolean finished;
    }
    public static class Comment {
        public int id, userId, goodsID, orderId;
        public String itemID, content, img, rank;
        public long addTime, buyTime;
    }
    public static class Purchase {
        /** sts: 1 to review, 2 refused, 3 passed. */
        public int id, userId, sts;
        public String name, mobile, commodity, num, price, receivingAddress, remarks;
        public long createTime;
    }
    /** One chat line, with the field names of the app's socket Message. */
    public static class ChatMsg {
        public String messageID, fromUserID, toUserID, contenType, text, sendTime, deviceType, isSend, imageWidth, imageHeight, fristLogin;
        public JsonElement imageUrl;
    }

    public Shop shop;
    public Version version;
    public List<Category> categories = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<String> shipping = new ArrayList<>(), refundReasons = new ArrayList<>();
    public List<Op> operations = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Purchase> purchases = new ArrayList<>();
    public List<ChatMsg> chat = new ArrayList<>();
    public transient Map<String, Integer> tokens = new HashMap<>();
    public transient Map<String, String> authCodes = new HashMap<>();
    public transient Map<String, byte[]> files = new HashMap<>();
    private transient int nextId = 1000;

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public synchronized int nextId() {
        return ++nextId;
    }

    /** Reads seed.json from the classpath, else from stubs/server/battgw/stub/seed.json under the working directory. */
    public static State load() {
        try (Reader in = open()) {
            State s = new Gson().fromJson(in, State.class);
            s.tokens = new HashMap<>();
            s.authCodes = new HashMap<>();
            s.files = new HashMap<>();
            s.nextId = 1000;
            s.settle(now());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("cannot load the stub server seed", e);
        }
    }

    private static Reader open() throws Exception {
        InputStream in = State.class.getResourceAsStream("seed.json");
        if (in == null) {
            File f = new File("stubs/server/battgw/stub/seed.json");
            if (!f.exists()) f = new File(System.getProperty("user.dir"), "../stubs/server/battgw/stub/seed.json");
            in = Files.newInputStream(f.toPath());
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    private static long at(long now, long hours) {
        return hours == 0 ? 0 : now + hours * 3600;
    }

    /** Turns the seed's hour offsets into epoch seconds and fills what the seed leaves out. */
    private void settle(long now) {
        for (Article a : articles) a.addTime = at(now, a.addTime);
        for (Goods g : goods) {
            g.saleBegin = at(now, g.saleBegin);
            g.saleEnd = at(now, g.saleEnd);
        }
        for (User u : users) {
            u.registerTime = at(now, u.registerTime);
            for (Coupon c : u.coupons) {
                c.startTime = at(now, c.startTime);
                c.endTime = at(now, c.endTime);
            }
            for (Msg m : u.messages) m.addTime = at(now, m.addTime);
            for (Collect c : u.collects) c.time = at(now, c.time);
            for (Booking b : u.bookings) b.time = at(now, b.time);
        }
        for (Order o : orders) {
            o.addTime = at(now, o.addTime);
            o.payTime = at(now, o.payTime);
            o.shippingTime = at(now, o.shippingTime);
            o.confirmTime = at(now, o.confirmTime);
            o.closeTime = at(now, o.closeTime);
            o.orderSn = sn(o.addTime, o.id);
            User u = user(o.userId);
            Address a = u == null ? null : defaultAddress(u);
            if (a != null) {
                o.consignee = a.consignee;
                o.mobile = a.mobile;
                o.address = regionName(a.province, a.city, a.district) + " " + a.address;
            }
            for (Item it : o.items) {
                Goods g = goods(it.goodsID);
                Spec s = spec(g, it.itemID);
                it.name = g.name;
                it.specName = s.specName;
                it.specNum = s.specNum;
                it.image = g.images.get(0);
                it.price = o.buyType == 1 ? tier(s.spellLadder, s.price, 2) : tier(s.ladder, s.price, it.num);
                o.goodsAmount += Double.parseDouble(it.price) * it.num;
            }
            o.orderAmount = o.goodsAmount;
            AfterSale r = o.afterSale;
            if (r != null) {
                r.applyTime = at(now, r.applyTime);
                r.handleTime = at(now, r.handleTime);
                r.noticeTime = at(now, r.noticeTime);
                r.finishTime = at(now, r.finishTime);
            }
        }
        for (Group g : groups) g.endTime = at(now, g.endTime);
        for (Comment c : comments) {
            c.addTime = at(now, c.addTime);
            c.buyTime = at(now, c.buyTime);
        }
        for (Purchase p : purchases) p.createTime = at(now, p.createTime);
        int n = 0;
        for (ChatMsg m : chat) {
            m.sendTime = String.valueOf(at(now, Long.parseLong(m.sendTime)) + n++);
            m.messageID = "m" + n;
            m.isSend = "1";
        }
    }

    // ---- look-ups shared by the server ----

    /** Order number: "BT", the order day (yyyyMMdd) and the id. */
    public static String sn(long time, int id) {
        return "BT" + java.time.Instant.ofEpochSecond(time).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString().replace("-", "") + id;
    }

    public User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    public static Spec spec(Goods g, String itemID) {
        if (g == null) return null;
        for (Spec s : g.spec) if (s.itemID.equals(itemID)) return s;
        return null;
    }

    public Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    public Group group(String spellListOrder) {
        for (Group g : groups) if (g.spellListOrder.equals(spellListOrder)) return g;
        return null;
    }

    public static Address defaultAddress(User u) {
        for (Address a : u.addresses) if (a.isDefault) return a;
        return u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    /** The price of the highest tier whose amount is reached, else the base price. */
    public static String tier(List<List<String>> tiers, String base, int count) {
        String p = base;
        for (List<String> t : tiers) if (count >= Integer.parseInt(t.get(0))) p = t.get(1);
        return p;
    }

    public Region region(List<Region> in, int id) {
        for (Region r : in) if (r.id == id) return r;
        return null;
    }

    /** "省 市 区" from the three region ids. */
    public String regionName(int province, int city, int district) {
        Region p = region(regions, province);
        Region c = p == null ? null : region(p.children, city);
        Region d = c == null ? null : region(c.children, district);
        StringBuilder b = new StringBuilder();
        for (Region r : new Region[]{p, c, d}) if (r != null) b.append(b.length() == 0 ? "" : " ").append(r.name);
        return b.toString();
    }

    /** 4 while a sale is announced (booking), 5 while it runs, else 0 — the goodsStatus the app reads. */
    public static int status(Goods g, long now) {
        if (g.saleEnd == 0 || now >= g.saleEnd) return 0;
        return now < g.saleBegin ? 4 : 5;
    }

    /** The ids of a category and all below it. */
    public List<Integer> categoryIds(int id) {
        List<Integer> out = new ArrayList<>();
        collect(categories, id, false, out);
        return out;
    }

    private void collect(List<Category> in, int id, boolean under, List<Integer> out) {
        for (Category c : in) {
            boolean hit = under || c.id == id;
            if (hit) out.add(c.id);
            collect(c.children, id, hit, out);
        }
    }
}
