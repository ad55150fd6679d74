/*
 * Dialog sized to 80% of the screen width that offers three actions. Long-pressing the image saves
 * a bundled picture to external storage and the system gallery, the call button forwards to an
 * optional listener, and the cancel button just closes the dialog. The width is measured once in
 * the constructor and applied to the window in onCreate, after setContentView. Every action
 * dismisses the dialog.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ServiceDialog extends Dialog {
    private ImageView code;
    private Button call;
    private Button cancel;
    private final int width;//屏幕宽度的80%
    /**
     * Null until setOnChildClickListener is called; while it is null, the call button only
     * dismisses.
     */
    OnChildClickListener onChildClickListener;

    public ServiceDialog(Context context) {
        super(context, R.style.TransparentDialog);
        //获取屏幕宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The cast truncates: a 1080-pixel-wide screen gives 864, and a 1081-pixel screen gives
        // 864.8, which becomes 864.
        width = (int) (metrics.widthPixels * 0.8);
    }


    /**
     * 将图片保存到本地
     *
     * @param context
     * @param bmp
     */
    private void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "yixin");
        // Creates a single folder level under the external storage root when that folder is
        // missing.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Because the name is fixed, every save overwrites the same file.
        String photoName = "车主服务.jpg";
        File photo = new File(appDir, photoName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photo);
            // Writes JPEG at quality 100. If opening or writing fails, the method returns before
            // the gallery insert, the scan broadcast and the toast.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // This runs only after the file was written. A missing file then only prints a stack
            // trace here.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    photo.getAbsolutePath(), "车主服务.jpg", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photo)));

        // Reached after any successful file write, whether or not the gallery insert above
        // succeeded.
        ToastUtils.show(context, "图片保存成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connect_service);
        ////调整宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Applies the width measured in the constructor; the height stays as the window attributes
        // already had it.
        params.width = width;
        getWindow().setAttributes(params);

        code = (ImageView) findViewById(R.id.code);
        call = (Button) findViewById(R.id.call);
        cancel = (Button) findViewById(R.id.cancel);

        code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                HookUtil.hookOnLong("onLongClick",view);

                Context context = view.getContext();
                Resources resources = context.getResources();
                // Decodes the bundled image with default options on each long press, and the
                // bitmap goes straight to saveImageToGallery on this thread.
                Bitmap bitmap = BitmapFactory.decodeResource(resources, R.mipmap.chezhu_fuwu_gongzhonghao,null);
                saveImageToGallery(context, bitmap);
                dismiss();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HookUtil.hookOnClick("onClick",view);

                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (onChildClickListener != null) {
                    onChildClickListener.onClickCall();
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HookUtil.hookOnClick("onClick",view);

                dismiss();
            }
        });
    }

    ////////////////////////////////监听接口

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Callers subclass this and implement onClickCall for the call button.
     */
    public static abstract class OnChildClickListener {
        public abstract void onClickCall();
    }
}
