/*
 * ListView adapter that draws each check_Querylisr_bean.Applications entry into the
 * adapter_btgongshi_item_edit layout, keeping a ViewHolder in each row's tag for reuse. The caller
 * passes the list at construction. The value given to if_Shenhe decides whether getView shows
 * phone numbers in full or masked.
 */
package com.quasator.publicity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.alvetia.mylibrary.custom.CircleImageView;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.quasator.R;
import com.quasator.publicity.bean.check_Querylisr_bean;

import java.util.List;
import java.util.UUID;

/**
 * 查询列表adapter
 */
public class PublicityAdapter extends BaseAdapter{
	
	/**
	 * "yes" shows the full phone number; any other value masks it.
	 */
	String str = "";
	String str_dabiao = "";
	private MyItemClickListener mItemClick = null;
	private Context mContext = null;
	List<check_Querylisr_bean.Applications> mList = null;
	Handler mhandler;
	public PublicityAdapter(Context context, List<check_Querylisr_bean.Applications> list, Handler handler) {
		mContext = context;
		mList 	 = list;
		mhandler = handler;
	}
	
	/**
	 * 判断是否查询/待审核
	 */
	public void if_Dabiao(String strs){
		str_dabiao = strs;
	}
	
	/**
	 * 判断是审核，取消隐藏电话号码
	 */
	public void if_Shenhe(String strs){
		str = strs;
	}

	/**
	 * 设置点击事件
	 */
	public void setOnItemClick(MyItemClickListener itemClick) {
		this.mItemClick = itemClick;
	}

	public class ViewHolder{
		
		public CircleImageView logoImage;	//头像
    	public TextView tv_biaohao;			//编号
    	public TextView titleText;			//标题
    	public TextView contentText;		//内容
    	public TextView timeText;			//电话
    	public RelativeLayout rl_dabiao;	//打
    	public ImageView driver;			//飞机
    	public RelativeLayout rl_edit;		//编辑
    	public TextView titleText12;		//全称
		
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return mList==null||mList.size()==0?0:mList.size();
	}
	
	@Override
	public Object getItem(int position) {
		// No row object or id is exposed, so a caller needing row data must index the list it
		// passed in.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder   viewHolder;
		// Inflates and looks up child views only for a new row; recycled rows get their holder
		// back from the tag.
		if(convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_btgongshi_item_edit, parent, false);
			
			viewHolder.logoImage 	= (CircleImageView) convertView.findViewById(R.id.logoImage);	//头像
			viewHolder.tv_biaohao 	= (TextView) convertView.findViewById(R.id.tv_biaohao);			//编号
			viewHolder.titleText 	= (TextView) convertView.findViewById(R.id.titleText);			//标题
			viewHolder.contentText 	= (TextView) convertView.findViewById(R.id.contentText);		//内容
			viewHolder.timeText 	= (TextView) convertView.findViewById(R.id.timeText);			//电话
			viewHolder.rl_dabiao 	= (RelativeLayout) convertView.findViewById(R.id.rl_dabiao);	//打
			viewHolder.driver 		= (ImageView) convertView.findViewById(R.id.driver);			//飞机
			viewHolder.rl_edit 		= (RelativeLayout) convertView.findViewById(R.id.rl_edit);		//编辑
			viewHolder.titleText12 	= (TextView) convertView.findViewById(R.id.titleText12);		//全称
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		/**
		 * 头像
		 */
		String logo = mList.get(position).getHead();
		// An empty head URL falls back to the bundled avatar. The random UUID signature plus no
		// disk cache makes Glide treat every bind as a new image, so the picture is loaded again
		// each time.
		if(!"".equals(logo)){
			Glide.with(mContext).load(logo)
													.crossFade()
													.signature(new StringSignature(UUID.randomUUID().toString()))
													.diskCacheStrategy(DiskCacheStrategy.NONE)
													.error(R.mipmap.default_chaxu_pic)
													.into(viewHolder.logoImage);
		}else{
			Glide.with(mContext).load(R.mipmap.bt_personal)
													.crossFade()
													.signature(new StringSignature(UUID.randomUUID().toString()))
													.diskCacheStrategy(DiskCacheStrategy.NONE)
													.error(R.mipmap.default_chaxu_pic)
													.into(viewHolder.logoImage);
		}
		
		/**
		 * 标号
		 */
		String str_bianhao = "" + mList.get(position).getApply_date();
		viewHolder.tv_biaohao.setText(""+str_bianhao);
		/**
		 * 标题
		 */
		String str_name = "" + mList.get(position).getName();
		viewHolder.titleText.setText(""+str_name);
		
		
		/**
		 * 内容
		 */
		String str_context = "" + mList.get(position).getModel()+mList.get(position).getCategory();
		viewHolder.contentText.setText(""+str_context);
		
		/**
		 * 号码
		 */
		String phone = "" + mList.get(position).getPhone();
		// Unmasked mode sets any non-empty number. Masked mode only handles 11-character numbers:
		// "12345678901" becomes "123****8901", and other lengths set nothing.
		if("yes".equals(str)){
			if(!"".equals(phone)){
				viewHolder.timeText.setText(phone);
			}
		}else{
			  if(!"".equals(phone) &&	11 == phone.length()){
				  viewHolder.timeText.setText(phone.substring(0, 3)+"****"+phone.substring(7, 11));
			  }
		}
		
		return convertView;
	}

}
