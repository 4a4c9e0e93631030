// Stand-in for the lender back end (not the real server): users, codes, tokens, cards and withdrawals.
package lenderstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * The account side of the stand-in. Callers serialize the calls (one request at a time).
 */
final class Accounts {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern CARD = Pattern.compile("\\d{12,19}");
    private static final Pattern MONEY = Pattern.compile("\\d+(\\.\\d{1,2})?");

    private final LenderData data;
    private final Random random;
    private final Consumer<String> log;

    /** Image code per vt. */
    private final Map<String, String> imageCodes = new HashMap<>();
    /** SMS code per mobile, until a login uses it. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** token -> mobile; every login adds one, logout drops the one sent. */
    private final Map<String, String> tokens = new HashMap<>();

    private static final class Card {
        String name;
        String bank;
        String card;
    }

    private static final class Record {
        BigDecimal money;
        String time;
        String state;
        String card;
    }

    private static final class User {
        String mobile;
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal withdrawn = BigDecimal.ZERO;
        final List<Card> cards = new ArrayList<>();
        /** Oldest first. */
        final List<Record> records = new ArrayList<>();
    }

    Accounts(LenderData data, Random random, Consumer<String> log) {
        this.data = data;
        this.random = random;
        this.log = log;
    }

    static String money(BigDecimal m) {
        return m.stripTrailingZeros().toPlainString();
    }

    private static BigDecimal amount(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private User user(Map<String, String> p) {
        String mobile = tokens.get(p.get("token"));
        return mobile == null ? null : users.get(mobile);
    }

    // App/verify2
    Answer verify2(Map<String, String> p) {
        String vt = p.get("vt");
        if (vt.isEmpty()) {
            return Answer.refuse("缺少参数vt");
        }
        String code = CodeImage.newCode(random);
        imageCodes.put(vt, code);
        log.accept("vt " + vt + " " + code);
        return Answer.png(CodeImage.png(code, random));
    }

    // App/phoneCode2
    Answer phoneCode2(Map<String, String> p) {
        String code = imageCodes.get(p.get("vt"));
        if (code == null || !code.equalsIgnoreCase(p.get("mvcode").trim())) {
            return Answer.refuse("图形验证码错误");
        }
        String mobile = p.get("mobile").trim();
        if (!MOBILE.matcher(mobile).matches()) {
            return Answer.refuse("手机号码格式不正确");
        }
        String sms = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, sms);
        log.accept("sms " + mobile + " " + sms);
        return Answer.ok("验证码已发送");
    }

    // App/userLogin
    Answer userLogin(Map<String, String> p) {
        String mobile = p.get("mobile").trim();
        if (!MOBILE.matcher(mobile).matches()) {
            return Answer.refuse("手机号码格式不正确");
        }
        String sms = smsCodes.get(mobile);
        if (sms == null || !sms.equals(p.get("phonecode").trim())) {
            return Answer.refuse("短信验证码错误");
        }
        smsCodes.remove(mobile);
        User user = users.get(mobile);
        if (user == null) {
            user = new User();
            user.mobile = mobile;
            user.balance = amount(data.new_user_bonus);
            users.put(mobile, user);
            log.accept("register " + mobile + " " + money(user.balance));
            String invite = p.get("invite_code").trim();
            User inviter = users.get(invite);
            if (inviter != null && inviter != user) {
                BigDecimal reward = amount(data.invite_reward);
                inviter.balance = inviter.balance.add(reward);
                log.accept("invite " + inviter.mobile + " " + mobile + " " + money(reward));
            }
        }
        String token = newToken();
        tokens.put(token, mobile);
        log.accept("login " + mobile + " " + token);
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        return Answer.ok("登录成功", d);
    }

    private String newToken() {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 32) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return tokens.containsKey(sb.toString()) ? newToken() : sb.toString();
    }

    // App/PersonalCenter
    Answer personalCenter(Map<String, String> p) {
        User user = user(p);
        if (user == null) {
            return Answer.tokenExpired();
        }
        JsonObject d = new JsonObject();
        d.addProperty("mobile", user.mobile);
        d.addProperty("balance", money(user.balance));
        d.addProperty("withdrawn", money(user.withdrawn));
        d.addProperty("cards", user.cards.size());
        return Answer.ok("获取成功", d);
    }

    // App/logout
    Answer logout(Map<String, String> p) {
        String mobile = tokens.remove(p.get("token"));
        if (mobile == null) {
            return Answer.tokenExpired();
        }
        log.accept("logout " + mobile + " " + p.get("token"));
        return Answer.ok("退出成功");
    }

    // App/getBankCardList
    Answer bankCards(Map<String, String> p) {
        User user = user(p);
        if (user == null) {
            return Answer.tokenExpired();
        }
        JsonArray arr = new JsonArray();
        for (Card c : user.cards) {
            JsonObject o = new JsonObject();
            o.addProperty("name", c.name);
            o.addProperty("bank", c.bank);
            o.addProperty("card", c.card);
            arr.add(o);
        }
        return Answer.ok("获取成功", Answer.list(arr));
    }

    // App/userAddBankCard
    Answer addBankCard(Map<String, String> p) {
        User user = user(p);
        if (user == null) {
            return Answer.tokenExpired();
        }
        String name = p.get("name").trim();
        String bank = p.get("bank").trim();
        String number = p.get("card").replace(" ", "").trim();
        if (name.isEmpty()) {
            return Answer.refuse("请输入持卡人姓名");
        }
        if (bank.isEmpty()) {
            return Answer.refuse("请输入开户银行");
        }
        if (!CARD.matcher(number).matches()) {
            return Answer.refuse("银行卡号格式不正确");
        }
        if (findCard(user, number) != null) {
            return Answer.refuse("该银行卡已添加");
        }
        Card c = new Card();
        c.name = name;
        c.bank = bank;
        c.card = number;
        user.cards.add(c);
        log.accept("card " + user.mobile + " " + number);
        return Answer.ok("添加成功");
    }

    private static Card findCard(User user, String number) {
        for (Card c : user.cards) {
            if (c.card.equals(number)) {
                return c;
            }
        }
        return null;
    }

    // App/userAddWithdrawal
    Answer withdraw(Map<String, String> p) {
        User user = user(p);
        if (user == null) {
            return Answer.tokenExpired();
        }
        String number = p.get("card").replace(" ", "").trim();
        Card card = number.isEmpty()
                ? (user.cards.isEmpty() ? null : user.cards.get(user.cards.size() - 1))
                : findCard(user, number);
        if (card == null) {
            return Answer.refuse("请先添加银行卡");
        }
        String text = p.get("money").trim();
        if (!MONEY.matcher(text).matches() || new BigDecimal(text).signum() <= 0) {
            return Answer.refuse("金额不正确");
        }
        BigDecimal m = new BigDecimal(text);
        if (m.compareTo(user.balance) > 0) {
            return Answer.refuse("余额不足");
        }
        user.balance = user.balance.subtract(m);
        user.withdrawn = user.withdrawn.add(m);
        Record r = new Record();
        r.money = m;
        r.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        r.state = "审核中";
        r.card = card.card;
        user.records.add(r);
        log.accept("withdraw " + user.mobile + " " + money(m) + " " + card.card + " " + money(user.balance));
        return Answer.ok("提现申请已提交");
    }

    // App/getWithdrawalRecord
    Answer withdrawalRecord(Map<String, String> p) {
        User user = user(p);
        if (user == null) {
            return Answer.tokenExpired();
        }
        List<Record> newestFirst = new ArrayList<>(user.records);
        Collections.reverse(newestFirst);
        List<Record> page = LenderServer.page(newestFirst, p.get("pageIndex"), p.get("pageSize"));
        if (page == null) {
            return Answer.refuse("分页参数错误");
        }
        JsonArray arr = new JsonArray();
        for (Record r : page) {
            JsonObject o = new JsonObject();
            o.addProperty("money", money(r.money));
            o.addProperty("time", r.time);
            o.addProperty("state", r.state);
            o.addProperty("card", r.card);
            arr.add(o);
        }
        return Answer.ok("获取成功", Answer.list(arr));
    }
}
