/*
 * Renders ProductDetail elements as shop rows and opens ShopDetialActivity when one is tapped.
 * getView takes the row's ShopViewHolder from the view tag and fills the text views from the
 * element's getters. It hands getProductId to the shared ImageLoader as the image source, formats
 * a distance and hides trailing stars according to a rating string. onItemClick reads the tapped
 * element and the stored user id from UserStore and passes them as Intent extras. The list is
 * shared state read by both paths; setShops replaces it and redraws.
 */
package com.torlania.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlania.activity.ShopDetialActivity;
import com.torlania.model.ProductDetail;
import com.torlania.util.UserStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.woyaoliuba.app.R;

import java.util.List;

public class ShopListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;
	private List shops;
	private ListView listView;

	public ShopListAdapter(Context context, List shops, ListView listView) {
		this.context = context;
		this.shops = shops;
		this.listView = listView;
		this.listView.setOnItemClickListener(this);
	}

	public void setShops(List shops) {
		this.shops = shops;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		
          ShopViewHolder holder;
          // Recycled rows already carry their holder in the tag, so only new rows are inflated and
          // have their eleven views looked up.
          if(convertView!=null){
        	    holder=(ShopViewHolder) convertView.getTag();
          }else{
        	    holder = new ShopViewHolder(this);
  			    convertView = inflater.inflate(R.layout.shop_item, null);
				holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
				holder.discussNum = (TextView) convertView.findViewById(R.id.discuss_num);
				holder.shopType = (TextView) convertView.findViewById(R.id.shop_type);
				holder.money = (TextView) convertView.findViewById(R.id.money);
				holder.star1 = (ImageView) convertView.findViewById(R.id.one);
				holder.star2 = (ImageView) convertView.findViewById(R.id.two);
				holder.star3 = (ImageView) convertView.findViewById(R.id.three);
				holder.star4 = (ImageView) convertView.findViewById(R.id.four);
				holder.star5 = (ImageView) convertView.findViewById(R.id.five);
				holder.shopImg = (ImageView) convertView.findViewById(R.id.shop_img);
				holder.distance = (TextView) convertView.findViewById(R.id.distance);
				convertView.setTag(holder);
          }	

		    Log.i("GFH", "shopBean大小==="+shops.size());
		    holder.shopName.setText(((ProductDetail) shops.get(position)).getName());
		    // The stock value is shown as the review count, followed by 评论.
		    holder.discussNum.setText(String.valueOf(((ProductDetail) shops.get(position)).getStock())+"评论");
		    holder.shopType.setText(((ProductDetail) shops.get(position)).getDescription());
		    Log.i("GFH", "图片地址::::"+((ProductDetail) shops.get(position)).getProductId());
		    // ImageLoader loads the image into shopImg asynchronously, using getProductId as the
		    // image URI.
		    ImageLoader.getInstance().displayImage(((ProductDetail) shops.get(position)).getProductId(), holder.shopImg);
		    holder.money.setText(((ProductDetail) shops.get(position)).getImageUrl());
		    // A non-empty brand string is parsed as a distance in km. Values above 1 show as, for
		    // example, 2.5km. Values up to 1 are multiplied by 1000, so 0.5 shows as 500.0m and
		    // exactly 1 shows as 1000.0m. A non-numeric string makes parseFloat throw
		    // NumberFormatException. An empty string is written as is, which clears the field.
		    if(!"".equals(((ProductDetail) shops.get(position)).getBrand())){
		    	float distance = Float.parseFloat(((ProductDetail) shops.get(position)).getBrand());
		    	if(distance>1){
		    		holder.distance.setText(distance+"km");
		    	}else{
		    		holder.distance.setText((distance*1000)+"m");
		    	}
		    	
		    }else{
		    	holder.distance.setText(((ProductDetail) shops.get(position)).getBrand());
		    }
		    
		    Log.i("GFH", "我来了---"+position);
			// The rating is read as a string from getPrice.
			String star = ((ProductDetail) shops.get(position)).getPrice();
			// a recycled row first shows all five stars again
			holder.star1.setVisibility(View.VISIBLE);
			holder.star2.setVisibility(View.VISIBLE);
			holder.star3.setVisibility(View.VISIBLE);
			holder.star4.setVisibility(View.VISIBLE);
			holder.star5.setVisibility(View.VISIBLE);
			// Ratings "0" to "4" hide stars from the fifth downward, so "3" leaves stars one to
			// three visible. An empty string or any other value, such as "5", keeps all five
			// stars.
			if(!"".equals(star)){
				if("4".equals(star)){
					holder.star5.setVisibility(View.INVISIBLE);
				}else if("3".equals(star)){
					holder.star5.setVisibility(View.INVISIBLE);
					holder.star4.setVisibility(View.INVISIBLE);
				}else if("2".equals(star)){
					holder.star5.setVisibility(View.INVISIBLE);
					holder.star4.setVisibility(View.INVISIBLE);
					holder.star3.setVisibility(View.INVISIBLE);
				}else if("1".equals(star)){
					holder.star5.setVisibility(View.INVISIBLE);
					holder.star4.setVisibility(View.INVISIBLE);
					holder.star3.setVisibility(View.INVISIBLE);
					holder.star2.setVisibility(View.INVISIBLE);
					}else if("0".equals(star)){
						holder.star5.setVisibility(View.INVISIBLE);
						holder.star4.setVisibility(View.INVISIBLE);
						holder.star3.setVisibility(View.INVISIBLE);
						holder.star2.setVisibility(View.INVISIBLE);
						holder.star1.setVisibility(View.INVISIBLE);
					}
			}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Each extra is read from the tapped element by position, and the keys differ from the
		// getters: storeid comes from getCategory, tel from getShopName, address from getRating, x
		// from getUpdateTime and y from getRemark.
		intent.putExtra("storeid",((ProductDetail)shops.get(position)).getCategory());
		// Index 2 of the stored user info is sent as the userid extra. A list with fewer than
		// three entries throws IndexOutOfBoundsException here.
		List<String> mlist = UserStore.getUserInfo(context);
		String userid = "";
		if(!"".equals(mlist.get(2))){
			userid = mlist.get(2);
		}else{
			userid="";
		}
		intent.putExtra("tel", ((ProductDetail)shops.get(position)).getShopName());
		intent.putExtra("address",((ProductDetail)shops.get(position)).getRating());
		intent.putExtra("userid", userid);
		intent.putExtra("intro",((ProductDetail) shops.get(position)).getCreateTime());
		intent.putExtra("shopname",((ProductDetail) shops.get(position)).getName());
		intent.putExtra("x",((ProductDetail)shops.get(position)).getUpdateTime());
		intent.putExtra("y",((ProductDetail)shops.get(position)).getRemark());
		Log.i("GFH", "mx==="+((ProductDetail)shops.get(position)).getUpdateTime()+";my===="+((ProductDetail)shops.get(position)).getRemark());
		// The explicit class target sends all extras to ShopDetialActivity, which is started
		// through the context given to the constructor.
		intent.setClass(context, ShopDetialActivity.class);
		context.startActivity(intent);


	}

}
