/*
 * Binds subsidy application records to RecyclerView rows, one select_progress_item layout per
 * record. Each bind fills the photo, name with ID number, item name, quantity, amount, apply time
 * and status text. The status decides whether the edit area shows, and as a cancel or a delete
 * action. Clicking that area does not call the server itself: it posts a Message to the Handler
 * supplied by the owning activity. Whole-row clicks go to an optional MyItemClickListener, and the
 * list can be replaced or appended to between refreshes.
 */
package com.quasator.Progress;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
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
import com.quasator.Progress.bean.progress_querylist_bean;
import com.quasator.R;

import java.util.List;
import java.util.UUID;

public class Select_Progress_Adapter extends RecyclerView.Adapter<Select_Progress_Adapter.ViewHolder> {
    private Context mContext = null;
    private MyItemClickListener mItemClick = null;
    /**
     * The constructor stores the caller's list reference rather than a copy, so setModeData
     * appends into the same list object the caller passed in.
     */
    List<progress_querylist_bean.Applys> mList = null;
    /**
     * Receives the edit-area messages built in onBindViewHolder; it must be non-null before any
     * edit area is clicked.
     */
    Handler mhandler;

    public Select_Progress_Adapter(Context context, List<progress_querylist_bean.Applys> list, Handler handler) {
            this.mContext = context;
            mList = list;
            this.mhandler = handler;
    }

    public void setOnItemClick(MyItemClickListener listener) {
        this.mItemClick = listener;
    }

    /**
     * Appends in place, so mList must already be non-null; it does not notify the view, so the
     * caller has to call notifyDataSetChanged.
     */
    public void setModeData(List<progress_querylist_bean.Applys> list) {
        mList.addAll(list);
    }

    /**
     * Swaps the reference without copying or notifying; the caller refreshes the view afterwards.
     */
    public void setListData(List<progress_querylist_bean.Applys> list) {
        mList = list;
    }

    public List<progress_querylist_bean.Applys> getMessagelist_Item() {
        return mList;
    }

    /**
     * Draws the last two characters at 87.5% size. For "100元" (length 4) the span covers index 2
     * to 4, which is "0元". A string shorter than two characters gives a negative start index,
     * which setSpan rejects.
     */
    private void setExpand_expense(TextView exprnse, String string) {
        SpannableString msp_exprnse = new SpannableString(string);
        msp_exprnse.setSpan(new RelativeSizeSpan((float) 0.875) //设置大小为原来的0.875
                , msp_exprnse.length() - 2//开始替换的位置
                , msp_exprnse.length() //字符串的长度
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        exprnse.setText(msp_exprnse);
    }


    @Override
    public Select_Progress_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.select_progress_item, parent, false);
        return new Select_Progress_Adapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The row click listener is attached only if setOnItemClick ran before binding, and it
        // reports the position captured at bind time.
        if (mItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClick.onItemClick(holder.itemView, position);
                }
            });
        }

        String photo = mList.get(position).getPicperson();
        // A fresh random UUID signature on every bind, together with DiskCacheStrategy.NONE, keeps
        // Glide from reusing a cached image, so the photo is reloaded each time the row binds. A
        // failed load shows bt_nologin.
        Glide.with(mContext).load(photo).crossFade()
                .signature(new StringSignature(UUID.randomUUID().toString())).diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.bt_nologin)
                .into(holder.iv_photo);

        // Produces text such as "Name(ID)". A null field turns into the text "null" through string
        // concatenation.
        String name_idcard = mList.get(position).getName()+"("+mList.get(position).getIdcard()+")";
        holder.tv_model.setText(name_idcard);

        String mobel = mList.get(position).getJijmc();
        holder.tv_butie.setText(mobel);

        // Prefixing with "" turns the quantity into text whatever its type, so a value of 3 shows
        // as "x3".
        String num = ""+mList.get(position).getShul();
        holder.tv_num.setText("x"+num);

        String butie = ""+mList.get(position).getButzj();
        holder.tv_progress.setText("补贴：￥" + butie + "元");

        String date = mList.get(position).getApply_time();
        holder.tv_time.setText("申请时间：" + date);

        final String states = mList.get(position).getStatus();
        // Status "0" shows the cancel icon and text, "40" or "-10" shows the delete icon and text,
        // and any other status hides the edit area.
        if ("0".equals(states) || "40".equals(states) || "-10".equals(states)) {
            holder.rl_edit.setVisibility(View.VISIBLE);
            if ("0".equals(states)) {
                holder.iv_edit.setBackgroundResource(R.mipmap.cancelled_icon);
                holder.titleText12.setText("取消申请");
            } else {
                holder.iv_edit.setBackgroundResource(R.mipmap.shanchu_icon);
                holder.titleText12.setText("删除");
            }
        } else {
            holder.rl_edit.setVisibility(View.GONE);
        }
        String state_name = mList.get(position).getStatus_name();
        holder.tv_states.setText(state_name);

        // The click posts what = 2 (delete) for "40" or "-10" and what = 3 (cancel) otherwise;
        // only "0" can reach the cancel case, because other statuses hide rl_edit. obj carries the
        // application_id for the handler.
        holder.rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = new Message();
                // 2: 删除, 3: 取消申请
                if ("40".equals(states) || "-10".equals(states)) {
                    message.what = 2;
                } else {
                    message.what = 3;
                }
                message.obj = mList.get(position).getApplication_id();
                mhandler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list, so the adapter can be attached before any
        // data arrives.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView  contentText, timeText;
        public TextView titleText;
        public CircleImageView iv_photo;
        public TextView tv_model;
        public TextView tv_states;
        public TextView tv_butie;
        public TextView tv_progress;
        public TextView tv_time;
        public TextView tv_num;
        public RelativeLayout rl_edit;
        ImageView iv_edit;
        public TextView titleText12;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = (CircleImageView) itemView.findViewById(R.id.iv_photo);
            tv_model = (TextView) itemView.findViewById(R.id.tv_model);
            tv_states = (TextView) itemView.findViewById(R.id.tv_states);
            tv_butie = (TextView) itemView.findViewById(R.id.tv_butie);
            tv_progress = (TextView) itemView.findViewById(R.id.tv_progress);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            rl_edit = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
            titleText12 = (TextView) itemView.findViewById(R.id.titleText12);
        }
    }
}
