/*
 * Describes one downloadable resource: its CDN URL from MyResourceHelper, its name, the MD5 of
 * that name, and its local path.
 */
package com.raldenor.txsdk.res;

import com.raldenor.txsdk.utils.MyMD5Util;

public class FilePoint{

	
	private String url;
	private String filePath;
	private String resName;
	private String resNameMd5;
	
	public FilePoint(String resname, String filepath) {
		this.url = MyResourceHelper.getCDNResUrl(resname);
		this.filePath = filepath;
		this.resName = resname;
		if (resname != null) {
			this.resNameMd5 = MyMD5Util.getStrMD5(resname);
		}
		// The caller's filepath is kept only when it is non-null and no MD5 was computed;
		// otherwise it is replaced by the core resource path for that MD5.
		if(filepath == null || resNameMd5 != null){
			this.filePath = ResPath.getCoreResourceFilePath(resNameMd5);
		}
	}
	
	public String getResName() {
		return resName;
	}
	public void setResName(String resName) {
		this.resName = resName;
		if (resName != null) {
			this.resNameMd5 = MyMD5Util.getStrMD5(resName);
		}
	}

	public String getResNameMd5() {
		return resNameMd5;
	}

	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}


	public String getFilePath() {
		return filePath;
	}


	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

}
