/*
 * Lists machine numbers beside engine numbers taken from two parallel string lists, with row i
 * pairing the i-th entry of each. The row count comes from the first list. setGone(1) hides the
 * delete button. When the button is shown, a tap sends a Message whose what is the row position to
 * the Handler set by setHandler.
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
import android.widget.TextView;

import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.tools.LogTools;
import com.quasator.R;

import java.util.ArrayList;

// 编号展示
public class HorizonAdapter_bianhao_show extends RecyclerView.Adapter<HorizonAdapter_bianhao_show.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<String> nstrings = null;// 机械编号
    private ArrayList<String> nstrings2 = null;// 发动机编号
    private Context context;
    private MyItemClickListener clickListener = null;
    /**
     * 1 hides the delete button on every row, and any other value shows it.
     */
    private int gone = 0;//判断是否隐藏删除功能
    private Handler handler;

    public HorizonAdapter_bianhao_show(Context context, ArrayList<String> mmanufacturer, ArrayList<String> mmanufacturer2) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        mFileCache = new ImageFileCache();

        this.nstrings = mmanufacturer;
        this.nstrings2 = mmanufacturer2;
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

    public void setGone(int gone) {
        this.gone = gone;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_bianhao_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv_del = (Button) view.findViewById(R.id.iv_del);// 删除
        holder.tv_bianhao = (TextView) view.findViewById(R.id.tv_bianhao);// 机械编号
        holder.tv_fadongjihao = (TextView) view.findViewById(R.id.tv_fadongjihao);// 发动机编号
        return holder;
    }


    private ImageFileCache mFileCache;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        /**
         * 加载机械编号和发动机编号
         */
        String bianhao = nstrings.get(position);
        // The second list must have at least as many entries as the first, or get(position) throws
        // IndexOutOfBoundsException.
        String fadonji = nstrings2.get(position);
        LogTools.e("===>设置值 = " + fadonji + "eee");
        if (bianhao != null && !"".equals(bianhao)) {
            // Both text views are set on every bind, so recycled rows never keep an earlier row's
            // numbers.
            holder.tv_bianhao.setText(bianhao);
        } else {
            holder.tv_bianhao.setText("");
        }
        if (fadonji != null && !"".equals(fadonji)) {
            // The engine number carries its own "/" prefix so the two views read as "A/B". With no
            // engine number the row reads just "A".
            holder.tv_fadongjihao.setText("/" + fadonji);
        } else {
            holder.tv_fadongjihao.setText("");
        }
        // 是否显示删除功能
        if (1 == gone) {// 是，隐藏
            // The button is set on every bind because recycled holders keep their previous
            // visibility.
            holder.iv_del.setVisibility(View.GONE);
        } else {// 否，显示
            holder.iv_del.setVisibility(View.VISIBLE);
        }
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                // The row index goes in what, not arg1 as in the other adapters, so the Handler
                // must treat what as a position. For example, tapping the third row sends what 2.
                message.what = position;
                handler.sendMessage(message);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 删除
        public Button iv_del;
        // 编号
        public TextView tv_bianhao;
        // 发动机编号
        public TextView tv_fadongjihao;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
