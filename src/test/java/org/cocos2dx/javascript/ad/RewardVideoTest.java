/*
 * Checks three things. The first is the reward video flow through AppActivity and GMAdShow. The
 * second is the pending-reward flow of AdShow, which the test calls the no-ad flavour. The third
 * is the scene label each class gives for an index. The reward flow stores its arguments in
 * PrefStore, reports a priced ad_show event, calls the script's show and close callbacks, raises
 * AppActivity.adNum and loads the next video.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ViewGroup;

import com.obvavo.sdk.mix.support.PrefStore;
import com.zmhy.ad.AdFill;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.TestGame;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @After
    public void clearFill() {
        AdFill.clear();
    }

    @Test
    public void rewardVideoIsShownReportedAndClosed() throws Exception {
        AdFill.set("gdt", "group-2", "1234.5");
        AppActivity game = TestGame.start();
        // A native ad is shown first so the test can see the reward flow empty the feed container.
        AppActivity.showNativeAd();
        ViewGroup feed = TestGame.feedContainer(game);
        assertNotEquals(0, feed.getChildCount());
        double incomeBefore = TestGame.added("income");
        int adNumBefore = AppActivity.adNum;

        AppActivity.showRewardVideoAd("k", 3, "x2", 7, 100);

        assertEquals("x2", PrefStore.get(game, "toast", ""));
        assertEquals(3, PrefStore.get(game, "type", 0));
        assertEquals(100, PrefStore.get(game, "target_amount", 0));
        assertEquals("0", PrefStore.get(game, "adShow", ""));
        JSONObject shown = TestGame.last("ad_show");
        assertEquals(0.012345, shown.getDouble("ad_price"), 1e-9);
        // The price "1234.5" gives an ecpm of 12.345 (1234.5 / 100) and an ad_price of 0.012345
        // (12.345 / 1000). The show callback passes the ecpm as the whole number 12.
        assertEquals(12.345, shown.getDouble("ecpm"), 1e-6);
        assertEquals("翻倍奖励", shown.getString("ad_scene"));
        assertEquals(1, TestGame.added("ad_show_total"), 0);
        assertEquals(12.345, TestGame.added("ad_show_income"), 1e-6);
        assertEquals(0.012345, TestGame.added("income") - incomeBefore, 1e-9);
        // Each script is a callback name with its JSON argument quoted as one string. The show
        // callback comes before the close callback, which carries isCompleted, type and land_id.
        assertEquals(Arrays.asList(
                "videoShowCallback(\"{\\\"ecpm\\\":12,\\\"type\\\":3,\\\"land_id\\\":7}\")",
                "videoCloseCallback(\"{\\\"isCompleted\\\":1,\\\"type\\\":3,\\\"land_id\\\":7}\")"),
                TestGame.scripts());
        assertEquals(adNumBefore + 1, AppActivity.adNum);
        assertEquals("激励视频", TestGame.last("ad_load").getString("ad_type"));
        assertEquals(0, feed.getChildCount());

        // With no fill the video is not ready, and the script is told through
        // videoNoReadyCallback, which carries only the type.
        AdFill.clear();
        AppActivity.showRewardVideoAd("k", 3, "x2", 7, 100);
        List<String> scripts = TestGame.scripts();
        assertEquals("videoNoReadyCallback(\"{\\\"type\\\":3}\")", scripts.get(scripts.size() - 1));
    }

    @Test
    public void noAdFlavourStoresThePendingReward() {
        AppActivity game = TestGame.start();

        AdShow.showRewardVideoAd(game, "k", 2, "toast", 5, 50);

        assertEquals("k", PrefStore.get(game, "ad_id", ""));
        // The value is "1" here, against "0" after a shown video in the test above, and the ad id
        // is stored as well.
        assertEquals("1", PrefStore.get(game, "adShow", ""));
        assertEquals("toast", PrefStore.get(game, "toast", ""));
        assertEquals(2, PrefStore.get(game, "type", 0));
        assertEquals(50, PrefStore.get(game, "target_amount", 0));
    }

    @Test
    public void sceneLabelsDifferByClass() {
        // For indexes 0 to 5, all three classes give the same label.
        String[] shared = {"每日任务视频", "转盘", "强制视频", "翻倍奖励", "五关提现视频次数", "漂浮红包"};
        for (int i = 0; i < shared.length; i++) {
            assertEquals(shared[i], GMAdShow.getScene(i));
            assertEquals(shared[i], AdShow.getScene(i));
            assertEquals(shared[i], AdPreLoad.getScene(i));
        }
        List<String> gm = Arrays.asList("解锁土地", "加速1小时", "收获翻倍", "开服礼包", "每日任务视频");
        List<String> noAd = Arrays.asList("解锁土地", "加速1小时", "高级采摘", "开服礼包", "每日任务视频");
        // For indexes 6 to 10, the two show classes differ only at index 8, and AdPreLoad gives
        // the same label for every one of them.
        for (int i = 6; i <= 10; i++) {
            assertEquals(gm.get(i - 6), GMAdShow.getScene(i));
            assertEquals(noAd.get(i - 6), AdShow.getScene(i));
            assertEquals("每日任务视频", AdPreLoad.getScene(i));
        }
    }
}
