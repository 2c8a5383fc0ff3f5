/*
 * Collects an invoice number and a photo of the invoice, then hands both back to the calling
 * activity. Tapping the image hides the keyboard and shows a camera-or-album popup, which calls
 * back takePic or fromAlbum. Each picked or captured image goes to EditImageActivity, is written
 * to a new file there, and the edited result is shown with Glide. On submit, "url" (the image
 * path) and "bianhao" (the number) are returned with RESULT_OK and the activity finishes.
 */
package com.quasator.subsidy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.cropimageview.EditImageActivity;
import com.alvetia.mylibrary.cropimageview.EditImageutils;
import com.alvetia.mylibrary.cropimageview.utils.FileUtils;
import com.alvetia.mylibrary.custom.ShowUserPop;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.LogTools;
import com.alvetia.mylibrary.tools.PermissionAddTools;
import com.quasator.R;

import java.io.File;

// 上传发票界面
public class Upload_fapaio_Act extends BaseActivity implements View.OnClickListener, ShowUserPop.PicOnClickListener {
    /**
     * onActivityResult switches on RESULT_FROMALBUM, REQUEST_CODE_TAKEPIC and
     * ACTION_REQUEST_EDITIMAGE, and onRequestPermissionsResult switches on the two permission
     * codes, so the codes within each group must stay distinct.
     */
    private static final int ACTION_REQUEST_EDITIMAGE = 10; // 裁剪、编辑图片返回code
    private static final int RESULT_FROMALBUM = 1;
    private static final int REQUEST_CODE_TAKEPIC = 2;
    private static final int REQUEST_PERMISSON_SORAGE = 3; // 内存卡读写权限
    private static final int REQUEST_PERMISSON_CAMERA = 4; // 拍照权限

    private EditText et_fapiaohao = null;// 发票号
    private ImageView iv_ID = null;// 发票照片
    private Button bt_submit = null;// 提交

    private ShowUserPop showUserPop = null;//拍照/相册选择弹出框
    /**
     * Stays empty until an image comes back, and submit is refused while it is "". It is
     * overwritten at each stage: first with the picked or captured image, then with the edited
     * output.
     */
    private String path = "";//图片路径
    /**
     * Created on first use by whichever callback needs it first. Every method that uses it checks
     * for null before the call.
     */
    private EditImageutils editImageutils = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_fapiao_pic, R.string.title_Upload_fapiao);//布局和标题
        CustomApplication.getInstance().addGroupActivity(this);
        setUpView();//初始化控件
    }

    @Override
    protected void setUpView() {
        et_fapiaohao = (EditText) findViewById(R.id.et_fapiaohao);// 发票号
        iv_ID = (ImageView) findViewById(R.id.iv_ID);// 发票照片
        bt_submit = (Button) findViewById(R.id.bt_submit);// 提交

        bt_submit.setOnClickListener(this);//监听事件
        iv_ID.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.bt_submit://提交
                // The photo is checked before the number, so when both are missing only the photo
                // prompt is shown.
                if ("".equals(path)) {
                    ShowMessage.showToast(getApplication(), "请上传发票照片");
                    break;
                }
                if ("".equals(et_fapiaohao.getText().toString())) {
                    ShowMessage.showToast(getApplication(), "请填写发票号");
                    break;
                }
                Intent intent = new Intent();
                // Concatenating with "" always puts a String in the extra; a null path would
                // become "null".
                intent.putExtra("url", "" + path);//上传返回路径
                intent.putExtra("bianhao", "" + et_fapiaohao.getText().toString());
                this.setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.iv_ID:
                // Closes the soft keyboard opened for the number field before the popup is shown.
                hideKeyboard();//隐藏软件盘
                showpicture();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏软件盘
     */
    private void hideKeyboard() {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The decor view's window token closes the keyboard for whichever field in this window has
        // focus.
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 自定义弹出框 拍照上传
     */
    private void showpicture() {
        // Permissions are requested before the popup opens. The popup reports the user's choice
        // through the PicOnClickListener methods, takePic and fromAlbum.
        PermissionAddTools.addStoragePer(this);
        PermissionAddTools.addReadPhoneStatePer(this);
        showUserPop = new ShowUserPop(Upload_fapaio_Act.this);
        showUserPop.initPhotoView();
        showUserPop.initListener();
        showUserPop.showUserPhotoPopupWindow();
    }

    @Override
    public void takePic() {
        if (editImageutils == null)
            editImageutils = new EditImageutils(this);

        editImageutils.takePhotoClick();
    }

    @Override
    public void fromAlbum() {

        if (editImageutils == null)
            editImageutils = new EditImageutils(this);

        editImageutils.fromAlbum();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is read. An empty array matches neither branch, and nothing
        // happens. A granted storage permission opens the album, and a granted camera permission
        // takes a photo.
        if (requestCode == REQUEST_PERMISSON_SORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (editImageutils == null)
                editImageutils = new EditImageutils(this);

            editImageutils.openAblum();
        } else if (requestCode == REQUEST_PERMISSON_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (editImageutils == null)
                editImageutils = new EditImageutils(this);

            editImageutils.doTakePhoto();
        }
    }

    /**
     * 处理完成图片
     */
    private void imageChange(String paths) {
        // The editor writes its output to a new file from FileUtils.genEditFile. Its result
        // returns to onActivityResult under ACTION_REQUEST_EDITIMAGE.
        File outputFile = FileUtils.genEditFile();
        EditImageActivity.start(Upload_fapaio_Act.this, paths, outputFile.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE);
    }

    /**
     * 返回照片路径
     *
     * @param requestCode
     * @param resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, leaves path and the popup as they were.
        if (RESULT_OK == resultCode) { // RESULT_OK = -1
            //回调取消图片路径的弹出框
            if (showUserPop != null) {
                showUserPop.disPop();
            }
            switch (requestCode) {
                case RESULT_FROMALBUM://  相册   RESULT_FROMALBUM = 1;
                    if (editImageutils == null)
                        editImageutils = new EditImageutils(this);

                    // path is set to the unedited image here. It is replaced when the editor's
                    // result comes back.
                    path = editImageutils.handleSelectFromAblum(data);
                    imageChange(path);
                    break;
                case REQUEST_CODE_TAKEPIC: // 拍照完成回调       REQUEST_CODE_TAKEPIC = 2;
                    if (editImageutils == null)
                        editImageutils = new EditImageutils(this);

                    path = editImageutils.handleTakePhoto();
                    imageChange(path);
                    break;
                case ACTION_REQUEST_EDITIMAGE: // 从编辑图片界面回调
                    LogTools.e("===>编辑完图片返回 = ===" + path);
                    if (editImageutils == null)
                        editImageutils = new EditImageutils(this);

                    // If the editor returns "", path becomes empty and submit again asks for a
                    // photo, while the image view keeps its earlier picture.
                    path = editImageutils.handleEditorImage(data);
                    if (!"".equals(path))
                        Glide.with(Upload_fapaio_Act.this).load(path).dontAnimate().fitCenter().into(iv_ID);

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addGroupActivity in onCreate, so the group never keeps this finished
        // activity.
        CustomApplication.getInstance().remove(this);
    }


}
