/*
 * Downloads one file for a FilePoint, streaming the HTTP response into a .tmp file and renaming it
 * to the final path on success. The network callback only writes bytes and posts messages;
 * handleMessage then reports progress, completion or failure to the listener and to
 * MyDownloadManager on the thread whose Looper this Handler was created on. isDownloading stops a
 * second start while one download is running and is cleared when a finish or failure message is
 * handled.
 */
package com.raldenor.txsdk.res;

import android.os.Handler;
import android.os.Message;

import com.raldenor.txsdk.net.MyHttpUtil;
import com.raldenor.txsdk.net.NetDownloadListner;
import com.raldenor.txsdk.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask extends Handler{

	private static final int MSG_PROGRESS = 1;
	private static final int MSG_FINISH = 2;
	private static final int MSG_FAILED = 3;

	private volatile boolean isDownloading = false;

	private MyHttpUtil mHttpUtil;
	private FilePoint mPoint;
	private long mProgress;
	private long mFileLength;
	private NetDownloadListner mListner;

	private File mTmpFile;
	private File desFile;


	public DownloadTask(FilePoint filePoint, NetDownloadListner listner) {
		// The no-argument Handler constructor binds to the calling thread's Looper, so the task
		// must be created on a thread that has one.
		super();
		mPoint = filePoint;
		mListner = listner;
		mProgress = 0;
		mHttpUtil = MyHttpUtil.getInstance();
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_PROGRESS:{
			if (mListner != null) {				
				// Reads the mProgress field at handling time rather than the value carried in
				// msg.obj.
				mListner.onProgress(mProgress, mFileLength);
			}
			break;
		}
		case MSG_FINISH: {
			resetStutus();
			mTmpFile = new File(mPoint.getFilePath() + ".tmp");
			if (mTmpFile.exists()) {
				desFile = new File(mPoint.getFilePath());
				// The existing target is deleted first so renameTo is not blocked by it; a failed
				// rename becomes a failure message and onFinished is skipped.
				if (desFile.exists()) {
					desFile.delete();
				}
				boolean moved = mTmpFile.renameTo(desFile);
				desFile = null;
				if (!moved) {
					sendMessage(obtainMessage(MSG_FAILED, "rename failed"));
					break;
				}
			}
			if (mListner != null) {
				mListner.onFinished(mPoint.getFilePath(),null);
			}
			MyDownloadManager.getInstance().downSingleFinished(mPoint.getResName());
			break;
		}
		case MSG_FAILED: {
			resetStutus();
			if (msg != null && msg.obj != null){
				if (mListner != null) {
					mListner.onFail(msg.obj.toString());
				}
			} else {
				if(mListner != null) {
					mListner.onFail("");
				}
			}
			MyDownloadManager.getInstance().downSingleFailed(mPoint.getResName());
			break;
		}
		default:
			break;
		}
	}
	
	public synchronized void startDown2Storage() {

		if (isDownloading) {
			return;
		}
		isDownloading = true;
		mProgress = 0;

		try {

			mHttpUtil.getContentLength(mPoint.getUrl(), new okhttp3.Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					resetStutus();
					sendEmptyMessage(MSG_FAILED);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response.code() != HttpURLConnection.HTTP_OK) {
						FileUtils.close(response);
						resetStutus();
						sendEmptyMessage(MSG_FAILED);
						return;
					}

					ResponseBody body = response.body();
					mFileLength = body.contentLength();
					// A negative length, which OkHttp returns when the size is unknown, is
					// replaced by 999999999L before it is used as the progress total.
					if (mFileLength < 0) {
						mFileLength = 999999999L;
					}

					InputStream is = null;
					FileOutputStream fos = null;
					byte[] buf = new byte[4096];

					try {
						is = response.body().byteStream();

						if (mPoint.getFilePath() != null && !mPoint.getFilePath().isEmpty()) {
							// Bytes go to the .tmp file, and only MSG_FINISH moves it to the final
							// path, so a failed download leaves any existing final file in place.
							mTmpFile = new File(mPoint.getFilePath() + ".tmp");
							fos = new FileOutputStream(mTmpFile);
						} else {
							sendEmptyMessage(MSG_FAILED);
							return;
						}

						int len = -1;
						while ((len = is.read(buf)) != -1) {
							fos.write(buf, 0, len);
							mProgress += len;
							// One progress message is posted per read, and each read is at most
							// 4096 bytes.
							sendMessage(obtainMessage(MSG_PROGRESS,mProgress));
						}
						fos.flush();
						sendEmptyMessage(MSG_FINISH);
					} catch (Exception ex) {
						sendEmptyMessage(MSG_FAILED);
					} finally {
						FileUtils.close(fos, is, response, null);
					}
				}
			});

		} catch (Exception ex) {
			sendEmptyMessage(MSG_FAILED);
		}
	}

	private void resetStutus(){
		isDownloading=false;
	}

	public boolean isDownloading() {
		return isDownloading;
	}

}
