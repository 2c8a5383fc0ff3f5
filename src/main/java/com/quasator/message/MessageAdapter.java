/*
 * Shows a list of message beans in a RecyclerView, one inflated row per bean, with its title,
 * body, push time and an unread marker. The adapter holds the caller's list by reference:
 * setModeData appends to that same list, setListData swaps in another, and getMessagelist_Item
 * hands back whichever list is current. Neither mutator notifies the RecyclerView, so callers must
 * call a notify method afterwards for rows to change. The click listener is attached during
 * binding, so setOnItemClick must run before rows are bound for it to take effect.
 */
package com.quasator.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.quasator.R;
import com.quasator.message.bean.MessageResult;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context mContext = null;

    private MyItemClickListener mItemClick = null;

    /**
     * Shared with the caller and package-visible; it must not be null, because getItemCount calls
     * size() on it without a check.
     */
    List<MessageResult.MessageBean> mList = null;

    public MessageAdapter(Context context, List<MessageResult.MessageBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * 设置回调的接口
     *
     * @param mItemClick
     */
    public void setOnItemClick(MyItemClickListener mItemClick) {
        this.mItemClick = mItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 绑定自定义的View布局
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listener captures the position at bind time, and each bind replaces the row's
        // previous listener, so a rebound row always reports its current position.
        if (mItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClick.onItemClick(holder.itemView, position);
                }
            });
        }
        //是否已读
        int if_read = mList.get(position).getHave_read();
        // A have_read value of 0 shows the marker; any other value, for example 1, hides it with
        // GONE so the row takes no space for it.
        if (if_read == 0) {
            holder.ib_button.setVisibility(View.VISIBLE);
        } else {
            holder.ib_button.setVisibility(View.GONE);
        }
        //消息标题
        holder.titleText.setText("" + mList.get(position).getTitle());
        //消息内容
        holder.contentText.setText("" + mList.get(position).getMsg());
        //发送时间
        String time = "" + mList.get(position).getPush_time();
        if (!"".equals(time)) {
            // The time is set only in this branch, so a recycled row keeps its old time text
            // whenever the branch is skipped.
            holder.timeText.setText(time);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView contentText;
        private TextView timeText;
        private ImageView ib_button;

        public ViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.titleText);
            this.contentText = (TextView) itemView.findViewById(R.id.contentText);
            this.timeText = (TextView) itemView.findViewById(R.id.timeText);
            this.ib_button = (ImageView) itemView.findViewById(R.id.ib_button);
        }
    }

    /**
     * 往集合中增加数据
     */
    public void setModeData(List<MessageResult.MessageBean> list) {
        // Adds to the list the adapter currently holds, which after the constructor is the
        // caller's own list, so the caller sees the new items too.
        this.mList.addAll(list);
    }

    /**
     * 重新绑定数据源
     *
     * @param list
     */
    public void setListData(List<MessageResult.MessageBean> list) {
        // Replaces the reference only; the old list is left as it was.
        this.mList = list;
    }

    /**
     * 获取当前数据
     */
    public List<MessageResult.MessageBean> getMessagelist_Item() {
        return mList;
    }
}
