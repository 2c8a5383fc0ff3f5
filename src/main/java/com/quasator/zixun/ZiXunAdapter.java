/*
 * Binds NewsListBean items into item_pic_recoder_news rows with title, author, date, thumbnail and
 * a top or hot badge. The adapter keeps a direct reference to the list it is given. setListData
 * swaps that reference, setModeData appends to it, and the caller must notify the adapter
 * afterward. All binding, not only the click listener, happens inside the mItemClick null check,
 * so setOnItemClick must be called before rows are bound.
 */
package com.quasator.zixun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.tools.Tools;
import com.quasator.R;
import com.quasator.zixun.bean.NewsListBean;

import java.util.List;

/**
 * 资讯的Adapter
 */
public class ZiXunAdapter extends RecyclerView.Adapter<ZiXunAdapter.ViewHolder> {

    private Context mContext = null;
    private MyItemClickListener mItemClick = null;
    private List<NewsListBean> mList = null;

    public ZiXunAdapter(Context context, List<NewsListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * 设置监听器
     *
     * @param click
     */
    public void setOnItemClick(MyItemClickListener click) {
        this.mItemClick = click;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_pic_recoder_news, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Nothing below runs without a listener, so rows bound before setOnItemClick keep whatever
        // the layout shows by default.
        if (mItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClick.onItemClick(holder.itemView, position);
                }
            });

            String title = mList.get(position).getTitle();//标题
            String created = mList.get(position).getCreated();
            if (!TextUtils.isEmpty(title)) {
                holder.tv_title.setText(title);
            } else {
                holder.tv_title.setText("");
            }

            String nickname = mList.get(position).getNickname();//作者
            if (TextUtils.isEmpty(nickname)) {
                holder.tv_autor.setVisibility(View.GONE);
            } else {
                // Removes every whitespace character from the author name; for example "a b "
                // becomes "ab".
                nickname = nickname.replaceAll("\\s*", "");
                holder.tv_autor.setVisibility(View.VISIBLE);
                holder.tv_autor.setText(nickname);
            }
            if (!TextUtils.isEmpty(created)) {
                // A non-empty date is passed through Tools.getStrTime with the pattern
                // "yyyy-MM-dd"; an empty or null one is shown unchanged.
                created = Tools.getStrTime(created, "yyyy-MM-dd");
            }
            holder.tv_time.setText(created);

            String thumb = mList.get(position).getThumb_180x120();
            // An empty thumbnail URL loads ic_default directly; a URL that fails to load also
            // falls back to ic_default.
            if (!TextUtils.isEmpty(thumb)) {
                Glide.with(mContext)
                        .load(thumb)
                        .error(R.mipmap.ic_default)
                        .into(holder.iv_pic);
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.ic_default)
                        .into(holder.iv_pic);
            }
            String hot = mList.get(position).getHot();
            // Top takes priority over hot, so an item marked "10" for both shows only the top
            // badge. Every item needs a non-null top, and items whose top is not "10" need a
            // non-null hot.
            if (mList.get(position).getTop().equals("10")) {
                //置顶
                holder.rl_top.setVisibility(View.VISIBLE);
                holder.rl_hot.setVisibility(View.GONE);
            } else if (hot.equals("10")) {
                //热点
                holder.rl_hot.setVisibility(View.VISIBLE);
                holder.rl_top.setVisibility(View.GONE);
            } else {
                //普通
                holder.rl_top.setVisibility(View.GONE);
                holder.rl_hot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; unlike Details_Tuijian_adapter, there is no zero fallback
        // here.
        return mList.size();
    }

    /***
     * 加载更多传递过来的数据
     *
     * @param list 数据
     */
    public void setModeData(List<NewsListBean> list) {
        // Appends into the list the adapter currently holds, which may be the caller's own list
        // object.
        mList.addAll(list);
    }

    /**
     * 注当页面传递前后的数据完全不一样（或者条目数量相同），不能复用，只能
     * 置空
     *
     * @param list 数据
     */
    public void setListData(List<NewsListBean> list) {
        // Replaces only the reference; the caller must call notifyDataSetChanged for the rows to
        // redraw.
        mList = list;
    }

    /**
     * Returns the live list, so index lookups match the rows on screen, and changes made by the
     * caller affect the adapter.
     */
    public List<NewsListBean> getMessagelist_Item() {
        return mList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_top;//置顶
        private RelativeLayout rl_hot;//热点
        private TextView tv_autor;//作者
        private TextView tv_time;//时间
        private ImageView iv_pic;//左侧图标
        private TextView tv_title;//标题

        public ViewHolder(View view) {
            super(view);

            rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
            rl_hot = (RelativeLayout) view.findViewById(R.id.rl_hot);
            tv_autor = (TextView) view.findViewById(R.id.tv_author);//作者
            tv_time = (TextView) view.findViewById(R.id.tv_time);//时间
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);//左侧图标
            tv_title = (TextView) view.findViewById(R.id.tv_summery);//标题
        }
    }
}
