/*
 * Shows a list of image paths as picture tiles in a horizontal RecyclerView, with the caption
 * hidden. Images load with Glide's default caching, no animation and fit-centre scaling. If
 * building the request throws, the default picture is loaded instead. A listener given through
 * setOnItemClic is attached at bind time and receives the bound position.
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
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.quasator.R;

import java.util.List;

public class HorizontalImageAdapter_renji extends RecyclerView.Adapter<HorizontalImageAdapter_renji.ViewHolder>
{
    private LayoutInflater mInflater;
    private Context context;
    private MyItemClickListener clickListener = null;
    /**
     * Null is allowed here and gives zero rows.
     */
    private List<String> mList = null;
    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView iv_ID2;
        public TextView tv_ID222;

        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }

    public HorizontalImageAdapter_renji(Context context, List<String> img_path)
    {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mList = img_path;
    }

    public void setOnItemClic(MyItemClickListener clickf)
    {
        clickListener = clickf;
    }

    @Override
    public int getItemCount()
    {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup arg0, int arg1)
    {
        View view = mInflater.inflate(R.layout.adapter_add_machinery, arg0, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_ID2 = (ImageView) view.findViewById(R.id.iv_ID2);
        viewHolder.tv_ID222 = (TextView) view.findViewById(R.id.tv_ID222);
        // Hidden at creation and never shown again, so the tile shows only its picture.
        viewHolder.tv_ID222.setVisibility(View.GONE);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        // Concatenation turns a null path into "null", so binding goes on.
        String path_tupian = "" + mList.get(position);

        try
        {
            // With no signature or cache setting, Glide may reuse a cached copy for the same path.
            // A failed load shows the error picture.
            Glide.with(context)
                    .load(path_tupian)
                    .dontAnimate()
                    .fitCenter()
                    .error(R.mipmap.default_chaxu_pic)
                    .into(holder.iv_ID2);

        }
        catch (Exception e)
        {
            // Runs only when building the main request threw, so the tile still ends up showing
            // the default picture.
            Glide.with(context)
                    .load(R.mipmap.default_chaxu_pic)
                    .dontAnimate()
                    .fitCenter()

                    .into(holder.iv_ID2);
        }
        // Attached only if a listener was set before this bind. The position is the one captured
        // here, not read at tap time.
        if (clickListener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    clickListener.onItemClick(v, position);
                }
            });
        }
    }

}
