package com.valnorix.flydoujiazhao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here, as the launcher would:
 * mvn test -Dtest=Start [-Dcell=N] [-Dnext=K]. Taps grid cell N (1 is the first) and the next
 * button K times, prints the front screen's title and grid size, and writes it to
 * target/screen.png. The banner asks the ad server that the manifest names (stubs/AdServer.java).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Activity front = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();
    int gridId = R.id.gridview_img;
    if (Integer.getInteger("cell") != null) {
      ((GridView) front.findViewById(gridId)).performItemClick(null, Integer.getInteger("cell") - 1, 0);
      front = Robolectric.buildActivity(imgview_class.class, shadowOf(front).getNextStartedActivity())
          .setup().get();
      gridId = R.id.gridview_img_detail;
    }
    for (int k = Integer.getInteger("next", 0); k > 0; k--) {
      front.findViewById(R.id.button_topview_next).performClick();
    }
    View ads = front.findViewById(R.id.adonContainerView);
    for (long end = System.currentTimeMillis() + 3000;
        ads.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; Thread.sleep(100)) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pending layout pass
    System.out.println("title: " + ((TextView) front.findViewById(R.id.textview_topview_num)).getText());
    System.out.println("cells: " + ((GridView) front.findViewById(gridId)).getAdapter().getCount());
    View decor = front.getWindow().getDecorView();
    Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(screen));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
