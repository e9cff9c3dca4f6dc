/*
 * Answers three questions about phone numbers from the device's contacts provider: whether a
 * number is stored, which contact photo belongs to each message sender, and what display name a
 * number has. Each method runs its own ContentResolver queries through the given Activity and
 * closes every cursor it opens. Numbers starting with "+" lose their first three characters before
 * the photo and name lookups.
 */
package com.velroto.yellowpage.biz.imp;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.velroto.yellowpage.biz.LocalContactsManager;
import com.velroto.yellowpage.entity.SmsInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalContactsManagerImpl implements LocalContactsManager {

    /**
     * Matches only rows whose stored NUMBER text equals the argument exactly, so a number stored
     * with spaces or a country prefix is not found; the other projected columns are never read.
     */
    @Override
    public boolean isTelNumInContacts(String number, Activity activity) {
        Uri url = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = resolver.query(url, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract
                .CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract
                .Contacts.LOOKUP_KEY}, ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?", new String[]{number}, null);
        try {
            if (cursor != null && cursor.getCount() != 0) {
                return true;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public HashMap<String, byte[]> getLocalTelPhotes(Activity activity, ArrayList<SmsInfo> smsInfos) {
        HashMap<String, byte[]> strbyts = new HashMap<String, byte[]>();
        if (smsInfos != null && smsInfos.size() > 0) {
            for (int i = 0; i < smsInfos.size(); i++) {
                String number = null;
                if (smsInfos.get(i).getPhoneNumber().startsWith("+")) {
                    // The first three characters are dropped, so "+8613812345678" becomes
                    // "13812345678".
                    number = smsInfos.get(i).getPhoneNumber().substring(3);
                } else {
                    number = smsInfos.get(i).getPhoneNumber();
                }
                Uri searchUri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(number));
                Cursor nameCur = activity.getContentResolver().query(searchUri,
                        new String[]{ContactsContract.PhoneLookup.PHOTO_ID}, null, null, null);
                Integer photoid = null;
                try {
                    // The body breaks after one pass, so only the first matching row is read, if
                    // there is one.
                    while (nameCur.moveToFirst()) {
                        photoid = nameCur.getInt(nameCur.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_ID));
                        break;
                    }
                } finally {
                    nameCur.close();
                }

                if (photoid != null) {
                    Uri photoUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, photoid);
                    Cursor cursor = activity.getContentResolver().query(photoUri,
                            new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO}, null, null, null);
                    try {
                        if (cursor.moveToFirst()) {
                            byte[] data = cursor.getBlob(0);
                            if (data != null) {
                                strbyts.put(number, data);
                                smsInfos.get(i).setLogo("data");
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
        return strbyts;
    }

    @Override
    public String getTelDisplayName(Activity activity, String telNum) {
        String number = telNum;
        if (telNum.startsWith("+")) {
            number = telNum.substring(3);
        }
        Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + number);
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup
                .DISPLAY_NAME}, null, null, null);
        try {
            if (cursor != null && cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return telNum;
    }
}
