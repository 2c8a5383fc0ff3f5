/*
 * Lists the user's subsidy applications page by page and lets each be cancelled or deleted.
 * RequestData fetches one page of limit rows, with onRefresh resetting to page 1 and onLoadMore
 * advancing the page, while initListData either replaces or appends to the adapter's rows. The
 * adapter's edit area posts a Message to handler, which stores apply_id and calls RequestData2
 * (delete) or RequestData3 (cancel). All requests share one RequestData and the single success
 * callback, so the if_del flag, set by whichever request went out last, tells success whether to
 * render a list or reload page 1 after an edit. The isMore flag separates load-more replies from
 * first-page replies.
 */
package com.quasator.Progress;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.recyclerview.PullLoadMoreRecyclerView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.UrlSignTools;
import com.quasator.Progress.bean.progress_querylist_bean;
import com.quasator.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//  补贴进度取消/删除

public class Select_Progress_Edit extends BaseActivity implements View.OnClickListener,  MyItemClickListener, RequestData.MyCallBack, PullLoadMoreRecyclerView.PullLoadMoreListener {
    private PreferenceService mPreference = null;
    private PullLoadMoreRecyclerView recyclerview = null;
    private RequestData mRequestData = null;
    private String user_key = "";

    /**
     * page starts at 1 and is sent together with limit, so rows are requested five at a time.
     */
    private int page = 1;
    private int limit = 5;
    /**
     * True only while a load-more reply is expected; refresh and reload after an edit set it back
     * to false.
     */
    private boolean isMore=false;

    private List<progress_querylist_bean.Applys> mList = null;
    private Select_Progress_Adapter mAdapter = null;
    private ImageView iv_ifgone = null;   //   空白页
    private TextView tv_gone = null;
    String url = "";

    private progress_querylist_bean mResult =null;

    /**
     * Set to true by the delete and cancel requests and to false by the list request, so success
     * knows which kind of reply it is handling.
     */
    private boolean if_del = false;
    /**
     * Filled from the handler's message just before RequestData2 or RequestData3 reads it.
     */
    private  String apply_id ="";


    @Override
    protected void onNavigationBtnClicked() {
        super.onNavigationBtnClicked();
        CustomApplication.getInstance().exitLsActivity();
        finish();
    }

    @Override

    public boolean  onKeyDown(int keyCode, KeyEvent  event)   {
        if  (event.getKeyCode()  ==  KeyEvent.KEYCODE_BACK)   {
            CustomApplication.getInstance().exitLsActivity();
            finish();
        }
        return  super.onKeyDown(keyCode,  event);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_list, R.string.title_progress);
        CustomApplication.getInstance().addGroupActivity(this);
        initView();
        RequestData();
    }

    @Override
    protected void setUpView() {

    }


    /**
     * Must run before RequestData, because it reads user_key and creates the pull-to-refresh list
     * used by complete(). setRefreshing(true) keeps the spinner visible until the first reply
     * calls complete().
     */
    private void initView() {
        iv_ifgone=(ImageView)findViewById(R.id.iv_ifgone);
        tv_gone = (TextView)findViewById(R.id.tv_gone);

        mList = new ArrayList<>();
        mPreference = new PreferenceService(this);
        mPreference.open("login_message");
        user_key =mPreference.getString("user_key","");
        recyclerview = (PullLoadMoreRecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setRefreshing(true);
        recyclerview.setPullRefreshEnable(true);
        recyclerview.setFooterViewBackgroundColor(R.color.transparent);
        recyclerview.setLinearLayout();
        recyclerview.setOnPullLoadMoreListener(this);
        recyclerview.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
    }

    /**
     * Clears if_del before sending, so the reply to this request is rendered as list data.
     */
    private void RequestData() {
        if_del= false;
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(false,false);
        Map<String, String> map = new HashMap<>();
        if (!"".equals(""+user_key)) {
            map.put("user_key", ""+user_key);
        }
        // An int concatenated with "" is never empty, so page and limit are always sent; on the
        // second load-more the map holds page=3 and limit=5.
        if (!"".equals(""+page)) {
            map.put("page", ""+page);
        }
        if (!"".equals(""+limit)) {
            map.put("limit", ""+limit);
        }

        try {
            // If signing throws IOException, nothing is sent and success never runs, so the
            // refresh spinner is not stopped here.
            RequestParams params = UrlSignTools.getSignature(map);
            url = "http://203.0.113.10:18002/butieapp/apply/query.do";
            LogTools.e("===>progress/query = " + url);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>progress/query = " + e);
        }
    }

//删除请求补贴记录
    private void RequestData2() {
        // Setting if_del makes success reload page 1 instead of rendering the delete reply as
        // rows.
        if_del= true;
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(false,false);
        Map<String, String> map = new HashMap<>();
        if (!"".equals(""+user_key)) {
            map.put("user_key", ""+user_key);
        }
        if (!"".equals(""+apply_id)) {
            map.put("apply_id", ""+apply_id);
        }
        try {
            RequestParams params = UrlSignTools.getSignature(map);
            url = "http://203.0.113.10:18002/butieapp/apply/delete.do";
            LogTools.e("===>apply/delete.do = " + url);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>apply/delete.do = " + e);
        }
    }

    //取消请求补贴记录
    private void RequestData3() {
        // Same as RequestData2 except for the endpoint; apply_id must already hold the id taken
        // from the handler message.
        if_del= true;
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(false,false);
        Map<String, String> map = new HashMap<>();
        if (!"".equals(""+user_key)) {
            map.put("user_key", ""+user_key);
        }
        if (!"".equals(""+apply_id)) {
            map.put("apply_id", ""+apply_id);
        }
        try {
            RequestParams params = UrlSignTools.getSignature(map);
            url = "http://203.0.113.10:18002/butieapp/apply/cancel.do";
            LogTools.e("===>apply/cancel.do = " + url);
            mRequestData.getData(url, params);
        } catch (IOException e) {
            LogTools.e("===>apply/cancel.do = " + e);
        }
    }

    @Override
    public void success(String json) {
        // The pull or load spinner is stopped first, whatever the reply turns out to be.
        complete();
        mResult = FastJsonTools.getBean(json, progress_querylist_bean.class);
        if (mResult != null) {
            int cod = mResult.getCode();
            switch (cod) {
                // Code 100000 shows the blank-page placeholders and toasts the server's message.
                case 100000:
                    iv_ifgone.setVisibility(View.VISIBLE);
                    tv_gone.setVisibility(View.VISIBLE);
                    ShowMessage.showToast(this, mResult.getMsg());
                    break;
                case 111111:
                    // After a delete or cancel reply, the message is toasted and the list reloads
                    // from page 1, which replaces the adapter's rows.
                    if(true==if_del){
                        ShowMessage.showToast(this, mResult.getMsg());
                        isMore=false;
                        page=1;
                        RequestData();
                        break;
                    }else {
                        // A null msg during load-more is treated as the end of the data: it only
                        // shows "数据加载完毕" and does not append rows or roll back page.
                        if (mResult.getMsg() == null) {
                            if(isMore){
                                ShowMessage.showToast(this, "数据加载完毕");
                                break;
                            }else {
                                // If the list is null, size() throws and the catch below swallows
                                // it, so the screen keeps its previous state.
                                mList=mResult.getApplys();
                                try{
                                    if(mList.size()!=0){
                                        initListData();
                                        mAdapter.setOnItemClick(this);
                                        iv_ifgone.setVisibility(View.GONE);
                                        tv_gone.setVisibility(View.GONE);
                                        break;
                                    }else{
                                        initListData();
                                        iv_ifgone.setVisibility(View.VISIBLE);
                                        tv_gone.setVisibility(View.VISIBLE);
                                        break;
                                    }
                                }catch (NullPointerException ex){

                                }
                            }
                        }else{
                            // When msg is set, rows are read through getApplies rather than
                            // getApplys. On load-more the placeholders are left alone, so an empty
                            // later page does not hide rows already shown.
                            mList=mResult.getApplies();
                            try{
                                if(mList.size()!=0){
                                    if(!isMore){
                                        iv_ifgone.setVisibility(View.GONE);
                                        tv_gone.setVisibility(View.GONE);
                                    }
                                    initListData();
                                    mAdapter.setOnItemClick(this);
                                    break;
                                }else{
                                    if(!isMore){
                                        initListData();
                                        iv_ifgone.setVisibility(View.VISIBLE);
                                        tv_gone.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                }
                            }catch (NullPointerException ex){

                            }
                        }
                        break;
                    }
                default:
                    break;
            }
        } else {
            if(isMore){
                // Undoes onLoadMore's increment, for example from 3 back to 2, so the next pull
                // asks for page 3 again.
                page--;
            }else {
                ShowMessage.showToast(this, "抱歉未找到您所需要的数据");
            }
        }
    }

    private void complete(){
        recyclerview.setPullLoadMoreCompleted();
    }


    /**
     * On the first page or a refresh, the adapter's rows are replaced; on load-more they are
     * appended through setModeData. Either way the adapter is created on first use, with the same
     * list object as mList.
     */
    private void initListData() throws NullPointerException{
        if(!isMore){
            if(mAdapter==null){
               if(mList!=null){
                   mAdapter = new Select_Progress_Adapter(this, mList,handler);
                   recyclerview.setAdapter(mAdapter);
                   mAdapter.setOnItemClick(this);
               }
            }else{
                mAdapter.setListData(mList);
                mAdapter.notifyDataSetChanged();
            }
        }else{
            if(mAdapter==null){
                if(mList!=null) {
                    mAdapter = new Select_Progress_Adapter(this, mList,handler);
                    recyclerview.setAdapter(mAdapter);
                    mAdapter.setOnItemClick(this);
                }
            }else{
                mAdapter.setModeData(mList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Resets to page 1 and clears isMore, so the reply replaces the rows instead of appending.
     */
    @Override
    public void onRefresh() {
        page=1;
        isMore=false;
        RequestData();
    }

    @Override
    public void onLoadMore() {
        // isMore is set before the page moves on, so the reply is appended and a null reply can
        // roll page back.
        isMore=true;
        page++;
        RequestData();
    }

    @Override
    public void onItemClick(View view, int postion) {
        Intent mIntent = new Intent(this,ProgressDetailsAct.class);
       // Reads the row from the adapter's list, not from mList: after a load-more, mList holds
       // only the last page while the adapter holds every row, so position 6 exists only in the
       // adapter's list.
       mPreference.putString("application_id",""+mAdapter.getMessagelist_Item().get(postion).getApplication_id());
        mPreference.putString("if_gs","jindu");
        mPreference.commit();
        startActivity(mIntent);
    }
    // 2: 删除, 3: 取消申请
    Handler handler =new Handler(){
        // The handler is created while the activity is constructed, so these messages are handled
        // on the main thread. what = 2 leads to delete and what = 3 to cancel; other values are
        // ignored.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    // apply_id is stored before the request method runs, because RequestData2 and
                    // RequestData3 read it from the field.
                    apply_id =(String) msg.obj;
                    RequestData2();
                    break;
                case 3:
                    apply_id =(String) msg.obj;
                    RequestData3();
                    break;
            }
        }
    };
}
