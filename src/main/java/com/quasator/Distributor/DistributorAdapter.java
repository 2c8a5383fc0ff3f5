/*
 * RecyclerView adapter that shows a list of brand result entries as rows with a name, a mobile
 * number and an address. Each row is inflated from one item layout, and a ViewHolder caches its
 * three text views. The backing list is held by reference: setModeData appends to it and
 * setListData swaps it, and neither method refreshes the view by itself.
 */
package com.quasator.Distributor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetia.subsidy.brand.BrandsResult;
import com.quasator.R;

import java.util.List;

/**
 * 经销商列表
 */
public class DistributorAdapter extends RecyclerView.Adapter<DistributorAdapter.ViewHolder> {

    /**
     * The context is only used to get a LayoutInflater when rows are created.
     */
    private Context mContext = null;
    /**
     * Held by reference, not copied, so the caller's list and the adapter's list are the same
     * object.
     */
    private List<BrandsResult.BrandsContentBeans> mList = null;

    public DistributorAdapter(Context context, List<BrandsResult.BrandsContentBeans> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_distributor, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Prefixing "" turns a null field into the literal text "null" rather than throwing.
        holder.titleText.setText("" + mList.get(position).getName());
        holder.phoneText.setText("" + mList.get(position).getMobile());
        holder.contentText.setText("" + mList.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView phoneText;
        private TextView contentText;

        /**
         * Looks up the three text views once per holder, so binding a recycled row does not search
         * the view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.titleText);
            phoneText = (TextView) itemView.findViewById(R.id.phoneText);
            contentText = (TextView) itemView.findViewById(R.id.contentText);
        }
    }

    /**
     * 往集合中增加数据
     */
    public void setModeData(List<BrandsResult.BrandsContentBeans> list) {
        // Appends into the current list object, which is also the caller's list; the caller must
        // call a notify method so new rows appear.
        this.mList.addAll(list);
    }

    /**
     * 重新绑定数据源
     */
    public void setListData(List<BrandsResult.BrandsContentBeans> list) {
        // Replaces the reference only; existing rows stay until the adapter is notified, and later
        // setModeData calls append into this new list.
        this.mList = list;
    }
}
