/*
 * Shows the signed-in user's messages in a pull-to-refresh, load-more list, pages through a server
 * list endpoint, and opens a detail screen when an item is tapped. onActivityCreated binds the
 * views, reads user_key from the login_message preferences, then requests page 1. Refresh,
 * load-more and a return from a detail screen each reset or advance page and isMore, then call
 * requestServiceData. The asynchronous reply comes back through success, which fills or extends
 * the adapter through initListData. Tapping a type 10 item also sends a read receipt through a
 * second request object whose callback ignores the reply.
 */
package com.quasator.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.Progress.MessageDetails;
import com.quasator.R;
import com.quasator.message.MessageAdapter;
import com.quasator.message.MessageDetails_act;
import com.quasator.message.bean.MessageResult;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
public class MessageFragment extends Fragment implements View.OnClickListener,MyItemClickListener,
	RequestData.MyCallBack,PullLoadMoreRecyclerView.PullLoadMoreListener{
	private View view= null;

	/*
	SharedPreferences *******************************
	*/
	private PreferenceService mPreference= null;

	/*
	View *******************************
	*/
	private PullLoadMoreRecyclerView recyclerview= null;

	/*
	respent *******************************
	*/
	private RequestData mRequestData= null;
	/**
	 * Separate request object for read receipts, so their replies never reach success and cannot
	 * change page, isMore or the list.
	 */
	private RequestData mReadRequestData= null;
	private RequestParams mParams= null;

	private String user_key= "";
	/**
	 * Page number sent to the server, starting at 1. onLoadMore increments it, and it is stepped
	 * back when a load-more reply brings no items, so the next pull asks for the same page again.
	 */
	private int page= 1;
	private int limit= 5;
	/**
	 * True while the pending request is a load-more. success and initListData use it to extend the
	 * list instead of replacing it.
	 */
	private boolean isMore= false;

	/*
	data *******************************
	*/
	private MessageResult mResult= null;
	/**
	 * Holds only the items of the last reply, not everything shown.
	 */
	private List<MessageResult.MessageBean> mList= null;

	/*
	Adapter *******************************
	*/
	private MessageAdapter mAdapter= null;
	/**
	 * Type of the last tapped message. 10 opens the progress details screen, 20, 30 and 40 open
	 * the message detail screen, and any other value opens nothing.
	 */
	private int type= 0;

	/*
	绑定控件
	*/
	private ImageView iv_ifgone= null;
	/**
	 * Together with iv_ifgone, shown when there is nothing to list and hidden once items arrive.
	 */
	private TextView tv_gone= null;

	//UI 判断是否请求过数据
	boolean if_request= false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		//计算页面之间跳转的时间 数据统计
		MobclickAgent.onPageStart("MainScreen"); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		//计算页面之间跳转的时间 数据统计
		MobclickAgent.onPageEnd("MainScreen");
	}

	/**
	 * Runs after onCreateView, so view is already inflated when initView looks up its children;
	 * the first page is requested only after that.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		requestServiceData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_publish_list, container, false);
		return view;
	}

	/**
	 * Must run before any request or reply, because success and complete use recyclerview,
	 * iv_ifgone and tv_gone. The list starts in its refreshing state, so the loading icon shows
	 * until the first reply calls complete.
	 */
	private void initView() {
		iv_ifgone = (ImageView) view.findViewById(R.id.iv_ifgone);
		tv_gone = (TextView) view.findViewById(R.id.tv_gone);
		mList = new ArrayList<>();
		Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
		toolbar.setTitle("");
		TextView toolbar_title = (TextView) view.findViewById(R.id.toolbar_title);
		toolbar_title.setText("消息");
		mPreference = new PreferenceService(getActivity());
		mPreference.open("login_message");
		user_key = mPreference.getString("user_key", "");
		recyclerview = (PullLoadMoreRecyclerView)view.findViewById(R.id.recyclerview);

		recyclerview.setRefreshing(true);//是否在加载中   显示加载图标
		recyclerview.setPullRefreshEnable(true);//是否可以下拉刷新
		recyclerview.setFooterViewBackgroundColor(R.color.transparent);
		recyclerview.setLinearLayout();//设置下布局排列方式

		recyclerview.setOnPullLoadMoreListener(this);
		recyclerview.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout,null));
	}

	/**
	 * 数据
	 */
	private void requestServiceData() {
		// Marks that a request was made; success ignores replies while this is still false.
		if_request = true;
		if (mRequestData == null) {
			mRequestData = new RequestData(getActivity(), this);
		}
		mRequestData.setFlag(false, false);
		Map<String, String> map = new HashMap<>();
		// An empty user_key is left out of the parameters rather than sent as an empty value.
		if (!"".equals(user_key)) {
			map.put("user_key", user_key);
		}
		if (!"".equals("" + page)) {
			map.put("page", "" + page);
		}
		if (!"".equals("" + limit)) {
			map.put("limit", "" + limit);
		}
		//拼接完整的参数数据
		try {
			// Signs the parameter map. If signing throws IOException, nothing is sent and only the
			// error is logged.
			mParams = UrlSignTools.getSignature(map);
			//用户消息列表
			String url = "http://203.0.113.10:18002/butieapp/message/list.do";
			mRequestData.getData(url, mParams);
			LogTools.e("===>message/list.do = " + mParams);
		} catch (IOException e) {
			LogTools.e("===>message/list.do = " + e);
		}
	}

	@Override
	public void success(String json) {
		if (true == if_request) {
			// Called first, so the refresh or load-more indicator stops whatever the reply holds.
			complete();
			mResult = FastJsonTools.getBean(json, MessageResult.class);
			if (mResult != null) {
				int cod = mResult.getCode();
				switch (cod) {
					// A null message list and an empty one lead to the same outcome. On a
					// load-more, page steps back and a done toast shows; on a first page, the
					// empty views show. Example: a load-more at page 2 that returns no items sets
					// page back to 1.
					case 111111:
						if(mResult.getMessages() == null){
							if (isMore) {
								//如果数据加载完毕
								page--;
								ShowMessage.showToast(getActivity(), "数据加载完毕");
							} else {
								mList = mResult.getMessages();
								try {
									if(mList != null && mList.size() != 0){
										initListData();
										mAdapter.setOnItemClick(this);
										iv_ifgone.setVisibility(View.GONE);
										tv_gone.setVisibility(View.GONE);
									}else {
										iv_ifgone.setVisibility(View.VISIBLE);
										tv_gone.setVisibility(View.VISIBLE);
									}
								}catch (NullPointerException e){

								}
							}
						}else {
							//如果获取的数据不为空
							mList = mResult.getMessages();
							try {
								if(mList.size() != 0){
									if(!isMore){
										iv_ifgone.setVisibility(View.GONE);
										tv_gone.setVisibility(View.GONE);
									}
									initListData();
									mAdapter.setOnItemClick(this);
								}else {
									if(!isMore){
										// Passing the empty list still replaces items left from an
										// earlier load before the empty views appear.
										initListData();
										iv_ifgone.setVisibility(View.VISIBLE);
										tv_gone.setVisibility(View.VISIBLE);
									}else {
										page--;
										ShowMessage.showToast(getActivity(), "数据加载完毕");
									}
								}
							}catch (NullPointerException e){

							}
						}
						break;
					// Failure reported by the server: the empty views show along with the server's
					// msg text.
					case 100000:
						iv_ifgone.setVisibility(View.VISIBLE);
						tv_gone.setVisibility(View.VISIBLE);
						ShowMessage.showToast(getActivity(), mResult.getMsg());
						break;
					default:
						break;
				}
			} else {
				//如果没有获取到数据  分页返回的page  回减
				if (isMore) {
					// A reply that could not be parsed undoes the page step of a load-more; on a
					// first load, only a toast shows.
					page--;
				} else {
					//如果没有数据
					ShowMessage.showToast(getActivity(), "抱歉未找到您所需要的数据");
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from either detail screen, whatever its request or result code, reloads from
		// page 1 and replaces the list.
		page = 1;
		isMore = false;
		requestServiceData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	private void complete() {
		recyclerview.setPullLoadMoreCompleted();
	}

	/**
	 * Creates and attaches the adapter on the first non-null list. After that, a first page
	 * replaces the adapter data through setListData, while a load-more hands the new page to
	 * setModeData; both then notify the adapter.
	 */
	private void initListData() throws NullPointerException {
		if(!isMore){
			LogTools.e("===>message/list = " + "666");
			if (mAdapter == null) {
				if (mList != null) {
					mAdapter = new MessageAdapter(getActivity(), mList);
					recyclerview.setAdapter(mAdapter);
					mAdapter.setOnItemClick(this);
				}
			} else {
				mAdapter.setListData(mList);
				mAdapter.notifyDataSetChanged();
			}
		}else {
			LogTools.e("===>message/list = " + "999");
			if(mAdapter == null){
				LogTools.e("===>message/list.do = " + "no通过");
				if (mList != null) {
					mAdapter = new MessageAdapter(getActivity(), mList);
					recyclerview.setAdapter(mAdapter);
					mAdapter.setOnItemClick(this);
				}
			}else {
				LogTools.e("===>message/list.do = " + "通过");
				mAdapter.setModeData(mList);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		isMore = false;
		requestServiceData();
	}

	@Override
	public void onLoadMore() {
		// Sets isMore before the request, so the reply is treated as an extension of the list.
		isMore = true;
		page=page+1;
		requestServiceData();
	}

	@Override
	public void onItemClick(View view, int postion) {
		// Reads the tapped item from the adapter's list, because mList holds only the last reply.
		type = mAdapter.getMessagelist_Item().get(postion).getType();
		if(10 == type){
			Intent mIntent = new Intent(getActivity(), MessageDetails.class);
			// The type 10 screen gets its inputs through mPreference rather than intent extras.
			// if_gs and the item's application_id are committed before the activity starts.
			mPreference.putString("if_gs","jindu");
			String application_id = mAdapter.getMessagelist_Item().get(postion).getId()+"";
			mPreference.putString("application_id", mAdapter.getMessagelist_Item().get(postion).getApplication_id()+"");
			mPreference.commit();
			// The read receipt is sent with the item's id, not its application_id.
			postData(application_id);
			startActivityForResult(mIntent, 0);
		}
		else if(20 ==type || 30 ==type || 40 ==type ){
			// Both screens use request code 0; onActivityResult reloads the list regardless of the
			// code.
			Intent mIntent = new Intent(getActivity(), MessageDetails_act.class);
			mIntent.putExtra("if_read", mAdapter.getMessagelist_Item().get(postion).getHave_read()+"");
			mIntent.putExtra("title", mAdapter.getMessagelist_Item().get(postion).getTitle()+"");
			mIntent.putExtra("time", mAdapter.getMessagelist_Item().get(postion).getPush_time()+"");
			mIntent.putExtra("context", mAdapter.getMessagelist_Item().get(postion).getMsg()+"");
			mIntent.putExtra("application_id", mAdapter.getMessagelist_Item().get(postion).getId()+"");
			startActivityForResult(mIntent, 0);
		}
	}

	/**
	 * 请求数据
	 * @param apply_id
	 */
	private void postData(String apply_id) {
		// Created once. Its callback is then replaced with a no-op, so receipt replies never run
		// this fragment's success.
		if(mReadRequestData == null){
			mReadRequestData = new RequestData(getActivity(), this);
			mReadRequestData.mCallBack = new RequestData.MyCallBack() {
				@Override
				public void success(String json) {
					//已读回执不影响列表
				}
			};
		}
		mReadRequestData.setFlag(false, false);
		Map<String, String> map = new HashMap<>();
		if(!"".equals(user_key)){
			map.put("user_key",user_key);
		}
		if(!"".equals(""+ apply_id)){
			map.put("message_id", apply_id);
		}
		try {
			// Overwrites the shared mParams field with the receipt's signed parameters.
			mParams = UrlSignTools.getSignature(map);
			//消息查看已读
			String url = "http://203.0.113.10:18002/butieapp/message/view.do";
			mReadRequestData.getData(url,mParams);
			LogTools.e("===>message/view.do = " + mParams);
		} catch (IOException e) {
			LogTools.e("===>message/view.do = " + e);
		}
	}

}
