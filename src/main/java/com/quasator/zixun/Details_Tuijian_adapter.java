/*
 * Binds a list of Deticalrelations items into item_pic_recoder_news rows, showing title, author, a
 * formatted date and a thumbnail that falls back to a default image. The caller owns the list
 * passed in, and the adapter reads it by position without copying it. A click listener set with
 * setOnItemClick is attached during binding, so it reaches only rows bound after it was set.
 */
package com.quasator.zixun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.tools.Tools;
import com.quasator.R;
import com.quasator.zixun.bean.Deticalrelations;

import java.util.List;

/**
 * 大家都在看Adapter
 */
public class Details_Tuijian_adapter extends RecyclerView.Adapter<Details_Tuijian_adapter.ViewHolder> {

    private LayoutInflater mInflater = null;
    private Context context = null;
    private List<Deticalrelations> mlist_Best = null;
    private MyItemClickListener clickListener = null;

    public Details_Tuijian_adapter(Context mcontext, List<Deticalrelations> list_Best) {
        this.context = mcontext;
        // The inflater is built once from the constructor's context and reused for every row.
        this.mInflater = LayoutInflater.from(context);
        this.mlist_Best = list_Best;
    }

    /**
     * 监听器
     *
     * @param click
     */
    public void setOnItemClick(MyItemClickListener click) {
        // Rows bound before this call keep no listener until they are bound again.
        this.clickListener = click;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String created = mlist_Best.get(position).getCreated();
        String nickname = mlist_Best.get(position).getNickname();//作者
        String title = mlist_Best.get(position).getTitle();
        if ("".equals(title)) {
            //如果题目为空
            title = mlist_Best.get(position).getTitle();
        }
        holder.tv_title.setText(title);
        holder.tv_autor.setText(nickname);
        // A null or empty date is shown as is; anything else goes through Tools.getStandardDate
        // before display.
        if (created != null && !"".equals(created)) {
            created = Tools.getStandardDate(created);//转换为正常的日期格式时间
        }

        holder.tv_time.setText(created);

        String thumb = mlist_Best.get(position).getThumb();
        // When the thumb URL fails to load, Glide shows ic_default in its place.
        Glide.with(context)
                .load(thumb)
                .error(R.mipmap.ic_default)
                .into(holder.iv_pic);

        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the click reports that index
                    // even if the list changes before the next bind.
                    clickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pic_recoder_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mlist_Best == null ? 0 : mlist_Best.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_autor;//作者
        private TextView tv_comment_num;//阅读数量
        private TextView tv_time;//时间
        private ImageView iv_pic;//左侧图标
        private TextView tv_title;//标题

        public ViewHolder(View view) {
            super(view);

            tv_autor = (TextView) view.findViewById(R.id.tv_author);//作者
            tv_comment_num = (TextView) view.findViewById(R.id.tv_comment_num);//阅读数量
            // The read count view is made visible, but this adapter never sets its text.
            tv_comment_num.setVisibility(View.VISIBLE);
            tv_time = (TextView) view.findViewById(R.id.tv_time);//时间
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);//左侧图标
            tv_title = (TextView) view.findViewById(R.id.tv_summery);//标题
        }
    }
}
