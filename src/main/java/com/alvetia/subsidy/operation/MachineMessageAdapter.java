/*
 * Lists operation machines, and each row shows the machine name with its unit count plus a grid of
 * its photos. onBindViewHolder turns the row's photo URLs into PhotoContentBean entries, with the
 * URL as compress path and an empty local path. It then creates or reuses the row's
 * MachinePicAdapter and, on a grid tap, opens BigPhotoAct with those entries and the tapped index.
 * Rows without photos clear any reused grid and drop the tap listener. setModeData appends to the
 * list given to the constructor.
 */
package com.alvetia.subsidy.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alvetia.mylibrary.custom.NoScrollViewGridView;
import com.alvetia.mylibrary.photoutils.activity.BigPhotoAct;
import com.alvetia.mylibrary.photoutils.bean.PhotoContentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import video.nongji.com.commonlibrary.R;

public class MachineMessageAdapter extends RecyclerView.Adapter<MachineMessageAdapter.ViewHolder>{

	private Context mContext = null;
	private List<OperationMachineBean> mList = null;
	private LayoutInflater mInflater = null;
	private boolean isDetails = true;
	/**
	 * Replaced on every bind, so it holds only the last bound row's photos.
	 */
	private List<PhotoContentBean> pic = null;

	public MachineMessageAdapter(Context mContext, List<OperationMachineBean> mList, boolean isDetails) {
		this.mContext = mContext;
		this.mList = mList;
		this.mInflater = LayoutInflater.from(mContext);
		this.isDetails = isDetails;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = mInflater.inflate(R.layout.item_machine, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		String name = mList.get(position).getName();
		int number = mList.get(position).getNumber();
		// A name "Tractor" with number 3 shows as "Tractor(3台)".
		holder.tv_name.setText(name + "(" + number + "台)");
		List<String> picList = mList.get(position).getPhotos();
        pic = new ArrayList<>();
		if (picList!=null&&picList.size()!=0){
            for (int i = 0; i < picList.size(); i++){
                PhotoContentBean bean = new PhotoContentBean();
                bean.setLocalPath("");
                bean.setCompressPath(picList.get(i));
                pic.add(bean);
            }
            // photos of this item, kept for its click listener
            final List<PhotoContentBean> itemPics = pic;
			// Holders are recycled, so the grid adapter is built once per holder and later binds
			// only swap its data.
			if (holder.adapter == null)
			{
				holder.adapter = new MachinePicAdapter(mContext, picList);
				holder.gd_view.setAdapter(holder.adapter);
			}
			else
			{
				holder.adapter.setNotifyData(picList);
				holder.adapter.notifyDataSetChanged();
			}
            holder.gd_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent();
                    intent.putExtra("canEdit", 1);
                    intent.putExtra("index", i);
                    // The list is an ArrayList, which implements Serializable, so it can travel as
                    // an extra.
                    intent.putExtra("list", (Serializable) itemPics);
                    intent.setClass(mContext, BigPhotoAct.class);
                    mContext.startActivity(intent);
                }
            });
		}
		else
		{
			// A recycled holder may still show another row's photos; emptying the grid and
			// removing the listener makes taps do nothing.
			if (holder.adapter != null)
			{
				holder.adapter.setNotifyData(new ArrayList<String>());
				holder.adapter.notifyDataSetChanged();
			}
			holder.gd_view.setOnItemClickListener(null);
		}

	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows.
		return mList == null ? 0 : mList.size();
	}

    /**
     * Appends to the constructor's list, so that list must be non-null and modifiable; nothing is
     * refreshed here, so the caller must notify the adapter afterwards.
     */
    public void setModeData(List<OperationMachineBean> mList)
    {
        this.mList.addAll(mList);
    }

	public class ViewHolder extends RecyclerView.ViewHolder{

		TextView tv_name;
		NoScrollViewGridView gd_view;
		MachinePicAdapter adapter = null;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_name = (TextView) itemView.findViewById(R.id.nameText);
			gd_view = (NoScrollViewGridView) itemView.findViewById(R.id.gridView);
		}
	}
}
