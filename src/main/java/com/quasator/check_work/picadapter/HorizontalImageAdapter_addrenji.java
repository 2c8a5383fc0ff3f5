/*
 * Drives a horizontal RecyclerView of photo tiles from a list of image paths, plus one placeholder
 * tile after the photos. The row count is kept in the shared static Constant.max_other_renji
 * rather than in the adapter. After setList, call update (or loading) to copy the list size into
 * that count and redraw. Each photo tile has a delete icon whose tap lowers the shared count and
 * posts a message to the Handler given through setHandler. Taps on any tile go to the
 * OnItemClickLisener, if one is set.
 */
package com.quasator.check_work.picadapter;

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
import com.quasator.subsidy.adapter.ImageFileCache;

import java.util.List;
import java.util.UUID;

public class HorizontalImageAdapter_addrenji extends RecyclerView.Adapter<HorizontalImageAdapter_addrenji.ViewHolder>
{
    private LayoutInflater mInflater;
    private Context context;
    private ImageFileCache mFileCache;
    /**
     * Image paths for the photo tiles. The field stays null until setList is called, and loading
     * then counts it as empty.
     */
    private List<String> drr_otherrenji = null;
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView mImage;
        public ImageView iv_ID2;
        public TextView tv_ID222;
        public ImageView iv_ID2_del;

        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }
    public HorizontalImageAdapter_addrenji(Context context)
    {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mFileCache = new ImageFileCache();
    }

    /**
     * item tap 事件
     */
    private OnItemClickLisener mOnItemClickListener;

    public interface OnItemClickLisener
    {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLisener mOnItemClickLitener)
    {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    /**
     * Receives delete messages from photo tiles, so setHandler must be called before any delete
     * icon is tapped.
     */
    private Handler handler;

    public void setHandler(Handler mhandler)
    {
        handler = mhandler;
    }

    public void update()
    {
        loading();
    }

    /**
     * Only stores the reference; the shown count does not change until update or loading runs.
     */
    public void setList(List<String> drr_other)
    {
        this.drr_otherrenji = drr_other;
    }

    @Override
    public int getItemCount()
    {
        // Example: 3 paths give a count of 4, with positions 0 to 2 for photos and 3 for the
        // placeholder. 0 paths give 1, the placeholder alone. Exactly 1 path also gives 1, so only
        // that photo is bound.
        return Constant.max_other_renji == 1 ? 1 : Constant.max_other_renji + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup arg0, int arg1)
    {
        View view = mInflater.inflate(R.layout.adapter_add_machinery, arg0, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_ID2 = (ImageView) view.findViewById(R.id.iv_ID2);
        viewHolder.tv_ID222 = (TextView) view.findViewById(R.id.tv_ID222);
        viewHolder.iv_ID2_del = (ImageView) view.findViewById(R.id.iv_ID2_del);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        try
        {
            // The index equal to the count is the tile after the last photo, so it gets the
            // default picture and no delete icon.
            if (position == Constant.max_other_renji)
            {
                // Clearing any pending Glide request on this recycled view stops an earlier load
                // from replacing the default picture.
                Glide.clear(holder.iv_ID2);
                holder.iv_ID2.setImageResource(R.mipmap.default_chaxu_pic);
                holder.iv_ID2_del.setVisibility(View.GONE);
                holder.iv_ID2_del.setOnClickListener(null);
                if (position == 1)//只有一个提示文字不能显示
                {
                    holder.iv_ID2.setVisibility(View.GONE);
                }
            }
            else
            {
                // A position past the end of the list throws IndexOutOfBoundsException. The catch
                // at the end absorbs it, so that row's bind stops at this line.
                String path = drr_otherrenji.get(position);

                if (!("").equals(path))
                {
                    // A fresh random signature on each bind means Glide never matches a cached
                    // copy. With the disk cache off as well, every bind reads the image again.
                    Glide.with(context)
                            .load(path)

                            .crossFade()
                            .signature(new StringSignature(UUID.randomUUID().toString()))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.mipmap.default_chaxu_pic)
                            .into(holder.iv_ID2);

                    holder.iv_ID2_del.setVisibility(View.VISIBLE);
                    holder.iv_ID2_del.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The count drops before the message is sent, so the next getItemCount
                            // already has one photo fewer. The message carries what 9 and the
                            // index captured at bind time in arg1.
                            Constant.max_other_renji--;
                            Message msg = new Message();
                            msg.what = 9;
                            msg.arg1 = position;
                            handler.sendMessage(msg);
                        }
                    });
                }
                else
                {
                    holder.iv_ID2_del.setVisibility(View.VISIBLE);
                }
            }
            if (mOnItemClickListener != null)
            {
                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The position is read when the tap happens, not captured at bind time, so
                        // it follows the holder if rows have shifted since.
                        int pos = holder.getPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }
        catch (IndexOutOfBoundsException e)
        {

        }
    }

    /**
     * Sets the count to the size of the list (none set: 0) and redraws.
     */
    public void loading()
    {
        // Copying the list size keeps getItemCount in step with the list, and notifyDataSetChanged
        // then rebinds every row.
        Constant.max_other_renji = drr_otherrenji == null ? 0 : drr_otherrenji.size();
        notifyDataSetChanged();
    }
}
