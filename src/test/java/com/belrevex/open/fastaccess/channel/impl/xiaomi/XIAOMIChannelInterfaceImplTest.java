/*
 * Robolectric tests that build XIAOMIChannelInterfaceImpl from the channel_config.json asset and
 * send its server calls to a local FastaccessServer. Every init, login, pay and exit callback is
 * recorded as a string in results, in the order it arrives. Setup calls onCreate and then
 * applicationInit, which leaves "init" as the first entry and one report already logged. Tests
 * call the channel, or its login listener directly, then read the recorded strings and the lines
 * logged under the "MiCommplatform", "KSyun" and "fastaccess" tags. MiCommplatform's pay result is
 * static, so the test that changes it relies on the reset after each test.
 */
package com.belrevex.open.fastaccess.channel.impl.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;

import com.alibaba.fastjson.JSON;
import com.belrevex.Waiting;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.PayParams;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.server.FastaccessServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Drives the plug-in as the fastaccess host does (see ChannelStart). */
@RunWith(RobolectricTestRunner.class)
public class XIAOMIChannelInterfaceImplTest {

    /**
     * resultOf relies on each call adding exactly the next entry to this list.
     */
    private final List<String> results = new ArrayList<>();
    private FastaccessServer server;
    private Activity activity;
    private XIAOMIChannelInterfaceImpl channel;

    /**
     * Keeps the msg passed to either callback, so a failure code or text can be compared exactly.
     */
    private final PayCallback payCallback = new PayCallback() {
        @Override
        public void onSuccess(String msg) {
            results.add("paid " + msg);
        }

        @Override
        public void onFail(String msg) {
            results.add("pay failed " + msg);
        }
    };

    private final ExitCallback exitCallback = new ExitCallback() {
        @Override
        public void onExitSuccess(String msg) {
            results.add("exit");
        }

        @Override
        public void onCustomExit(String msg) {
            results.add("custom exit");
        }
    };

    @Before
    public void createPlugIn() throws Exception {
        server = new FastaccessServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        InputStream is = activity.getAssets().open("channel_config.json");
        BuildPackageInfo info = JSON.parseObject(new String(is.readAllBytes(), StandardCharsets.UTF_8), BuildPackageInfo.class);
        // Replacing the configured server URL makes the plug-in talk to the local test server.
        info.setServerUrl(server.getUrl());
        channel = new XIAOMIChannelInterfaceImpl(info);
        channel.setInitCallback(msg -> results.add("init"));
        channel.setLoginCallback(new LoginCallback() {
            @Override
            public void onLoginSuccess(UserLoginResponse user) {
                results.add("login " + user.getChannelUid() + " " + user.getNickName() + " " + (user.getToken() != null));
            }

            @Override
            public void onLoginFailed(String msg) {
                results.add("login failed " + msg);
            }

            @Override
            public void onLogout() {
                results.add("logout");
            }
        });
        // onCreate comes before applicationInit, in the order the host uses.
        channel.onCreate(activity);
        channel.applicationInit(activity);
    }

    @After
    public void stopServer() {
        server.stop();
        // Puts back -18004, the pay result the other tests expect, because a test that sets
        // another value would otherwise pass it on to the next test.
        MiCommplatform.setPayResult(-18004);
    }

    private static String log(String tag) {
        // Joins with newlines, so contains() can find text inside any single line.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /** Makes the call and waits for the callback that it ends in. */
    private String resultOf(Runnable call) {
        // count is one past the index the call's callback will take. For example, with only "init"
        // recorded, count is 2 and the answer is results.get(1). If a call ends in several
        // callbacks, only the first is returned.
        int count = results.size() + 1;
        call.run();
        Waiting.until(() -> results.size() >= count);
        return results.get(count - 1);
    }

    private String login() {
        return resultOf(() -> channel.login(activity, null));
    }

    private String pay(int amount) {
        PayParams payParams = new PayParams();
        // Amounts are in hundredths: 600 reaches Xiaomi as 6, and 650 is refused as not a whole
        // unit.
        payParams.setAmount(amount);
        return resultOf(() -> channel.pay(activity, payParams, payCallback));
    }

    @Test
    public void setUpReportsActivationAndInit() {
        // Setup alone has already sent one report with amount 0 for the configured package.
        assertTrue(log("KSyun").contains("business=000000 package=com.mirero.fhrsg.mi amount=0"));
        assertEquals("[init]", results.toString());
    }

    @Test
    public void applicationInitialisesTheSdkFromTheAssetOrFallsBack() {
        assertNotNull(MiCommplatform.getInstance());
        assertTrue(log("fastaccess").contains("xiaomiSDK 初始化"));
        MiCommplatform sdk = MiCommplatform.getInstance();
        GameCustomApplication.init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public android.content.res.AssetManager getAssets() {
                throw new IllegalStateException("no assets");
            }
        });
        // When reading assets fails, the failure is logged and the earlier SDK instance stays in
        // place, neither cleared nor replaced.
        assertTrue(log("fastaccess").contains("xiaomiSDK 初始化异常"));
        assertEquals(sdk, MiCommplatform.getInstance());
    }

    @Test
    public void logsInThroughXiaomiAndTheServer() {
        String login = login();
        // Expected uid: the absolute value of the String hashCode of the fixed id joined with the
        // package name. The nickname is "mi_" plus that uid, and a token must be present.
        long uid = Math.abs((long) ("2882303761500000000" + activity.getPackageName()).hashCode());
        assertEquals("login " + uid + " mi_" + uid + " true", login);
    }

    @Test
    public void xiaomiLoginFailureAndCancelFailAndInProgressSendsNothing() {
        channel.onLoginProcessListener.finishLoginProcess(-12, null);
        channel.onLoginProcessListener.finishLoginProcess(-102, null);
        channel.onLoginProcessListener.finishLoginProcess(-18006, null);
        // Three codes give only two "login failed null" entries; the in-progress code adds
        // nothing.
        assertEquals("[init, login failed null, login failed null]", results.toString());
    }

    @Test
    public void refusedVerificationFailsTheLogin() {
        // A success code still fails when the account's session is empty, and the failure text is
        // "session not valid".
        assertEquals("login failed session not valid",
                resultOf(() -> channel.onLoginProcessListener.finishLoginProcess(0, new MiAccountInfo(7, "", "guest"))));
    }

    @Test
    public void payIsUnpaidUntilXiaomiAnswersSuccessThenReported() {
        // Pay needs a login first.
        login();
        // Until the static pay result is changed, Xiaomi's -18004 comes back to onFail as
        // "code=-18004".
        assertEquals("pay failed code=-18004", pay(600));
        MiCommplatform.setPayResult(0);
        assertEquals("paid 0", pay(600));
        // The Xiaomi order gets 6 while the report keeps 600.
        assertTrue(log("MiCommplatform").contains("amount=6 "));
        assertTrue(log("KSyun").contains("amount=600"));
    }

    @Test
    public void payRefusesPartYuanBeforeAnyOrder() {
        // The check runs before any order: the same text is both toasted and passed to onFail.
        assertEquals("pay failed 金额必须是整元", pay(650));
        assertEquals("金额必须是整元", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // Even after the main looper runs, the SDK has logged nothing, so no order was started.
        assertEquals("", log("MiCommplatform"));
    }

    @Test
    public void roleDataReachesThePaymentExtras() {
        Map<String, String> role = new HashMap<>();
        role.put("ROLE_ID", "r-42");
        role.put("ROLE_NAME", "Hero");
        role.put("ROLE_LEVEL", "30");
        role.put("ZONE_NAME", "S1");
        role.put("PARTY_NAME", "Red");
        role.put("VIP", "3");
        role.put("BALANCE", "120");
        // Role data set before login reaches the Xiaomi order under other names, for example
        // ROLE_LEVEL as lv and ZONE_NAME as serverName.
        channel.setUserExtData(activity, role);
        login();
        pay(600);
        String order = log("MiCommplatform");
        for (String extra : new String[] { "roleId=r-42", "roleName=Hero", "lv=30", "serverName=S1", "partyName=Red", "vip=3", "balance=120" }) {
            assertTrue(order, order.contains(extra));
        }
    }

    @Test
    public void exitUsesXiaomiWithASessionAndTheGamesOwnWithout() {
        // With no session, exit ends in onCustomExit; after a login, it ends in onExitSuccess.
        assertEquals("custom exit", resultOf(() -> channel.exit(activity, null, exitCallback)));
        login();
        assertEquals("exit", resultOf(() -> channel.exit(activity, null, exitCallback)));
    }

    @Test
    public void logoutAndSwitchAccountOnlyShowTheNotice() {
        channel.logout(activity, null);
        channel.switchAccount(activity);
        // Idling the looper lets both notices show; neither call adds a callback entry.
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("小米平台不支持注销功能"));
        assertEquals("[init]", results.toString());
    }
}
