/*
 * Shows the news section as a ViewPager with one tab per label fetched from the server.
 * onActivityCreated sets the toolbar title, finds the pager and posts the label request. The
 * RequestData callback success parses the reply into IndexLabelResult and installs an adapter that
 * creates a NewsListFragment per label, passing that label's params and page. When the parsed
 * result or its labels are null, a toast is shown instead and the pager gets no adapter.
 */
package com.quasator.zixun;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetia.mylibrary.constants.Constant;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.quasator.R;
import com.quasator.zixun.bean.IndexLabelBean;
import com.quasator.zixun.bean.IndexLabelResult;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯：每个标签一个 NewsListFragment
 */
public class ZiXunFragment extends Fragment implements RequestData.MyCallBack {

    private View view = null;
    private ViewPager viewPager = null;
    private RequestData mRequestData = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zixun, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText("资讯");
        viewPager = (ViewPager) view.findViewById(R.id.vp_news);
        // Called only after viewPager is assigned, because success writes to it.
        requestData();
    }

    /**
     * 资讯标签
     */
    private void requestData() {
        // Created once and reused, so later calls keep the same callback target.
        if (mRequestData == null) {
            mRequestData = new RequestData(getActivity(), this);
        }
        mRequestData.setFlag(false, false);
        mRequestData.postData(Constant.baseUrl_zixun + "index/label", new RequestParams());
    }

    @Override
    public void success(String json) {
        IndexLabelResult mResult = FastJsonTools.getBean(json, IndexLabelResult.class);
        if (mResult != null && mResult.getLabels() != null) {
            final List<IndexLabelBean> labels = mResult.getLabels();
            // For example, 5 labels give a limit of 5, so every page stays built while paging.
            viewPager.setOffscreenPageLimit(labels.size());//每页的列表保留，翻回来不用重建
            // Uses the child fragment manager because the pages live inside this fragment; the
            // adapter reads the final labels list captured here.
            viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    Bundle bundle = new Bundle();
                    // The cast needs the runtime list to be Serializable; the ParamsBean entries
                    // themselves are.
                    bundle.putSerializable("params", (Serializable) labels.get(position).getParams());
                    bundle.putString("page", labels.get(position).getPage());
                    NewsListFragment fragment = new NewsListFragment();
                    fragment.setArguments(bundle);
                    return fragment;
                }

                @Override
                public int getCount() {
                    return labels.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return labels.get(position).getName();
                }
            });
        } else {
            ShowMessage.showToast(getActivity(), "抱歉未找到您所需要的数据");
        }
    }
}
