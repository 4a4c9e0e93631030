/*
 * Tests single rules of the app's helpers under Robolectric: the vibration and sound helpers
 * against the shadowed Vibrator and SoundPool, AntiShake's repeat filter, MainAct.formatLocalTime,
 * ResponseBaseBean.getMsg on parsed JSON, the amount text of a HomeCommonType item, and how
 * UserCenterPresenterImpl reports an unknown token. Each test builds its own objects. The time
 * test changes the JVM's default time zone and puts it back in finally. The last test relies on
 * waitFor from AppTestBase to hold until the view has recorded a call.
 */
package com.solnodor.firstbank;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnodor.firstbank.net.bean.LoansMoreBean;
import com.solnodor.firstbank.net.bean.ResponseBaseBean;
import com.solnodor.firstbank.net.bean.UserCenterBean;
import com.solnodor.firstbank.net.presenter.UserCenterPresenterImpl;
import com.solnodor.firstbank.net.presenter.UserCenterView;
import com.solnodor.firstbank.ui.MainAct;
import com.solnodor.firstbank.ui.bottom1.HomeCommonType;
import com.solnodor.firstbank.utils.AntiShake.AntiShake;
import com.solnodor.firstbank.utils.SoundPlayUtils;
import com.solnodor.firstbank.utils.TipHelperUtils;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RulesTest extends AppTestBase {

    /** Both vibrations, the pattern one skipped in silent mode, and a loaded sound played. */
    @Test
    public void vibrationAndSoundHelpersReachTheDevice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        TipHelperUtils.Vibrate(activity, 400);
        assertEquals(400, shadowOf(vibrator).getMilliseconds());

        long[] pattern = {0, 300, 500, 300};
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        TipHelperUtils.Vibrate(activity, pattern, true);
        // The value is still 400 from the first call, so in silent mode the pattern call never
        // reached the vibrator.
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        TipHelperUtils.Vibrate(activity, pattern, true);
        // Passing true for repeat reaches the vibrator as repeat index 1, so the pattern loops
        // from its second entry (300 ms on, 500 off, 300 on).
        assertEquals(1, shadowOf(vibrator).getRepeat());
        assertEquals(500, shadowOf(vibrator).getPattern()[2]);

        SoundPlayUtils.init(activity);
        // The id returned by load is the one play has to use; wasPathPlayed below links that id
        // back to this path.
        int sound = SoundPlayUtils.mSoundPlayer.load("/sdcard/ding.ogg", 1);
        SoundPlayUtils.play(sound);
        assertTrue(shadowOf(SoundPlayUtils.mSoundPlayer).wasPathPlayed("/sdcard/ding.ogg"));
    }

    @Test
    public void antiShakeDropsOnlyARepeatWithinASecond() {
        // The first check of an id is not a repeat, an immediate second one is, and a different id
        // (8) is judged on its own.
        assertFalse(AntiShake.check(7));
        assertTrue(AntiShake.check(7));
        assertFalse(AntiShake.check(8));
        // The shadowed clock moves on exactly 1000 ms, and the next assertion shows that a gap of
        // a full second no longer counts as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(AntiShake.check(7));
    }

    /** formatLocalTime pads every field to two digits; the hour is made single-digit by the zone. */
    @Test
    public void formatLocalTimePadsEveryField() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Epoch milliseconds count from UTC, so this is the current UTC hour, 0 to 23.
            int utcHour = (int) ((System.currentTimeMillis() / 3600000) % 24);
            // Picks an offset that should put the local hour at 3, so the padding of a one-digit
            // hour is tested. For utcHour 20 the ID is GMT-17, giving 20 - 17 = 3; for utcHour 1
            // it is GMT+2, giving 1 + 2 = 3.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (utcHour > 12 ? "-" + (utcHour - 3) : "+" + (3 - utcHour))));
            // The format is built after setDefault, so it takes the new zone, the same one
            // formatLocalTime sees.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String before = format.format(new Date());
            String time = MainAct.formatLocalTime();
            String after = format.format(new Date());
            // The call is bracketed by two readings, so a second that ticks over during the call
            // still matches one of them.
            assertTrue(time, time.equals(before) || time.equals(after));
            // In "yyyy-MM-dd HH:mm:ss", characters 10 to 13 are the space, the two hour digits and
            // the colon.
            assertEquals(" 03:", time.substring(10, 14));
        } finally {
            // Restoring the zone keeps the changed offset from leaking into other tests in the
            // same JVM.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void getMsgStripsTagsOnly() {
        Gson gson = new Gson();
        assertEquals("余额不足", gson.fromJson("{\"resMsg\":\"<b>余额</b>不足<br/>\"}", ResponseBaseBean.class).getMsg());
        // A '<' with no closing '>' is not a tag, so the text stays as it is.
        assertEquals("a<b", gson.fromJson("{\"resMsg\":\"a<b\"}", ResponseBaseBean.class).getMsg());
        // A missing resMsg gives an empty string, not null.
        assertEquals("", gson.fromJson("{}", ResponseBaseBean.class).getMsg());
    }

    /** The amount line of a home loan entry: one figure for equal bounds, 万 from 10000 up. */
    @Test
    public void homeEntryAmountText() {
        // Each row holds min, max and the expected text. 20000/50000 becomes "2万-5万"; 3000 stays
        // plain because it is below 10000; equal bounds give one plain figure even when 10000 or
        // more; a null max shows only the min.
        String[][] cases = {
                {"20000", "20000", "20000"}, {"20000", "50000", "2万-5万"}, {"3000", "50000", "3000-5万"},
                {"500", "5000", "500-5000"}, {"800", null, "800"}};
        Context context = RuntimeEnvironment.getApplication();
        HomeCommonType type = new HomeCommonType(context);
        HomeCommonType.RecyViewHolder holder = (HomeCommonType.RecyViewHolder) type.buildHolder(new FrameLayout(context));
        for (String[] c : cases) {
            LoansMoreBean.DataBeanX.DataBean bean = new LoansMoreBean.DataBeanX.DataBean();
            bean.setBorrowmoney_min(c[0]);
            bean.setBorrowmoney_max(c[1]);
            // The same holder is bound again for every row, so each assertion reads the text of
            // the latest bind only.
            type.bindDataToHolder(holder, bean, 0);
            assertEquals(c[2], ((TextView) holder.itemView.findViewById(R.id.limit_money)).getText().toString());
        }
    }

    /** A 40001 answer (unknown token) becomes an error that reaches the view's NetError. */
    @Test
    public void unknownTokenReachesNetError() {
        List<String> calls = new ArrayList<>();
        UserCenterPresenterImpl presenter = new UserCenterPresenterImpl();
        presenter.attachView(new UserCenterView() {
            public void NetError() {
                calls.add("NetError");
            }

            public void getUserCenterResult(UserCenterBean bean) {
                calls.add("result " + bean.getResCode());
            }

            public void getLoginOutResult(ResponseBaseBean bean) {
                calls.add("logout " + bean.getR());
            }

            public <T> Observable.Transformer<T, T> bindToLifecycle() {
                // An identity transformer, so nothing in the test's lifecycle cuts the request
                // short.
                return o -> o;
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("token", "no-such-token");
        presenter.getUserCenter(params);
        // The answer comes back through the presenter's Observable, so the test holds until any of
        // the three callbacks has recorded something.
        waitFor("the answer", () -> !calls.isEmpty());
        // Exactly one call: neither the result nor the logout callback ran.
        assertEquals("[NetError]", calls.toString());
    }
}
