/*
 * Shows nameplate photos from a list of path strings in a horizontal RecyclerView, one image per
 * row with the caption hidden. The constructor's list is kept by reference and must not be null,
 * because getItemCount calls size on it directly. Each bind reloads the image with caching
 * defeated, attaches the click listener if one was set, and logs the bound path.
 */
package com.quasator.check_work.picadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.tools.LogTools;
import com.quasator.R;
import com.quasator.subsidy.adapter.ImageFileCache;

import java.util.ArrayList;
import java.util.UUID;

public class HorizontalImageAdapter_mingpai extends RecyclerView.Adapter<HorizontalImageAdapter_mingpai.ViewHolder>
{
    private LayoutInflater mInflater;
    private Context context;
    private ImageFileCache mFileCache;
    private MyItemClickListener clickListener = null;

    /**
     * Photo paths shared with the caller. The row count follows the list's size each time
     * getItemCount is called.
     */
    ArrayList<String> nstrings;
    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView iv_ID2;
        public TextView tv_ID222;

        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }

    public HorizontalImageAdapter_mingpai(Context context, ArrayList<String> strings)
    {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        mFileCache = new ImageFileCache();
        nstrings = strings;
    }

    public void setOnItemClick(MyItemClickListener clickListener)
    {
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount()
    {
        return nstrings.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup arg0, int arg1)
    {
        View view = mInflater.inflate(R.layout.adapter_add_machinery, arg0, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_ID2 = (ImageView) view.findViewById(R.id.iv_ID2);
        viewHolder.tv_ID222 = (TextView) view.findViewById(R.id.tv_ID222);
        // The caption is hidden once at creation and no bind shows it again, so every row shows
        // only its image.
        viewHolder.tv_ID222.setVisibility(View.GONE);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        // Concatenating with an empty string turns a null entry into "null", so the bind goes on
        // instead of stopping there.
        String path_tupian = ""+ nstrings.get(position);

        try
        {
            // The random signature and disabled disk cache force a fresh read on every bind. Any
            // exception while the request is built is swallowed, and the click listener is still
            // attached below.
            Glide.with(context)
                    .load(path_tupian)
                    .crossFade()
                    .signature(new StringSignature(UUID.randomUUID().toString()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.default_chaxu_pic)
                    .into(holder.iv_ID2);

        }
        catch (Exception e)
        {

        }
        if (clickListener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position passed is the one captured when this row was bound.
                    clickListener.onItemClick(v, position);
                }
            });
        }
        // Runs on every bind, so scrolling back to a row logs its path again.
        LogTools.e("===>铭牌照片position = "+path_tupian);
    }
}
