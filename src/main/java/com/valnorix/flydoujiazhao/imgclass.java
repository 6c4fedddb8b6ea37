/*
 * Shows a grid of eighteen traffic-sign categories, each as a thumbnail with its title, and opens
 * a detail screen for the one tapped. onCreate places an ad banner and fills the shared list with
 * one map per category. Each map holds the title, the category number under "pb" and the decoded
 * bitmap. The list then goes to the inner adapter, which reads it directly for the count, images
 * and titles, so the list must be filled before setAdapter. A tap passes the category number and
 * title to imgview_class, and the close button finishes the activity.
 */
package com.valnorix.flydoujiazhao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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

public class imgclass extends Activity {
	/**
	 * Rows shown by the grid, in insertion order. A grid position equals an index here, and the
	 * click handler relies on that to find the tapped row.
	 */
	private List<HashMap<String, Object>> list;
	/**
	 * Scratch reference pointed at a fresh map for each row. Each map added to list stays there,
	 * so refilling one instance would make every row identical.
	 */
	private HashMap<String, Object> map = null;
	private GridView gridview_img;
	private SimpleAdapter adapter;
	private Button button_topview_close, button_topview_next;
	private RelativeLayout myAdonContainerView;
    private TextView textview_topview_num;
    
    private AdBanner myAdView;
	 private String appKey = "YOUR_APP_KEY"; 
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  // requestWindowFeature has to run before setContentView or the framework throws. The custom
	  // title layout itself is installed afterwards with setFeatureInt.
	  requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.imgview);
	  // Inflates topview into the title bar; it supplies the close and next buttons and the
	  // caption TextView looked up below.
	  getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.topview); 
	  // The banner width is the shorter screen side, so the banner fits in either orientation.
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
				// The container is shown only once an ad arrives and collapses on failure, so no
				// blank strip is left above the grid.
				myAdonContainerView.setVisibility(View.VISIBLE);

			}
			// 接收广告失败的回调
			@Override
			public void onFailedToRecevieAd(AdBanner self) {
				myAdonContainerView.setVisibility(View.GONE);

			}
		};
		myAdView.setRecevieAdListener(adbanListener);
   	  button_topview_close=findViewById(R.id.button_topview_close);
   	  button_topview_next=findViewById(R.id.button_topview_next);
      textview_topview_num=findViewById(R.id.textview_topview_num);
      gridview_img=findViewById(R.id.gridview_img);
      
      // This is the first screen of the flow, so the next button from the shared title bar is
      // hidden.
      button_topview_next.setVisibility(View.GONE);
      textview_topview_num.setText("道路交通标志");
      
      // Each row holds "title" (the caption, also passed on), "pb" (the category number 1 to 18
      // that imgview_class switches on) and "img" (a bitmap decoded once here and held for the
      // activity's life).
      list=new ArrayList<HashMap<String, Object>>();
      Resources res=getResources();
      map=new HashMap<String, Object>();
      map.put("title", "警告标志（一）");
      // The pb values must match the case numbers in imgview_class. For example, tapping position
      // 3 reads pb 4 and opens the paged view of category 4.
      map.put("pb", 1);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.jgbz_1));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "警告标志（二）");
      map.put("pb", 2);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.jgbz_2));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "警告标志（三）");
      map.put("pb", 3);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.jgbz_3));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "警告标线");
      map.put("pb", 4);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.jgbx));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "禁令标志（一）");
      map.put("pb", 5);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.jlbz_1));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "禁令标志（二）");
      map.put("pb", 6);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.jlbz_2));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "禁令标志（三）");
      map.put("pb", 7);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.jlbz_3));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "禁止标线");
      map.put("pb", 8);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.jzbx));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "指示标志（一）");
      map.put("pb", 9);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.zsbz_1));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "指示标志（二）");
      map.put("pb", 10);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.zsbz_2));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "指示标线");
      map.put("pb", 11);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.zsbx));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "指路标志（一）");
      map.put("pb", 12);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.zlbz_1));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "指路标志（二）");
      map.put("pb", 13);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.zlbz_2));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "指路标志（三）");
      map.put("pb", 14);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.zlbz_3));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "辅助标志");
      map.put("pb", 15);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.fzbz));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "旅游区标志");
      map.put("pb", 16);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.lyqbz));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "道路安全施工");
      map.put("pb", 17);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.dlaqsg));
      list.add(map);
      
      map=new HashMap<String, Object>();
      map.put("title", "新交通手势");
      map.put("pb", 18);
      map.put("img", BitmapFactory.decodeResource(res, R.drawable.xjtss));
      list.add(map);
      
      // Created after the list is filled. The adapter keeps no copy and reads list on every call.
      adapter=new SimpleAdapter(this);
      gridview_img.setAdapter(adapter);
      
      gridview_img.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
           
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    		Intent intent = new Intent(imgclass.this,imgview_class.class);
    		// pb is stored as an Integer. It goes through toString and Integer.valueOf and is
    		// unboxed into an int extra, which imgview_class reads with getInt("num"). Position 0
    		// gives num 1.
    		intent.putExtra("num", Integer.valueOf(list.get(position).get("pb").toString()));
    		intent.putExtra("title", list.get(position).get("title").toString());
    		imgclass.this.startActivityForResult(intent, 0);
    		 // Build.VERSION.SDK is the API level as a string. The slide transition is applied
    		 // only from ECLAIR on, and it must follow the start call to affect that transition.
    		 if(Integer.valueOf(Build.VERSION.SDK).intValue()>=Build.VERSION_CODES.ECLAIR){
			     imgclass.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right); }
    		}
    		});
      
      button_topview_close.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			finish();
		}
	});
	 }
	   @Override
       public void onDestroy(){
    		 super.onDestroy();
    		 // Releases the banner together with the activity.
    		 myAdView.destroy();
    	 }
	/**
	 * Grid adapter over the outer list, with one cell per row bound by position.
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
			// Recycles cells. A cell is inflated and its two views cached in a ViewHolder tag only
			// when the grid offers none to reuse; otherwise the cached holder is read back, which
			// avoids findViewById on each scroll.
			ViewHolder holder=null;  
            if (convertView == null) {                 
            	holder= new ViewHolder();    
                // Inflated with a null parent, so no parent applies the layout params of the
                // imgviewfill root.
                convertView = mInflater.inflate(R.layout.imgviewfill, null);
                holder.image_img_fill=convertView.findViewById(R.id.imageview_img_fill);
                holder.text_img_fill=convertView.findViewById(R.id.textview_img_fill);
                convertView.setTag(holder);                  
            }
            else {    
                holder = (ViewHolder)convertView.getTag();    
            }
            // Both views are overwritten on every call, because a recycled cell still shows the
            // row it held before.
            holder.image_img_fill.setImageBitmap((Bitmap)list.get(position).get("img"));
            holder.text_img_fill.setText((String)list.get(position).get("title"));
			return convertView;
		}
		
	}
	/**
	 * Caches a cell's child views so that reuse skips the lookups.
	 */
	public final class ViewHolder{
    	public TextView text_img_fill;
    	public ImageView image_img_fill;
    }
}
