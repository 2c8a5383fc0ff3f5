/*
 * Binds one row layout to either the nearby-service list (identity 0) or the requirement list
 * (identity 1), mapping each bean's fields into shared display slots. The activity creates it
 * around the first reply's list. Later replies either append pages with the setMode methods or
 * swap the list with the setNoti methods, followed by notifyDataSetChanged. Row clicks are
 * forwarded with their position to the listener given to setOnItemClick.
 */
package com.alvetia.subsidy.operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.custom.CircleImageView;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;

import java.util.List;

import video.nongji.com.commonlibrary.R;

/**
 * 作业需求和服务的Adapter
 *
 */
public class NearOperationAdapter extends RecyclerView.Adapter<NearOperationAdapter.ViewHolder>{	
	private Context												mContext = null;
	private MyItemClickListener									mItemClick = null;
	/**
	 * Fixed at construction; decides which list is read and how rows are labelled.
	 */
	private int													identity = 0;
	
	/**
	 * Only the list matching identity is used; the other stays null.
	 */
	private List<OperationServiceResult.OperationServiceBean>							mServiceList = null;
	private List<OperationRequirementsResult.OperationRequirementBean>    mRequirementList = null;
	
	
	/**
	 * The caller must pass 0 for this list to be shown, since any other identity makes the adapter
	 * read mRequirementList.
	 */
	public NearOperationAdapter(Context context, int identity,List<OperationServiceResult.OperationServiceBean> list){
		this.mContext = context;
		this.identity = identity;
		this.mServiceList = list;
	}
	
	public NearOperationAdapter(Context context, List<OperationRequirementsResult.OperationRequirementBean> list){
		this.mContext = context;
		this.identity = 1;
		this.mRequirementList = list;
	}
	
	public void setOnItemClick(MyItemClickListener click){
		this.mItemClick = click;
	}
	
	/**
	 * Inner, non-static so it can read identity; service rows relabel the address and time rows as
	 * work type and cooperative and hide tv_time.
	 */
	public class ViewHolder extends  RecyclerView.ViewHolder{
		private CircleImageView iv_photo;
		public 	TextView	tv_title,tv_rz,tv_distance,tv_content,tv_address,tv_time,tv_bjtime,tv_address_name,tv_time_name;	// TextView 姓名等
		public LinearLayout ll_address,ll_time;
		public ImageView iv_one,iv_two; 
		public ViewHolder(View itemView) {
			super(itemView);
			iv_photo = (CircleImageView) itemView.findViewById(R.id.imageView);
			tv_title = (TextView) itemView.findViewById(R.id.nameText);
			tv_distance = (TextView) itemView.findViewById(R.id.distanceText);
			tv_content = (TextView) itemView.findViewById(R.id.contentText);
			tv_address = (TextView) itemView.findViewById(R.id.addressText);
			tv_time = (TextView) itemView.findViewById(R.id.timeText);
			tv_bjtime = (TextView) itemView.findViewById(R.id.bjTimeText);
			ll_address = (LinearLayout) itemView.findViewById(R.id.addressLinear);
			ll_time = (LinearLayout) itemView.findViewById(R.id.timeLayout);
			iv_one = (ImageView) itemView.findViewById(R.id.icon_one);
			iv_two = (ImageView) itemView.findViewById(R.id.icon_two);
			tv_address_name = (TextView) itemView.findViewById(R.id.address);
			tv_time_name = (TextView) itemView.findViewById(R.id.time);
			tv_rz = (TextView) itemView.findViewById(R.id.rzText);
			
			if (identity == 0) {//服务列表
				tv_address_name.setText("作业类型");
				tv_time_name.setText("合作社");
				iv_one.setBackgroundResource(R.mipmap.dd_worktype);
				iv_two.setBackgroundResource(R.mipmap.dd_hezuoshe);
				tv_time.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_near_jobservice, parent, false);
		ViewHolder holder = new ViewHolder(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		String name = "";
		String avatar = "";
		String distance = "";
		String description = "";
		String address = "";
		String expire_date = "";
		int status = 0;
		
		// Service fields fill the requirement-shaped slots: operation type into address, crop into
		// description, cooperative into expire_date. A null bean leaves every slot empty, so those
		// rows are hidden.
		if (identity == 0) {//服务列表
			OperationServiceResult.OperationServiceBean jobServiceItem = mServiceList.get(position);
			if(null != jobServiceItem){
				address = jobServiceItem.getOperation_type();
				distance = jobServiceItem.getDistance();
				status = jobServiceItem.getDriver_certified_status();
				name = jobServiceItem.getName();
				avatar = jobServiceItem.getAvatar();
				description = jobServiceItem.getCrop();
				expire_date = jobServiceItem.getCooperative();
			}
			
		}else{//需求列表
			OperationRequirementsResult.OperationRequirementBean jobRequirementItem = mRequirementList.get(position);
			jobRequirementItem.getId();
			distance = jobRequirementItem.getDistance();
			expire_date = jobRequirementItem.getExpire_date();
			// Requirement rows put the time message in tv_time, which service rows hide.
			String timemsg = jobRequirementItem.getTimemsg();
			holder.tv_time.setText(timemsg);
			address = jobRequirementItem.getAddress();
			status = jobRequirementItem.getGrower_certified_status();
			description = jobRequirementItem.getDescription();
			avatar = jobRequirementItem.getAvatar();
			name = jobRequirementItem.getContact();
		}
		holder.tv_title.setText(name);
		holder.tv_distance.setText(distance);
		// Each empty value hides its row; because rows are recycled, the other branch has to make
		// the row visible again.
		if(description.equals("")){
			holder.tv_content.setVisibility(View.GONE);
		}else{
			holder.tv_content.setVisibility(View.VISIBLE);
			holder.tv_content.setText(description);
		}
		if(address.equals("")){
			holder.ll_address.setVisibility(View.GONE);
		}else{
			holder.ll_address.setVisibility(View.VISIBLE);
			holder.tv_address.setText(address);
		}
		if(expire_date.equals("")){
			holder.ll_time.setVisibility(View.GONE);
		}else{
			holder.ll_time.setVisibility(View.VISIBLE);
			holder.tv_bjtime.setText(expire_date);
		}
		// Only status 20 shows the tv_rz label.
		if(status == 20){
			holder.tv_rz.setVisibility(View.VISIBLE);
		}else{
			holder.tv_rz.setVisibility(View.GONE);
		}
		// An empty avatar URL loads the bundled default picture instead.
		if(!"".equals(avatar)){
			Glide.with(mContext).load(avatar).dontAnimate().fitCenter().into(holder.iv_photo);
		}else{
			Glide.with(mContext).load(R.drawable.pc_bjzl_tx).dontAnimate().fitCenter().into(holder.iv_photo);
		}
		
		// Passes the position captured at bind time; mItemClick must be set by then or the click
		// throws.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mItemClick.onItemClick(v, position);
			}
		});
	}

	@Override
	public int getItemCount() {
		// Counts whichever list identity selects, and 0 when that list is null.
		int size = 0;
		if (identity == 0) {
			if(null != mServiceList){
				size = mServiceList.size();
			}
		}else{
			if(null != mRequirementList){
				size = mRequirementList.size();
			}
		}
		return size;
	}
	
	public List<OperationServiceResult.OperationServiceBean> getSericeItem(){
		return mServiceList;
	}
	
	public List<OperationRequirementsResult.OperationRequirementBean> getRequirementItem(){
		return mRequirementList;
	}
	
	/**
	 * Appends in place to the list object the adapter was last given, so the caller that handed it
	 * over sees it grow too.
	 */
	public void setModeServiceData(List<OperationServiceResult.OperationServiceBean> list){
		this.mServiceList.addAll(list);
	}
	
	public void setModeRequirementData(List<OperationRequirementsResult.OperationRequirementBean> list){
		mRequirementList.addAll(list);
	}
	
	/**
	 * Only swaps the reference; the caller still has to call notifyDataSetChanged.
	 */
	public void setNotiServiceData(List<OperationServiceResult.OperationServiceBean> list){
		this.mServiceList = list;
	}
	
	public void setNotiRequirementData(List<OperationRequirementsResult.OperationRequirementBean> list){
		this.mRequirementList = list;
	}
}
