/*
 * Shows invoice photos in a horizontal RecyclerView, each with its number as a caption. The
 * constructor takes the picture paths and the numbers as two parallel lists, matched by index. The
 * row count comes from the picture list alone. Taps go to the MyItemClickListener given through
 * setOnItemClick, along with the position captured at bind time.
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
import com.quasator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HorizontalImageAdapter_fapiao extends RecyclerView.Adapter<HorizontalImageAdapter_fapiao.ViewHolder>
{
    private LayoutInflater mInflater;
    private Context context;
    private MyItemClickListener clickListener = null;
    private List<String> mList = null;
    /**
     * Caption text for each row. It must hold at least as many entries as the picture list, since
     * every bound position is read from both.
     */
    private ArrayList<String> fp_bianhao = null;

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView iv_ID2;
        public TextView tv_ID222;


        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }

    public HorizontalImageAdapter_fapiao(Context context, ArrayList<String> fp_pic, ArrayList<String> fp_bianhao)
    {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mList = fp_pic;
        this.fp_bianhao = fp_bianhao;
    }

    public void setOnItemClick(MyItemClickListener clickf)
    {
        clickListener = clickf;
    }

    @Override
    public int getItemCount()
    {
        // A null picture list gives zero rows, so onBindViewHolder never runs.
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup arg0, int arg1)
    {
        View view = mInflater.inflate(R.layout.adapter_add_machinery, arg0, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_ID2 = (ImageView) view.findViewById(R.id.iv_ID2);
        viewHolder.tv_ID222 = (TextView) view.findViewById(R.id.tv_ID222);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        String path = mList.get(position);
        try
        {

            // A new random signature with no disk cache makes Glide load the file again on each
            // bind. A failed load shows the default picture, and an exception thrown while the
            // request is built is swallowed so the caption is still set.
            Glide.with(context)
                    .load(path)
                    .crossFade()
                    .signature(new StringSignature(UUID.randomUUID().toString()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.default_chaxu_pic)
                    .into(holder.iv_ID2);

        }
        catch (Exception e)
        {

        }

        // String concatenation turns a null entry into the text "null" instead of throwing.
        String fapiao_name = "" + fp_bianhao.get(position);
        holder.tv_ID222.setText("" + fapiao_name);
        // The listener is attached at bind time, so setOnItemClick has to come before the rows it
        // should cover are bound.
        if (clickListener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    clickListener.onItemClick(view, position);
                }
            });
        }

    }

}
