/*
 * Binds a list of garage records to RecyclerView rows, one row per item, using the
 * item_near_station layout. The list reference passed to the constructor is kept, not copied. It
 * is later replaced through setNotiServiceData or extended through setModeData, and neither method
 * notifies the view, so the caller must trigger a refresh afterwards. A tap on a whole row goes to
 * an optional MyItemClickListener. Taps on the two action areas inside a row are posted as
 * messages to the Handler given at construction, with the bound item as the message object.
 */
package com.alvetia.subsidy.station;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.subsidy.station.bean.garage_query_bean;

import java.util.ArrayList;

import video.nongji.com.commonlibrary.R;

public class NearStationAdapter extends RecyclerView.Adapter<NearStationAdapter.ViewHolder> {
    /**
     * This is read at bind time, so a listener set after rows are bound only reaches rows bound
     * after that.
     */
    private MyItemClickListener mItemClick = null;
    private Context mContext = null;
    private ArrayList<garage_query_bean.Garages> mgarageslist = null;
    /**
     * Receives the messages from the ll_call and ll_daohang taps and must be non-null by the time
     * either area is tapped.
     */
    Handler mhandler;

    public void setOnItemClick(MyItemClickListener itemClickListener) {
        mItemClick = itemClickListener;
    }

    public NearStationAdapter(Context context, ArrayList<garage_query_bean.Garages> list,
                              Handler handler) {
        mContext = context;
        this.mgarageslist = list;
        mhandler = handler;
    }

    @Override
    public void onBindViewHolder(final NearStationAdapter.ViewHolder holder, final int position) {
        // This guard only matters for a null or empty list, and getItemCount already returns zero
        // for those, so no bind happens then.
        if (mgarageslist != null && mgarageslist.size() != 0) {
            String name = mgarageslist.get(position).getName();
            holder.tv_brand_name.setText("" + name);
            String tv_distance = mgarageslist.get(position).getDistance();
            // The distance is shown as received with a km suffix, for example "3.2" becomes
            // "3.2km", and no number formatting is applied.
            holder.tv_times.setText(tv_distance+"km");
            String founded_in = mgarageslist.get(position).getFounded_in();
            // Each optional field hides its whole row when null or empty and shows it otherwise.
            // Both branches set visibility because recycled holders may still carry the previous
            // item's state.
            if (null == founded_in ||"".equals( founded_in)  ) {//成立日期
                holder.ll_time.setVisibility(View.GONE);
            } else {
                holder.ll_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText("" + founded_in);
            }
            String brands = mgarageslist.get(position).getBrands();
            // The brand text lives in tv_brand, inside the addressLinear container.
            if (null==brands|| "".equals(brands) ) {//品牌
                holder.addressLinear.setVisibility(View.GONE);
            } else {
                holder.addressLinear.setVisibility(View.VISIBLE);
                holder.tv_brand.setText("" + brands);
            }
            String categories = mgarageslist.get(position).getCategories();
            // The category text lives in tv_type, inside the timeLayout container.
            if (null==categories|| "".equals(categories)) {//类别
                holder.timeLayout.setVisibility(View.GONE);
            } else {
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.tv_type.setText("" + categories);
            }
            holder.ll_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message has what 6 and the garage item as obj; the handler tells it
                    // apart from the what 8 message sent by ll_daohang.
                    Message message = new Message();
                    message.what = 6;
                    message.obj = mgarageslist.get(position);
                    mhandler.sendMessage(message);
                }
            });
            holder.ll_daohang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = new Message();
                    message.obj = mgarageslist.get(position);
                    message.what = 8;
                    mhandler.sendMessage(message);
                }
            });
        }
        // The row listener is only attached when a listener exists, so without one a row tap does
        // nothing beyond the two action areas.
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
    public NearStationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_near_station, parent, false);
        return new NearStationAdapter.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list, otherwise the list size.
        return mgarageslist == null || mgarageslist.size() == 0 ? 0 : mgarageslist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_brand_name;
        public TextView tv_times;
        public TextView tv_time;
        public TextView tv_type;
        public TextView tv_brand;
        private LinearLayout ll_time;
        private LinearLayout addressLinear, timeLayout;
        private RelativeLayout ll_call, ll_daohang;

        public ViewHolder(View v) {
            super(v);
            tv_brand_name = (TextView) v.findViewById(R.id.tv_brand_name);
            tv_times = (TextView) v.findViewById(R.id.tv_times);
            ll_time = (LinearLayout) v.findViewById(R.id.ll_time);
            addressLinear = (LinearLayout) v.findViewById(R.id.addressLinear);
            timeLayout = (LinearLayout) v.findViewById(R.id.timeLayout);
            // tv_time is bound to brandText_time and shows the founding date.
            tv_time = (TextView) v.findViewById(R.id.brandText_time);
            tv_brand = (TextView) v.findViewById(R.id.brandText);
            tv_type = (TextView) v.findViewById(R.id.typeText);
            ll_daohang = (RelativeLayout) v.findViewById(R.id.ll_daohang);
            ll_call = (RelativeLayout) v.findViewById(R.id.ll_call);
        }
    }

    /**
     * Swaps in a new list reference without notifying the view, so call notifyDataSetChanged
     * afterwards.
     */
    public void setNotiServiceData(ArrayList<garage_query_bean.Garages> datas) {
        this.mgarageslist = datas;
    }

    /**
     * Appends into the current list, which is the same object the caller passed in earlier, so
     * that list grows too. The current list must already be non-null.
     */
    public void setModeData(ArrayList<garage_query_bean.Garages> datas) {
        this.mgarageslist.addAll(datas);
    }
}
