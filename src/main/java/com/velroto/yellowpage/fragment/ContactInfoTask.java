package com.velroto.yellowpage.fragment;

/**
 * 查询联系人: the contact's name when the number is in the contacts.
 */
final class ContactInfoTask implements Runnable {
	final DialDetailFragment fragment;

	ContactInfoTask(DialDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.getActivity() == null || fragment.callLog == null) {
			return;
		}
		String name = fragment.queryContactName(fragment.callLog.getNumber());
		if (name != null && name.trim().length() > 0) {
			fragment.label = name.trim();
			fragment.subtitle = fragment.callLog.getNumber();
			fragment.handler.sendEmptyMessage(46);
		}
	}
}
