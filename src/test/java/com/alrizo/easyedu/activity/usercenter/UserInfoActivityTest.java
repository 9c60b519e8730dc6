/*
 * Opens the profile screen for a logged-in teacher and waits for the nickname to be filled. It
 * then checks the posts, classes and points texts, and reads the QR code images back with ZXing to
 * compare their content with the expected chat id. A tap on the small code shows the enlarged code
 * in its overlay, and that code holds the same text.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrizo.easyedu.Backend;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.UserInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.alrizo.easyedu.Chat.click;
import static org.junit.Assert.assertEquals;

/** J63: the profile shows the user's data and a QR code of the user's chat id, enlarged on a tap. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Copies the view's bitmap into an ARGB int array (row stride equal to the width), converts it
     * to black and white with HybridBinarizer, and decodes it with QRCodeReader. A drawable that
     * is not a BitmapDrawable fails the cast, and a bitmap with no readable code makes decode
     * throw.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private static String text(UserInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndAQrCodeOfTheChatId() throws Exception {
        Backend.setUp();
        UserInfo user = Backend.login("13800000001");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Backend.waitFor(() -> text(activity, R.id.tv_nick).length() > 0);

        assertEquals(user.name, text(activity, R.id.tv_nick));
        // Several posts, like several classes below, are joined with "、" into one text.
        assertEquals("教师、班主任", text(activity, R.id.post));
        assertEquals("一年级(1)班、一年级(2)班", text(activity, R.id.group));
        assertEquals("13分", text(activity, R.id.point));
        // The small code already decodes to the chat id before any tap.
        assertEquals("138000000010", decode((ImageView) activity.findViewById(R.id.iv_code)));

        click(activity.findViewById(R.id.iv_code));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_code).getVisibility());
        assertEquals("138000000010", decode((ImageView) activity.findViewById(R.id.iv_big_code)));
    }
}
