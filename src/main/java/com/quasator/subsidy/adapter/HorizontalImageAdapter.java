/*
 * Shows a horizontal row of picture slots for an added machine: one slot for each entry in the
 * fapjson list, with its picture, caption and delete button, plus one trailing slot with no entry.
 * The slot count lives in the static Constant.max_other, which loading() sets from the list size
 * and which getItemCount, getItemViewType and onBindViewHolder all read, so setfapjson must come
 * before update() or loading(). A delete tap does not change the list itself. It lowers the
 * counter and posts message 5 with the slot position to the handler given by setHandler, leaving
 * the list change to whoever receives that message.
 */
package com.quasator.subsidy.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.tools.LogTools;
import com.quasator.R;
import com.quasator.subsidy.bean.BuyMachineact_bean;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 描  述 : 补贴—添加机具 图片适配器
 */

public class HorizontalImageAdapter extends RecyclerView.Adapter<HorizontalImageAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_ID222;
        public ImageView iv_ID2, iv_ID2_del;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 利用接口回调，实现点击
     */
    public interface OnItemClickLisener {
        void onItemClick(View view, int position);
    }

    /**
     * Optional; while it is null, rows are bound with no row click listener at all.
     */
    private OnItemClickLisener mOnItemClickListener;

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Receives delete messages; it must be set before any delete button is tapped, since the click
     * handler calls it without a null check.
     */
    private Handler handler;

    public void setOnItemClickLitener(OnItemClickLisener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void update() {
        loading();
    }

    public HorizontalImageAdapter(Context context) {

        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Pictures plus the trailing slot, capped at 50: max_other 3 gives 4 rows (pictures at
        // 0–2, the slot at 3), while max_other 50 or more gives exactly 50.
        return Constant.max_other < 50 ? Constant.max_other + 1 : 50;

    }

    @Override
    public int getItemViewType(int position) {
        // The trailing slot has its own type, so it never takes a holder bound to a picture row.
        return position == Constant.max_other ? 1 : 0;
    }

    /**
     * Held by reference, not copied; it stays null until setfapjson is called, and loading() then
     * counts it as zero pictures.
     */
    private ArrayList<BuyMachineact_bean.Fapjson> fapjson = null;

    public void setfapjson(ArrayList<BuyMachineact_bean.Fapjson> fp_pic_now) {
        this.fapjson = fp_pic_now;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Both view types use the same layout, and the three child views are looked up once here
        // so binding can use them directly.
        view = mInflater.inflate(R.layout.adapter_add_machinery, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_ID2 = (ImageView) view.findViewById(R.id.iv_ID2);
        viewHolder.tv_ID222 = (TextView) view.findViewById(R.id.tv_ID222);
        viewHolder.iv_ID2_del = (ImageView) view.findViewById(R.id.iv_ID2_del);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LogTools.e("Constant.max_other = " + Constant.max_other);
        // Any exception while binding, such as fapjson being null or shorter than max_other, is
        // caught and the row keeps whatever the holder last showed.
        try {
            if (position == Constant.max_other) {
                if (position == 50) {
                    holder.iv_ID2.setVisibility(View.GONE);
                }
            } else {
                // Pictures map one to one onto the positions below max_other, so position indexes
                // fapjson directly.
                String path = fapjson.get(position).getFaptp();
                String name = fapjson.get(position).getFaph();
                // An empty path or caption hides the delete button and loads nothing for that row.
                if ("".equals(path) || "".equals(name)) {
                    holder.iv_ID2_del.setVisibility(View.GONE);

                } else {
                    // A fresh random signature makes each bind a new Glide cache key, and with
                    // disk caching off the picture is fetched from path every time.
                    Glide.with(context).load(path).crossFade().signature(new StringSignature(UUID.randomUUID().toString())).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.default_chaxu_pic).into(holder.iv_ID2);
                    holder.tv_ID222.setText(name + "");
                    holder.iv_ID2_del.setVisibility(View.VISIBLE);
                    holder.iv_ID2_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The shared counter drops at once, before the handler updates the
                            // list; arg1 is the position captured when this row was bound, not
                            // read at tap time.
                            Constant.max_other--;
                            Message message = new Message();
                            message.what = 5;
                            message.arg1 = position;
                            handler.sendMessage(message);
                        }
                    });

                }
            }

            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the delete path, the position is read from the holder at tap
                        // time.
                        int pos = holder.getPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        } catch (Exception e1) {
        }
    }

    /**
     * Sets max_other to the size of fapjson (none set: 0) and redraws.
     */
    public void loading() {
        Constant.max_other = fapjson == null ? 0 : fapjson.size();
        // Runs after the counter is set because the redraw calls getItemCount, which reads it.
        notifyDataSetChanged();
    }
}
