/*
 * Shows one image per string in an array of paths, loaded with Glide into the
 * adapter_add_machinery row layout. The caller sets the array through pid_list before binding. The
 * row count is the array length, or zero while no array is set. Taps are forwarded to an optional
 * listener with the row's position at tap time.
 */
package com.quasator.Progress.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.quasator.R;
import com.quasator.subsidy.adapter.ImageFileCache;

import java.util.UUID;

public class RenJi_Adapter extends RecyclerView.Adapter<RenJi_Adapter.ViewHolder> {
    private String[] pic_list;
    private LayoutInflater mInflater;
    private Context context;
    private Handler handler;
    private ImageFileCache mFileCache;
    public RenJi_Adapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mFileCache = new ImageFileCache();
    }
    public interface OnItemClickLisener {
        void onItemClick(View view, int position);
    }
    private OnItemClickLisener mOnItemClickListener;

    public void setOnItemClickLitener(OnItemClickLisener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_ID2;
        public TextView tv_ID222;
        public ImageView iv_ID2_del;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // Uses the array length; a null array counts as zero rows.
        return pic_list == null ? 0 : pic_list.length;
    }

    public void pid_list(String[] fp_pic_now) {
        // Stores the array reference without notifying, so the caller must call a notify method
        // for the view to refresh.
        this.pic_list = fp_pic_now;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached on inflation because RecyclerView handles attachment itself.
        View view = mInflater.inflate(R.layout.adapter_add_machinery, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The holder caches its child views once so later binds reuse them.
        holder.iv_ID2 = (ImageView) view.findViewById(R.id.iv_ID2);
        holder.tv_ID222 = (TextView) view.findViewById(R.id.tv_ID222);
        holder.iv_ID2_del = (ImageView) view.findViewById(R.id.iv_ID2_del);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RenJi_Adapter.ViewHolder holder, int position) {
        try {
            // Each array element is used directly as the load path.
            String path = pic_list[position];
            // The UUID signature is new on every bind and the disk cache is off, so each bind
            // refetches the image; failures show default_chaxu_pic.
            Glide.with(context).load(path)
                    .crossFade().signature(new StringSignature(UUID.randomUUID().toString()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.default_chaxu_pic).into(holder.iv_ID2);
            // The listener is checked at bind time, so one set later applies only to rows bound
            // after that.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The current position is read on tap so it stays right if rows have moved
                        // since binding.
                        int pos = holder.getPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

            }
        } catch (Exception E) {
            // The stack trace is printed instead of rethrown, so a failed bind does not propagate
            // out of onBindViewHolder.
            E.printStackTrace();

        }
    }
}
