package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.JobsSupport.app;
import static com.project.huancaiapp.activity.JobsSupport.awaitTrue;
import static com.project.huancaiapp.activity.JobsSupport.click;
import static com.project.huancaiapp.activity.JobsSupport.register;
import static com.project.huancaiapp.activity.JobsSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.clj.fastble.data.BleDeviceFilter;
import com.project.huancaiapp.R;
import com.project.huancaiapp.fragments.UserFragment;
import com.th.common.CaiApplication;
import com.th.common.bean.BlueEqui;
import com.th.common.protocol.ProtocolManager;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SharedPrefs;
import com.th.hc.activity.EquipmentMessageActivity;
import com.th.web.activity.WebViewActivity;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.cloud.CloudServer;
import org.robolectric.annotation.Config;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * The promo banner on the Me tab (UserFragment, ad/multi/app/getAppAd) and the device ad on a light's
 * control page (EquipmentMessageActivity, ad/multi/app/getAppDeviceAd for the device's model) open the ad's page
 * (web/webViewPage) with the user's token; ads are shown only where the mall is (the country saved from location).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class BannerJobsTest {

    private final JobsSupport jobs = new JobsSupport();

    @Before
    public void setUp() {
        JobsSupport.startCloud();
    }

    @After
    public void tearDown() {
        jobs.close();
        DeviceSessionManager.getInstance().setSelectedEqui(null);
    }

    // ---- the Me tab shows the cloud's banner; tapping it opens the ad's page with the user's token
    @Test
    public void meBannerOpensAdPage() {
        signIn(register("banner24@example.com", "Secret12"));
        BannerViewPager<?> banner = meBanner(startMain("US"));
        awaitTrue("the cloud's banner", () -> banner.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, banner.getVisibility());

        click(shownBanner(banner));
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(CloudServer.baseUrl() + "files/agreement.html?token=" + SharedPrefs.getToken(), page.getStringExtra("webUrl"));
    }

    // ---- a light's control page shows its model's ad (head and body images); the grown ad opens its page
    @Test
    public void deviceAdOpensAdPage() {
        signIn(register("devad24@example.com", "Secret12"));
        mallCountry("US");
        EquipmentMessageActivity control = jobs.launch(controlPage("P048"));
        View ad = control.findViewById(com.th.hc.R.id.ivGifHd);
        awaitTrue("the ad images", () -> ad.getBackground() != null && control.findViewById(com.th.hc.R.id.cl_info).getBackground() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the ad grows for a second
        assertEquals((int) (70 * control.getResources().getDisplayMetrics().density), ad.getLayoutParams().height);

        click(ad);
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(CloudServer.baseUrl() + "files/privacy.html?from=P048&app=1&token=" + SharedPrefs.getToken(),
                page.getStringExtra("webUrl"));
    }

    // ---- errors: outside the mall's countries no ad is asked for; a failed banner request hides the banner
    @Test
    public void noAdsOutsideMallCountriesAndBannerHiddenOnFailure() {
        signIn(register("noad24@example.com", "Secret12"));
        mallCountry("DE");
        EquipmentMessageActivity control = jobs.launch(controlPage("P048"));
        JobsSupport.sleep(500);
        JobsSupport.settle();
        assertNull(control.findViewById(com.th.hc.R.id.ivGifHd).getBackground());
        assertFalse(control.findViewById(com.th.hc.R.id.ivGifHd).hasOnClickListeners());
        control.finish();

        MainActivity main = startMain("DE");
        BannerViewPager<?> banner = meBanner(main);
        JobsSupport.settle();
        assertEquals(0, banner.getAdapter().getItemCount());

        mallCountry("US");
        CloudServer.stop();
        click(main.mBinding.clMain);
        click(main.mBinding.clMy);
        awaitTrue("the banner is hidden", () -> banner.getVisibility() == View.GONE);
    }

    // ---- helpers

    /** The country saved from location decides whether the mall (and its ads) is shown. */
    private static void mallCountry(String country) {
        SharedPrefs.setStringValue("sfLocationCountryCode", country);
        CaiApplication.getInstance().initShowMall();
    }

    private MainActivity startMain(String country) {
        mallCountry(country);
        MainActivity main = jobs.launch(MainActivity.class);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens the start opened on its own are passed over
        }
        return main;
    }

    private static BannerViewPager<?> meBanner(MainActivity main) {
        click(main.mBinding.clMy);
        UserFragment me = (UserFragment) main.getSupportFragmentManager().findFragmentByTag("UserFragment");
        assertNotNull(me);
        return me.getView().findViewById(R.id.bannerVp);
    }

    /** The banner's shown page image (the banner laid out at a phone's width). */
    private static View shownBanner(BannerViewPager<?> banner) {
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 960);
        View image = banner.findViewById(R.id.iv_banner);
        assertNotNull("no banner page", image);
        return image;
    }

    /** The control page of a stored light of this model (class 2), opened by the route the app picks for it. */
    private static Intent controlPage(String pid) {
        BleDeviceFilter filter = new BleDeviceFilter();
        filter.setDeviceClass(2);
        filter.setDeviceType(20);
        filter.setDeviceMoldPid(pid);
        filter.setScanUUID("FFE0");
        BlueEqui equi = new BlueEqui();
        equi.setMac("AA:BB:CC:00:24:01");
        equi.setName("Lamp");
        equi.setFilter(filter);
        DBManager.get().getBlueEquiDao().insert(equi);
        SharedPrefs.setTempItem(0);
        DeviceSessionManager.getInstance().setSelectedEqui(equi);
        RouterUtil.getInstance().routerActivity(app(), ProtocolManager.Companion.getControlPath(equi), new Bundle());
        return nextStarted();
    }

    private static Intent nextStarted() {
        JobsSupport.settle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }
}
