/*
 * Shows list rows of DdDriverListContentBean in the adapter_ddlist_item layout. The views of a row
 * are not stored in the ViewHolder but in adapter fields, which each ViewHolder constructor
 * overwrites; onBindViewHolder therefore builds a throwaway ViewHolder on the row being bound
 * before it fills anything. identity picks which bean fields fill the row (1 for operator rows,
 * any other value for driver rows), and isSave adds a status badge. Click events go to the
 * MyItemClickListener by position.
 */
package com.alvetia.subsidy.operation.sc_operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.custom.CircleImageView;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;

import java.util.List;

import video.nongji.com.commonlibrary.R;

public class NearStationsAdapter extends RecyclerView.Adapter<NearStationsAdapter.ViewHolder> {
    /**
     * Shared by all rows: each field points at whichever row was last passed to a ViewHolder
     * constructor, so it is only valid just after that call.
     */
    ImageView icon_one, icon_two, iv_gq;
    TextView address, bjTime;
    private MyItemClickListener mItemClick = null;
    private Context mContext = null;
    private List<DdDriverListContentBean> mList = null;
    private LayoutInflater mFlater = null;
    CircleImageView imageView = null;
    TextView distanceTextView = null;
    ImageView bjImageView = null;
    TextView timeTextView = null;
    TextView contentTextView = null;
    TextView addressTextView = null;
    TextView bjTimeTextView = null;
    TextView nameTextView = null;
    TextView rzTextView = null;

    /**
     * Left at 0 until setIdentity is called, and 0 takes the driver branch of onBindViewHolder.
     */
    private int identity = 0;
    private boolean isSave = false;

    /**
     * Keeps the caller's list object itself, so setModeData later appends into that same list.
     */
    public NearStationsAdapter(Context mContext, List<DdDriverListContentBean> mList, boolean isSave) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFlater = LayoutInflater.from(mContext);
        this.isSave = isSave;
    }

    public void setOnItemClick(MyItemClickListener mItemClick) {
        this.mItemClick = mItemClick;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The created holder is discarded; only its constructor's side effect of reassigning the
        // view fields matters here.
        new ViewHolder(holder.itemView); // the row views are adapter fields: point them at this row's views
        //操作者
        if (identity == 1) {
            nameTextView.setText(mList.get(position).getContact());
            icon_one.setBackgroundResource(R.drawable.dd_zydz);
            icon_two.setBackgroundResource(R.drawable.dd_lb_bjjz);
            int quote = mList.get(position).getQuote();
            address.setText("作业地点：");
            bjTime.setText("报价截止：");
            addressTextView.setText(mList.get(position).getAddress());//地址
            bjTimeTextView.setText(mList.get(position).getExpire_date());//报价时间截止

            String description = mList.get(position).getDescription();
            // Both visibility branches are needed because recycled rows keep the state of the row
            // they showed before.
            if (description != null && !"".equals(description)) {
                contentTextView.setVisibility(View.VISIBLE);
                contentTextView.setText(description);
            } else {
                contentTextView.setVisibility(View.GONE);
            }

            // quote 1 shows the quoted badge; any other value hides it.
            if (quote == 1) {
                bjImageView.setVisibility(View.VISIBLE);
                bjImageView.setBackgroundResource(R.drawable.dd_ybj);
            } else {
                bjImageView.setVisibility(View.GONE);
            }

            //认证
            if (mList.get(position).getGrower_certified_status() == 0) {
                rzTextView.setVisibility(View.GONE);
            } else {
                rzTextView.setVisibility(View.VISIBLE);
            }

            String time = mList.get(position).getTimemsg();
            timeTextView.setText(time);
            //司机
        } else {
            nameTextView.setText(mList.get(position).getName());
            icon_one.setBackgroundResource(R.drawable.dd_worktype);
            icon_two.setBackgroundResource(R.drawable.dd_hezuoshe);
            int ordered = mList.get(position).getOrdered();
            // ordered 1 shows the booked badge; any other value hides it.
            if (ordered == 1) {
                bjImageView.setVisibility(View.VISIBLE);
                bjImageView.setBackgroundResource(R.drawable.dd_yiyuyue);
            } else {
                bjImageView.setVisibility(View.GONE);
            }
            //认证
            if (mList.get(position).getDriver_certified_status() == 0) {
                rzTextView.setVisibility(View.GONE);
            } else {
                rzTextView.setVisibility(View.VISIBLE);
            }

            //设置作业类型
            address.setText("作业类型：");
            bjTime.setText("合作社：");
            addressTextView.setText(mList.get(position).getOperation_type());//作业类型
            bjTimeTextView.setText(mList.get(position).getCooperative());//合作社

            // The crop text fills the content view in this branch, hidden when null or empty.
            String description = mList.get(position).getCrop();
            if (description != null && !"".equals(description)) {
                contentTextView.setVisibility(View.VISIBLE);
                contentTextView.setText(description);
            } else {
                contentTextView.setVisibility(View.GONE);
            }
        }
        // iv_gq is only looked up when isSave is true, so the badge is touched under the same
        // flag.
        if (isSave) {
            int status = mList.get(position).getStatus();
            // Only statuses 0 and 1 are handled; any other value leaves the badge as the recycled
            // row last had it.
            switch (status) {
                case 0:
                    iv_gq.setVisibility(View.GONE);
                    break;
                case 1:
                    iv_gq.setVisibility(View.VISIBLE);
                    break;

            }
        }
        //距离
        String distance = mList.get(position).getDistance();
        // A distance of "3.2" shows as "距您3.2公里"; null or empty hides the view.
        if (distance != null && !distance.equals("")) {
            distanceTextView.setVisibility(View.VISIBLE);
            distanceTextView.setText("距您" + distance + "公里");
        } else {
            distanceTextView.setVisibility(View.GONE);
        }
        // Null or empty avatar loads the bundled default image; otherwise the URL loads with that
        // same image as placeholder, and dontAnimate turns off Glide's fade-in.
        if (mList.get(position).getAvatar() == null ||
                mList.get(position).getAvatar().equals("")) {
            Glide.with(mContext)
                    .load(R.drawable.pc_bjzl_tx)
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(mContext)
                    .load(mList.get(position).getAvatar())
                    .dontAnimate()
                    .placeholder(R.drawable.pc_bjzl_tx)
                    .into(imageView);
        }

        // The listener is attached only if one was set before this row was bound; rows bound
        // earlier get one when bound again. The captured position is the one at bind time.
        if (mItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClick.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent keeps
        // the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ddlist_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    /**
     * 用于显示Holder实体类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * An inner class, so its constructor writes the enclosing adapter's view fields rather
         * than its own.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (CircleImageView) itemView.findViewById(R.id.imageView);
            rzTextView = (TextView) itemView.findViewById(R.id.rzText);
            nameTextView = (TextView) itemView.findViewById(R.id.nameText1);
            distanceTextView = (TextView) itemView.findViewById(R.id.distanceText);
            bjImageView = (ImageView) itemView.findViewById(R.id.bjImage);
            timeTextView = (TextView) itemView.findViewById(R.id.timeText);
            contentTextView = (TextView) itemView.findViewById(R.id.contentText);
            addressTextView = (TextView) itemView.findViewById(R.id.addressText);
            bjTimeTextView = (TextView) itemView.findViewById(R.id.bjTimeText);
            address = (TextView) itemView.findViewById(R.id.address);
            bjTime = (TextView) itemView.findViewById(R.id.time);
            icon_one = (ImageView) itemView.findViewById(R.id.icon_one);
            icon_two = (ImageView) itemView.findViewById(R.id.icon_two);
            if (isSave) {
                iv_gq = (ImageView) itemView.findViewById(R.id.gqImage);
            }
        }
    }

    /**
     * Appends into the held list; the caller must call notifyDataSetChanged, as SaveAct does.
     */
    public void setModeData(List<DdDriverListContentBean> mList) {
        this.mList.addAll(mList);
    }

    /**
     * Replaces the held reference; the old list is left as it is.
     */
    public void setNotifyData(List<DdDriverListContentBean> mList) {
        this.mList = mList;
    }

    /**
     * Takes effect on the next bind, so call notifyDataSetChanged after changing it.
     */
    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
