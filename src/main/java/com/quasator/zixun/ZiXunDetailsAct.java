/*
 * Shows one article's detail page. On creation it reads the article id from the intent extras and
 * posts it to the detail endpoint; on success it renders the HTML body in a WebViewMod and fills
 * in the author header and a list of related articles. The shared field flag records which request
 * was sent last, so success only parses the detail response. After a detail response with has_data
 * "Y", it posts a statistics request whose reply success skips. Videos that ask for fullscreen are
 * moved out of the page into a black FullscreenHolder on the window decor, and put back when the
 * WebChromeClient hides them.
 */
package com.quasator.zixun;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.custom.CircleImageView;
import com.alvetia.mylibrary.network.RequestData;
import com.alvetia.mylibrary.network.http.RequestParams;
import com.alvetia.mylibrary.preference.PreferenceService;
import com.alvetia.mylibrary.recyclerview.MyItemClickListener;
import com.alvetia.mylibrary.tools.FastJsonTools;
import com.alvetia.mylibrary.tools.IntentTools;
import com.alvetia.mylibrary.tools.Tools;
import com.quasator.R;
import com.quasator.zixun.bean.Deticalrelations;
import com.quasator.zixun.bean.IndexDetacalBean;
import com.quasator.zixun.view.MJavascriptInterface;
import com.quasator.zixun.view.MyWebViewClient;
import com.quasator.zixun.view.StringUtils;
import com.quasator.zixun.view.WebViewMod;

import java.util.List;

/**
 * 咨询详情
 */


public class ZiXunDetailsAct extends BaseActivity implements View.OnClickListener, RequestData.MyCallBack {

    /**
     * Prepended to every rendered body so that videos scale down to the WebView width and keep
     * their aspect ratio.
     */
    private String CSS_STYLE = "<style>* video{max-width:100%;height:auto}</style>";
    private String html = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "<head>\n" +
            "    <meta charset=\"UTF-8\">\n" +
            "    <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>\n" +
            "    <link href=\"file:///android_asset/audio/audioStyle.css\" type=\"text/css\" rel=\"stylesheet\" />\n" +
            "    <script src=\"./audio/audio.js\" type=\"text/javascript\"></script>\n" +
            "    <title>音频</title>\n" +
            "</head>\n" +
            "<body>\n" +
            "\n" +
            "    <div id=\"musicAudio\">\n" +
            "<p id=\"musicAudioTime\"><span id=\"currentTime\">00:00</span></p>\n" +
            "<div id=\"musicAudioProgressPar\">\n" +
            "    <div id=\"musicAudioProgress\"><img id=\"progressImg\" src=\"./audio/btn_yinpin_jindu.png\" alt=\"\"></div>\n" +
            "</div>\n" +
            "<p id=\"musicAudioAllTime\"><span id=\"totalTime\">0:00</span></p>\n" +
            "<img id=\"musicAudioPlayAndBack\" onclick='skip(-10);' src=\"./audio/btn_yinpin_daotui.png\"/>\n" +
            "<img id=\"musicAudioPlayAndPause\"  onclick=\"playOrPaused(this);\" src=\"./audio/btn_yinpin.png\"/>\n" +
            "<img id=\"musicAudioPlayAndForward\" onclick='skip(10);' src=\"./audio/btn_yinpin_kuaijin.png\"/>\n" +
            "</div>\n";


    private TextView tv_title,tv_name;

    /**
     * Set together with customView in showCustomView and told the view is hidden in
     * hideCustomView.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null exactly while a fullscreen video view is shown; showCustomView uses it to refuse a
     * second one.
     */
    private View customView = null;
    private FrameLayout fullscreenContainer = null;
    private FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    private PreferenceService mPreference = null;
    private RequestData mRequestData = null;
    private Bundle mBundle = null;
    /**
     * Article id from the intent extras; it stays "" if there are no extras, and that empty value
     * is still posted.
     */
    private String id = "";
    private IndexDetacalBean result = null;
    private List<Deticalrelations> list_Best = null;


    private TextView tv_time = null;
    private WebViewMod webView = null;
    private CircleImageView iv_photo = null;



    private RecyclerView recyclerView = null;
    private ScrollView scrollView=null;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun_details, R.string.title_zixun_details);
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();
        // setUpView must run first because it fills id, which requestData posts.
        requestData();

    }

    @Override
    protected void setUpView() {
        // With no extras, mBundle is null and getString throws, so the catch leaves id as "" and
        // the preference store unopened.
        try {
            mBundle=getIntent().getExtras();
            id=mBundle.getString("id");
            mPreference = new PreferenceService(this);
            mPreference.open("login_message");
        }catch (NullPointerException e){

        }

        scrollView= (ScrollView) findViewById(R.id.scrollView);
        tv_title= (TextView) findViewById(R.id.tv_title);
        iv_photo= (CircleImageView) findViewById(R.id.iv_photo);
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        webView =(WebViewMod) findViewById(R.id.web_view) ;
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);


        // 滚动到顶部
        scrollView.smoothScrollTo(0,0);

        // Unfocusable and without nested scrolling, the list lets the enclosing ScrollView handle
        // all scrolling instead of pulling focus or scrolling on its own.
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation (LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }



    /**
     * 1 while the detail request is the latest one sent, 0 once the statistics request has been
     * sent; success acts only on 1.
     */
    private int flag = 0;

    private void requestNumberData() {
        // Clearing flag first means success ignores the statistics reply, so it cannot be parsed
        // as a detail response.
        flag = 0;
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        mRequestData.setFlag(false, false);
        RequestParams params = new RequestParams();
        params.put("type", "news");
        params.put("article_id", id);
        mRequestData.postData("https://cm-api.newsportal.example/zhiliao/stat", params);
    }

    /**
     * Sets flag to 1 before posting, so that the reply to this request is the one success parses
     * into an IndexDetacalBean.
     */
    private void requestData() {

        flag = 1;
        if (mRequestData == null) {
            mRequestData = new RequestData(this);
        }
        RequestParams params = new RequestParams();
        params.put("id", id);
        mRequestData.postData("https://cm-api.newsportal.example/zhiliao/view/index", params);
    }


    @Override
    public void success(String json) {
        if (1 == flag) {
            result = FastJsonTools.getBean(json, IndexDetacalBean.class);

            if (result != null) {
                int cod = result.getStatus();
                switch (cod) {
                    // Only this status renders the page; any other status, or an unparseable
                    // reply, leaves the views empty.
                    case 111111:
                        String has_best = result.getHas_data();
                        /**
                         * 获取html内容
                         */
                        IndexDetacalBean.Contents mycontent = result.getContent();
                        // Both lists hold HTML fragments that are concatenated in order; for
                        // example, ["<p>a</p>", "<p>b</p>"] becomes "<p>a</p><p>b</p>". A null or
                        // empty list yields "".
                        List<String> list_Content_mobile = mycontent.getContent_mobile();
                        List<String> list_Content = mycontent.getContent();
                        String content_mobile = "";
                        String content = "";
                        if (null != list_Content_mobile  && list_Content_mobile.size() != 0 ) {
                            for (int i = 0; i < list_Content_mobile.size(); i++) {
                                content_mobile += list_Content_mobile.get(i);
                            }
                        }

                        if (null != list_Content && list_Content.size() != 0  ) {
                            for (int i = 0; i <  list_Content.size(); i++) {
                                content +=  list_Content.get(i);
                            }
                        }

                        String[] imageUrls;
                        // The mobile body wins whenever it is non-empty; the desktop body is used
                        // only as a fallback. Image URLs are extracted before the markup is
                        // wrapped, so they come from the body alone.
                        if (!TextUtils.isEmpty(content_mobile)){
                            imageUrls= StringUtils.returnImageUrlsFromHtml(content_mobile);
                            // For example, "<audio src=x>" becomes html + CSS_STYLE + "<audio
                            // src=x>" + "\n</body>\n</html>", while "<p>hi</p>" becomes just
                            // CSS_STYLE + "<p>hi</p>".
                            if (content_mobile.contains("<audio")){
                                content_mobile = html + CSS_STYLE + content_mobile + "\n" +
                                        "</body>\n" +
                                        "</html>";
                            }else{
                                content_mobile = CSS_STYLE + content_mobile;
                            }
                            // The asset base URL lets the template's relative audio script,
                            // stylesheet and images load from the app's assets.
                            webView.loadDataWithBaseURL("file:///android_asset/",content_mobile, "text/html", "utf-8", null);
                        }else{
                            imageUrls=StringUtils.returnImageUrlsFromHtml(content);
                            if (content.contains("<audio")){
                                content = html + CSS_STYLE + content + "\n" +
                                        "</body>\n" +
                                        "</html>";
                            }else{
                                content = CSS_STYLE + content;
                            }
                            webView.loadDataWithBaseURL("file:///android_asset/",content, "text/html", "utf-8", null);
                        }


                        webView.setWebViewClient(new MyWebViewClient());

                         //图片点击的回调接口
                        webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");
                        // Routes fullscreen requests to showCustomView and hideCustomView, and
                        // supplies an empty full-size frame as the video loading view.
                        webView.setWebChromeClient(new WebChromeClient(){
                                @Override
                                public View getVideoLoadingProgressView() {
                                    FrameLayout frameLayout = new FrameLayout(ZiXunDetailsAct.this);
                                    frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    return frameLayout;
                                }

                                @Override
                                public void onShowCustomView(View view, CustomViewCallback callback) {
                                    showCustomView(view, callback);
                                }

                                @Override
                                public void onHideCustomView() {
                                    hideCustomView(webView);
                                }
                        });




                        // The author fields, related list and statistics request exist only when
                        // has_data is "Y"; otherwise only the body is shown.
                        if (has_best.equals("Y")) {
                            //详情的bean
                            JSONObject bean = (JSONObject) result.getData();
                            // data is cast to a fastjson JSONObject, and each field is looked up
                            // by key, so a missing key gives null and the matching view is skipped
                            // or given the default.
                            String nickname = bean.getString("nickname");
                            String avatar = bean.getString("avatar");
                            String created = bean.getString("created");
                            String title = bean.getString("title");
                            if (!TextUtils.isEmpty(avatar)) {
                                Glide.with(this).load(avatar).error(R.mipmap.ic_default).into(iv_photo);
                            }

                            if (!TextUtils.isEmpty(nickname)) {
                                tv_name.setText(nickname);
                            } else {
                                tv_name.setText("暂无昵称");
                            }

                            if (!TextUtils.isEmpty(created)) {
                                // created is converted by Tools.getStrTime into a yyyy-MM-dd date
                                // string.
                                String createdes = Tools.getStrTime(created, "yyyy-MM-dd");
                                tv_time.setText(createdes);
                            }


                            if (!TextUtils.isEmpty(title)){
                                tv_title.setText(title);
                            }



                            //推荐列表的bean
                            list_Best = result.getRelations();
                            Details_Tuijian_adapter mAdapter = new Details_Tuijian_adapter(this, list_Best);
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.setOnItemClick(new MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    // The shared mBundle is reused, and its id entry is
                                    // overwritten with the tapped item's id before a new instance
                                    // of this activity is opened with it.
                                    String id = list_Best.get(postion).getId();
                                    if (mBundle == null) {
                                        mBundle = new Bundle();
                                    }
                                    mBundle.putString("id", id);
                                    IntentTools.getInstance().openActivity(ZiXunDetailsAct.this, ZiXunDetailsAct.class, mBundle);
                                }
                            });
                            // Sent last so that flag becomes 0 only after this detail response has
                            // been fully handled.
                            requestNumberData();
                        }
                        break;
                    default:
                        break;

                }

            }

        }
    }





    /**
      * 视频播放全屏
      **/
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the
        // new one
        if (customView != null) {
            // A second fullscreen request while one is showing is dismissed at once through its
            // own callback.
            callback.onCustomViewHidden();
            return;
        }
        // Add the custom view to its container.
        getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The holder fills the window decor with black behind the video and covers the normal
        // layout.
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);

        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        // Clears the status bar so that the video covers the whole screen; hideCustomView sets it
        // back.
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView(WebView webView) {
        if (customView == null) {
            return;
        }

        // Undoes showCustomView in reverse, then notifies the stored callback so the WebView can
        // restore its video.
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Black full-screen frame that consumes every touch, so taps on the video layer never reach
     * the views beneath it.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }


    /**
     * setFlags with mask FLAG_FULLSCREEN sets the flag when the value is FLAG_FULLSCREEN and
     * clears it when the value is 0; the local flag hides the field of the same name.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


}
