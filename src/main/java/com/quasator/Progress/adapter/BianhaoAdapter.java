/*
 * Lists distributor entries passed in at construction, showing each entry's getMingptp image and a
 * caption built from its getChucbh and getFadjh values. Rows use the shared adapter_add_machinery
 * layout, and only the image, caption and delete views are wired in onCreateViewHolder. Binding
 * picks a caption form from which of the two values are present. Taps are forwarded to an optional
 * listener with the row's current position.
 */
package com.quasator.Progress.adapter;

import android.content.Context;
import android.os.Handler;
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

public class BianhaoAdapter extends RecyclerView.Adapter<BianhaoAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private Handler handler;
    private List<jinfxiaoshang_bean.Distributors> nstrings = null;

    public BianhaoAdapter(Context context, List<jinfxiaoshang_bean.Distributors> mResultRepairTypeList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        // The list reference is stored as given; a null list makes getItemCount return 0.
        nstrings = mResultRepairTypeList;
    }

    public interface OnItemClickLisener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLisener clickListener = null;

    public void setOnItemClick(OnItemClickLisener clickListener) {
        this.clickListener = clickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_bianhao;
        public TextView tv_fadongjihao;
        public Button iv_del;

        ImageView iv_ID2;
        public TextView tv_ID222;
        ImageView iv_ID2_del;

        public ViewHolder(View itemView) {
            super(itemView);
        }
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
        // The row is inflated against parent without attaching, because RecyclerView attaches it
        // itself.
        View view = mInflater.inflate(R.layout.adapter_add_machinery, parent, false);
        ViewHolder holder = new ViewHolder(view);


        holder.iv_ID2 = (ImageView) view.findViewById(R.id.iv_ID2);
        holder.tv_ID222 = (TextView) view.findViewById(R.id.tv_ID222);
        holder.iv_ID2_del = (ImageView) view.findViewById(R.id.iv_ID2_del);

        return holder;
    }

    @Override
    public void onBindViewHolder(final BianhaoAdapter.ViewHolder holder, int position) {
        // String concatenation turns a null getMingptp into the four-letter text "null" instead of
        // passing null to Glide.
        String mingptp = "" + nstrings.get(position).getMingptp();
        // The random signature plus DiskCacheStrategy.NONE forces a fresh load on each bind, and
        // the error drawable covers failed loads.
        Glide.with(context).load(mingptp)
                .crossFade().signature(new StringSignature(UUID.randomUUID().toString()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.default_chaxu_pic).into(holder.iv_ID2);



        // A null value becomes "" here, unlike the concatenation above, so TextUtils.isEmpty
        // treats a missing number as absent.
        String bianhao = nstrings.get(position).getChucbh() == null ? "" : "" + nstrings.get(position).getChucbh();
        String fadonji = nstrings.get(position).getFadjh() == null ? "" : "" +nstrings.get(position).getFadjh();
        // For example, "A12" and "F9" give "A12/F9", and "A12" alone gives "A12". An empty
        // getChucbh hides the caption even when getFadjh has a value.
        if (!TextUtils.isEmpty(bianhao) && !TextUtils.isEmpty(fadonji) ) {
            // Visibility is set again on each bind because a recycled holder may have been set to
            // GONE by an earlier row.
            holder.tv_ID222.setVisibility(View.VISIBLE);
            holder.tv_ID222.setText(bianhao + "/" + fadonji );
        } else if (!TextUtils.isEmpty(bianhao) && TextUtils.isEmpty(fadonji) ) {
            holder.tv_ID222.setVisibility(View.VISIBLE);
            holder.tv_ID222.setText(bianhao);
        }else {
            holder.tv_ID222.setVisibility(View.GONE);
        }


        // The click handler is attached only if a listener exists when the row binds; rows bound
        // earlier keep their previous handler state.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at tap time so that it reflects any moves since
                    // binding.
                    int pos = holder.getPosition();
                    clickListener.onItemClick(holder.itemView, pos);
                }
            });

        }

    }

}
