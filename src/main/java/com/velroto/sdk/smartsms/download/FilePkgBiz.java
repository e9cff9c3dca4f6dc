/*
 * Declares overloads of downloadFile for a PkgInfo that add an int precent, an sdcardRootDir and
 * encryType, or a url, path and otherType; none returns a value.
 */
package com.velroto.sdk.smartsms.download;

import com.velroto.sdk.smartsms.bean.PkgInfo;

public interface FilePkgBiz {

	public void downloadFile(PkgInfo packageBean);

	public void downloadFile(PkgInfo packageBean, int precent);

	public void downloadFile(PkgInfo packageBean, String sdcardRootDir, String encryType);

	public void downloadFile(PkgInfo packageBean, String sdcardRootDir, String encryType, int precent);

	public void downloadFile(PkgInfo packageBean, String url, String path, String otherType);

}
