/*
 * Adapter that shows machine entries from a list of jinfxiaoshang_bean.Distributors. Each row
 * loads the mingptp image with Glide and shows chucbh and fadjh joined by "/". Row taps go to
 * OnItemClickLisener with the holder's current position. The delete icon posts a Message with what
 * 1 and the bound position in arg1 to the Handler set by setHandler.
 */
package com.quasator.subsidy.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.quasator.R;
import com.quasator.subsidy.bean.jinfxiaoshang_bean;

import java.util.List;
import java.util.UUID;

// RecyclerView
public class HorizonAdapter_bianhao extends RecyclerView.Adapter<HorizonAdapter_bianhao.ViewHolder> {
    private LayoutInflater mInflater;// 布局管理器
    private List<jinfxiaoshang_bean.Distributors> nstrings = null;
    private Handler handler;
    private Context context;

    // 设置item监听事件
    private OnItemClickLisener mOnItemClickListener;

    public void setOnItemClickLitener(OnItemClickLisener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    public HorizonAdapter_bianhao(Context context, List<jinfxiaoshang_bean.Distributors> mResultRepairTypeList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        mFileCache = new ImageFileCache();

        this.nstrings = mResultRepairTypeList;
    }

    // item点击事件
    public interface OnItemClickLisener {

        public void onItemClick(View view, int position);

    }

    @Override
    public int getItemCount() {
        return nstrings == null ? 0 : nstrings.size();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_add_machinery, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_ID2 = (ImageView) view.findViewById(R.id.iv_ID2);// 图片
        holder.tv_ID222 = (TextView) view.findViewById(R.id.tv_ID222);// 机械号
        holder.iv_ID2_del = (ImageView) view.findViewById(R.id.iv_ID2_del);// 删除
        return holder;
    }

    private ImageFileCache mFileCache;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 跳转
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time, so it follows moves made
                    // since binding. The delete message instead carries the position captured at
                    // bind.
                    int pos = holder.getPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        /**
         * 加载图片（不使用缓存）
         */
        String mingptp = "" + nstrings.get(position).getMingptp();// 名片
        // A random UUID signature never matches an earlier key, and DiskCacheStrategy.NONE stores
        // nothing on disk, so each bind fetches the image again. A failed load shows
        // default_chaxu_pic.
        Glide.with(context).load(mingptp).crossFade().signature(new StringSignature(UUID.randomUUID().toString())).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.default_chaxu_pic).into(holder.iv_ID2);
        holder.iv_ID2_del.setVisibility(View.VISIBLE);// 删除
        /**
         * 加载 机械号，22010-001/null
         */
        Object chucbh = nstrings.get(position).getChucbh();
        Object fadjh = nstrings.get(position).getFadjh();
        // null maps to "", and anything else maps to its string form. For example, chucbh
        // "22010-001" with fadjh null gives bianhao "22010-001" and fadonji "".
        String bianhao = chucbh == null ? "" : "" + chucbh;// 配置编号
        String fadonji = fadjh == null ? "" : "" + fadjh;// 底盘号
        // Both values give "A/B", only chucbh gives "A", and any other case hides the text,
        // including fadjh without chucbh.
        if (!TextUtils.isEmpty(bianhao) && !TextUtils.isEmpty(fadonji)) {
            holder.tv_ID222.setVisibility(View.VISIBLE);// 机械号
            holder.tv_ID222.setText(bianhao + "/" + fadonji);
        } else if (!TextUtils.isEmpty(bianhao) && TextUtils.isEmpty(fadonji)) {
            // 当只有编号的时候
            holder.tv_ID222.setVisibility(View.VISIBLE);// 机械号
            holder.tv_ID222.setText(bianhao);
        } else {
            // GONE removes the line from the layout rather than leaving a blank gap.
            holder.tv_ID222.setVisibility(View.GONE);// 机械号
        }
        // 删除
        holder.iv_ID2_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                // what 1 marks a delete, and arg1 is the row index captured when this row was
                // bound.
                message.what = 1;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * onCreateViewHolder looks up only tv_ID222, iv_ID2 and iv_ID2_del. The public fields are not
     * assigned by this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public Button iv_del;
        // 编号
        public TextView tv_bianhao;
        public TextView tv_fadongjihao;
        // 机械编号
        TextView tv_ID222;
        // 规格型号图标
        ImageView iv_ID2;

        // 删除
        ImageView iv_ID2_del;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
