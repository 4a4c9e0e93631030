// Stand-in for the lender back end (not the real server): the catalogue read from /lender-data.json.
package lenderstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The fixed data of the stand-in: products, banners, notices, pop-ups, rewards and the newest app
 * version. Field names follow the JSON keys of the data file.
 */
final class LenderData {
    String invite_reward;
    String new_user_bonus;
    AppVersion app_version;
    Map<String, List<Banner>> banners;
    Map<String, List<String>> notices;
    Map<String, Popup> popups;
    List<Product> products;

    static final class AppVersion {
        String version;
        String update_url;
    }

    static final class Banner {
        String bid;
        String imgurl;
        String gourl;
    }

    static final class Popup {
        String bid;
        String path;
        String url;
    }

    static final class Product {
        String bid;
        String name;
        String title;
        String loginurl;
        String aprvday;
        long borrowmoney_min;
        long borrowmoney_max;
        String repaytime_min;
        String repaytime_max;
        String imgurl_x;
        String registernum;
        int ishot;
        List<String> sicon;
        String zhimafen;
        String fqqx;
        /** Categories: 1 recommended, 2 high pass rate, 3 small amounts, 4 large amounts. */
        List<Integer> btypes;
        /** Personality tags s1-s4, y1-y6 as the app's filter menu sends them. */
        List<String> personality;

        boolean holdsAmount(BigDecimal money) {
            return BigDecimal.valueOf(borrowmoney_min).compareTo(money) <= 0
                    && BigDecimal.valueOf(borrowmoney_max).compareTo(money) >= 0;
        }

        boolean hasTag(String tag) {
            return personality != null && personality.contains(tag);
        }

        boolean inCategory(String btype) {
            if (btypes == null) {
                return false;
            }
            for (Integer b : btypes) {
                if (String.valueOf(b).equals(btype)) {
                    return true;
                }
            }
            return false;
        }

        /** The product as the app reads it (amounts as strings, the logo on the server at base). */
        JsonObject toJson(String base) {
            JsonObject o = new JsonObject();
            o.addProperty("bid", bid);
            o.addProperty("name", name);
            o.addProperty("title", title);
            o.addProperty("loginurl", loginurl);
            o.addProperty("aprvday", aprvday);
            o.addProperty("borrowmoney_min", String.valueOf(borrowmoney_min));
            o.addProperty("borrowmoney_max", String.valueOf(borrowmoney_max));
            o.addProperty("repaytime_min", repaytime_min);
            o.addProperty("repaytime_max", repaytime_max);
            o.addProperty("imgurl_x", base + imgurl_x);
            o.addProperty("registernum", registernum);
            o.addProperty("ishot", ishot);
            o.add("sicon", new Gson().toJsonTree(sicon == null ? Collections.<String>emptyList() : sicon));
            o.addProperty("zhimafen", zhimafen);
            o.addProperty("fqqx", fqqx);
            return o;
        }
    }

    static LenderData load() {
        InputStream in = LenderData.class.getResourceAsStream("/lender-data.json");
        if (in == null) {
            throw new IllegalStateException("lender-data.json is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            LenderData d = new Gson().fromJson(r, LenderData.class);
            if (d.products == null) {
                d.products = new ArrayList<>();
            }
            return d;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read lender-data.json", e);
        }
    }

    Product product(String bid) {
        for (Product p : products) {
            if (p.bid.equals(bid)) {
                return p;
            }
        }
        return null;
    }

    boolean isBannerBid(String bid) {
        if (banners != null) {
            for (List<Banner> list : banners.values()) {
                for (Banner b : list) {
                    if (b.bid.equals(bid)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    boolean isPopupBid(String bid) {
        if (popups != null) {
            for (Popup p : popups.values()) {
                if (p.bid.equals(bid)) {
                    return true;
                }
            }
        }
        return false;
    }
}
