/*
 * RecyclerView adapter that lists recycling certificates from a Baifei_bean list, one row each,
 * labelled with the certificate number. The mode set through setHandler(int) decides the row's
 * look: 1 shows the upload text and arrow and hides the button, and 0 shows only the button. Row
 * actions are not handled here. They are posted as Messages to the Handler given to
 * setHandler(Handler), with the row position in arg1. Taps on the whole row go to the optional
 * MyItemClickListener.
 */
package com.quasator.subsidy.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.quasator.R;
import com.quasator.subsidy.bean.Baifei_bean;

import java.util.ArrayList;

// 报废申请
public class HorizonAdapter_baofei extends RecyclerView.Adapter<HorizonAdapter_baofei.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<Baifei_bean> nstrings = null;// 选择回收证需要查询的回收证列表
    private Context context;
    private MyItemClickListener clickListener = null;
    /**
     * Only 0 and 1 change visibility in onBindViewHolder. Any other value leaves each view as the
     * layout or a recycled row left it.
     */
    private int if_date = 0;//判断是否未提交
    private Handler handler;

    public HorizonAdapter_baofei(Context context, ArrayList<Baifei_bean> mResultRepairTypeList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        // The list is held by reference, so the caller's later changes show up only after the
        // adapter is notified.
        this.nstrings = mResultRepairTypeList;
    }

    public void setOnItemClick(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return nstrings == null ? 0 : nstrings.size();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * This overload sets the display mode, not the handler. For example, setHandler(1) switches
     * the rows to upload mode on the next bind.
     */
    public void setHandler(int if_data) {
        this.if_date = if_data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.baofei_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_del = (Button) view.findViewById(R.id.btn_del);

        holder.tv_bianhao = (TextView) view.findViewById(R.id.titleText);
        holder.rightResultText11 = (TextView) view.findViewById(R.id.rightResultText11);
        holder.arrowImage = (ImageView) view.findViewById(R.id.arrowImage);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A listener must be registered before binding to take effect. The position is captured at
        // bind time, so rows must be rebound after removals for it to stay correct.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        String bianhao = "" + nstrings.get(position).getPingzbh();// 回收证明编号
        // The number text is written only when non-empty, prefixed with the certificate-number
        // label.
        if (bianhao != null && !"".equals(bianhao)) {
            holder.tv_bianhao.setText("回收证明编号:" + bianhao);
        }
        // 当从报废申请过来的时候
        if (1 == if_date) {
            holder.rightResultText11.setVisibility(View.VISIBLE);
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.iv_del.setVisibility(View.INVISIBLE);
        }
        // 未提交的订单可以删除
        if (if_date == 0) {
            holder.rightResultText11.setVisibility(View.INVISIBLE);
            holder.arrowImage.setVisibility(View.INVISIBLE);
            holder.iv_del.setVisibility(View.VISIBLE);
        }
        // 上传回收证明
        holder.rightResultText11.setOnClickListener(new View.OnClickListener() {
            public Message message = null;

            @Override
            public void onClick(View view) {
                // 上传回收证明
                message = new Message();
                // The receiving Handler tells the actions apart by what: 3 is upload here, and 2
                // and 4 come from the button below. arg1 identifies the row.
                message.what = 3;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        // 删除
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            public Message message = null;

            @Override
            public void onClick(View v) {
                // The message follows the button's current label. "删除" sends what 2 (delete) and
                // "修改资料" sends what 4 (edit details).
                if ("删除".equals(holder.iv_del.getText().toString())) {
                    message = new Message();
                    message.what = 2;
                    message.arg1 = position;
                } else if ("修改资料".equals(holder.iv_del.getText().toString())) {
                    // 进入修改资料界面
                    message = new Message();
                    message.what = 4;
                    message.arg1 = position;
                }

                handler.sendMessage(message);
            }
        });
    }

    /**
     * The public view fields are filled in onCreateViewHolder, not in this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 删除
        public Button iv_del;
        // 编号
        public TextView tv_bianhao;
        // 是否上传回收证明
        public TextView rightResultText11;
        // 箭头
        public ImageView arrowImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
