/*
 * Shows a QR code image loaded from a URL passed in the launching intent, together with a title,
 * and lets the user save the screen to external storage. Tapping the save view asks for
 * WRITE_EXTERNAL_STORAGE through RxPermissions. On grant the permission is checked again, and then
 * saveImage captures the whole window's drawing cache, writes it as a PNG and asks the media
 * scanner to index it. initData must run before any click, because requestGalleryPermission uses
 * the rxPermissions instance that initData creates.
 */
package com.nornenix.fastdevelop.custombasemodule.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.nornenix.fastdevelop.basemodule.base.ui.BaseButterKnifeActivity;
import com.nornenix.fastdevelop.custombasemodule.R;
import com.nornenix.fastdevelop.custombasemodule.R2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareQrCodeActivity extends BaseButterKnifeActivity {

    @BindView(R2.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_save)
    TextView tvSave;
    /**
     * Created in initData and reused by every save request.
     */
    private RxPermissions rxPermissions;
    private String title;
    private String qrCodeUrl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qr_code);
        // initView runs only after setContentView, because it touches the bound save view.
        initView();
        initData();
    }

    protected void initView() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGalleryPermission();
            }
        });
    }

    private void initData() {
        rxPermissions = new RxPermissions(this);
        // Both values come from the launching intent's extras; a missing extra gives null.
        title = getIntent().getStringExtra("title");
        tvName.setText(title);
        qrCodeUrl = getIntent().getStringExtra("qrCodeUrl");
        Glide.with(this).load(qrCodeUrl).into(ivQrCode);
    }

    private void saveImage() {
        // Captures the decor view, so the saved image holds the whole window (QR code, title and
        // save button), not just ivQrCode.
        View decorView = getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();
        // A null cache means nothing is saved and no toast is shown.
        if (bitmap != null) {
            try {
                String imagePath = SDCardUtils.getSDCardPathByEnvironment() + "/images/";
                File imgFile = new File(imagePath);
                if (!imgFile.exists()) {
                    imgFile.mkdirs();
                }
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
                // The name is imagePath followed directly by the timestamp in the pattern above,
                // plus .png; the timestamp has one-second resolution, so two saves in the same
                // second target the same name.
                String fileName = imagePath + sDateFormat.format(new Date()) + ".png";
                File file = new File(fileName);
                // The stream is closed even when writing fails.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // The quality value 100 has no effect for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                }
                // Tells the media scanner about the new file so that gallery apps list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                ToastUtils.showShort("保存成功");
            } catch (Exception e) {
                ToastUtils.showShort("保存失败");
            }
        }
    }


    private void requestGalleryPermission() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {//申请权限成功
                        onGalleryPermissionGranted();
                    } else {
                        ToastUtils.showShort("权限被禁止，无法保存二维码");
                    }
                });
    }

    public void onGalleryPermissionGranted() {
        // Re-checks the permission with the framework before saving; if it is still reported
        // missing, the request starts over.
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestGalleryPermission();
        } else {
            saveImage();
        }
    }

    public boolean checkPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
