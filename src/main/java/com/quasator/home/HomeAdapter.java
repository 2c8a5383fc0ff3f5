/*
 * Lays out home-screen sections as a list where each section has a title and its own three-column
 * grid of entries. Each item in mList is a map whose name value becomes the title and whose list
 * value feeds a new HomeImageAdapter. Taps inside a grid are not handled here. Instead they are
 * posted to the Handler given at construction, carrying both the section position and the entry
 * position.
 */
package com.quasator.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.quasator.R;

import java.util.List;
import java.util.Map;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    private Context context = null;
    private List<Map<String, Object>> mList = null;
    private LayoutInflater inflater = null;
    private Handler mHandler = null;

    public HomeAdapter(Context context, List<Map<String, Object>> list,Handler handler) {
        this.context = context;
        mList = list;
        inflater = LayoutInflater.from(context);
        mHandler = handler;
    }

    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeAdapter.ViewHolder holder, final int position) {
        // The name value is turned into text with an empty-string prefix, so a missing key shows
        // null.
        holder.tv_title.setText("" + mList.get(position).get("name"));
        // The list value is cast without a check; a value that is not a List fails here.
        List<Map<String, Object>> list = (List<Map<String, Object>>) mList.get(position).get("list");
        // A fresh inner adapter and grid layout manager are created on every bind, so a recycled
        // row never keeps a previous section's entries.
        final HomeImageAdapter adapter = new HomeImageAdapter(context, list);
        holder.rl_view.setLayoutManager(new GridLayoutManager(context, 3));
        android.view.ViewGroup.LayoutParams layoutParams= holder.rl_view.getLayoutParams();
        holder.rl_view.setLayoutParams(layoutParams);
        holder.rl_view.setAdapter(adapter);
        adapter.setOnItemClick(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Sends what 0 with arg1 as the section position and arg2 as the entry position
                // inside its grid; tapping the second entry of the first section sends arg1 0 and
                // arg2 1.
                Message message = new Message();
                message.what = 0;
                message.arg1 = position;
                message.arg2 = postion;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no sections are shown.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public RecyclerView rl_view;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.title);
            rl_view = (RecyclerView) itemView.findViewById(R.id.rc_view);
        }
    }
}
