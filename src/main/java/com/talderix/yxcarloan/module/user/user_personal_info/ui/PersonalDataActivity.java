/*
 * Lets the user view and edit a profile: nickname, gender, birthday with its derived
 * constellation, city, residence address and head photo. initData creates a UserPresenter that
 * loads the profile, and updateUserInfo fills the rows from it. Each text edit copies the
 * presenter's User into the shared user field, changes one property and sends every editable field
 * through uploadUserInfo; updateUserInfoSuccess then redraws from that same field. Gender and
 * photo-source choices come from two bottom dialogs that post message codes to mHandle. A photo
 * goes from the gallery or camera, through ClipImageActivity, then is resized into shearFile
 * before upload.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.city.ui.CityActivity;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.contract.UserContract;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.presenter.UserPresenter;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.MyDatePickerDialog;
import com.talderix.yxcarloan.view.TitleView;
import com.talderix.yxcarloan.view.clipimage.ClipImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;

public class PersonalDataActivity extends BaseAppCompatActivity implements UserContract.View, MyDatePickerDialog.MyDatePickerDialogCB {
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, PersonalDataActivity.class);
        context.startActivity(intent);
    }
    public static final int SHOW_DIALOG = 14;
    public static final int CROP_PHOTO_CODE = 13;
    /**
     * OPEN_MAN, OPEN_WOMAN and OPEN_SEX_CANCEL are the codes 15, 16 and 17 that SexDialog posts
     * and MyHandler switches on.
     */
    public static final int OPEN_MAN = 15;
    public static final int OPEN_WOMAN = 16;
    public static final int OPEN_SEX_CANCEL = 17;
    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.born)
    TextView born;
    @Bind(R.id.constellation)
    TextView constellation;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.img)
    SimpleDraweeView img;
    @Bind(R.id.residence)
    TextView residence;
    /**
     * tempFile is the camera's output and the crop's target path, named by fileName. Both names
     * stay empty until initFile first runs, and that emptiness is what makes initFile build them.
     */
    private File tempFile;
    private String fileName = "";
    /**
     * shearFile receives the resized crop and is the file passed to presenter.uploadPhoto.
     */
    private File shearFile;
    private String shearFileName = "";
    private UserPresenter presenter;
    /**
     * Starts as an empty User so the name and address rows can open before the profile loads. It
     * is replaced by updateUserInfo and by each edit that copies presenter.getUser().
     */
    private User user = new User();
    private UploadImgDialog dialog;
    private SexDialog sexDialog;
    /**
     * Set only by onDateSet; while it is null, the date picker opens on its own default date.
     */
    private Date mTime;
    /**
     * Request code shared by the permission request and by onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 18;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initData() {
        presenter = new UserPresenter();
        presenter.attachView(this);
        presenter.getInfo();
        // The permission outcome only gates the head-photo row; the other rows work without it.
        permissions();
    }

    /**
     * Set to true by the permission callback or by onRequestPermissionsResult, and never set back
     * to false. While it is false, the head row shows a tip instead of the upload dialog.
     */
    private boolean permissionsBool=false;
    private void permissions() {
        // The check names only the camera, while the request lists camera, external-storage write
        // and mount permissions; hasPermission is the only callback here that changes state.
        AndPermission2.with(this)
                .requestCode(REQUEST_CODE_ASK_PERMISSIONS)
                .callback(new PermissionCallBack() {
                    @Override
                    public void hasPermission() {
                        permissionsBool=true;
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale() {

                    }

                    @Override
                    public boolean isHaveCallBack() {
                        return false;
                    }
                })
                .checkPermission(Manifest.permission.CAMERA)
                .requestPermission(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)
                .start();
    }

    @Override
    protected void initView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(getString(R.string.personal_data));
        mTitleView.setLeftViewClickEvent(new OnBackClickListener());
        mTitleView.setLeftImgBackground(R.mipmap.back);
        // Both dialogs share mHandle, so their button clicks reach this activity as handler
        // messages rather than direct calls; each window is pinned to the bottom with a slide
        // style before it is ever shown.
        dialog = new UploadImgDialog(this, mHandle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.headDlgStyle);
        sexDialog = new SexDialog(this, mHandle);
        sexDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window sexWindow = sexDialog.getWindow();
        sexWindow.setGravity(Gravity.BOTTOM);
        sexWindow.setWindowAnimations(R.style.headDlgStyle);
    }

    @Override
    protected void onCreateBundle(Bundle bundle) {

    }

    @OnClick(R.id.name_layout)
    @SuppressWarnings("unused")
    void OnNameLayoutCick() {
        UpdateNameActivity.openActivity(this, user.getNickName());
    }
    @OnClick(R.id.sex_layout)
    @SuppressWarnings("unused")
    void OnSexLayoutClick() {
        if (!isFinishing()) {
            sexDialog.show();
            // The width is set after show, once the dialog's content has been created on its first
            // showing: full screen width, with height wrapping the buttons.
            sexDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
    @OnClick(R.id.header_layout)
    @SuppressWarnings("unused")
    void OnHeaderLayoutCick() {
       // The permission request is not repeated here; without a grant, every tap shows the tip.
       if(permissionsBool){
           onShowDialog();
       }else{
           showTip();
       }
    }

    @OnClick(R.id.born_layout)
    @SuppressWarnings("unused")
    void OnBornLayoutClick() {
        // With no earlier choice, the picker opens on its default date; otherwise it gets back the
        // values that onDateSet stored. getYear returns the same number that onDateSet passed to
        // setYear, so the picker sees the year it reported, for example 1990.
        if (mTime == null) {
            MyDatePickerDialog.getInstance().showDatePickerDialog(this, this);
        } else {
            MyDatePickerDialog.getInstance().showDatePickerDialog(this, mTime.getYear(), mTime.getMonth(), mTime.getDate(), this);
        }
    }

    @OnClick(R.id.city_layout)
    @SuppressWarnings("unused")
    void OnCityLayoutClick() {
        CityActivity.openActivity(this);
    }

    @OnClick(R.id.residence_layout)
    @SuppressWarnings("unused")
    void OnResidenceLayoutClick() {
        // Passes the address currently held in user to the editing screen.
        UpdateAddressActivity.openActivity(this, user.getAddress());
    }

    private class OnBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            finish();
        }
    }

    private void showTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.hint_camera_err));
        builder.setTitle(getString(R.string.hint_location_title));
        builder.setPositiveButton(getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (!isFinishing()) {
            builder.create().show();
        }
    }

    private void onShowDialog() {
        if (!isFinishing()) {
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onClickAlbum() {
        dialog.dismiss();
        initFile();
        openGallery();
    }

    private void onClickPhotograph() {
        dialog.dismiss();
        initFile();
        openCamera();
    }

    private void onClickCancel() {
        dialog.dismiss();
    }

    private void onMan() {
        sexDialog.dismiss();
        // The presenter's User is copied into the field first, so the upload carries its other
        // values along with the new gender. The two gender handlers differ only in the fixed
        // string they write.
        user = presenter.getUser();
        user.setGender("男");
        uploadUserInfo();
    }

    private void onWoman() {
        sexDialog.dismiss();
        user = presenter.getUser();
        user.setGender("女");
        uploadUserInfo();
    }

    private void onSexCancel() {
        sexDialog.dismiss();
    }
    /**
     * Created while the activity is constructed, so it runs on the constructing thread's looper
     * and exists before initView hands it to both dialogs.
     */
    MyHandler mHandle = new MyHandler(this);

    @Override
    public User getUser_2() {
        return user;
    }

    static class MyHandler extends Handler {
        /**
         * The weak reference lets a finished activity be collected while messages are still
         * queued; handleMessage then drops those messages.
         */
        WeakReference<PersonalDataActivity> mActivity;

        MyHandler(PersonalDataActivity activity) {
            mActivity = new WeakReference<PersonalDataActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            PersonalDataActivity activity = mActivity.get();
            if (activity != null)
                switch (msg.what) {
                    // Codes 1, 2 and 12 choose album, camera or cancel for the photo dialog; codes
                    // 15 to 17 match the ones SexDialog sends.
                    case 1:
                        activity.onClickAlbum();
                        break;
                    case 2:
                        activity.onClickPhotograph();
                        break;
                    case 12:
                        activity.onClickCancel();
                        break;
                    case OPEN_MAN:
                        activity.onMan();
                        break;
                    case OPEN_WOMAN:
                        activity.onWoman();
                        break;
                    case OPEN_SEX_CANCEL:
                        activity.onSexCancel();
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * Builds both photo paths once and then only recreates the File objects. openCamera,
     * openGallery and the camera result all call it whenever tempFile is null.
     */
    public void initFile() {
        if (fileName.equals("")) {
            // While external storage is mounted, the "chedai" folder at the storage root and its
            // "img" subfolder are emptied and removed. This happens only while the name is still
            // empty.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String s = Environment.getExternalStorageDirectory() + File.separator + "chedai";
                deleteAllFiles(s + File.separator + "img" + File.separator);
                deleteAllFiles(s + File.separator);
            }
            // The name is joined to the app-specific directory path as plain text, with no
            // separator: a directory ".../files/chedai" gives
            // ".../files/chedaiuser_head_photo.jpg". A failure from createNewFile is ignored.
            fileName = getExternalFilesDir("chedai").getPath() + "user_head_photo.jpg";
            tempFile = new File(fileName);
            if (!tempFile.exists()) {
                try {
                    tempFile.createNewFile();
                } catch (Exception e) {
                }
            }
            if (tempFile == null) {

            }
        } else {
            // Later calls rebuild the File from the saved name, which also restores tempFile after
            // the camera-cancel branch set it to null.
            tempFile = new File(fileName);
        }
        // The same steps for the crop output file; on the first call, the external folder is
        // cleared a second time.
        if (shearFileName.equals("")) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String s = Environment.getExternalStorageDirectory() + File.separator + "chedai";
                deleteAllFiles(s + File.separator + "img" + File.separator);
                deleteAllFiles(s + File.separator);
            }
            shearFileName = getExternalFilesDir("chedai").getPath() + "shear_file_name.jpg";
            shearFile = new File(shearFileName);
            if (!shearFile.exists()) {
                try {
                    shearFile.createNewFile();
                } catch (Exception e) {
                }
            }
            if (shearFile == null) {

            }
        } else {
            shearFile = new File(shearFileName);
        }

    }

    /**
     * Deletes each direct entry of the directory and then the directory itself; both branches end
     * in dir.delete, so an empty directory is removed too. A null path, a missing path or a plain
     * file is left alone.
     */
    static void deleteAllFiles(String root) {
        if (root != null) {
            File dir = new File(root);
            if (dir.exists()) {
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files != null && files.length != 0) {
                        for (int i = 0; i < files.length; i++) {
                            // 遍历目录下所有的文件
                            files[i].delete(); // 先删除当前目录中的文件
                        }
                        dir.delete();
                    } else
                        dir.delete();
                }
            }
        }

    }

    public void openCamera() {
        if (tempFile == null) {
            initFile();
        }
        // The camera writes the full photo to tempFile through EXTRA_OUTPUT, and the code-2 branch
        // of onActivityResult reads it from there.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(tempFile));
        startActivityForResult(intent, 2);
    }

    public void openGallery() {
        if (tempFile == null) {
            initFile();
        }
        // The pick returns the chosen image's uri in the result intent, which the code-1 branch
        // resolves through geturi.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(tempFile));
        startActivityForResult(intent, 1);
    }

    // Maps a file:// image uri to its media store content uri, if one is found.
    public Uri geturi(Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        // Only file uris with an image type are looked up; content uris and other types are
        // returned unchanged.
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                // Looks for media rows whose DATA column equals the decoded path. The loop keeps
                // the _ID of the last row, and 0 remains when nothing matched, in which case the
                // file uri is returned.
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index == 0) {
                    return uri;
                }
                Uri u = Uri.parse("content://media/external/images/media/" + index);
                if (u != null) {
                    return u;
                }
            }
        }
        return uri;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // -1 is Activity.RESULT_OK. Code 2028 is the ClipImageActivity result from either photo
        // path: the file named by its "output" extra is resized into shearFile and uploaded, and
        // the method returns before the other branches and before super.onActivityResult.
        if (resultCode == -1 && data != null) {
            if (requestCode == 2028) {
                String input = data.getStringExtra("output");
                Utils.transImage(input, shearFile, 100, 100, 100);
                presenter.uploadPhoto(shearFile);
                return;
            }

        }

        if (requestCode == 1 && resultCode == -1) {
            if (data != null) {
                try {
                    // The DATA column turns the picked uri into a file path, which is handed to
                    // ClipImageActivity as input with fileName as output, so the crop lands at
                    // tempFile's path.
                    Cursor cursor = managedQuery(geturi(data), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor.moveToFirst()) {
                        String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        Intent intent = new Intent(this, ClipImageActivity.class);
                        intent.putExtra("input", imgPath);
                        intent.putExtra("output", fileName);
                        startActivityForResult(intent, 2028);
                    }
                    // Below SDK 14 the cursor is closed here; on newer levels it is left to the
                    // activity's managed-cursor handling. Any failure in the lookup is only
                    // printed.
                    if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == -1) {
                if (tempFile == null) {
                    initFile();
                }
                // Asks the media scanner to index the new photo before it goes to cropping.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.fromFile(tempFile)));
                Intent intent = new Intent(this, ClipImageActivity.class);
                intent.putExtra("input", tempFile.getAbsolutePath());
                intent.putExtra("output", fileName);
                startActivityForResult(intent, 2028);

            } else {
                // On a cancel, the camera target is deleted and tempFile cleared, so the next
                // initFile rebuilds it from fileName; the loop repeats until delete succeeds.
                while (tempFile != null && tempFile.exists()) {
                    if (tempFile.delete()) {
                        tempFile = null;
                    }
                }
            }
        }

        // Codes 101, 102 and 1001 each copy the presenter's User, set the value from the result's
        // extras and upload. For 1001, cityId falls back to 0 when the extra is absent.
        if (resultCode == RESULT_OK && requestCode == 101) {
            user = presenter.getUser();
            assert data != null;
            user.setAddress(data.getStringExtra("address"));
            uploadUserInfo();
        }

        if (resultCode == RESULT_OK && requestCode == 102) {
            user = presenter.getUser();
            assert data != null;
            user.setNickName(data.getStringExtra("name"));
            uploadUserInfo();
        }
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            assert data != null;
            user = presenter.getUser();
            user.setCityName(data.getStringExtra("cityName"));
            user.setCityId(data.getIntExtra("cityId", 0));
            uploadUserInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateUserInfo(User user) {
        this.user = user;
        // Each row shows its value in the 666666 color, or a placeholder string in the c8c8c8
        // color when the value is empty. Constellation is just cleared, and an empty head portrait
        // leaves the current image in place.
        if (!TextUtils.isEmpty(user.getNickName())) {
            name.setText(user.getNickName());
            name.setTextColor(getResources().getColor(R.color.color_font_666666));
        } else {
            name.setText(getString(R.string.modify));
            name.setTextColor(getResources().getColor(R.color.color_font_c8c8c8));
        }
        if (!TextUtils.isEmpty(user.getGender())) {
            sex.setText(user.getGender());
            sex.setTextColor(getResources().getColor(R.color.color_font_666666));
        } else {
            sex.setText(getString(R.string.select));
            sex.setTextColor(getResources().getColor(R.color.color_font_c8c8c8));
        }
        if (!TextUtils.isEmpty(user.getBirthday())) {
            born.setText(user.getBirthday());
            born.setTextColor(getResources().getColor(R.color.color_font_666666));
        } else {
            born.setText(getString(R.string.select));
            born.setTextColor(getResources().getColor(R.color.color_font_c8c8c8));
        }
        if (!TextUtils.isEmpty(user.getConstellation())) {
            constellation.setText(user.getConstellation());
            constellation.setTextColor(getResources().getColor(R.color.color_font_666666));
        } else {
            constellation.setText("");
        }
        if (!TextUtils.isEmpty(user.getCityName())) {
            city.setText(user.getCityName());
            city.setTextColor(getResources().getColor(R.color.color_font_666666));
        } else {
            city.setText(getString(R.string.select));
            city.setTextColor(getResources().getColor(R.color.color_font_c8c8c8));
        }
        if (!TextUtils.isEmpty(user.getAddress())) {
            residence.setText(user.getAddress());
            residence.setTextColor(getResources().getColor(R.color.color_font_666666));
        } else {
            residence.setText(getString(R.string.modify));
            residence.setTextColor(getResources().getColor(R.color.color_font_c8c8c8));
        }
        if (!TextUtils.isEmpty(user.getHeadPortrait())) {
            img.setImageURI(Uri.parse(user.getHeadPortrait()));
        }
    }

    @Override
    public void updatePhoto(String path) {
        // Records the new photo address in user, so a later redraw from updateUserInfoSuccess
        // keeps it.
        user.setHeadPortrait(path);
        img.setImageURI(Uri.parse(path));
    }

    @Override
    public void showErr() {
        showErrorView();
    }

    @Override
    public void hideErr() {
        hideErrorView();
    }

    @Override
    public void updateUserInfoSuccess() {
        // Redraws from the field that the last edit changed, not from a fresh load.
        updateUserInfo(user);
    }

    @Override
    protected void onErrorReload() {
        presenter.getInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    @Override
    public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        if (mTime == null) {
            mTime = new java.util.Date();
        }
        // The day is set to 1 before the year and month so the old day cannot roll the date over:
        // with a stored day of 31, setting a 30-day month would move into the next month before
        // the real day is applied.
        mTime.setDate(1);
        mTime.setYear(year);
        mTime.setMonth(monthOfYear);
        mTime.setDate(dayOfMonth);
        // monthOfYear is zero-based, so year 1990, monthOfYear 4 and dayOfMonth 7 give "1990-5-7",
        // with no zero padding.
        String birth = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        user = presenter.getUser();
        user.setBirthday(birth);
        // The constellation is derived from mTime and stored next to the birthday, so both go up
        // in one upload.
        String constell = Utils.getConstellation(mTime);
        user.setConstellation(constell);
        uploadUserInfo();
    }

    private void uploadUserInfo() {
        presenter.uploadUserInfo(user.getNickName(),
                user.getBirthday(),
                user.getConstellation(),
                user.getAddress(),
                String.valueOf(user.getCityId()),
                user.getGender());
    }

    @Override
    public Context getContext() {
        return this;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first grant result is checked: a grant sets the flag, and a denial
                // leaves it as it was.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionsBool=true;
                }
                break;
            default:
                break;
        }
    }

}
