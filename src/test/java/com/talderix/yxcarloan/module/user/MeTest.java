package com.talderix.yxcarloan.module.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talderix.sqllite.dbManager.BrowsingHistoryDBUtils;
import com.talderix.sqllite.entity.BrowsingHistoryDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.module.user.calculator.ui.CalculatorActivity;
import com.talderix.yxcarloan.module.user.user_browsing_history.BrowsingHistoryActivity;
import com.talderix.yxcarloan.module.user.user_feedback.FeedbackActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_personal_info.ui.PersonalDataActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.ui.SexDialog;
import com.talderix.yxcarloan.module.user.user_personal_info.ui.UpdateNameActivity;
import com.talderix.yxcarloan.module.user.user_protocol.UserProtocolPresenter;
import com.talderix.yxcarloan.module.user.user_setup.data.AppVersionBean;
import com.talderix.yxcarloan.module.user.user_setup.presenter.AppVersionPresenter;
import com.talderix.yxcarloan.ui.account.LoginRevisionActivity;
import com.talderix.yxcarloan.ui.me.UserFragment2;
import com.talderix.yxcarloan.ui.me.UserProtocolActivity;
import com.talderix.yxcarloan.ui.me.carServicePack.UploadUserInfoActivity;
import com.talderix.yxcarloan.ui.setting.SettingActivity;
import com.talderix.yxcarloan.view.webview.WebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import server.BackendServer;
import server.MeApi;

/**
 * The me tab's center and entries, personal data saved and read back, the protocol list, feedback,
 * the version check, browsing history and the insurance calculator, through the screens against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private RecordingScreen screen;

    @BeforeClass
    public static void startServer() {
        // Before the application starts, which reads the server's address.
        TestSupport.startServer();
    }

    @Before
    public void setUp() {
        TestSupport.signOut();
        screen = Robolectric.buildActivity(RecordingScreen.class).setup().get();
    }

    /** The me tab in a host screen, as the main screen shows it. */
    private static UserFragment2 meTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment2 me = new UserFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        return me;
    }

    @Test
    public void meTabShowsTheLoggedInUsersCenterAndItsEntriesOpenTheirScreens() {
        // Logged out, an entry that needs the user opens the login screen instead.
        UserFragment2 loggedOut = meTab();
        loggedOut.getView().findViewById(R.id.ll_auth).performClick();
        UserLogin.nextStarted(loggedOut.getActivity(), LoginRevisionActivity.class);

        String phone = UserLogin.newPhone();
        UserLogin.bySms(screen, phone);
        UserFragment2 me = meTab();
        TextView shown = me.getView().findViewById(R.id.tv_phone);
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        TestSupport.waitFor(() -> masked.equals(shown.getText().toString()));
        assertEquals(phone, UserModel.getInstance().getCenter().getUserInfo().getMobile());
        // The heading, the seeded privilege shown (the other is not for the app) and the ETC card.
        assertEquals(3, ((ViewGroup) me.getView().findViewById(R.id.ll_foot)).getChildCount());
        // The tools give their pages to the rows of the same name.
        View help = me.getView().findViewById(R.id.ll_middle).findViewWithTag(me.getString(R.string.help_center));
        TestSupport.waitFor(() -> help.getTag(R.id.new_me_tools_url) != null);

        me.getView().findViewById(R.id.ll_middle).findViewWithTag(me.getString(R.string.settings)).performClick();
        UserLogin.nextStarted(me.getActivity(), SettingActivity.class);
    }

    @Test
    public void anOrderAwaitingDataShowsTheUploadCardWhichOpensTheUpload() {
        UserLogin.byPassword(screen, "13800138000", "abc12345");
        UserFragment2 me = meTab();
        View card = me.getView().findViewById(R.id.ll_car_service_pack);
        TestSupport.waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(me.getString(R.string.dengdai_shangchuan_ziliao), ((TextView) me.getView().findViewById(R.id.tv_update_data)).getText().toString());
        me.getView().findViewById(R.id.bt_update_data).performClick();
        UserLogin.nextStarted(me.getActivity(), UploadUserInfoActivity.class);
    }

    @Test
    public void personalDataIsSavedAndReadBack() {
        UserLogin.bySms(screen, UserLogin.newPhone());
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        TextView name = data.findViewById(R.id.name);
        TextView sex = data.findViewById(R.id.sex);
        TestSupport.waitFor(() -> name.getText().length() > 0);
        assertEquals(data.getString(R.string.modify), name.getText().toString());

        // The name is edited on its own screen and handed back.
        data.findViewById(R.id.name_layout).performClick();
        Intent edit = UserLogin.nextStarted(data, UpdateNameActivity.class);
        UpdateNameActivity update = Robolectric.buildActivity(UpdateNameActivity.class, edit).setup().get();
        ((EditText) update.findViewById(R.id.et_value)).setText("小李");
        update.findViewById(R.id.bt_save).performClick();
        shadowOf(data).receiveResult(edit, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        TestSupport.waitFor(() -> "小李".equals(name.getText().toString()));

        data.findViewById(R.id.sex_layout).performClick();
        UserLogin.lastDialog(SexDialog.class).findViewById(R.id.woman).performClick();
        TestSupport.waitFor(() -> "女".equals(sex.getText().toString()));

        // A new screen reads both back from the stand-in.
        PersonalDataActivity again = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        TestSupport.waitFor(() -> "小李".equals(((TextView) again.findViewById(R.id.name)).getText().toString()));
        assertEquals("女", ((TextView) again.findViewById(R.id.sex)).getText().toString());
        assertEquals("小李", UserModel.getInstance().getUser().getNickName());
    }

    /** A changed avatar is uploaded and shows back on the me tab, as uploaded. */
    @Test
    public void changedAvatarShowsBackAsUploaded() throws Exception {
        UserLogin.bySms(screen, UserLogin.newPhone());
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // the album is chosen (the screen fixes its files), the crop screen hands a picture back
        data.initFile();
        File cropped = new File(data.getCacheDir(), "cropped.png");
        Files.write(cropped.toPath(), BackendServer.png("avatar", 200));
        data.onActivityResult(2028, Activity.RESULT_OK, new Intent().putExtra("output", cropped.getPath()));
        TestSupport.waitFor(() -> UserModel.getInstance().getUser().getHeadPortrait() != null);
        String url = UserModel.getInstance().getUser().getHeadPortrait();
        File uploaded = new File(data.getExternalFilesDir("chedai").getPath() + "shear_file_name.jpg");
        assertArrayEquals(Files.readAllBytes(uploaded.toPath()), TestSupport.fetch(url));

        SimpleDraweeView head = meTab().getView().findViewById(R.id.iv_header_imag);
        TestSupport.waitFor(() -> url.equals(TestSupport.shownPicture(head)));
    }

    @Test
    public void protocolListOpensItsPagesAndIsEmptyWithoutAgreements() {
        UserLogin.byPassword(screen, "13800138000", "abc12345");
        UserProtocolActivity protocols = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();
        RecyclerView list = protocols.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_protocol).performClick();
        Intent page = UserLogin.nextStarted(protocols, WebViewActivity.class);
        assertTrue(page.getStringExtra(WebViewActivity.URL_KEY).endsWith("/h5/qianshu_xieyi.html"));
        assertEquals("车服务包服务协议", page.getStringExtra(WebViewActivity.TITLE_KEY));

        UserLogin.bySms(screen, UserLogin.newPhone());
        UserProtocolPresenter presenter = new UserProtocolPresenter();
        presenter.attachView(screen);
        presenter.getMyTreaty();
        TestSupport.waitFor(() -> screen.called("showEmptyView"));
    }

    @Test
    public void feedbackIsSentAndStored() {
        String phone = UserLogin.newPhone();
        UserLogin.bySms(screen, phone);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.bt_submit).isEnabled());
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("希望增加更多车型");
        activity.findViewById(R.id.bt_submit).performClick();

        TestSupport.waitFor(activity::isFinishing);
        assertTrue(MeApi.feedback().stream()
                .anyMatch(f -> phone.equals(f.get("phone")) && "希望增加更多车型".equals(f.get("content"))));
    }

    @Test
    public void versionCheckFlagsANewerVersion() {
        // The installed 2.7.2 is older than the stand-in's 2.8.0, and still served.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View version = settings.findViewById(R.id.ll_container).findViewWithTag(settings.getString(R.string.current_version));
        // Storage not allowed yet: asked for first.
        version.performClick();
        assertTrue(shadowOf(settings).getLastRequestedPermission() != null && ShadowDialog.getLatestDialog() == null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.enableClicks();
        version.performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_no_force) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_no_force).getVisibility());
        assertTrue(((TextView) update.findViewById(R.id.tv_msg)).getText().toString().contains("保险计算器"));

        // The other answers: current, and too old to go on.
        AppVersionPresenter presenter = new AppVersionPresenter();
        presenter.attachView(screen);
        String[][] cases = {{"2.8.0", "3"}, {"2.4.9", "1"}};
        for (String[] c : cases) {
            screen.calls.clear();
            presenter.getAppVersion(c[0]);
            TestSupport.waitFor(() -> screen.called("updateDialog"));
            assertEquals(c[0], c[1], ((AppVersionBean) screen.received("updateDialog")).getIsUpd());
            // Only a version that needs an update is marked for the check to run again.
            assertEquals(c[0], !"3".equals(c[1]), screen.called("showDialog"));
        }
    }

    @Test
    public void insuranceCalculatorSumsThePremiumsOfTheChosenCoverages() {
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.tv_total);
        ((EditText) activity.findViewById(R.id.et_car_price)).setText("200000");
        // The basic package: third-party liability (10万, nationwide) 570 and vehicle loss 3230.
        assertEquals("3800元", total.getText().toString());

        activity.findViewById(R.id.ll_insurance_header).performClick();
        activity.findViewById(R.id.all_insurance).performClick();
        assertEquals("6335元", total.getText().toString());

        // A higher third-party limit also raises the free-of-risk cover, a fifth of both.
        activity.findViewById(R.id.row_third_party).findViewById(R.id.tv_insurance_detail).performClick();
        AlertDialog picker = UserLogin.lastDialog(AlertDialog.class);
        picker.getListView().performItemClick(null, 5, 5);
        assertEquals("6799元", total.getText().toString());

        // Unchecking a row leaves it out and makes the choice a custom one.
        activity.findViewById(R.id.row_wading).findViewById(R.id.cb_insurance).performClick();
        assertEquals("6746元", total.getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.custom_insurance)).isChecked());
    }

    @Test
    public void browsingHistoryListsTheCarsTheUserViewed() {
        UserLogin.bySms(screen, UserLogin.newPhone());
        for (long car = 1; car <= 2; car++) {
            BrowsingHistoryDB viewed = new BrowsingHistoryDB();
            viewed.setUserId(UserModel.getInstance().getUserId());
            viewed.setCarId(100 + car);
            viewed.setCarInfo("车型" + car);
            viewed.setCarPriceText(car + "0万");
            viewed.setBrowseTime(car);
            BrowsingHistoryDBUtils.getInstance(screen).insertData(viewed);
        }
        BrowsingHistoryActivity history = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Newest first; a row opens that car's products.
        list.performItemClick(null, 0, 0);
        assertEquals(102, UserLogin.nextStarted(history, ProListActivity.class).getIntExtra("carId", 0));

        // Viewing a car's products records it, again viewed on top, as "serial model".
        Robolectric.buildActivity(ProListActivity.class, new Intent(screen, ProListActivity.class)
                .putExtra("carId", 101).putExtra("sourceId", "0")).setup();
        TestSupport.waitFor(() -> "朗逸 2024款 1.5L 自动舒适版".equals(BrowsingHistoryDBUtils.getInstance(screen)
                .queryBrowsingHistory(UserModel.getInstance().getUserId()).get(0).getCarInfo()));
        assertEquals(2, BrowsingHistoryDBUtils.getInstance(screen).queryBrowsingHistory(UserModel.getInstance().getUserId()).size());
    }
}
