/*
 * Shows a horizontal row of up to five picture slots from a list of Baifei_bean entries: one for
 * each entry, showing its getPingztp image with a delete button, plus a trailing slot with no
 * entry that shows the default picture. The count is kept in the static Constant.max_other_baofei,
 * which loading() sets from the list size and which getItemCount and onBindViewHolder read, so
 * pid_list must be called before update() or loading(). Deleting lowers that counter and posts
 * message 7 with the slot position to the handler from setHandler. Removing the entry from the
 * list is left to whoever handles that message.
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
import com.quasator.R;
import com.quasator.subsidy.bean.Baifei_bean;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 描  述 : 补贴—添加机具 图片适配器
 */

public class HorizontalImage_BaoFei_Adapter extends RecyclerView.Adapter<HorizontalImage_BaoFei_Adapter.ViewHolder> {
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
     * Optional; while it is null, rows get no row click listener.
     */
    private OnItemClickLisener mOnItemClickListener;

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Must be set before a delete button is tapped, since the click handler sends to it without a
     * null check.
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

    public HorizontalImage_BaoFei_Adapter(Context context) {

        mInflater = LayoutInflater.from(context);
        this.context = context;
        mFileCache = new ImageFileCache();
    }

    @Override
    public int getItemCount() {
        // One row for each picture plus the trailing slot, except when the count is exactly 5: 2
        // pictures give 3 rows, while 5 pictures give 5 rows and no trailing slot.
        return Constant.max_other_baofei != 5 ? Constant.max_other_baofei + 1 : 5;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Each holder resolves its three child views once here so binding can use them directly.
        view = mInflater.inflate(R.layout.adapter_add_machinery, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_ID2 = (ImageView) view.findViewById(R.id.iv_ID2);
        viewHolder.tv_ID222 = (TextView) view.findViewById(R.id.tv_ID222);
        viewHolder.iv_ID2_del = (ImageView) view.findViewById(R.id.iv_ID2_del);
        return viewHolder;
    }

    private ImageFileCache mFileCache;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Exceptions from binding, such as pic_list being null or shorter than the counter, are
        // caught and the row is left as the holder last had it.
        try {
            // The slot at index max_other_baofei has no entry in pic_list; a reused holder is
            // reset to the layout's picture with no delete button.
            if (position == Constant.max_other_baofei) {
                Glide.clear(holder.iv_ID2);
                holder.iv_ID2.setImageResource(R.mipmap.default_chaxu_pic);
                holder.iv_ID2_del.setVisibility(View.GONE);
                holder.iv_ID2_del.setOnClickListener(null);
                if (position == 5) {
                    holder.iv_ID2.setVisibility(View.GONE);
                }
            } else {
                // Positions below the counter index pic_list directly.
                String path = pic_list.get(position).getPingztp();
                // An empty path hides the delete button and loads no picture.
                if ("".equals(path)) {
                    holder.iv_ID2_del.setVisibility(View.GONE);

                } else {
                    // The random signature gives every bind a new cache key, and disk caching is
                    // off, so the image is fetched again from path on each bind.
                    Glide.with(context).load(path).crossFade().signature(new StringSignature(UUID.randomUUID().toString())).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.default_chaxu_pic).into(holder.iv_ID2);

                    holder.iv_ID2_del.setVisibility(View.VISIBLE);
                    holder.iv_ID2_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The counter drops before the message is sent; arg1 is the position
                            // captured at bind time.
                            Constant.max_other_baofei--;
                            Message message = new Message();
                            message.what = 7;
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
                        // The tapped position is read from the holder at tap time rather than
                        // captured at bind.
                        int pos = holder.getPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);

                    }
                });
            }

        } catch (Exception e1) {
        }
    }


    /**
     * Kept by reference; it is null until pid_list is called, and loading() counts that as zero.
     */
    private ArrayList<Baifei_bean> pic_list;

    public void pid_list(ArrayList<Baifei_bean> fp_pic_now) {
        this.pic_list = fp_pic_now;
    }

    /**
     * Sets max_other_baofei to the size of pic_list (none set: 0) and redraws.
     */
    public void loading() {
        Constant.max_other_baofei = pic_list == null ? 0 : pic_list.size();
        // Comes after the assignment because the redraw calls getItemCount, which reads the
        // counter.
        notifyDataSetChanged();
    }
}
