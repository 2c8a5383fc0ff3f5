/*
 * RecyclerView adapter that draws the same rows and layout as PublicityAdapter, with phone numbers
 * shown or masked according to if_Shenhe. It also wires clicks: the whole row goes to the
 * MyItemClickListener when one is set, and the edit area sends a Handler message carrying the row
 * position. The list can be replaced with setListData or appended to with setModeData; neither
 * method notifies the RecyclerView, so the caller must trigger the redraw.
 */
package com.quasator.publicity;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class PublicityAdapter_Edit extends RecyclerView.Adapter<PublicityAdapter_Edit.ViewHolder>{
	
	String str = "";
	String str_dabiao = "";
	private MyItemClickListener mItemClick = null;
	private Context mContext = null;
	List<check_Querylisr_bean.Applications> mList = null;
	/**
	 * Set only by the three-argument constructor; the edit-area listener in onBindViewHolder sends
	 * its messages here.
	 */
	Handler mhandler;

	/**
	 * 构造方法
	 * @param context
	 * @param list	请求数据集合
	 */
	public PublicityAdapter_Edit(Context context, List<check_Querylisr_bean.Applications> list) {
		mContext = context;
		mList 	 = list;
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
	 * 点击事件实现
	 */
	public void setOnItemClick(MyItemClickListener itemClick) {
        // The listener is attached only in onBindViewHolder, so rows bound before this call get it
        // only after they are bound again.
        this.mItemClick = itemClick;
    }

	public PublicityAdapter_Edit(Context context, List<check_Querylisr_bean.Applications> list, Handler mhandler) {
		mContext = context;
		mList 	 = list;
		
		this.mhandler = mhandler;
	}
	
   @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_btgongshi_item_edit, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }
  
    @Override
    public void onBindViewHolder( final ViewHolder holder, final int position) {
        
    	// The position is captured at bind time, so a click reports the position the row had when
    	// it was last bound.
    	if (mItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mItemClick.onItemClick(holder.itemView, position);
                }
            });
        }
    	holder.rl_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The message has what = 0 and arg1 = position, and the Handler receives it on its
                // own looper.
                mhandler.sendMessage(mhandler.obtainMessage(0, position, 0));
            }
        });
    	
    	
	/**
	 * 头像
	 */
	String logo = mList.get(position).getHead();
	// Empty head URL uses the bundled avatar; the random signature and no disk cache force a fresh
	// load on every bind.
	if(!"".equals(logo)){
		Glide.with(mContext).load(logo)
												.crossFade()
												.signature(new StringSignature(UUID.randomUUID().toString()))
												.diskCacheStrategy(DiskCacheStrategy.NONE)
												.error(R.mipmap.default_chaxu_pic)
												.into(holder.logoImage);
	}else{
		Glide.with(mContext).load(R.mipmap.bt_personal)
												.crossFade()
												.signature(new StringSignature(UUID.randomUUID().toString()))
												.diskCacheStrategy(DiskCacheStrategy.NONE)
												.error(R.mipmap.default_chaxu_pic)
												.into(holder.logoImage);
	}
	
	/**
	 * 标号
	 */
	String str_bianhao = "" + mList.get(position).getApply_date();
	holder.tv_biaohao.setText(""+str_bianhao);
	/**
	 * 标题
	 */
	String str_name = "" + mList.get(position).getName();
	holder.titleText.setText(""+str_name);
	
	
	/**
	 * 内容
	 */
	String str_context = "" + mList.get(position).getModel()+mList.get(position).getCategory();
	holder.contentText.setText(""+str_context);
	
	/**
	 * 号码
	 */
	String phone = "" + mList.get(position).getPhone();
	// Clears the field first, so a recycled holder does not keep the previous row's number when
	// this row sets none.
	holder.timeText.setText("");
	if("yes".equals(str)){
		if(!"".equals(phone)){
			holder.timeText.setText(phone);
		}
	}else{
		  // Masks 11-character numbers, e.g. "12345678901" becomes "123****8901"; any other length
		  // leaves the field blank.
		  if(!"".equals(phone) &&	11 == phone.length()){
			  holder.timeText.setText(phone.substring(0, 3)+"****"+phone.substring(7, 11));
		  }
	}
        }
    
    
    //自定义实现类
    public  class ViewHolder extends RecyclerView.ViewHolder   {  
        public CircleImageView logoImage;	//头像
    	public TextView tv_biaohao;			//编号
    	public TextView titleText;			//标题
    	public TextView contentText;		//内容
    	public TextView timeText;			//电话
    	public RelativeLayout rl_dabiao;	//打
    	public ImageView driver;			//飞机
    	public RelativeLayout rl_edit;		//编辑
    	public TextView titleText12;		//全称
    	

        // 每个Item中的View
        public ViewHolder(View v) {
            super(v);
            logoImage 	= (CircleImageView) v.findViewById(R.id.logoImage);		//头像
            tv_biaohao 	= (TextView) v.findViewById(R.id.tv_biaohao);			//编号
            titleText 	= (TextView) v.findViewById(R.id.titleText);			//标题
            contentText = (TextView) v.findViewById(R.id.contentText);			//内容
            timeText 	= (TextView) v.findViewById(R.id.timeText);				//电话
            rl_dabiao  	= (RelativeLayout) v.findViewById(R.id.rl_dabiao);		//打
            driver  	= (ImageView) v.findViewById(R.id.driver);				//飞机
            rl_edit 	= (RelativeLayout) v.findViewById(R.id.rl_edit);		//编辑
            titleText12 	= (TextView) v.findViewById(R.id.titleText12);		//全称
            
            
            }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items.
        return mList==null||mList.size()==0?0:mList.size();
    }
    

    /**
     * 加载更多
     * @param list
     */
	public void setModeData(List<check_Querylisr_bean.Applications> list) {
		// Appends in place to the current list object, which may be the list the caller passed in.
		mList.addAll(list);
	}
	
	/**
     * 下拉刷新
     * @param list
     */
	public void setListData(List<check_Querylisr_bean.Applications> list) {
		// Replaces the reference only; later appends then go into this new list.
		mList = list;
	}
    public List<check_Querylisr_bean.Applications> getMessagelist_Item(){
    	// Returns the adapter's live list, not a copy.
    	return mList;
    }
}
