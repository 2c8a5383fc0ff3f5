/*
 * Shows an image file for confirmation; when the confirm button is pressed, it copies the file to
 * an output path and returns both paths as the activity result. Callers launch it through either
 * start method, which puts the source and output paths in the intent. onCreate reads them back and
 * loads the preview with Glide. The only click handled is the confirm button.
 */
package com.alvetia.mylibrary.cropimageview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.alvetia.mylibrary.R;
import com.alvetia.mylibrary.cropimageview.utils.FileUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片确认：显示图片，确定后保存到输出路径并返回
 */
public class EditImageActivity extends Activity implements View.OnClickListener {

    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";
    public static final String IMAGE_IS_EDIT = "image_is_edit";

    private String filePath;
    private String outputPath;

    public static void start(Activity context, String editImagePath, String outputPath, int requestCode) {
        context.startActivityForResult(newIntent(context, editImagePath, outputPath), requestCode);
    }

    /**
     * Starting through the fragment sends the result to the fragment's onActivityResult. The
     * activity is still needed to build the intent.
     */
    public static void start(Activity context, Fragment fragment, String editImagePath, String outputPath, int requestCode) {
        fragment.startActivityForResult(newIntent(context, editImagePath, outputPath), requestCode);
    }

    private static Intent newIntent(Activity context, String editImagePath, String outputPath) {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra(FILE_PATH, editImagePath);
        intent.putExtra(EXTRA_OUTPUT, outputPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_image);
        filePath = getIntent().getStringExtra(FILE_PATH);
        outputPath = getIntent().getStringExtra(EXTRA_OUTPUT);
        // The image is loaded from a File, so FILE_PATH must be a local file path.
        Glide.with(this).load(new File(filePath)).into((ImageView) findViewById(R.id.editImage));
        findViewById(R.id.editSureBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // If the output file exists it is overwritten. FileUtils.copy closes the input stream
            // itself.
            FileUtils.copy(new FileInputStream(filePath), new File(outputPath));
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed copy the activity finishes without setResult, so the caller receives
            // RESULT_CANCELED and no data.
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(FILE_PATH, filePath);
        intent.putExtra(EXTRA_OUTPUT, outputPath);
        // This flag is set on every successful return, together with both paths.
        intent.putExtra(IMAGE_IS_EDIT, true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
