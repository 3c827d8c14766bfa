/*
 * Tests the consent dialog on the first login. The preference saying it was shown is set while the
 * dialog is still up. Its policy and agreement links open PrivacyActivity on pages 1 and 0, and
 * the policy page loads policy.html from the server. Confirming ticks the agreement box, and a
 * later login screen doesn't ask again. Declining closes the login screen.
 */
package com.pelmevik.tjgb.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.CustomDialog;
import com.pelmevik.tjgb.home.view.PrivacyActivity;
import com.pelmevik.tjgb.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pelmevik.tjgb.login.Screens.assertOpens;
import static com.pelmevik.tjgb.login.Screens.nextScreen;
import static com.pelmevik.tjgb.login.Screens.openLogin;
import static com.pelmevik.tjgb.login.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void firstLoginAsksConsentWhoseLinksOpenTheAgreementAndPolicy() {
        LoginActivity login = openLogin();
        // The dialog comes up after the screen is built, so the test waits for it; the flag is
        // already saved by then.
        StandIn.waitFor(() -> shown(CustomDialog.class) != null, 10);
        Dialog consent = shown(CustomDialog.class);
        assertTrue(login.getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE)
                .getBoolean("is_privacy_showed", false));

        consent.findViewById(R.id.btn_userPrivacy).performClick();
        // The policy link opens PrivacyActivity on page 1, the policy tab; tab 0 is the user
        // agreement.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, nextScreen(login, 1)).setup().get();
        ViewPager pages = privacy.findViewById(R.id.vp_hours);
        TabLayout tabs = privacy.findViewById(R.id.tl_hours);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("用户协议", tabs.getTabAt(0).getText().toString());
        assertEquals("隐私政策", tabs.getTabAt(1).getText().toString());
        WebView policy = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView()
                .findViewById(R.id.wv_privacy);
        // The policy page's WebView loads policy.html from the server's base url.
        assertEquals(StandIn.server().url() + "policy.html", shadowOf(policy).getLastLoadedUrl());

        consent.findViewById(R.id.btn_userAgree).performClick();
        Intent agreement = nextScreen(login, 1);
        assertOpens(PrivacyActivity.class, agreement);
        // The agreement link opens the same activity on page 0.
        assertEquals(0, Robolectric.buildActivity(PrivacyActivity.class, agreement).setup().get()
                .<ViewPager>findViewById(R.id.vp_hours).getCurrentItem());

        // Consent ticks the agreement box the login needs; the dialog is not asked again.
        consent.findViewById(R.id.btn_confirm).performClick();
        assertFalse(consent.isShowing());
        // The agreement box that logIn would tick is selected by the consent itself.
        assertTrue(login.findViewById(R.id.iv_userAgree_check).isSelected());
        openLogin();
        StandIn.waitFor(() -> true, 2);
        // With the flag saved, the second login screen shows no consent dialog.
        assertNull(shown(CustomDialog.class));
    }

    @Test
    public void decliningConsentClosesTheLoginScreen() {
        LoginActivity login = openLogin();
        StandIn.waitFor(() -> shown(CustomDialog.class) != null, 10);
        shown(CustomDialog.class).findViewById(R.id.btn_cancel).performClick();
        // Declining consent finishes the login screen at once, with no request made.
        assertTrue(login.isFinishing());
    }
}
