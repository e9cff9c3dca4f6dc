package com.velroto.supersms.b;

/**
 * A contact read from the phone book.
 */
public class ContactInfo {

	private String contactId;
	private String number;
	private String contactName;
	private String lookupKey;
	private String photoId;

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setLookupKey(String lookupKey) {
		this.lookupKey = lookupKey;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}
}
