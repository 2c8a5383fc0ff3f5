/*
 * Shows one level of the region hierarchy as a list and lets the user pick an entry. onCreate
 * reads a parent id and a level from the intent, shows a loading dialog and requests that parent's
 * child regions through HttpRequest. The response arrives on a worker thread, which parses it into
 * mBean and posts codes to mHandler; the handler fills the list or shows a retry image on the UI
 * thread. Tapping a row writes the chosen name and id into application-wide fields for that level,
 * clears the levels below it, and closes the screen.
 */
package com.alvetia.subsidy.operation.weixiubang_address;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.custom.CustomDialog;
import com.alvetia.mylibrary.network.NetWork;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.subsidy.operation.weixiubang_address.address.HttpRequest;
import com.alvetia.subsidy.operation.weixiubang_address.address.HttpStatusCode;
import com.alvetia.subsidy.operation.weixiubang_address.address.OnRequestListener;
import com.alvetia.subsidy.operation.weixiubang_address.address.WeiXiuBangDiDianAdapter;
import com.alvetia.subsidy.operation.weixiubang_address.address.WeiXiuBangDiDianBean;
import com.alvetia.subsidy.operation.weixiubang_address.address.WeiXiuBangDiDianContentBean;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import video.nongji.com.commonlibrary.R;

/**
 * 类说明--地址详情
 */
public class WeiXiuBangDiDianDetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{

	/**
	 * Static, so every instance of this screen shares one loading dialog reference; each path that
	 * dismisses it also sets it to null so later checks skip it.
	 */
	private static Dialog mLoading = null;
	private ListView mListView = null;
	private ExecutorService mExecutorService = null;
	private WeiXiuBangDiDianBean mBean = null;
	private WeiXiuBangDiDianAdapter mAdapter = null;
	private List<WeiXiuBangDiDianContentBean> mDianContentBeansList = null;
	/**
	 * Parent region id sent to the server; the list shows the children of this id.
	 */
	private int id_2;
	private ImageView mErrorImageView = null;
	/**
	 * onItemClick also handles 3, storing a township, and any other value stores nothing.
	 */
	private int flag = 0; // 不同的请求 0 是省 1 是市 2 是县(区)
	/**
	 * Raw JSON of the last successful response, written on the request worker thread before
	 * parsing.
	 */
	private String mJson = "";

	/**
	 * Created during field setup on the main thread, so messages posted from the request worker
	 * thread run here on the UI thread. Codes 0 and 2, sent by getNetData, reach the default
	 * branch and do nothing.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1: // 请求数据失败
					if (mLoading != null)
					{
						mLoading.dismiss();
						mLoading = null;
					}
					mErrorImageView.setVisibility(View.VISIBLE);
					// Tapping the error image repeats the same request, with the same parent id
					// and level.
					mErrorImageView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							requestData();
						}
					});
					break;
				case 3:// 将分析出来的数据 初始化进适配器中 显示到属性列表中
					mErrorImageView.setVisibility(View.INVISIBLE);
					initList();
					break;
				case 4:
					ShowMessage.showToast(WeiXiuBangDiDianDetailsActivity.this, "数据错误");
					break;
				case 5:
					ShowMessage.showLongToast(WeiXiuBangDiDianDetailsActivity.this, "已经选择了最后一级");
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_didian_details, R.string.address_title);
		initStatistics("WeiXiuBangDiDianDetailsActivity");
		initControl();

		// The dialog is shown before the request starts, so the response path can dismiss it.
		jindu();

		requestData();// 请求数据
	}

	/**
	 * 展示进度条
	 */
	private void jindu()
	{
		mLoading = CustomDialog.createLoadingDialog(this);
		mLoading.show();
	}

	@Override
	protected void setUpView()
	{
	}

	/**
	 * 初始化列表
	 */
	private void initList()
	{
		// 适配器
		if (mAdapter == null)
		{
			// The adapter is built only once, on the first non-empty result; an empty first result
			// leaves the list without an adapter, and later results replace the adapter's data in
			// place.
			mDianContentBeansList = mBean.getRegions();
			if ((mDianContentBeansList == null) || (mDianContentBeansList.size() == 0))
				return;
			mAdapter = new WeiXiuBangDiDianAdapter(mDianContentBeansList, this);
			mListView.setAdapter(mAdapter);
		} else
		{
			mAdapter.setModeData(mBean.getRegions());
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 请求网络数据
	 */
	private void requestData()
	{
		// When offline only a toast is shown and no message is sent, so the loading dialog stays
		// up until onPause or onDestroy closes it.
		if (!NetWork.checkNetwork(this))
		{
			ShowMessage.showLongToast(this, "数据加载失败 ,请检查网络连接情况");
			return;
		}
		// The executor thread only builds the URL and queues a task on HttpClientService, so the
		// response is delivered on that service's worker thread, not on this one.
		mExecutorService.execute(new Runnable()
		{
			@Override
			public void run()
			{
				getNetData("http://api.example/", id_2);
			}
		});
	}

	/**
	 * 获取网络数据，并解析
	 */
	private void getNetData(String basicUrl, int id)
	{
		// 拼接请求的链接
		StringBuffer sbf = new StringBuffer();
		// For id 5 the request path ends in engineer/region?id=5.
		sbf.append(basicUrl).append("engineer/region?id=").append(id);
		final String requestUrl = sbf.toString();
		if (requestUrl == null || "".equals(requestUrl))
			return;
		mHandler.sendEmptyMessage(0);
		// onFinish runs on the HttpClientService worker thread, so every UI change below goes
		// through mHandler.
		HttpRequest.GetReauestData(requestUrl, new OnRequestListener()
		{
			@Override
			public void onFinish(int httpStatusCode, byte[] data, String tag)
			{
				try
				{
					// -1 is HttpStatusCode.HTTP_ERROR for IO or protocol failure. Every code other
					// than 200 sends message 1.
					if (HttpStatusCode.HTTP_SSTATUS_CODE_200 != httpStatusCode)
						mHandler.sendEmptyMessage(1);
					else
					{
						mHandler.sendEmptyMessage(2);
						try
						{
							try
							{
								mJson = new String(data, "UTF-8");
								// If parsing yields null, no message is sent and the loading
								// dialog stays up.
								mBean = FastJsonTools.getBean(mJson, WeiXiuBangDiDianBean.class);
							} catch (NullPointerException e)
							{
								e.printStackTrace();
							}

							// A null regions list throws below and becomes message 4. An empty
							// list returns after the loading dialog is dismissed.
							if (null != mBean)
							{
								if (mLoading != null)
								{
									mLoading.dismiss();
									mLoading = null;
								}
								/*如果已经选择到最后一级，就直接退出*/
								if (mBean.getRegions().size() == 0)
								{
									mHandler.sendEmptyMessage(5);
									return ;
								}
								
								
								mHandler.sendEmptyMessage(3);
							}

						} catch (NullPointerException e)
						{
							mHandler.sendEmptyMessage(4);
						} catch (UnsupportedEncodingException e)
						{
						}
					}

				} catch (NullPointerException e)
				{
					e.printStackTrace();

				} catch (Exception e)
				{
				}
			}
		});

	}

	/**
	 * ListView item 点击事件实现
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		// arg2 is the tapped row position, used as an index into mBean's current regions list.
		int discountHouseId = mBean.getRegions().get(arg2).getId();
		String discountHouseName = mBean.getRegions().get(arg2).getName();
		mBean.getRegions().get(arg2).getLatitude();
		mBean.getRegions().get(arg2).getLongitude();
		// flag picks which application-wide address level is written; picking a level clears every
		// level below it, so a new province is never left paired with an old city or county. The
		// "" + id concatenation turns the int into text, so 37 becomes "37".
		switch (flag)
		{
			case 0:
				CustomApplication.getInstance().provinces = "" + discountHouseName;
				CustomApplication.getInstance().provincesid = "" + discountHouseId;
				CustomApplication.getInstance().cityid = "";
				CustomApplication.getInstance().citys = "";
				CustomApplication.getInstance().countyid = "";
				CustomApplication.getInstance().countys = "";
				CustomApplication.getInstance().townshipid = "";
				CustomApplication.getInstance().townships = "";
				break;
			case 1:
				CustomApplication.getInstance().cityid = "" + discountHouseId;
				CustomApplication.getInstance().citys = "" + discountHouseName;
				CustomApplication.getInstance().countyid = "";
				CustomApplication.getInstance().countys = "";
				CustomApplication.getInstance().townshipid = "";
				CustomApplication.getInstance().townships = "";
				break;
			case 2:
				CustomApplication.getInstance().countyid = "" + discountHouseId;
				CustomApplication.getInstance().countys = "" + discountHouseName;
				CustomApplication.getInstance().townshipid = "";
				CustomApplication.getInstance().townships = "";
				break;
			case 3:
				CustomApplication.getInstance().townshipid = "" + discountHouseId;
				CustomApplication.getInstance().townships = "" + discountHouseName;
				break;
			default:
				break;
		}

		// The screen closes after any tap, even when flag matches no case and nothing was stored.
		finish();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Dismissing here keeps the dialog from outliving the window once the screen leaves the
		// foreground.
		if (mLoading != null)
		{
			mLoading.dismiss();
			mLoading = null;
		}
	}

	/**
	 * 初始化数据
	 */
	protected void initControl()
	{
		try
		{
			Intent intent = getIntent();
			id_2 = intent.getIntExtra("newsId", 1);// 如果没有传 newsId 过来则为 1
			// A missing replayId extra gives level 0, the province level.
			flag = intent.getIntExtra("replayId", 0);
		} catch (NullPointerException e)
		{

		}

		// requestData depends on this executor, which is why onCreate calls initControl before
		// requesting.
		mExecutorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

		mListView = (ListView) findViewById(R.id.didianListView);
		mListView.setDivider(null);
		changeListViewScrollbar(mListView);
		mListView.setOnItemClickListener(this);

		// 错误图片
		mErrorImageView = (ImageView) findViewById(R.id.errorImage);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mExecutorService != null)
		{
			// shutdown lets runnables already queued finish but rejects any new ones.
			mExecutorService.shutdown();
		}
		if (mLoading != null)
		{
			mLoading.dismiss();
			mLoading = null;
		}
	}
}
