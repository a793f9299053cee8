/*
 * Drives the profile screen through its three editable fields while logged in, checking both what
 * UserInfoActivity shows and what the test server's Store holds. The nickname is edited on a
 * second screen, and returnResult hands that screen's result back to the profile screen. Gender
 * and birthday are chosen in dialogs reached through dialog(). The Store.User fields are read from
 * the same object the server updates, so the assertions see each save without another request.
 */
package com.jalvivio.nhx.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.ui.mine.userinfo.UserInfoActivity;
import com.jalvivio.nhx.ui.mine.userinfo.UserInfoEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Editing the profile: nickname, gender and birthday (the avatar is in AvatarTest). */
public class ProfileTest extends MineTestSupport {

    @Test
    public void nicknameAndGenderAreSaved() {
        login("13800000001", "alice123");
        Store.User alice = server.store().userByMobile("13800000001");
        UserInfoActivity info = launch(UserInfoActivity.class);
        assertTrue(shows(info, "Alice"));
        assertTrue(shows(info, info.getString(R.string.female)));

        tap(info, R.id.ll_nickname);
        UserInfoEditActivity edit = launchNext(info, UserInfoEditActivity.class);
        // The spaces around the name are typed on purpose: the assertion below expects the stored
        // nickname without them.
        type(edit, R.id.ed_content, " Alicia ");
        tap(edit, R.id.tv_right);
        returnResult(info, edit);
        waitUntil("the nickname to be saved", () -> shows(info, "Alicia"));
        assertEquals("Alicia", alice.nickname);

        tap(info, R.id.ll_gender);
        // The sheet lists male, female, secret and a cancel entry in that order, so tv_top below
        // picks male, which the store keeps as gender 1.
        assertEquals(Arrays.asList(info.getString(R.string.male), info.getString(R.string.female),
                info.getString(R.string.secret), "取消"), texts(dialog().getWindow().getDecorView()));
        tap(dialog().findViewById(R.id.tv_top));
        waitUntil("the gender to be saved", () -> alice.gender == 1);
        assertTrue(shows(info, info.getString(R.string.male)));
    }

    @Test
    public void aDatePickedBecomesTheBirthday() {
        Store.User bob = server.store().userByMobile("13800000002");
        // Clearing the live store record before login makes the profile load with no birthday, so
        // the arrow shows and the row opens the picker.
        bob.birthday = "";
        login("13800000002", "bob12345");
        UserInfoActivity info = launch(UserInfoActivity.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.userinfo_birthday_right).getVisibility());

        tap(info, R.id.ll_birthday);
        Dialog picker = dialog();
        ((NumberPicker) picker.findViewById(R.id.widget_date_month)).setValue(3);
        ((NumberPicker) picker.findViewById(R.id.widget_date_day)).setValue(8);
        tap(picker.findViewById(R.id.widget_date_ok));
        // Month 3 and day 8 come back as "3-8", with no zero padding, both in the store and on
        // screen.
        waitUntil("the birthday to be saved and shown", () -> "3-8".equals(bob.birthday) && shows(info, "3-8"));
        assertEquals(View.GONE, info.findViewById(R.id.userinfo_birthday_right).getVisibility());
        // Counting shown dialogs before and after the tap detects a new picker without depending
        // on which dialog is the latest.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(info, R.id.ll_birthday);                         // set once: no picker again
        assertEquals("no second birthday picker", dialogs, ShadowDialog.getShownDialogs().size());
    }
}
