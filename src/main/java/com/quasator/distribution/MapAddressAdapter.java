/*
 * Backs the region list of the distribution screen, where each row shows an Info's name and its
 * description followed by the unit 台(套). Rows are inflated from mapaddress_item only when no
 * recycled view is offered. The text views looked up there are cached in a ViewHolder stored as
 * the view's tag.
 */
package com.quasator.distribution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasator.R;
import com.quasator.distribution.bean.Info;

import java.util.ArrayList;

/**
 * 机具分布
 */
public class MapAddressAdapter extends BaseAdapter {

    private Context context = null;
    private ArrayList<Info> mnearList = null;
    private LayoutInflater mInflater = null;

    public MapAddressAdapter(Context context, ArrayList<Info> nearList) {
        this.context = context;
        mnearList = nearList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mnearList == null ? 0 : mnearList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        TextView bandNameText;
        TextView rightResultText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.mapaddress_item, parent, false);
            holder.bandNameText = (TextView) convertView.findViewById(R.id.titleText);
            holder.rightResultText = (TextView) convertView.findViewById(R.id.rightResultText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The empty-string prefix turns a null name into the text null instead of passing null to
        // setText.
        holder.bandNameText.setText("" + mnearList.get(position).getName());
        holder.rightResultText.setText(mnearList.get(position).getDescription() + "台(套)");

        return convertView;
    }
}
