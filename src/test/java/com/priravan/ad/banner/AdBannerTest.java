package com.priravan.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.valnorix.flydoujiazhao.R;
import com.valnorix.flydoujiazhao.imgclass;
import com.valnorix.flydoujiazhao.imgview_class;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.AdServer;

/** The banner on the two screens, against the ad server's stand-in on the manifest's port. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

  private static final String FIRST_AD = "Drive school: book a lesson today";
  private AdServer server;
  private final SharedPreferences anzhi =
      RuntimeEnvironment.getApplication().getSharedPreferences("anzhi", Context.MODE_PRIVATE);

  @Before
  public void startServer() throws Exception {
    server = new AdServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20)) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** What the server got on path, in order. */
  private List<String> got(String path) {
    List<String> requests = new ArrayList<>();
    synchronized (server.received) {
      for (String request : server.received) {
        if (request.startsWith(path + " ")) {
          requests.add(request);
        }
      }
    }
    return requests;
  }

  /** The banner of a screen, once it shows an ad. */
  private static AdBanner bannerShown(Activity screen) throws InterruptedException {
    View container = screen.findViewById(R.id.adonContainerView);
    await(() -> container.getVisibility() == View.VISIBLE);
    return (AdBanner) ((ViewGroup) container).getChildAt(0);
  }

  private static Activity overview() {
    return Robolectric.buildActivity(imgclass.class).setup().get();
  }

  @Test
  public void bannerAsksWithItsAppKeyAndShowsTheFirstAd() throws Exception {
    assertEquals(FIRST_AD, bannerShown(overview()).getText().toString());
    assertEquals(List.of("ads {appkey=YOUR_APP_KEY}"), got("ads"));
  }

  @Test
  public void bannerWithTheServerDownHidesItsContainer() throws Exception {
    server.stop();
    ActivityController<imgview_class> screen = Robolectric.buildActivity(imgview_class.class,
        new Intent().putExtra("num", 4).putExtra("title", "")).create().start().resume();
    View container = screen.get().findViewById(R.id.adonContainerView);
    container.setVisibility(View.VISIBLE);
    screen.visible();
    await(() -> container.getVisibility() == View.GONE);
  }

  @Test
  public void anAppKeyWithoutAdsIsAFailure() throws Exception {
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    AdBanner banner = new AdBanner(screen, 320, 10);
    banner.setAppKey("KEY_WITHOUT_ADS");
    List<String> heard = new ArrayList<>();
    banner.setRecevieAdListener(new RecevieAdListener() {
      @Override public void onSucessedRecevieAd(AdBanner self) {
        heard.add("ad");
      }

      @Override public void onFailedToRecevieAd(AdBanner self) {
        heard.add("failed");
      }
    });
    screen.setContentView(banner);
    await(() -> !heard.isEmpty());
    assertEquals(List.of("failed"), heard);
    assertEquals(List.of("ads {appkey=KEY_WITHOUT_ADS}"), got("ads"));
  }

  @Test
  public void adsTakeTurnsEveryTenSecondsUntilDestroyed() throws Exception {
    ActivityController<imgclass> screen = Robolectric.buildActivity(imgclass.class).setup();
    AdBanner banner = bannerShown(screen.get());
    String[] turns = {"Road test practice, 500 questions", "Car insurance quotes in one minute", FIRST_AD};
    for (String ad : turns) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
      assertEquals(ad, banner.getText().toString());
    }
    screen.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertEquals(FIRST_AD, banner.getText().toString());
  }

  @Test
  public void tapsOnTheShownAdAreCountedAndReported() throws Exception {
    AdBanner banner = bannerShown(overview());
    banner.performClick();
    banner.performClick();
    await(() -> got("click").size() == 2);
    assertEquals("{\"101\":\"2\"}", anzhi.getString("click_list", null));
    String report = "click {appkey=YOUR_APP_KEY, id=101, position=0, source=imgclass}";
    assertEquals(List.of(report, report), got("click"));
  }

  @Test
  public void firstUserIsReportedUntilTheServerTakesIt() throws Exception {
    server.stop();
    overview();
    await(() -> anzhi.getBoolean("firstuser", false));
    server = new AdServer();
    bannerShown(overview());
    await(() -> !anzhi.getBoolean("firstuser", true));
    bannerShown(overview());
    assertEquals(List.of("firstuser {appkey=YOUR_APP_KEY, package=com.valnorix.flydoujiazhao}"),
        got("firstuser"));
  }

  @Test
  public void addedPackagesStayPendingUntilTheServerTakesThem() throws Exception {
    server.stop();
    added("com.example.first");
    Thread.sleep(1000); // the refused report's answer leaves no other trace to wait for
    assertTrue(anzhi.getString("send_install_list", "").contains("com.example.first"));
    server = new AdServer();
    added("com.example.second");
    await(() -> "{}".equals(anzhi.getString("send_install_list", null)));
    String report = got("installlist").get(0);
    assertTrue(report, report.contains("com.example.first") && report.contains("com.example.second"));
  }

  private static void added(String packageName) {
    Context app = RuntimeEnvironment.getApplication();
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName))
        .setClass(app, AdReceiver.class));
    shadowOf(Looper.getMainLooper()).idle();
  }
}
