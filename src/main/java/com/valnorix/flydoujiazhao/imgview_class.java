/*
 * Shows the full-size image for one sign category, and for categories with several pages steps
 * through them with the next button. The category number and title arrive as the "num" and "title"
 * intent extras. onCreate picks the first page's bitmap by num, makes it the only row of the
 * shared list and binds the inner adapter. Each next press clears list, picks the page for num and
 * i_add, adds it, rebinds the adapter and advances i_add, hiding the button on the last page. The
 * close button finishes the activity, and onDestroy releases the ad banner.
 */
package com.valnorix.flydoujiazhao;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priravan.ad.banner.AdBanner;
import com.priravan.ad.banner.RecevieAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class imgview_class extends Activity {
	/**
	 * Rows for the grid, read live by the adapter. It holds one page at a time.
	 */
	private List<HashMap<String, Object>> list;
	/**
	 * Scratch map rebuilt for each page. Both onCreate and the next handler assign it before
	 * adding it to list.
	 */
	private HashMap<String, Object> map = null;
	private GridView gridview_img_detail;
	private SimpleAdapter adapter;
	private Button button_topview_close, button_topview_next;
	private TextView textview_topview_num;
	/**
	 * i_num is the category chosen by the caller. i_add is the page the next press will show; it
	 * starts at 2 because onCreate already shows page 1, and it only grows.
	 */
	private int i_num=0, i_add=2;
	private String str_title="";
	private RelativeLayout myAdonContainerView;
	private AdBanner myAdView;
	 private String appKey = "YOUR_APP_KEY"; 
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
	  // This call must precede setContentView, and the title layout is installed after it, as on
	  // the category screen.
	  requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.imgview_xml);
	  getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.topview); 

	  // The banner width uses the shorter screen side so it fits either orientation.
	  Display display = getWindowManager().getDefaultDisplay();
   	  
   	// 获取广告条
      myAdonContainerView = findViewById(R.id.adonContainerView);
      // 创建广告条
      myAdView = new AdBanner(this, Math.min(display.getWidth(), display.getHeight()), 10);

      // 将广告条加入到布局中
      myAdonContainerView.addView(myAdView);

      // 设置应用的appKey
      myAdView.setAppKey(appKey);
		// 设置广告条的监听接口
      RecevieAdListener adbanListener = new RecevieAdListener() {
			// 成功接收到广告时的行为
			@Override
			public void onSucessedRecevieAd(AdBanner self) {
				// The container becomes visible only when an ad arrives and collapses when loading
				// fails.
				myAdonContainerView.setVisibility(View.VISIBLE);

			}
			// 接收广告失败的回调
			@Override
			public void onFailedToRecevieAd(AdBanner self) {
				myAdonContainerView.setVisibility(View.GONE);

			}
		};
		myAdView.setRecevieAdListener(adbanListener);
   	  // The starting intent must carry extras, as imgclass provides. Without them bun is null and
   	  // getInt throws a NullPointerException.
   	  Bundle bun=this.getIntent().getExtras();
      // getInt returns 0 when "num" is absent, which sends the switch below to its default.
      i_num=bun.getInt("num");
      str_title=bun.getString("title");
      gridview_img_detail=findViewById(R.id.gridview_img_detail);
      button_topview_close=findViewById(R.id.button_topview_close);
      button_topview_next=findViewById(R.id.button_topview_next);
      textview_topview_num=findViewById(R.id.textview_topview_num);
      // The caption shows the title handed over by the category screen rather than a fixed string.
      textview_topview_num.setText(str_title);
      
      list=new ArrayList<HashMap<String, Object>>();
      Resources res=getResources();
      // Categories 4, 8, 11 and 18 have several pages and keep the next button
      switch (i_num) {
	// Each case decodes its category's first page into a fresh map. For example, num 8 loads
	// jzbx_bak_1 and leaves next visible, while num 9 loads zsbz_1_bak and hides next.
	case 1:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jgbz_1_bak));
		break;
	case 2:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jgbz_2_bak));
		break;
	case 3:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jgbz_3_bak));
		break;
	case 4:
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jgbx_bak_1));	
		break;
	case 5:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jlbz_1_bak));
		break;
	case 6:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jlbz_2_bak));
		break;
	case 7:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jlbz_3_bak));
		break;
	case 8:
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jzbx_bak_1));
		break;
	case 9:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zsbz_1_bak));
		break;
	case 10:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zsbz_2_bak));
		break;
	case 11:
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zsbx_bak_1));
		break;
	case 12:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zlbz_1_bak));
		break;
	case 13:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zlbz_2_bak));
		break;
	case 14:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zlbz_3_bak));
		break;
	case 15:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.fzbz_bak));
		break;
	case 16:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.lyqbz_bak));
		break;
	case 17:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.dlaqsg_bak));
		break;
	case 18:
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.xjtss_bak_1));
		break;	
		
	// Any num outside 1 to 18, including 0 from a missing extra, shows jgbz_2_bak with next
	// hidden.
	default:
		button_topview_next.setVisibility(View.GONE);
		map=new HashMap<String, Object>();
		map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jgbz_2_bak));
		break;
	}
		
		// list holds exactly one row here, so the grid shows a single full image.
		list.add(map);     
      adapter=new SimpleAdapter(this);
      gridview_img_detail.setAdapter(adapter);
      // Finishing returns to the category grid that started this screen.
      button_topview_close.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			finish();
		}
	});
      // Shows the next page of the current category; the button hides on the last page
      button_topview_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Cleared first so the grid shows only the new page rather than appending to the
				// previous one.
				list.clear();
				 Resources res=getResources();
				 // Page counts per category: 4 has 3 pages, 8 has 6, 11 has 7 and 18 has 3. The
				 // case equal to the last page hides the button, so presses stop there.
				 switch (i_num) {
					case 4:
						// Trace for category 4: the first press sees i_add 2, shows jgbx_bak_2 and
						// leaves i_add at 3. The second press shows jgbx_bak_3, hides next and
						// leaves i_add at 4.
						switch (i_add) {
						case 2:
							map=new HashMap<String, Object>();
							map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jgbx_bak_2));
							break;
						case 3:
							map=new HashMap<String, Object>();
							map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jgbx_bak_3));
							button_topview_next.setVisibility(View.GONE);
							break;

						default:
							map=new HashMap<String, Object>();
							map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jgbx_bak_2));
							break;
						}
						break;
					case 8:
						// For category 8, pages 2 to 5 keep next visible and page 6 hides it.
						switch (i_add) {
						case 2:
							map=new HashMap<String, Object>();
							map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jzbx_bak_2));
							break;
						case 3:
							map=new HashMap<String, Object>();
							map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jzbx_bak_3));
							break;
						case 4:
							map=new HashMap<String, Object>();
							map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jzbx_bak_4));
							break;
						case 5:
							map=new HashMap<String, Object>();
							map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jzbx_bak_5));
							break;
						case 6:
							map=new HashMap<String, Object>();
							map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jzbx_bak_6));
							button_topview_next.setVisibility(View.GONE);
							break;

						default:
							map=new HashMap<String, Object>();
							map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jzbx_bak_2));
							break;
						}
						break;
						case 11:
							// For category 11, pages 2 to 6 keep next visible and page 7 hides it.
							switch (i_add) {
							case 2:
								map=new HashMap<String, Object>();
								map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zsbx_bak_2));
								break;
							case 3:
								map=new HashMap<String, Object>();
								map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zsbx_bak_3));
								break;
							case 4:
								map=new HashMap<String, Object>();
								map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zsbx_bak_4));
								break;
							case 5:
								map=new HashMap<String, Object>();
								map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zsbx_bak_5));
								break;
							case 6:
								map=new HashMap<String, Object>();
								map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zsbx_bak_6));
								break;
							case 7:
								map=new HashMap<String, Object>();
								map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zsbx_bak_7));
								button_topview_next.setVisibility(View.GONE);
								break;

							default:
								map=new HashMap<String, Object>();
								map.put("icon", BitmapFactory.decodeResource(res, R.drawable.zsbx_bak_2));
								break;
							}
							break;
							case 18:
								switch (i_add) {
								case 2:
									map=new HashMap<String, Object>();
									map.put("icon", BitmapFactory.decodeResource(res, R.drawable.xjtss_bak_2));
									break;
								case 3:
									map=new HashMap<String, Object>();
									map.put("icon", BitmapFactory.decodeResource(res, R.drawable.xjtss_bak_3));
									button_topview_next.setVisibility(View.GONE);
									break;
								default:
									map=new HashMap<String, Object>();
									map.put("icon", BitmapFactory.decodeResource(res, R.drawable.xjtss_bak_2));
									break;
								}
								break;
						
					default:
						map=new HashMap<String, Object>();
						map.put("icon", BitmapFactory.decodeResource(res, R.drawable.jgbx_bak_2));
						break;

					}
				 // Every branch above assigns map, so exactly one fresh row is added per press.
				 list.add(map);
				 // Setting the same adapter again makes the grid drop its cells and query the
				 // refilled list from scratch.
				 gridview_img_detail.setAdapter(adapter);
				 // Advanced only after the page is shown, so the following press loads the next
				 // page.
				 i_add=i_add+1;
			}
		});
  }
  
  @Override
  public void onDestroy(){
	 super.onDestroy();
	 myAdView.destroy();
 }
  
	/**
	 * Adapter over the outer list with one cell per row. It keeps no data of its own.
	 */
	public class SimpleAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		
		public SimpleAdapter(Context context) {    
            this.mInflater = LayoutInflater.from(context);    
        }    
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// Reuses a recycled cell's cached ImageView when one exists, and inflates imgview_fill
			// and tags a new holder only when it does not.
			ViewHolder holder=null;  
            if (convertView == null) {                 
            	holder= new ViewHolder();    
                convertView = mInflater.inflate(R.layout.imgview_fill, null);
                holder.imageview_img_fill_detail=convertView.findViewById(R.id.imageview_img_fill_detail);
                
                convertView.setTag(holder);                  
            }
            else {    
                holder = (ViewHolder)convertView.getTag();    
            }
            // Rebinds the bitmap on every call because a recycled cell keeps its old image. The
            // cast needs "icon" to hold a Bitmap, which every branch puts there.
            holder.imageview_img_fill_detail.setImageBitmap((Bitmap)(list.get(position).get("icon")));
			return convertView;
		}
	}
	/**
	 * Caches the cell's single ImageView for reuse.
	 */
	public final class ViewHolder{
    	public ImageView imageview_img_fill_detail;
    }
}
