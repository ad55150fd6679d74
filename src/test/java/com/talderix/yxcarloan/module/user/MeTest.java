package com.talderix.yxcarloan.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.user.calculator.ui.CalculatorActivity;
import com.talderix.yxcarloan.module.user.user_feedback.FeedbackActivity;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserTools;
import com.talderix.yxcarloan.module.user.user_mine_home.presenter.NewUserMainPresenter;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_personal_info.presenter.UserPresenter;
import com.talderix.yxcarloan.module.user.user_protocol.UserProtocolPresenter;
import com.talderix.yxcarloan.module.user.user_protocol.getAgreeList;
import com.talderix.yxcarloan.module.user.user_setup.data.AppVersionBean;
import com.talderix.yxcarloan.module.user.user_setup.presenter.AppVersionPresenter;
import com.talderix.yxcarloan.utils.AesECBUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.MeApi;

/**
 * The me tab's center and tools, personal data saved and read back, the protocol list, feedback
 * and the version check against the backend stand-in, and the insurance calculator, through the
 * presenters and screens.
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
        UserLogin.logOutLocally();
        screen = Robolectric.buildActivity(RecordingScreen.class).setup().get();
    }

    @Test
    public void meTabShowsTheLoggedInUsersCenterAndTheTools() {
        NewUserMainPresenter presenter = new NewUserMainPresenter();
        presenter.attachView(screen);
        presenter.getUserCenterInfo();
        TestSupport.waitFor(() -> screen.called("updateUserCenterInfo"));
        assertFalse(((UserCenter) screen.received("updateUserCenterInfo")).getIsLogin());

        String phone = UserLogin.newPhone();
        UserLogin.bySms(screen, phone);
        presenter.getUserCenterInfo();
        TestSupport.waitFor(() -> screen.called("updateUserCenterInfo"));
        UserCenter center = (UserCenter) screen.received("updateUserCenterInfo");
        assertTrue(center.getIsLogin());
        assertEquals(phone, center.getUserInfo().getMobile());
        assertEquals(2, center.getUserInfo().getPrivileges().size());
        // The other screens read the same center.
        assertEquals(phone, UserModel.getInstance().getCenter().getUserInfo().getMobile());

        presenter.getUserToolsInfo();
        TestSupport.waitFor(() -> screen.called("updateUserToolsInfo"));
        @SuppressWarnings("unchecked")
        List<UserTools> tools = (List<UserTools>) screen.received("updateUserToolsInfo");
        assertEquals("浏览记录", tools.get(0).getToolName());
    }

    @Test
    public void personalDataIsSavedAndReadBack() {
        UserLogin.bySms(screen, UserLogin.newPhone());
        UserPresenter presenter = new UserPresenter();
        presenter.attachView(screen);
        presenter.getInfo();
        TestSupport.waitFor(() -> screen.called("updateUserInfo"));

        // As the profile screens do: edit the presenter's user, then send all its fields.
        User user = presenter.getUser();
        user.setNickName("阿明");
        user.setGender("女");
        user.setCityName("上海");
        user.setCityId(2);
        presenter.uploadUserInfo(user.getNickName(), "1992-3-8", "双鱼座", "上海市浦东新区", "2", user.getGender());
        TestSupport.waitFor(() -> screen.called("updateUserInfoSuccess"));

        screen.calls.clear();
        UserPresenter again = new UserPresenter();
        again.attachView(screen);
        again.getInfo();
        TestSupport.waitFor(() -> screen.called("updateUserInfo"));
        User read = (User) screen.received("updateUserInfo");
        assertEquals("阿明", read.getNickName());
        assertEquals("女", read.getGender());
        assertEquals("1992-3-8", read.getBirthday());
        assertEquals("上海市浦东新区", read.getAddress());
        assertEquals("上海", read.getCityName());
        assertEquals(2, read.getCityId());
        assertEquals("阿明", UserModel.getInstance().getUser().getNickName());
    }

    @Test
    public void protocolListOpensItsPagesAndIsEmptyWithoutAgreements() {
        UserLogin.byPassword(screen, "13800138000", "abc12345");
        UserProtocolPresenter presenter = new UserProtocolPresenter();
        presenter.attachView(screen);
        presenter.getMyTreaty();
        TestSupport.waitFor(() -> screen.called("showUserProtocolList"));
        getAgreeList list = (getAgreeList) screen.received("showUserProtocolList");
        assertEquals(2, list.getListData().size());
        assertEquals("车服务包服务协议", list.getListData().get(0).getAttachmentDesc());
        assertTrue(AesECBUtil.dec(list.getListData().get(0).getAttachmentUrl()).endsWith("/h5/qianshu_xieyi.html"));

        UserLogin.bySms(screen, UserLogin.newPhone());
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
        AppVersionPresenter presenter = new AppVersionPresenter();
        presenter.attachView(screen);
        String[][] cases = {{"2.7.2", "2"}, {"2.8.0", "3"}, {"2.4.9", "1"}};
        for (String[] c : cases) {
            screen.calls.clear();
            presenter.getAppVersion(c[0]);
            TestSupport.waitFor(() -> screen.called("updateDialog"));
            assertEquals(c[0], c[1], ((AppVersionBean) screen.received("updateDialog")).getIsUpd());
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
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 5, 5);
        assertEquals("6799元", total.getText().toString());

        // Unchecking a row leaves it out and makes the choice a custom one.
        activity.findViewById(R.id.row_wading).findViewById(R.id.cb_insurance).performClick();
        assertEquals("6746元", total.getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.custom_insurance)).isChecked());
    }
}
