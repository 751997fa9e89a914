/*
 * Reads the device contacts through the ContentResolver and turns phone rows into app-side values:
 * getPhone builds PhoneDto entries for numbers not yet recorded in the TOP_UP_INVITED preferences,
 * getPhoneAndNames maps each number to its display name, and getPhoneContacts reads one picked
 * contact. Numbers are cleaned before use, with spaces and hyphens removed, and further cleaning
 * differs per method. A row that throws while being read is logged and skipped. A failure of the
 * query itself is logged with the cursor closed, so callers get a partial or empty result rather
 * than an exception.
 */
package net.elrotia.shop.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.bean.PhoneDto;

public class PhoneUtil {
	//常数信息保存容器
	public static final String PHOTO = "photo_thumb_uri";
	public static final String NAME = "display_name";
	//联系人uri
	private static final Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
	public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;
	private Context context;
	
	public PhoneUtil(Context context) {
		super();
		this.context = context;
	}
	
	
	public List<PhoneDto> getPhone(){
		SharedPreferences sp = SpUtil.getSharePerference(context, SpUtil.TOP_UP_INVITED);
		Cursor cursor = null;
		List<PhoneDto> phoneList = null;
		try {
			phoneList = new ArrayList<PhoneDto>();
			cursor = context.getContentResolver().query(phoneUri,
					new String[]{NUM,NAME,PHOTO}, null, null, null);
			if (cursor != null){
				while(cursor.moveToNext()){
					String name = null;
					String num = null;
					String photoFileName = null;
					try {
						// A null name or number makes trim throw, which the inner catch logs
						// before moving to the next row.
						name = cursor.getString(cursor.getColumnIndex(NAME)).trim();
						photoFileName = cursor.getString(cursor.getColumnIndex(PHOTO));
						
						num = cursor.getString(cursor.getColumnIndex(NUM)).trim();
						// For example " 0712-345 678" becomes "0712345678"; the
						// invited-preferences keys are matched against this cleaned form.
						num = num.replace(" ","");
						num = num.replace("-","");
						if(KiliUtils.isEmpty(name) || KiliUtils.isEmpty(num)) continue;
						// Any key present in the invited file, whatever its value, hides that
						// number from the list.
						if (sp != null && sp.contains(num)) continue;
						PhoneDto phoneDto = new PhoneDto(name, num);
						phoneDto.setPhotoUri(photoFileName);
						phoneList.add(phoneDto);
						
					} catch (Exception e) {
						LogUtils.e(e.toString());
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			if (cursor != null)
				cursor.close();
			LogUtils.e(e.toString());
		}
		return phoneList;
	}

	/**
	 * Reads the name and number of a picked contact
	 * @param contactData
	 * @return name and number, or null if nothing was found
	 */
	public static String[] getPhoneContacts(Uri contactData) {
		String[] contact = new String[2];
		Cursor cursor = null;
		try {
			ContentResolver cr = MyShopApplication.getInstance().getContentResolver();
			cursor = cr.query(contactData, null, null, null, null);
			// An empty result returns null, unlike a failure after the query, which returns the
			// array with whatever fields were set so far (possibly both null).
			if (cursor == null || !cursor.moveToFirst()) {
				if (cursor != null)
					cursor.close();
				return null;
			}
			contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String username = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

			// Hyphens become spaces that the next step drops, then parentheses go, and one leading
			// 0 is cut: "(0712) 345-678" gives "712345678".
			if (!TextUtils.isEmpty(username)) {
				/** 去-  空格 () */
				username = username.replaceAll("-", " ").replaceAll(" ", "").replaceAll("\\(|\\)", "");
				/** 去0 */
				contact[1] = username.startsWith("0") ? username.substring(1) : username;
			}else{
				contact[1] = "";
			}
			LogUtils.i("contacts",contact[0]);
			LogUtils.i("contactsUsername",contact[1]);
			cursor.close();
		} catch (Exception e) {
			if (cursor != null)
				cursor.close();
			LogUtils.e(e.toString());
		}

		return contact;
	}


	public static HashMap<String, String> getPhoneAndNames(){
		HashMap<String, String> map = new HashMap<>();
		Cursor cursor = null;
		try {
			cursor = MyShopApplication.getInstance().getContentResolver().query(phoneUri,
					new String[]{NUM,NAME,PHOTO}, null, null, null);
			if (cursor != null){
				while(cursor.moveToNext()){
					String name = null;
					String num = null;
					try {
						name = cursor.getString(cursor.getColumnIndex(NAME)).trim();
						num = cursor.getString(cursor.getColumnIndex(NUM)).trim();
						num = num.replace(" ","");
						num = num.replace("-","");
						if(KiliUtils.isEmpty(name) || KiliUtils.isEmpty(num)) continue;
						// Parentheses are stripped only here, not in getPhone; a number seen twice
						// keeps the name of the last row read.
						map.put(num.replaceAll("\\(|\\)", ""), name);

					} catch (Exception e) {
						LogUtils.e(e.toString());
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			if (cursor != null)
				cursor.close();
			LogUtils.e(e.toString());
		}
		return map;
	}

}
