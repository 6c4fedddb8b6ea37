package com.valnorix.flydoujiazhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignScreensTest {

  private static final String[] TITLES = {"警告标志（一）", "警告标志（二）", "警告标志（三）", "警告标线",
      "禁令标志（一）", "禁令标志（二）", "禁令标志（三）", "禁止标线", "指示标志（一）", "指示标志（二）", "指示标线",
      "指路标志（一）", "指路标志（二）", "指路标志（三）", "辅助标志", "旅游区标志", "道路安全施工", "新交通手势"};
  private static final int[] IMAGES = {R.drawable.jgbz_1, R.drawable.jgbz_2, R.drawable.jgbz_3,
      R.drawable.jgbx, R.drawable.jlbz_1, R.drawable.jlbz_2, R.drawable.jlbz_3, R.drawable.jzbx,
      R.drawable.zsbz_1, R.drawable.zsbz_2, R.drawable.zsbx, R.drawable.zlbz_1, R.drawable.zlbz_2,
      R.drawable.zlbz_3, R.drawable.fzbz, R.drawable.lyqbz, R.drawable.dlaqsg, R.drawable.xjtss};
  private static final int[] FIRST_PAGES = {R.drawable.jgbz_1_bak, R.drawable.jgbz_2_bak,
      R.drawable.jgbz_3_bak, R.drawable.jgbx_bak_1, R.drawable.jlbz_1_bak, R.drawable.jlbz_2_bak,
      R.drawable.jlbz_3_bak, R.drawable.jzbx_bak_1, R.drawable.zsbz_1_bak, R.drawable.zsbz_2_bak,
      R.drawable.zsbx_bak_1, R.drawable.zlbz_1_bak, R.drawable.zlbz_2_bak, R.drawable.zlbz_3_bak,
      R.drawable.fzbz_bak, R.drawable.lyqbz_bak, R.drawable.dlaqsg_bak, R.drawable.xjtss_bak_1};

  private static imgview_class openCategory(int num, String title) {
    Intent intent = new Intent().putExtra("num", num).putExtra("title", title);
    return Robolectric.buildActivity(imgview_class.class, intent).setup().get();
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static boolean shows(Activity screen, int id) {
    return screen.findViewById(id).getVisibility() == View.VISIBLE;
  }

  /** The drawable that a grid cell shows in its image view imageId. */
  private static int image(View cell, int imageId) {
    ImageView image = cell.findViewById(imageId);
    return shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId();
  }

  /** The page that a category screen shows. */
  private static int page(imgview_class screen) {
    GridView grid = screen.findViewById(R.id.gridview_img_detail);
    assertEquals(1, grid.getAdapter().getCount());
    return image(grid.getAdapter().getView(0, null, grid), R.id.imageview_img_fill_detail);
  }

  @Test
  public void overviewShowsTheEighteenCategoriesInOrder() {
    imgclass overview = Robolectric.buildActivity(imgclass.class).setup().get();
    assertEquals("道路交通标志", text(overview, R.id.textview_topview_num));
    assertTrue(shows(overview, R.id.button_topview_close));
    assertEquals(false, shows(overview, R.id.button_topview_next));
    GridView grid = overview.findViewById(R.id.gridview_img);
    assertEquals(18, grid.getAdapter().getCount());
    for (int i = 0; i < 18; i++) {
      View cell = grid.getAdapter().getView(i, null, grid);
      assertEquals(TITLES[i], ((TextView) cell.findViewById(R.id.textview_img_fill)).getText());
      assertEquals(IMAGES[i], image(cell, R.id.imageview_img_fill));
    }
  }

  @Test
  public void tappingACellOpensThatCategory() {
    imgclass overview = Robolectric.buildActivity(imgclass.class).setup().get();
    ((GridView) overview.findViewById(R.id.gridview_img)).performItemClick(null, 10, 0);
    Intent opened = shadowOf(overview).getNextStartedActivity();
    assertEquals(imgview_class.class.getName(), opened.getComponent().getClassName());
    assertEquals(11, opened.getIntExtra("num", 0));
    assertEquals("指示标线", opened.getStringExtra("title"));
  }

  @Test
  public void categoryShowsItsFirstPageAndNextOnlyWhenItHasMore() {
    for (int num = 0; num <= 19; num++) {
      imgview_class screen = openCategory(num, "t" + num);
      assertEquals("t" + num, text(screen, R.id.textview_topview_num));
      int first = num >= 1 && num <= 18 ? FIRST_PAGES[num - 1] : R.drawable.jgbz_2_bak;
      assertEquals(first, page(screen));
      assertEquals("num " + num, num == 4 || num == 8 || num == 11 || num == 18,
          shows(screen, R.id.button_topview_next));
    }
  }

  @Test
  public void nextStepsThroughThePagesAndHidesOnTheLast() {
    int[][] pages = {{4, R.drawable.jgbx_bak_2, R.drawable.jgbx_bak_3},
        {8, R.drawable.jzbx_bak_2, R.drawable.jzbx_bak_3, R.drawable.jzbx_bak_4,
            R.drawable.jzbx_bak_5, R.drawable.jzbx_bak_6},
        {11, R.drawable.zsbx_bak_2, R.drawable.zsbx_bak_3, R.drawable.zsbx_bak_4,
            R.drawable.zsbx_bak_5, R.drawable.zsbx_bak_6, R.drawable.zsbx_bak_7},
        {18, R.drawable.xjtss_bak_2, R.drawable.xjtss_bak_3}};
    for (int[] category : pages) {
      imgview_class screen = openCategory(category[0], "");
      for (int i = 1; i < category.length; i++) {
        screen.findViewById(R.id.button_topview_next).performClick();
        assertEquals(category[i], page(screen));
        assertEquals(i < category.length - 1, shows(screen, R.id.button_topview_next));
      }
    }
  }

  @Test
  public void closeEndsEitherScreen() {
    Activity[] screens = {Robolectric.buildActivity(imgclass.class).setup().get(), openCategory(4, "")};
    for (Activity screen : screens) {
      screen.findViewById(R.id.button_topview_close).performClick();
      assertTrue(screen.isFinishing());
    }
  }
}
