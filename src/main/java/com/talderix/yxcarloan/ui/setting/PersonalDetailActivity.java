/*
 * Shows the user's profile as a column of rows built at runtime, each tagged with its label text
 * so clicks and later updates can find it again. A UserPresenter loads the data and uploads
 * changes, and calls back into updateUserInfo, updatePhoto and updateUserInfoSuccess to refresh
 * the rows. Photo and gender choices arrive as Handler messages from two bottom dialogs. Name,
 * address, city, date and photo edits come back through onActivityResult or onDateSet. Each field
 * edit takes the presenter's user, changes one field and uploads the whole record. An avatar goes
 * from camera or gallery to a clip screen, then a resize into a second file, then upload.
 */
package com.talderix.yxcarloan.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.city.ui.CityActivity;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.common.utils.ScreenUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.contract.UserContract;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.presenter.UserPresenter;
import com.talderix.yxcarloan.module.user.user_personal_info.ui.SexDialog;
import com.talderix.yxcarloan.module.user.user_personal_info.ui.UpdateAddressActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.ui.UpdateNameActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.ui.UploadImgDialog;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.MyDatePickerDialog;
import com.talderix.yxcarloan.view.clipimage.ClipImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Description:个人信息
 */
public class PersonalDetailActivity extends BaseAppCompatActivity implements UserContract.View, MyDatePickerDialog.MyDatePickerDialogCB {
    /**
     * Request code used by openActivity; finish always sets RESULT_OK, so the caller gets OK
     * however the screen closes.
     */
    public static final int editUserData = 100;
    /**
     * What values the sex dialog posts to mHandle; the photo dialog's codes 12, 1 and 2 appear
     * only as literals in handleMessage.
     */
    public static final int OPEN_MAN = 15;
    public static final int OPEN_WOMAN = 16;
    public static final int OPEN_SEX_CANCEL = 17;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.bt_login_out)
    Button btLoginOut;
    /**
     * Null until initData creates and attaches it, so presenter calls made before then have no
     * object to use.
     */
    private UserPresenter presenter;
    /**
     * Copy shown by the rows; replaced by presenter.getUser() before each edit and by
     * updateUserInfo after a load.
     */
    private User user = new User();

    /**
     * Given to both dialogs, which report the user's choice by sending it a message.
     */
    MyHandler mHandle = new MyHandler(this);

    /**
     * One listener serves every row and picks the action by comparing the row's tag with the label
     * strings, so every row label must be unique.
     */
    View.OnClickListener itemCliclk = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);

            Object tag = v.getTag();
            if (tag.equals(getString(R.string.head_portrait))) {
                // If either permission is missing the request starts instead of the dialog, and
                // the callback takes no action, so the dialog opens on the next tap once both are
                // granted.
                if (AndPermission2.lacksPermission(PersonalDetailActivity.this, Manifest.permission.CAMERA) || AndPermission2.lacksPermission(PersonalDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissions();
                } else {
                    onShowDialog();
                }
            } else if (tag.equals(getString(R.string.name))) {
                UpdateNameActivity.openActivity(PersonalDetailActivity.this, user.getNickName());
            }
            //性别
            else if (tag.equals(getString(R.string.gender))) {
                if (!PersonalDetailActivity.this.isFinishing()) {
                    sexDialog.show();
                    sexDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
            } else if (tag.equals(getString(R.string.date_of_birth))) {
                // mTime stays null until a date is picked in this activity, so the picker first
                // opens at its default date and later at the last pick.
                if (mTime == null) {
                    MyDatePickerDialog.getInstance().showDatePickerDialog(PersonalDetailActivity.this, PersonalDetailActivity.this);
                } else {
                    MyDatePickerDialog.getInstance().showDatePickerDialog(PersonalDetailActivity.this, mTime.getYear(), mTime.getMonth(), mTime.getDate(), PersonalDetailActivity.this);
                }
            } else if (tag.equals(getString(R.string.area_city))) {
                CityActivity.openActivity(PersonalDetailActivity.this);
            } else if (tag.equals(getString(R.string.address))) {
                UpdateAddressActivity.openActivity(PersonalDetailActivity.this, user.getAddress());
            }
        }
    };

    /**
     * The isFinishing check keeps the dialog from being shown on a closing activity; setLayout
     * runs after show so the full-width size applies to the shown window.
     */
    private void onShowDialog() {
        if (!this.isFinishing()) {
            dialog.show();
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Holds the activity weakly so queued dialog messages do not keep it alive; a message that
     * arrives after it is collected is ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<PersonalDetailActivity> mActivity;

        MyHandler(PersonalDetailActivity activityWeakReference) {
            mActivity = new WeakReference<PersonalDetailActivity>(activityWeakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PersonalDetailActivity homeActivity = mActivity.get();
            if (homeActivity != null) {
                // Codes 12, 1 and 2 come from the photo dialog (cancel, album, camera); 15, 16 and
                // 17 from the sex dialog.
                switch (msg.what) {
                    case 12:
                        homeActivity.onClickCancel();
                        break;
                    case 1:
                        //点击相册
                        homeActivity.onClickAlbum();
                        break;
                    case 2:
                        homeActivity.onClickPhotograph();
                        break;
                    case OPEN_SEX_CANCEL:
                        homeActivity.onSexCancel();
                        break;
                    case OPEN_MAN:
                        homeActivity.onMan();
                        break;
                    case OPEN_WOMAN:
                        homeActivity.onWoman();
                        break;
                }
            }
        }
    }

    private void onSexCancel() {
        sexDialog.dismiss();
    }

    /**
     * The user must be reassigned before uploadUserInfo, which reads this.user, so the upload
     * sends the presenter's values plus the new gender.
     */
    private void onMan() {
        sexDialog.dismiss();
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

    /**
     * initFile runs before openCamera so tempFile exists and can be passed to the camera as its
     * output.
     */
    private void onClickPhotograph() {
        dialog.dismiss();
        initFile();
        openCamera();
    }

    private void onClickAlbum() {
        dialog.dismiss();
        initFile();
        openGallery();
    }

    private void onClickCancel() {
        dialog.dismiss();
    }

    /**
     * Value colours set in initView: gray for the "select" placeholder, black once a value is
     * shown.
     */
    private int gray;
    private int black;
    private Date mTime;
    private SexDialog sexDialog;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onErrorReload() {
        presenter.getInfo();
    }

    /**
     * Rows are added in a fixed order: the avatar, a 10dp spacer, then name, gender, birth date,
     * city and address; the avatar and address rows hide their divider.
     */
    @Override
    protected void initView() {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);

        tvTitle.setText(R.string.personal_data);

        black = Color.parseColor("#282828");
        gray = Color.parseColor("#9B9B9B");
        setView2Container(getString(R.string.head_portrait), null, 0, true, null, true, false);
        // The spacer has no tag or listener, so clicks and findViewWithTag never reach it.
        ImageView v = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 10));
        v.setBackgroundColor(Color.parseColor("#F7F8F9"));
        v.setLayoutParams(layoutParams);
        llContainer.addView(v);
        setView2Container(getString(R.string.name), getString(R.string.select), gray, false, null, true, true);
        setView2Container(getString(R.string.gender), getString(R.string.select), gray, false, null, true, true);
        setView2Container(getString(R.string.date_of_birth), getString(R.string.select), gray, false, null, true, true);
        setView2Container(getString(R.string.area_city), getString(R.string.select), gray, false, null, true, true);
        setView2Container(getString(R.string.address), getString(R.string.select), gray, false, null, true, false);
        btLoginOut.setText("清除个人信息");
        btLoginOut.setVisibility(View.VISIBLE);
        // Both dialogs are built once here and only shown or dismissed afterwards, with mHandle as
        // their reply channel.
        dialog = new UploadImgDialog(this, mHandle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.headDlgStyle);

        //初始化性别布局
        sexDialog = new SexDialog(this, mHandle);
        sexDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window mDialogWindow = sexDialog.getWindow();
        mDialogWindow.setGravity(Gravity.BOTTOM);
        mDialogWindow.setWindowAnimations(R.style.headDlgStyle);
    }

    private UploadImgDialog dialog;

    @Override
    protected void initData() {
        // attachView comes before getInfo so the loaded user can reach updateUserInfo.
        presenter = new UserPresenter();
        presenter.attachView(this);
        presenter.getInfo();
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * txt is both the row label and its tag; isRound shows the avatar icon, arr the arrow and
     * isLine the divider; valueColor applies even when value is empty.
     */
    private void setView2Container(String txt, String value, int valueColor, boolean isRound, Drawable headPortrait, boolean arr, boolean isLine) {
        View l = getLayoutInflater().inflate(R.layout.item_personal_detail_activity, llContainer, false);
        TextView tvName = (TextView) l.findViewById(R.id.tv_name);
        tvName.setText(txt);

        //更新value
        TextView tvValue = (TextView) l.findViewById(R.id.tv_value);
        tvValue.setTextColor(valueColor);
        // An empty or null value keeps whatever text the item layout defines.
        if (!TextUtils.isEmpty(value)) {
            tvValue.setText(value);
        }
        l.findViewById(R.id.iv_icon).setVisibility(isRound ? View.VISIBLE : View.GONE);
        l.findViewById(R.id.iv_arrow).setVisibility(arr ? View.VISIBLE : View.GONE);
        l.findViewById(R.id.iv_line).setVisibility(isLine ? View.VISIBLE : View.GONE);
        l.setTag(txt);
        l.setOnClickListener(itemCliclk);
        llContainer.addView(l);
    }

    /**
     * Finds the row by its label tag and fills its value: "abc" is shown in black, while null or
     * "" brings back the "select" placeholder in gray.
     */
    private void updateView(String tag, String value) {
        View view = llContainer.findViewWithTag(tag);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
        if (!TextUtils.isEmpty(value)) {
            tvValue.setText(value);
            tvValue.setTextColor(black);
        } else {
            tvValue.setText(getString(R.string.select));
            tvValue.setTextColor(gray);
        }
    }

    /**
     * Sends all six fields each time, so one edit re-sends the others unchanged; cityId is turned
     * into text, so 0 becomes "0".
     */
    private void uploadUserInfo() {
        presenter.uploadUserInfo(user.getNickName(), user.getBirthday(),
                user.getConstellation(), user.getAddress(), user.getCityId() + "",
                user.getGender());
    }

    /**
     * Keeps the given user as the screen's copy, then refreshes every text row and the avatar from
     * it.
     */
    @Override
    public void updateUserInfo(User user) {
        this.user = user;
        //更新值
        updateView(getString(R.string.name), user.getNickName());
        updateView(getString(R.string.gender), user.getGender());
        updateView(getString(R.string.date_of_birth), user.getBirthday());
        updateView(getString(R.string.area_city), user.getCityName());
        updateView(getString(R.string.address), user.getAddress());
        SimpleDraweeView iv_icon = (SimpleDraweeView) llContainer.findViewWithTag(getString(R.string.head_portrait)).findViewById(R.id.iv_icon);
        iv_icon.setImageURI(user.getHeadPortrait());

    }

    @Override
    public void updateUserInfoSuccess() {
        // this.user already holds the edited copy, so the rows show the values that were just
        // uploaded.
        updateUserInfo(user);
    }


    /**
     * 更新头像
     */
    @Override
    public void updatePhoto(String url) {
        user.setHeadPortrait(url);
        SimpleDraweeView iv_icon = (SimpleDraweeView) llContainer.findViewWithTag(getString(R.string.head_portrait)).findViewById(R.id.iv_icon);
        if (!TextUtils.isEmpty(url)) {
            iv_icon.setImageURI(url);
        }
    }

    @Override
    public User getUser_2() {
        return user;
    }

    @Override
    public void showErr() {

    }

    @Override
    public void hideErr() {

    }

    public static void openActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PersonalDetailActivity.class), editUserData);
    }

    @OnClick({R.id.ib_back, R.id.bt_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_login_out:
                //清除用户信息
                presenter.ClearUserInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending work so its callbacks do not reach views that no longer
        // exist.
        presenter.cancel();

    }


    @Override
    public void onDateSet(int year, int month, int day) {
        if (mTime == null) {
            mTime = new Date();
        }
        // The day is set to 1 before the month changes. Without that, a Date on the 31st rolls
        // over when moved to a shorter month: Jan 31 with month 1 becomes early March, and
        // setDate(10) then gives March 10 instead of Feb 10.
        mTime.setDate(1);
        mTime.setMonth(month);
        mTime.setYear(year);
        mTime.setDate(day);
        String time = year + "-" + (month + 1) + "-" + day;
        //更新生日
        user = presenter.getUser();
        user.setBirthday(time);
        // The constellation comes from mTime, so mTime has to be fully set before this line.
        String date = Utils.getConstellation(mTime);
        user.setConstellation(date);
        uploadUserInfo();
    }

    @Override
    public void finish() {
        // Every close, including the back button, reports RESULT_OK for request editUserData.
        setResult(RESULT_OK);
        super.finish();
    }

    private String fileName = "";
    private File tempFile;

    private void permissions() {
        // Asks for camera, storage and mount permissions together; the callback handles no result,
        // so itemCliclk re-checks permissions on each avatar tap.
        AndPermission2.with(this)
                .requestCode(0)
                .callback(new PermissionCallBack() {
                    @Override
                    public boolean isHaveCallBack() {
                        return false;
                    }

                    @Override
                    public void hasPermission() {

                    }

                    @Override
                    public void shouldShowRequestPermissionRationale() {

                    }

                })
                .checkPermission(Manifest.permission.CAMERA)
                .requestPermission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)
                .start();
    }

    /**
     * Removes only the direct children of a directory, then the directory itself; delete does
     * nothing on a directory that still has content, so deeper levels stay and no error is raised.
     */
    void deleteAllFiles(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                // 取得目录下的文件和文件夹列表
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    file.delete();
                } else {
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                    file.delete();
                }
            }
        }
    }

    /**
     * Prepares tempFile, the camera or gallery output, and shearFile, the resized image to upload.
     * The path work and cleanup run only while each name is still "", which is the first call in
     * this activity; later calls rebuild the File objects from the saved names.
     */
    public void initFile() {
        String SDPATH = "";
        if (fileName.equals("")) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                SDPATH = Environment.getExternalStorageDirectory() + File.separator + "chedai";
                // The img subfolder is emptied and removed first so that the parent directory can
                // then be deleted as one level.
                deleteAllFiles(SDPATH + File.separator + "img" + File.separator);
                deleteAllFiles(SDPATH + File.separator);
            }
            // Pre-creating the file gives the camera an existing target; a failure to create it is
            // ignored.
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
            tempFile = new File(fileName);
        }

        if (shearFileName.equals("")) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                SDPATH = Environment.getExternalStorageDirectory() + File.separator + "chedai";
                deleteAllFiles(SDPATH + File.separator + "img" + File.separator);
                deleteAllFiles(SDPATH + File.separator);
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
     * Request code 2 is handled in onActivityResult, which sends the photo on to the clip screen.
     */
    public void openCamera() {
        if (tempFile == null) {
            initFile();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, 2);
    }

    /**
     * Request code 1 is handled in onActivityResult, which looks up the picked image's file path.
     */
    public void openGallery() {
        if (tempFile == null) {
            initFile();
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, 1);
    }

    private File shearFile;
    private String shearFileName = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //缩放剪切后
        if (resultCode == RESULT_OK && data != null && requestCode == 2028) {
            String path = data.getStringExtra("output");
            // The clip screen's output path is resized into shearFile with the arguments 100, 100,
            // 100, and that file is uploaded.
            Utils.transImage(path, shearFile, 100, 100, 100);
            //上传头像
            presenter.uploadPhoto(shearFile);
        } else {
            //拍照
            if (requestCode == 2) {
                if (resultCode == RESULT_OK) {
                    if (tempFile == null) {
                        initFile();
                    }
                    // The broadcast asks the media scanner to index the captured file before it
                    // goes to the clip screen.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempFile)));
                    Intent intent = new Intent(this, ClipImageActivity.class);
                    intent.putExtra("input", tempFile.getAbsolutePath());
                    // The clip output is fileName, so the cropped image replaces the captured
                    // photo at the same path.
                    intent.putExtra("output", fileName);
                    startActivityForResult(intent, 2028);
                } else {
                    // On cancel the empty file created by initFile is deleted and tempFile nulled;
                    // fileName keeps its value, so the next initFile rebuilds the File from it.
                    while (tempFile != null && tempFile.exists()) {
                        if (tempFile.delete()) {
                            tempFile = null;
                        }
                    }
                }
            }

            //图库
            else if (requestCode == 1 && resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        Uri uri = geturi(data);
                        // managedQuery ties the cursor to this activity's lifecycle; the DATA
                        // column gives the file path the clip screen needs.
                        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        if (cursor.moveToFirst()) {
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            Intent intent = new Intent(this, ClipImageActivity.class);
                            intent.putExtra("input", path);
                            intent.putExtra("output", fileName);
                            startActivityForResult(intent, 2028);
                        }

                        // The managed cursor is closed here only below API 14; otherwise it is
                        // left to the activity.
                        if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                            cursor.close();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Codes 101, 102 and 1001 bring back an address, a name, and a city with its id; each
            // takes the presenter's user, sets those fields and uploads.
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
    }

    public Uri geturi(Intent data) {
        Uri uri = data.getData();
        String scheme = data.getType();
        if (uri.getScheme().equals("file") && scheme.contains("image/")) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(),
                        new String[]{path},
                        null);
                int index = 0;
                // If several rows match the path, the last row's _ID is used.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index == 0) {
                    //do nothing
                } else {
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }


}
